/*
 * Shows a product section as tabs in a ViewPager, with the set of tabs decided by
 * ProductDetailPresenter. onCreateView builds the pager and adapter, binds the presenter, and asks
 * it to load tabs only while the tab list is empty. The presenter then calls back hideTabs,
 * showShopTab and showInfoTab, which append to the lists the adapter reads. On tab selection,
 * reselection or resume, onTabChanged posts a FeatureFlag on the event bus saying whether the shop
 * list is showing, and logs the matching analytics view.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.cache.FeatureFlag;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.TabPagerAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;

/**
 * Fragment productDetail tab
 */
public class ProductDetailFragment extends Fragment implements TabLayout.OnTabSelectedListener,
        ProductMainView {

    /**
     * Filled by the activity component in onCreate, before onCreateView first reads them.
     */
    ProductDetailPresenter presenter;
    EventBus eventBus;
    AnalyticsTracker analytics;

    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Parallel lists shared with pagerAdapter, where index i of each describes the same tab; as
     * instance fields they outlive a recreated view.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    /**
     * position indexes fragments, and the flag is true only when that tab holds a
     * ShopProductListFragment. For a vet, position 0 is Shop and posts true with a shop-feed log,
     * while position 1 posts false with an info-feed log.
     */
    private void onTabChanged(int position) {
        if (fragments.get(position).getClass().equals(ShopProductListFragment.class)) {
            eventBus.post(new FeatureFlag(true));
            analytics.logViewProductShopFeed();
        } else {
            eventBus.post(new FeatureFlag(false));
            analytics.logViewProductInfoFeed();
        }
    }

    private void setupTabs() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The child fragment manager is used because the tab pages are nested inside this
        // fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_main, container, false);
        // setupTabs must come before loadTabs because the show methods call
        // pagerAdapter.notifyDataSetChanged, and bindView must come before it so the presenter has
        // a view to call. The size check stops a recreated view from appending the same tabs
        // again.
        setupTabs();
        presenter.bindView(this);
        if (fragments.size() == 0) {
            presenter.loadTabs();
        }
        return rootView;
    }

    @Override
    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void showShopTab() {
        tabTitles.add("Shop");
        fragments.add(ShopProductListFragment.newInstance());
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInfoTab() {
        tabTitles.add("Product Info");
        fragments.add(ProductListFragment.newInstance(0));
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-posts the flag and logs the view for whichever tab is selected when the fragment
        // comes back.
        onTabChanged(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting also posts the flag and logs, so each tap on a tab is reported.
        onTabChanged(tab.getPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        onTabChanged(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
