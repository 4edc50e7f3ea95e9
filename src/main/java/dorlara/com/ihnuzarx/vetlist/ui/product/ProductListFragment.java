/*
 * Shows the product catalog as a two-column grid of feed rows and drives a ProductListPresenter
 * through the ProductListView callbacks. Every reload goes through loadFeed: it empties feedItems,
 * hands the current filters to the presenter, adds the type, company and "A-Z" header rows when
 * the company list is shown, and asks for companies, advertisements and the first product page.
 * Later pages are requested by the scroll listener. The presenter answers on the main thread by
 * appending product rows, inserting the advertisement row at the top or replacing the company
 * list, and each change is followed by notifyDataSetChanged. Row clicks, filter choices and search
 * each open another activity.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.OnlyTextItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductCompanyListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.PetType;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductTypeItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductTypeListItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.util.GridSpacingItemDecoration;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

/**
 * Acts as the click listener for every row kind and as the filter dialog's listener, so all
 * navigation out of the list starts here.
 */
public class ProductListFragment extends ProductFilterFragment implements
        FeedAdapter.AdvertisementClickListener, FeedAdapter.ProductCompanyListListener,
        FeedAdapter.ProductClickListener, FeedAdapter.ProductInfoClickListener, FeedAdapter.ProductTypeClickListener,
        ProductFilterFragment.FilterListener, ProductListView {

    /**
     * Set by ProductListFragmentMembersInjector during onCreate; onCreateView and everything it
     * triggers assume it is already set.
     */
    ProductListPresenter presenter;

    AnalyticsTracker analytics;

    SharedPreferenceData preferenceData;

    private EndlessRecyclerOnScrollListener scrollListener;

    private RecyclerView recyclerView;
    private FeedAdapter adapter;

    /**
     * Rows in display order: an optional advertisement row, the header rows, then the product
     * rows. Product rows must stay last because removeLastItems counts from the end.
     */
    private List<BaseFeedItem> feedItems = new ArrayList<>();
    /**
     * Passed to the company list row built in loadFeed and cleared on each reload.
     */
    private List<ProductCompanyItem> productCompanyItems = new ArrayList<>();

    /**
     * A value of 0 means no filter: setFilters turns values of 0 or less into an empty string, so
     * 0 sends "" and 42 sends "42".
     */
    private int companyId = 0;
    private int productType = 0;
    private int petTypeId;
    private ProductCompanyListItem companyListItem;
    private String categorySlug;
    private String searchQuery;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressLayout progressLayout;

    /**
     * These defaults apply whenever the arguments leave a key out, so newInstance(int) gives a
     * catalog list with the company list and search shown.
     */
    private boolean showCompanyList = true;
    private boolean showSearch = true;
    private String productShowType = "catalog";

    private View rootView;


    /**
     * onCreate reads these values back under the same keys. No category slug or pet type is
     * stored, so those filters stay empty.
     */
    public static ProductListFragment newInstanceForCompany(int productCompanyId, int productType,
                                                            String productShowType,
                                                            boolean showCompanyList, boolean showSearch) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("product-company-id", productCompanyId);
        bundle.putInt("product-type", productType);
        bundle.putBoolean("show-company-list", showCompanyList);
        bundle.putString("product-show-type", productShowType);
        bundle.putBoolean("show-search", showSearch);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No show type is stored, so onCreate keeps the "catalog" default and products arrive grouped
     * by letter.
     */
    public static ProductListFragment newInstanceForCategory(int productType, String categorySlug, int petTypeId,
                                                             boolean showCompanyList, boolean showSearch) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("product-type", productType);
        bundle.putString("product-category-slug", categorySlug);
        bundle.putBoolean("show-company-list", showCompanyList);
        bundle.putInt("product-pet-type-id", petTypeId);
        bundle.putBoolean("show-search", showSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the product type is stored; every other setting keeps its field default.
     */
    public static ProductListFragment newInstance(int productType) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("product-type", productType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
        if (getArguments() != null) {
            productType = getArguments().getInt("product-type");
            if (getArguments().containsKey("show-company-list")) {
                showCompanyList = getArguments().getBoolean("show-company-list", false);
            }
            if (getArguments().containsKey("product-company-id")) {
                companyId = getArguments().getInt("product-company-id");
            }
            if (getArguments().containsKey("product-pet-type-id")) {
                petTypeId = getArguments().getInt("product-pet-type-id");
            }
            if (getArguments().containsKey("product-category-slug")) {
                categorySlug = getArguments().getString("product-category-slug");
            }
            if (getArguments().containsKey("show-search")) {
                showSearch = getArguments().getBoolean("show-search");
            }

            if (getArguments().containsKey("product-show-type")) {
                productShowType = getArguments().getString("product-show-type");
            }
        }
    }

    // Only product cards (type 3) share a row; every other item spans both columns
    private int getSpanSizeForItem(int position) {
        if (feedItems.get(position) instanceof ProductCompanyListItem
                || feedItems.get(position) instanceof AdvertisementListFeedItem
                || feedItems.get(position) instanceof OnlyTextItem) {
            return 2;
        } else if (feedItems.get(position) instanceof ProductTypeListItem) {
            return 2;
        } else {
            // toFeedItems sets type 3 outside catalog mode. In catalog mode groupProductsByLetter
            // sets 13, so those product rows take the full width.
            if (feedItems.get(position).getType() == 3) {
                return 1;
            }
            return 2;
        }
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);


        adapter = new FeedAdapter();
        // Two spans per row, so a span size of 2 is a full-width row and 1 is half a row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);

        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSpanSizeForItem(position);
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);

        // Each call goes to presenter.loadProducts, which does nothing while a page is still
        // loading or when no next page is known, so extra scroll events do not request duplicate
        // pages.
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                presenter.loadProducts();
            }
        };

        int spacingNano = getResources().getDimensionPixelSize(R.dimen.element_nano);
        if (showCompanyList) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacingNano, 3));
        } else {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacingNano));
        }

        // feedItems is the list given to the adapter; every later change to it is followed by
        // notifyDataSetChanged.
        adapter.setItems(feedItems);
        recyclerView.setAdapter(adapter);

        adapter.setProductClickListener(this);
        adapter.setProductInfoListener(this);
        adapter.setProductCompanyListener(this);
        adapter.setProductTypeListener(this);
        adapter.setAdvertisementClickListener(this);

        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Pull-to-refresh reruns loadFeed with the current filters and starts again from page one.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeed();
            }
        });
    }

    private void initProgressLayout() {
        progressLayout = (ProgressLayout) rootView.findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initSearchViews() {
        // The search bar is made visible only here, and this method runs only when showSearch is
        // true.
        rootView.findViewById(R.id.searchLayout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.productFilterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        rootView.findViewById(R.id.searchEditText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
            }
        });
    }

    /**
     * The steps run in this order for a reason. The adapter is notified of the empty list before
     * any rows are added back, and the scroll listener is reset so paging starts again. setFilters
     * has to come before every load call because it resets the presenter's page cursors and letter
     * groups, and it also shows the refresh indicator.
     */
    private void loadFeed() {
        feedItems.clear();
        adapter.notifyDataSetChanged();

        productCompanyItems.clear();

        scrollListener.reset();

        presenter.setFilters(companyId, productType, categorySlug, petTypeId, searchQuery, productShowType);

        // The three header rows are added before any product request, so product rows always
        // follow them. Example: with the headers and an advertisement, rows 0 to 3 stay fixed and
        // product rows begin at index 4.
        if (showCompanyList) {
            feedItems.add(new ProductTypeListItem(buildProductTypes()));
            // Kept as a field so updateCategoryNames can swap in the companies once they arrive.
            companyListItem = new ProductCompanyListItem(productCompanyItems, true);
            feedItems.add(companyListItem);
            feedItems.add(new OnlyTextItem("A-Z"));

            presenter.loadCompanies();
            presenter.loadAdvertisements();
        }
        presenter.loadProducts();
    }

    private List<ProductTypeItem> buildProductTypes() {
        List<ProductTypeItem> productTypes = new ArrayList<>();

        // The drug type is offered only to vet users. The ids are 1 drug, 3 food and 2 tool, shown
        // in the order drug, food, tool.
        if (preferenceData.getUser().isVet()) {
            productTypes.add(new ProductTypeItem(1, "DRUG", R.drawable.drug_icon));
        }
        productTypes.add(new ProductTypeItem(3, "FOOD", R.drawable.food_icon));
        productTypes.add(new ProductTypeItem(2, "TOOL", R.drawable.tools_icon));

        return productTypes;
    }

    /**
     * Search runs in its own activity with show type "catalog" and does not change this fragment's
     * searchQuery.
     */
    public void openSearch() {
        Intent searchIntent = new Intent(getContext(), ProductSearchActivity.class);
        searchIntent.putExtra("tag-product-show-type", "catalog");
        startActivity(searchIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.setCurrentScreen(getActivity(), "ProductFeed", getClass().getSimpleName());
        rootView = inflater.inflate(R.layout.fragment_product_list, container, false);

        initRecyclerView();
        initSwipeRefresh();
        initProgressLayout();

        createDialog();

        presenter.setView(this);
        presenter.setSourceType("catalog");

        if (!hasCategories()) {
            presenter.loadCategories();
        }

        if (!hasPetTypes()) {
            presenter.loadPets();
        }

        setFilterListener(this);

        if (showSearch) {
            initSearchViews();
        }
        loadFeed();

        return rootView;
    }

    @Override
    public void onProductTypeClick(int productType) {
        Intent filterIntent = new Intent(getActivity(), ProductCategoryFilterActivity.class);
        filterIntent.putExtra("tag-product-type", productType);
        filterIntent.putExtra("tag-product-show-type", "catalog");
        filterIntent.putExtra("tag-product-category-slug", "");
        filterIntent.putExtra("tag-product-category-name", "All Categories");
        filterIntent.putExtra("tag-product-sub-category-name", "All Sub Categories");
        startActivity(filterIntent);
    }

    public void trackProductFilter(int productType, int petTypeId, String categorySlug) {
        analytics.logFilterProductInfo(productType, petTypeId, categorySlug);
    }

    @Override
    public void onFilterSelected(int productType, int petTypeId, String categorySlug, String categoryName, String subCategoryName) {
        trackProductFilter(productType, petTypeId, categorySlug);

        Intent filterIntent = new Intent(getActivity(), ProductCategoryFilterActivity.class);
        filterIntent.putExtra("tag-product-type", productType);
        filterIntent.putExtra("tag-product-pet-type-id", petTypeId);
        filterIntent.putExtra("tag-product-category-slug", categorySlug);
        filterIntent.putExtra("tag-product-category-name", categoryName);
        filterIntent.putExtra("tag-product-sub-category-name", subCategoryName);
        filterIntent.putExtra("tag-product-show-type", "catalog");
        startActivity(filterIntent);
    }

    @Override
    public void onProductClick(int adapterPosition, ProductFeedItem productFeedItem) {
        Intent intent = new Intent(getActivity(), ProductShopReadActivity.class);
        intent.putExtra("tag-product-item", productFeedItem);
        intent.putExtra("tag-is-in-shop", false);
        startActivity(intent);
    }

    @Override
    public void onAdvertisementClick(int adapterPosition, AdvertisementItem advertisementItem) {
        if (advertisementItem.getLargeImage() != null && !advertisementItem.getLargeImage().equals("")) {
            Intent intent = new Intent(getActivity(), ImageFullscreenActivity.class);
            intent.putExtra("image-url", advertisementItem.getLargeImageMedium());
            startActivity(intent);

            trackEvent("product_list", advertisementItem.getCompany().getName(), advertisementItem.getLargeImage());
        }
    }

    @Override
    public void onProductCompanyClick(int adapterPosition, ProductCompanyItem productCompanyItem) {
        Intent intent = new Intent(getActivity(), ProductCompanyActivity.class);
        intent.putExtra("company-item", productCompanyItem);
        startActivity(intent);
    }

    /**
     * Stores the query and reloads from page one. The presenter sends it as the search filter and
     * moves the section for its first letter to the top.
     */
    public void setSearchQuery(String query) {
        this.searchQuery = query;
        loadFeed();
    }

    public void trackEvent(String sourcePage, String companyName, String largeImage) {
        analytics.logViewAdvertisement(sourcePage, companyName, largeImage);
    }

    @Override
    public void showAdvertisements(AdvertisementListFeedItem item) {
        feedItems.add(0, item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProductInfoClick(ProductFeedItem productFeedItem) {
        Intent intent = new Intent(getActivity(), ProductShopReadActivity.class);
        intent.putExtra("tag-product-item", productFeedItem);
        intent.putExtra("tag-is-in-shop", false);
        startActivity(intent);
    }

    @Override
    public void setFilterVisible(boolean isResult) {

    }

    @Override
    public void showCategories(List<ProductCategoryItem> productCategoryItems) {
        loadCategories(productCategoryItems);
    }

    @Override
    public void onMoreClick() {
        startActivity(new Intent(getActivity(), ProductCompanyListActivity.class));
    }

    @Override
    public void showPets(List<PetType> petTypes) {
        loadPetTypes(petTypes);
    }

    @Override
    public void onCompanyListEmpty() {

    }

    /**
     * Before onCreateView there is no adapter, so the value is only stored and is picked up by the
     * first loadFeed. After that, the feed reloads at once.
     */
    public void setPetTypeId(int petTypeId) {
        this.petTypeId = petTypeId;
        if (adapter != null) {
            loadFeed();
        }
    }

    @Override
    public void updateCategoryNames(List<ProductCompanyItem> items) {
        companyListItem.replaceList(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends. The product rows always end the list, so removeLastItems can take back the rows
     * that a rebuilt catalog page replaces.
     */
    @Override
    public void updateSubCategoryNames(List<BaseFeedItem> items) {
        feedItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeLastItems(int count) {
        feedItems.subList(feedItems.size() - count, feedItems.size()).clear();
    }

    @Override
    public void showEmptyState() {
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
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
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
