/*
 * Company detail screen with a collapsing header (cover, logo and name), an expandable contact
 * card, and tabs of product lists. onCreate reads the company item and feed type from the intent,
 * sets up the toolbar, views and pager, then binds to the presenter and calls loadCompany. The
 * presenter fills the header and contact fields through the setters and adds tabs through
 * showDrugs, showFoods, showTools and hideCatalogSections. Each of these appends a title and a
 * fragment to the two lists the TabPagerAdapter was built on. While the activity is resumed, app
 * bar offsets crossfade the large header against the compact toolbar.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.TabPagerAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;

public class ProductCompanyActivity extends BaseActivity
        implements AppBarLayout.OnOffsetChangedListener,
        TabLayout.OnTabSelectedListener,
        ProductCompanyDetailView {

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View headerLayout;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SimpleDraweeView coverImage;
    private MySimpleDraweeView profileImage;
    private MySimpleDraweeView toolbarProfileImage;
    private TextView nameText;
    private TextView toolbarNameText;
    private CardView collapseCard;
    private ImageView arrowDropDown;
    private View collapseLayout;
    private TabPagerAdapter tabPagerAdapter;
    /**
     * Read from the "company-item" extra; each tab-adding callback reads its id, so those
     * callbacks need it to be set.
     */
    private ProductCompanyItem companyItem;

    /**
     * The pager adapter is given these two lists directly; a title and a fragment are always
     * appended together so that index i of each describes the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Defaults to "catalog" when the intent has no "tag-feed-type" extra.
     */
    private String feedType = "catalog";

    @Inject
    AnalyticsTracker analytics;

    @Inject
    ProductCompanyDetailPresenter presenter;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        int absOffset = Math.abs(offset);

        // The percentage goes from 0 when the bar is fully expanded to 1 when it is collapsed; a
        // total range of 300 and an offset of -150 give 0.5, so header and toolbar both end up at
        // half opacity.
        float percentage = (float) absOffset / maxScroll;

        // The header fades out as the toolbar fades in with the scroll.
        setHeaderAlpha(1f - percentage);
        setToolbarAlpha(percentage);
    }

    private void setHeaderAlpha(float alpha) {
        headerLayout.setAlpha(alpha);
    }

    private void setToolbarAlpha(float alpha) {
        toolbar.setAlpha(alpha);
    }

    private void setupViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        headerLayout = findViewById(R.id.headerLayout);

        coverImage = (SimpleDraweeView) findViewById(R.id.coverImageView);
        profileImage = (MySimpleDraweeView) findViewById(R.id.companyProfileImageView);
        toolbarProfileImage = (MySimpleDraweeView) findViewById(R.id.companyToolbarProfileImageView);
        nameText = (TextView) findViewById(R.id.companyNameTextView);
        toolbarNameText = (TextView) findViewById(R.id.companyToolbarNameTextView);
        collapseCard = (CardView) findViewById(R.id.collapseCardView);
        arrowDropDown = (ImageView) findViewById(R.id.arrowDropDownImageView);

        arrowDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollapse();
            }
        });

        collapseLayout = findViewById(R.id.collapseLayout);
    }

    private void setupViewPager() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(tabPagerAdapter);
        // Swipes update the selected tab, and tab taps move the pager through onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void toggleCollapse() {
        // The current visibility of the details layout is the only toggle state: if it is visible
        // the card collapses, and in any other state (GONE or INVISIBLE) it expands.
        boolean show = collapseLayout.getVisibility() == View.VISIBLE;
        if (!show) {
            expandDetails();
        } else {
            collapseDetails();
        }
    }

    private void collapseDetails() {
        collapseLayout.setVisibility(View.GONE);
        // Collapsing hides the layout at once with no transition, and the arrow rotates back to 0
        // degrees.
        arrowDropDown.animate().rotation(0).start();
    }

    private void expandDetails() {
        // beginDelayedTransition has to run before the visibility change so that the card animates
        // the layout change that follows; the arrow turns to 180 degrees.
        TransitionManager.beginDelayedTransition(collapseCard, new AutoTransition());
        collapseLayout.setVisibility(View.VISIBLE);
        arrowDropDown.animate().rotation(180).start();
    }

    @Override
    public void showShopInfo() {
        // Hides the contact section of the header.
        findViewById(R.id.contactLayout).setVisibility(View.GONE);
    }

    @Override
    public void showShopLinks() {
        // Hides the same details layout that toggleCollapse shows and hides.
        findViewById(R.id.collapseLayout).setVisibility(View.GONE);
    }

    @Override
    public void setAddress(String address) {
        ((TextView) findViewById(R.id.collapseAddressTextView)).setText(address);
    }

    @Override
    public void setWebsite(String website) {
        ((TextView) findViewById(R.id.collapseWebsiteTextView)).setText(website);
    }

    @Override
    public void setTelephoneLink(String telephone) {
        ((TextView) findViewById(R.id.collapseTelephoneTextView)).setText(telephone);
    }

    @Override
    public void setEmailLink(String email) {
        ((TextView) findViewById(R.id.collapseEmailTextView)).setText(email);
    }

    @Override
    public void setCompanyName(String companyName) {
        nameText.setText(companyName);
    }

    /**
     * This only binds the phone icon; the number is captured and turned into a tel: URI on tap,
     * and ACTION_DIAL opens the dialer with it without placing the call.
     */
    @Override
    public void setTelephone(final String telephone) {
        ((ImageView) findViewById(R.id.telImageView)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent(Intent.ACTION_DIAL);
                sendIntent.setData(Uri.parse("tel:" + telephone));
                startActivity(sendIntent);
            }
        });
    }

    @Override
    public void setEmail(final String email) {
        ((ImageView) findViewById(R.id.emailImageView)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The recipient goes into EXTRA_EMAIL as a one-element array. Intent.setType
                // clears previously set data, so the mailto: URI is gone once setType runs, and
                // the message/rfc822 type decides which apps are offered.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "From Application " + "VetList");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "");
                sendIntent.setType("message/rfc822");
                // Wrapping the intent in a chooser shows the app picker titled "Launch Email" on
                // each tap.
                startActivity(Intent.createChooser(sendIntent, "Launch Email"));
            }
        });
    }

    @Override
    public void setCoverImage(String imageUrl) {
        coverImage.setImageURI(imageUrl);
    }

    /**
     * The logo goes to the small toolbar image, while setLogoThumbnail fills the large header
     * image.
     */
    @Override
    public void setLogoImage(String imageUrl) {
        toolbarProfileImage.setImageURI(imageUrl);
    }

    @Override
    public void setLogoThumbnail(String imageUrl) {
        profileImage.setImageURI(imageUrl);
    }

    @Override
    public void setTitle(String title) {
        // The same title goes to the compact toolbar label and to the collapsing toolbar.
        toolbarNameText.setText(title);
        collapsingToolbar.setTitle(title);
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Cleared here because the visible name comes from setTitle and the header text views.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void showDrugs() {
        titles.add("DRUG");
        // The tab's fragment lists this company's products. The title is added before notifying,
        // so both lists have the same length when the adapter reads them again.
        fragments.add(ProductListFragment.newInstanceForCompany(companyItem.getId(), 1, "shop",
                false, false));
        tabPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFoods() {
        titles.add("FOOD");
        fragments.add(ProductListFragment.newInstanceForCompany(companyItem.getId(), 3, "shop",
                false, false));
        tabPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTools() {
        titles.add("TOOL");
        fragments.add(ProductListFragment.newInstanceForCompany(companyItem.getId(), 2, "shop", false,
                false));
        tabPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void openShop(int companyId, String companyName) {
        analytics.logViewProductShopCompany(companyId, companyName);
    }

    @Override
    public void openCatalog(int companyId, String companyName) {
        analytics.logViewProductCompany(companyId, companyName);
    }

    @Override
    public void showInfo() {
        // Hides only the tab strip; any pages already added stay in the pager.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void showMultiCategory() {
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCatalogSections() {
        // Adds a "SHOP" tab with a ShopProductListFragment for this company, updating both lists
        // and then the adapter in the same way as the other tab methods.
        titles.add("SHOP");
        fragments.add(
                ShopProductListFragment.newInstance(0, companyItem.getId(), false, "", false));
        tabPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void openSearch(int companyId, String toolbarTitle, String feedType) {
        // The extras use the keys ProductSearchActivity reads: "tag-company-id",
        // "tag-product-show-type" and "tag-toolbar-title".
        Intent productSearchIntent = new Intent(ProductCompanyActivity.this, ProductSearchActivity.class);
        productSearchIntent.putExtra("tag-company-id", companyId);
        productSearchIntent.putExtra("tag-product-show-type", feedType);
        productSearchIntent.putExtra("tag-toolbar-title", toolbarTitle);
        startActivity(productSearchIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        setContentView(R.layout.activity_product_company);

        // Both extras are read before setup and loadCompany; without "company-item", companyItem
        // stays null and is passed to the presenter as null.
        if (getIntent() != null) {
            if (getIntent().hasExtra("company-item")) {
                companyItem = getIntent().getParcelableExtra("company-item");
            }
            if (getIntent().hasExtra("tag-feed-type")) {
                feedType = getIntent().getStringExtra("tag-feed-type");
            }
        }

        // The views and pager are built before bindView because presenter callbacks write into
        // them and into tabPagerAdapter.
        setupToolbar();
        setupViews();
        setupViewPager();

        presenter.bindView(this);
        presenter.loadCompany(feedType, companyItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content_read, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search is delegated to the presenter, which calls back openSearch with the values to
        // forward; any other item, such as Up, falls back to the base handling.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_search:
                presenter.openSearch();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The offset listener is registered only between onResume and onPause, so no alpha updates
        // run while the activity is paused.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here rather than in onCreate pairs with the removal in onPause, so the
        // listener is never added twice.
        appBarLayout.addOnOffsetChangedListener(this);
    }
}
