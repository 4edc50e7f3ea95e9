/*
 * Shows one drug, named by the "drug-id" and "drug-name" string extras, as a header with a
 * favourite star and a pager of tabs. onCreate binds the DrugReadPresenter, sets up the toolbar,
 * progress bar, star and pager, then asks the presenter to load the drug. The presenter answers
 * through DrugReadView methods that fill the header, set the favourite state and append Dose,
 * Detail and Product tabs. Viewing events go to the AnalyticsTracker. Leaving with back returns
 * the last favourite state to the caller as a result.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.AdvertisementList;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DetailItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.TherapeuticClassMajorIndication;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.TabPagerAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.adapter.ProductListFragment;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class DrugReadActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, DrugReadView {
    /**
     * Package-private, like dataPresenter below, so both can be filled by the activity component's
     * inject call in onCreate.
     */
    DrugReadPresenter presenter;

    /**
     * Records view events; only saveNote, removeNote and showHeader use it.
     */
    AnalyticsTracker dataPresenter;

    private ProgressLayout progressLayout;
    private ToggleButton starToggleButton;
    /**
     * Set only by showFavorite and hideFavorite, so it follows the presenter's answer, not the raw
     * click on the star; finishWithResult sends it back.
     */
    private boolean isFavorite;
    /**
     * Tab titles and fragments, kept in step by index and passed to pagerAdapter; each show method
     * appends one of each.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private int drugId;
    private Menu optionsMenu;
    /**
     * Last count received, kept so onCreateOptionsMenu can show a count that arrived before the
     * menu existed.
     */
    private int commentCount;
    private String drugName;

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);
        // This activity is also registered as the tab listener, so onTabSelected can log when the
        // tab at index 1 opens.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupStarToggle() {
        starToggleButton = (ToggleButton) findViewById(R.id.starToggleButton);
        starToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the new toggle state; the star and isFavorite change again when the
                // presenter calls showFavorite or hideFavorite.
                boolean checked = starToggleButton.isChecked();
                presenter.setDrugFavorite(drugId, checked);
            }
        });
    }

    private TextView createTabTextView() {
        // Inflated without a parent on each call, so every call yields a new TextView that
        // showIndications can add to its layout.
        View view = getLayoutInflater().inflate(R.layout.item_content_text , null);
        TextView nameTextView = (TextView) view.findViewById(R.id.textTextView);
        return nameTextView;
    }

    private void finishWithResult() {
        Intent returnIntent = new Intent();
        // Read by the activity that started this one for a result.
        returnIntent.putExtra("isFavorite" , isFavorite);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void saveNote(int id, String name) {
        // Logs the drug view; onCreate calls this once with the intent's id and name.
        dataPresenter.logViewDrug (id, name);
    }

    public void removeNote(int id, String name) {
        // Logs a view of the drug's detail; onTabSelected calls this when the tab at index 1 is
        // chosen.
        dataPresenter.logViewDrugDetail(id, name);
    }

    @Override
    public void showHeader(int id, String name, int comments) {
        dataPresenter.logViewDrugComment(id, name, comments);
    }

    @Override
    public void clearViews() {
        // Opens the comment screen for this drug, passing the id as an int under "drug-id", the
        // key DoseCommentActivity reads.
        Intent intent  = new Intent(this , DoseCommentActivity.class);
        intent.putExtra("drug-id" , drugId);
        startActivity(intent);
    }

    @Override
    public void showError() {
    }

    @Override
    public void showFavorite() {
        // Sets both the star and isFavorite, so the result sent back on leaving matches what is
        // displayed.
        starToggleButton.setChecked(true);
        isFavorite = true;
    }

    @Override
    public void hideFavorite() {
        starToggleButton.setChecked(false);
        isFavorite = false;
    }

    @Override
    public void showName(String name) {
        toolbar.setTitle(name);
    }

    @Override
    public void showSubtitle(String name) {
        TextView nameTextView = (TextView) findViewById(R.id.drugNameTextView);
        nameTextView.setText(name);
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
    public void showTitle(SpannableString title) {
        // An empty title returns early and leaves tradeNameTextView as the layout defines it.
        if (title.length() == 0) {
            return;
        }
        TextView tradeNameTextView = (TextView) findViewById(R.id.tradeNameTextView);
        tradeNameTextView.setText(title);
        tradeNameTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIndications(List<TherapeuticClassMajorIndication> indications) {
        LinearLayout indicationLayout = (LinearLayout) findViewById(R.id.therapeuticLayout);

        // Each indication adds up to two text views: the therapeutic class in color_fourth_text
        // and the major indication in colorAccent, with a null part skipped. Views are appended,
        // so a second call adds to the first.
        for (TherapeuticClassMajorIndication indication : indications) {
            if (indication.getTherapeuticClass() != null) {
                TextView nameTextView = createTabTextView();
                nameTextView.setText(indication.getTherapeuticClass().getName());
                nameTextView.setTextColor(getResources().getColor(R.color.color_fourth_text));
                indicationLayout.addView(nameTextView);
            }
            if (indication.getMajorIndication() != null) {
                TextView nameTextView = createTabTextView();
                nameTextView.setText(indication.getMajorIndication().getName());
                nameTextView.setTextColor(getResources().getColor(R.color.colorAccent));
                indicationLayout.addView(nameTextView);
            }
        }
    }

    @Override
    public void showDoses(List<DoseItem> doses , AdvertisementList advertisementList) {
        titles.add("Dose");
        // Tab order is the order in which the presenter calls showDoses, showDetails and
        // showProducts.
        fragments.add(DrugReadFragment.newInstance(drugName , doses , advertisementList));
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetails(List<DetailItem> details) {
        titles.add("Detail");
        fragments.add(DetailFragment.newInstance(details));
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProducts(List<ProductFeedItem> products) {
        titles.add("Product");
        // Passes a fresh ArrayList copy of products.
        fragments.add(ProductListFragment.newInstance(new ArrayList<>(products)));
        pagerAdapter.notifyDataSetChanged();
    }

    public void setupToolbarTitle(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_drug_read);
        // Throws NumberFormatException if the extra is missing or not a whole number; here the id
        // arrives as a string, unlike the int extra this activity sends to DoseCommentActivity.
        drugId = Integer.parseInt(getIntent().getStringExtra("drug-id"));
        drugName = getIntent().getStringExtra("drug-name");
        saveNote(drugId , drugName);
        presenter.bindView(this);
        setupToolbarTitle(drugName);
        setupProgressLayout();
        setupStarToggle();
        setupTabs();

        // Every setup comes before this call: showName needs toolbar, the show methods need
        // pagerAdapter, and showFavorite needs starToggleButton.
        presenter.loadDrugDetail(drugId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_drug_read, menu);
        // Kept for showCommentCount, which needs the menu to exist. A count that came before the
        // menu is shown now.
        optionsMenu = menu;
        // Replays the count held in commentCount now that the badge view exists.
        showCommentCount(commentCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_comment: {
                presenter.showCachedDrug();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_OK and the favourite flag, replacing the default behaviour.
        finishWithResult();
    }

    @Override
    public void showCommentCount(int count) {
        commentCount = count;
        // Before onCreateOptionsMenu the count is only stored, and the menu replays it later.
        if (optionsMenu == null) {
            return;
        }
        final MenuItem item = optionsMenu.findItem(R.id.action_comment);
        View badgeView = MenuItemCompat.getActionView(item);
        TextView textView = (TextView) badgeView.findViewById(R.id.badge);
        textView.setText(String.valueOf(count));
        // Example: 0 hides the badge, while 4 shows "4".
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // A menu item with its own action view does not get the usual item click, so the badge
        // forwards clicks to onOptionsItemSelected.
        badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(item);
            }
        });
    }

    @Override
    public void setFavoriteEnabled(boolean enabled) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the chosen tab, then logs when that tab is the one at index 1.
        viewPager.setCurrentItem(tab.getPosition());
        if (viewPager.getCurrentItem() == 1) {
            removeNote(drugId , drugName);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
