/*
 * Shows the signed-in user's profile: photo, alias, status text, a single Profile tab, and an
 * action button whose label and state follow the user's vet and buyer status. Each onResume calls
 * presenter.refresh, which loads the current user and pushes the results back through the
 * ProfileView methods. Depending on its current text, the action button opens either the Thai vet
 * request or BuyerRegisterActivity. Their results come back under request codes 3001 and 3002,
 * after which the presenter marks that status as in progress. Analytics events go through the
 * injected tracker when the screen is created and when edit profile opens.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.TabPagerAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignUpActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.details.ProfileDetailsFragment;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class ProfileActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        TabLayout.OnTabSelectedListener, View.OnClickListener, ProfileView {
    @Inject
    ProfilePresenter presenter;
    @Inject
    AnalyticsTracker navigator;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private ProgressLayout progressLayout;

    private TabPagerAdapter pagerAdapter;
    /**
     * These lists are handed to TabPagerAdapter in setupTabs. addProfileTab edits the same lists
     * and then sets the adapter again.
     */
    private List<Fragment> profileFragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    private MySimpleDraweeView profileImage;
    private TextView nameTextView;
    private TextView statusTextView;
    private Button actionButton;
    /**
     * The original text colors, captured in bindViews, so that enableActionButton can restore them
     * after disableActionButton has replaced them with R.color.color_fourth_text.
     */
    private ColorStateList actionButtonTextColors;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void bindViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        profileImage = (MySimpleDraweeView) findViewById(R.id.profileImage);
        nameTextView = (TextView) findViewById(R.id.productNameTextView);
        statusTextView = (TextView) findViewById(R.id.statusTextview);
        actionButton = (Button) findViewById(R.id.actionButton);
        actionButtonTextColors = actionButton.getTextColors();
        actionButton.setOnClickListener(this);

        findViewById(R.id.editProfileTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onEditProfileClick();
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Tab taps move the pager through onTabSelected, and pager swipes move the tabs through the
     * page-change listener, in addition to setupWithViewPager.
     */
    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), profileFragments, pageTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void setProfileImage(String urlProfileImage) {
        profileImage.setImageURI(urlProfileImage);
    }

    /**
     * Adds a title and a fragment together, keeping the indices matched, then sets the adapter
     * again. A reload replaces the page of the last load (its fragment is removed, or the pager
     * would find it again by its tag), so there stays one page showing the newest user.
     */
    @Override
    public void addProfileTab(UserModel userModel) {
        if (!profileFragments.isEmpty()) {
            // commitNow runs the removal immediately, before the adapter is set again below. The
            // state-loss variant does not throw if the activity state has already been saved.
            getSupportFragmentManager().beginTransaction().remove(profileFragments.remove(0)).commitNowAllowingStateLoss();
            pageTitles.clear();
        }
        pageTitles.add("Profile");
        profileFragments.add(ProfileDetailsFragment.newInstance(userModel));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void setName(String name) {
        nameTextView.setText(name);
    }

    /**
     * Starts SignUpActivity with an edit title and the cached user without waiting for a result,
     * then logs the edit-profile analytics event through showProfilePage.
     */
    @Override
    public void openEditProfile(UserModel model) {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("title", "Edit Profile");
        intent.putExtra("user-model-item", model);
        startActivity(intent);
        showProfilePage();
    }

    @Override
    public void setStatus(String userTypeString) {
        statusTextView.setText(userTypeString);
    }

    /**
     * The checks run in order, and a later match overrides an earlier one. A vet who is not
     * buyer-approved and whose buyer registration is in progress matches the third check, which
     * enables the button with the buyer label; the fourth check then disables it with the
     * in-progress label. An approved vet or an undefined user ends with the button hidden. If no
     * check matches, the button stays visible with its previous text and enabled state.
     */
    @Override
    public void updateActionButton(UserModel currentUser) {
        showActionButton();

        if (currentUser.isStudent()) {
            enableActionButton();
            setActionText("ขอเปลี่ยนสถานะเป็นสัตวแพทย์");
        }
        if (currentUser.isThaiVetApprovedInProgress()) {
            disableActionButton();
            setActionText("กำลังดำเนินการ");
        }
        if (currentUser.isVet() && !currentUser.isShopBuyerRegisterApproved()) {
            enableActionButton();
            setActionText("สมัครเป็นผู้ซื้อ");
        }
        if (currentUser.isVet() && currentUser.isShopBuyerRegisterInProgress()) {
            disableActionButton();
            setActionText("กำลังดำเนินการ");
        }
        if (currentUser.isVet() && currentUser.isShopBuyerRegisterApproved()) {
            hideActionButton();
        }
        if(currentUser.isUndefined()){
            hideActionButton();
        }
    }

    public void setActionText(String text) {
        actionButton.setText(text);
    }

    /**
     * onActivityResult matches request code 3001 to mark the Thai vet request as in progress.
     */
    @Override
    public void openThaiVetRequest(UserModel model) {
        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("title", "Request Change To Thai Vet");
        intent.putExtra("user-model-item", model);
        startActivityForResult(intent, 3001);
    }

    @Override
    public void showLoading() {
        progressLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        progressLayout.setRefreshing(false);
    }

    @Override
    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
    }

    public void refreshPages() {
        navigator.logViewMyProfile();
    }

    /**
     * Android calls this before onResume. The presenter's local in-progress mark therefore updates
     * the button right away, and the refresh started by onResume then reloads the user from the
     * server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001 &&
                resultCode == RESULT_OK) {
            presenter.markThaiVetInProgress();
        }

        if (requestCode == 3002 &&
                resultCode == RESULT_OK) {
            presenter.markBuyerRegisterInProgress();
        }
    }

    /**
     * The action is chosen by comparing the button text with the literals that updateActionButton
     * sets. The in-progress label matches neither, and the button is disabled in that state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionButton:
                if (actionButton.getText().equals("ขอเปลี่ยนสถานะเป็นสัตวแพทย์")) {
                    presenter.onRequestThaiVetClick();
                } else if (actionButton.getText().equals("สมัครเป็นผู้ซื้อ")) {
                    openBuyerRegister();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The action button is hidden at the end of creation and becomes visible again when
     * updateActionButton runs for a loaded user. refreshPages only logs the profile-view event,
     * once per creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_profile);
        setupToolbar();
        bindViews();
        setupProgressLayout();
        setupTabs();
        presenter.bindView(this);
        refreshPages();
        hideActionButton();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    }

    /**
     * The offset listener is added in onResume and removed here, so its registrations stay paired
     * across repeated resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Reloads the user on every return to this screen, including after the edit profile screen
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.appBarLayout.addOnOffsetChangedListener(this);
        presenter.refresh();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }


    public void showProfilePage() {
        navigator.logEditMyProfile();
    }

    public void hideActionButton() {
        actionButton.setVisibility(View.GONE);
    }

    public void showActionButton() {
        actionButton.setVisibility(View.VISIBLE);
    }

    public void disableActionButton() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.color_fourth_text));
    }

    public void enableActionButton() {
        actionButton.setEnabled(true);
        actionButton.setTextColor(actionButtonTextColors);
    }

    /**
     * Request code 3002 links BuyerRegisterActivity's RESULT_OK from closeScreen to
     * markBuyerRegisterInProgress.
     */
    public void openBuyerRegister() {
        startActivityForResult(new Intent(this, BuyerRegisterActivity.class), 3002);
    }
}
