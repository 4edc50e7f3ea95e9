/*
 * Shows one shop set: a collapsing header with the set's cover, logo and name, and below it a
 * product list fragment for that set. onCreate reads the set from the intent and hands it to the
 * presenter, which calls back the setters here and showProductList. While the activity is resumed,
 * scrolling the app bar fades the header out and the toolbar in.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;

public class ShopSetReadActivity extends BaseActivity
        implements AppBarLayout.OnOffsetChangedListener,  ShopSetReadView {


    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private View headerLayout;

    /**
     * Stays null when the intent has no set extra, and is passed to the presenter as it is.
     */
    private ShopSetItem shopSetItem;
    ShopSetReadPresenter presenter;
    AnalyticsTracker router;

    /**
     * Called on every app bar offset change with the complementary alpha of setToolbarAlpha.
     */
    private void setHeaderAlpha(float alpha) {
        headerLayout.setAlpha(alpha);
    }

    private void setToolbarAlpha(float alpha) {
        toolbar.setAlpha(alpha);
    }

    private void bindAppBarLayout() {
        appBarLayout = findViewById(R.id.appBarLayout);
    }

    private void bindHeaderLayout() {
        headerLayout = findViewById(R.id.headerLayout);
    }

    /**
     * Only logs the shop set view.
     */
    @Override
    public void openCategory(int type, String slug) {
        router.logViewProductShopSet(type, slug);
    }

    @Override
    public void setToolbarTitle(String name) {
        // The name goes both to the toolbar text view and to the collapsing toolbar title.
        TextView textView = findViewById(R.id.setToolbarNameTextView);
        textView.setText(name);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbarLayout.setTitle(name);
    }

    @Override
    public void setLogoImage(String src) {
        SimpleDraweeView imageView = findViewById(R.id.setToolbarLogoImageView);
        imageView.setImageURI(src);
    }

    @Override
    public void showProductList(int type) {
        // The value is passed in the shop set id slot, with company 0, no search bar, an empty url
        // and no feed sections. As a result, the fragment shows no search bar, no advertisements
        // and none of the fixed sections.
        ShopProductListFragment fragment =
                ShopProductListFragment.newInstance(type, 0, false, "", false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // 4099: fade transition
        fragmentTransaction.setTransition(4099);
        // Replacing rather than adding means a second call swaps the list instead of stacking
        // fragments.
        fragmentTransaction.replace(R.id.fragment, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void setCoverImage(String src) {
        MySimpleDraweeView imageView = findViewById(R.id.coverImageView);
        imageView.setImageURI(src);
    }

    @Override
    public void setSetLogoImage(String src) {
        MySimpleDraweeView imageView = findViewById(R.id.setLogoImageView);
        imageView.setImageURI(src);
    }

    @Override
    public void setNameText(String name) {
        TextView textView = findViewById(R.id.setNameTextView);
        textView.setText(name);
    }

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // The empty title leaves the name to setToolbarTitle and the collapsing toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView and showShopSetDetail use the presenter.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_shop_set_read);

        setupToolbar();
        bindAppBarLayout();
        bindHeaderLayout();

        // The views are bound above before the presenter runs, because its callbacks write into
        // them.
        if (getIntent() != null && getIntent().hasExtra("tag-shop-set-item")) {
            shopSetItem = getIntent().getParcelableExtra("tag-shop-set-item");
        }

        presenter.bindView(this);
        presenter.showShopSetDetail(shopSetItem);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Works out the fraction of the app bar scrolled away. For example, a range of 400 and an
        // offset of -100 give 0.25, so the header is drawn at 0.75 alpha and the toolbar at 0.25.
        // Fully collapsed gives header 0 and toolbar 1.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(i) / (float) maxScroll;
        float mAlpha = 1f - percentage;

        setHeaderAlpha(mAlpha);
        setToolbarAlpha(percentage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed on pause and added again on resume. Alpha updates therefore run
        // only while the activity is in the foreground, and each resume adds the listener once.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
    }
}
