/*
 * Shows the shop product feed in a two-column grid and turns taps in that feed into new screens
 * and analytics logs. Fragment arguments pick the filters (shop set, company, category, pet type,
 * url), and reloadFeed hands them with the sort type to the presenter. The presenter answers
 * through the view callbacks: clearList adds the fixed sections, and the show methods fill those
 * sections in place or append products, then notify the adapter that displays feedItems. Scrolling
 * near the end asks the presenter for more products, and pull-to-refresh starts the whole load
 * again.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ButtonMyOrderItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.OnlyTextItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductCompanyListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ShopSetListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.PetType;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductTypeListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCategoryFilterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductCompanyListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductFilterFragment;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductSearchActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.util.GridSpacingItemDecoration;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class ShopProductListFragment extends ProductFilterFragment implements
        FeedAdapter.AdvertisementClickListener,
        FeedAdapter.MyOrderClickListener,
        FeedAdapter.ProductCompanyListListener,
        FeedAdapter.ProductInfoClickListener,
        FeedAdapter.LinkClickListener,
        FeedAdapter.ShopSetItemClickListener,
        FeedAdapter.ShopSetMoreListener,
        ProductFilterFragment.FilterListener,
        ProductShopView {

    /**
     * Set by ShopProductListFragmentInjector during the inject call in onCreate. They are
     * non-private so that injector can write them, and they must be set before onCreateView uses
     * them.
     */
    ProductShopPresenter presenter;
    AnalyticsTracker router;

    /**
     * Filter values read from the arguments in onCreate. Keys that are not present leave 0, null
     * or the default shown, and reloadFeed passes all of them to the presenter.
     */
    private int shopSetId;
    private int companyId;
    private String productCategorySlug;
    private String sortType = "";
    private int productType;
    private int petTypeId;

    private Handler handler;
    private View rootView;
    private FeedAdapter adapter;
    /**
     * The show methods update these holders in place, so each section keeps the position clearList
     * gave it in feedItems.
     */
    private ShopSetListItem shopSetListItem;
    private ProductCompanyListItem companyListItem;
    private ProductListItem hotProductListItem;
    private ProductListItem newProductListItem;
    private ProductListItem recommendListItem;
    private EndlessRecyclerOnScrollListener scrollListener;
    private String url = "";
    /**
     * When false, the search bar stays hidden and setAdvertisements adds nothing.
     */
    private boolean showSearch = true;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressLayout progressLayout;
    /**
     * The one list that both the adapter and the span lookup read. It is cleared and refilled,
     * never replaced.
     */
    private List<BaseFeedItem> feedItems = new ArrayList<>();
    /**
     * When false, clearList adds no sections, so the grid holds only products and, with search
     * shown, advertisements.
     */
    private boolean showAllFeedType = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        ((BaseActivity)getActivity()).getActivityComponent().inject(this);

        // Each key is read only when present, so newInstance() with its empty bundle keeps the
        // defaults: full feed with search, empty url, ids 0 and a null slug.
        if (getArguments() != null) {
            if (getArguments().containsKey("tag-url")) {
                url = getArguments().getString("tag-url");
            }

            if (getArguments().containsKey("tag-shop-set-id")) {
                shopSetId = getArguments().getInt("tag-shop-set-id");
            }

            if (getArguments().containsKey("tag-company-id")) {
                companyId = getArguments().getInt("tag-company-id");
            }

            if (getArguments().containsKey("tag-show-search")) {
                showSearch = getArguments().getBoolean("tag-show-search");
            }

            if (getArguments().containsKey("tag-product-type")) {
                productType = getArguments().getInt("tag-product-type");
            }

            if (getArguments().containsKey("tag-product-category-slug")) {
                productCategorySlug = getArguments().getString("tag-product-category-slug");
            }

            if (getArguments().containsKey("tag-product-pet-type-id")) {
                petTypeId = getArguments().getInt("tag-product-pet-type-id");
            }

            if (getArguments().containsKey("tag-show-all-feed-type")) {
                showAllFeedType = getArguments().getBoolean("tag-show-all-feed-type");
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reports the screen to Firebase Analytics under the name ProductFeedShop each time the
        // view is built.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "ProductFeedShop", this.getClass().getSimpleName());

        rootView = inflater.inflate(R.layout.fragment_product_list_shop, container, false);

        // The recycler setup must run first, because it creates the adapter and scroll listener
        // that reloadFeed uses at the end of this method.
        setupRecyclerView();
        setupSwipeRefresh();
        setupProgressLayout();

        setFilterListener(this);
        // The presenter gets this view and the shop source type before any load starts, so its
        // callbacks reach this fragment.
        presenter.setView(this);
        presenter.setSourceType("shop");
        createDialog();

        // Categories and pet types belong to the filter base class and are fetched only when it
        // holds none yet. showCategories and showPets hand the results back to it.
        if (!hasCategories()) {
            presenter.loadCategories();
        }

        if (!hasPetTypes()) {
            presenter.loadPets();
        }

        if (showSearch) {
            setupSearchBar();
        }

        reloadFeed();

        return rootView;
    }

    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Two columns. The span lookup below decides for each row whether an item takes one column
        // or both.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Reads feedItems by adapter position, so the adapter's positions must match this
                // list.
                return getItemSpanSize(i);
            }
        });
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Asks the presenter for more products when scrolling nears the end. reloadFeed resets it
        // so paging starts over with a new feed.
        this.scrollListener = new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.loadMoreProducts();
            }
        };

        int spacing = getResources().getDimensionPixelSize(R.dimen.element_nano);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, 1));

        adapter = new FeedAdapter();
        adapter.setItems(feedItems);
        recyclerView.setAdapter(adapter);

        // This fragment handles every click type the feed adapter is given here.
        adapter.setShopSetMoreListener(this);
        adapter.setShopSetItemClickListener(this);
        adapter.setProductCompanyListener(this);
        adapter.setLinkClickListener(this);
        adapter.setProductInfoListener(this);
        adapter.setAdvertisementClickListener(this);
        adapter.setMyOrderClickListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    // Product items (type 3) take one of the two grid columns, every other row spans both.
    private int getItemSpanSize(int position) {
        // Checks run in this order, so items of the four listed classes span both columns whatever
        // getType returns. For example, two consecutive type 3 items share one row, while a type 3
        // item followed by a full-width item leaves the second column of that row empty.
        if (feedItems.get(position) instanceof ProductCompanyListItem) {
            return 2;
        } else if (feedItems.get(position) instanceof AdvertisementListFeedItem) {
            return 2;
        } else if (feedItems.get(position) instanceof OnlyTextItem) {
            return 2;
        } else if (feedItems.get(position) instanceof ProductTypeListItem) {
            return 2;
        } else if (feedItems.get(position).getType() == 3) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Opens the product search screen in shop mode, starting from the new/ product url.
     */
    public void openSearch() {
        Intent intent = new Intent(getContext(), ProductSearchActivity.class);
        intent.putExtra("tag-product-show-type", "shop");
        intent.putExtra("tag-product-url", "new/");
        startActivity(intent);
    }

    private void setupSearchBar() {
        // The search layout is shown only here. The filter button opens the dialog built by
        // createDialog in onCreateView, and tapping the text field opens the search screen instead
        // of accepting typing.
        rootView.findViewById(R.id.searchLayout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.productFilterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        rootView.findViewById(R.id.searchEditText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
    }

    private void setupSwipeRefresh() {
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh drops the whole feed and loads it again with the current filters.
                reloadFeed();
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = rootView.findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    private void reloadFeed() {
        // Clearing and notifying first removes the old rows at once. Next the scroll listener's
        // paging state is reset, and then the presenter gets every current filter, including
        // sortType. The fixed sections come back only if clearList is called again.
        feedItems.clear();

        adapter.notifyDataSetChanged();
        this.scrollListener.reset();
        presenter.refresh(shopSetId, companyId, showAllFeedType, url, productType, petTypeId, productCategorySlug, sortType);
    }

    @Override
    public void showError() {

    }

    /**
     * Only logs the order-button click. onMyOrderClick opens the order list after this.
     */
    public void openOrderList() {
        router.logClickOrderButtonInShopFeed();
    }

    @Override
    public void onMyOrderClick() {
        openOrderList();

        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        startActivity(intent);
    }

    /**
     * Before onCreateView the adapter is null, so the value is only stored and used by the first
     * reloadFeed. After that, the feed reloads at once.
     */
    public void setPetTypeId(int type) {
        petTypeId = type;
        if (adapter != null) { reloadFeed(); }
    }

    /**
     * Only logs the filter choice. onFilterSelected does the navigation.
     */
    public void openProductCategory(int type, int petTypeId, String slug) {
        router.logFilterProductShop(type, petTypeId, slug);
    }

    @Override
    public void onFilterSelected(int type, int petTypeId, String slug, String categoryTitle,
                                 String subCategoryTitle) {
        // Opens the category filter screen in shop mode with the chosen filter, rather than
        // filtering this list.
        openProductCategory(type, petTypeId, slug);

        Intent intent = new Intent(getActivity(), ProductCategoryFilterActivity.class);
        intent.putExtra("tag-product-type", type);
        intent.putExtra("tag-product-pet-type-id", petTypeId);
        intent.putExtra("tag-product-category-slug", slug);
        intent.putExtra("tag-product-category-name", categoryTitle);
        intent.putExtra("tag-product-sub-category-name", subCategoryTitle);
        intent.putExtra("tag-product-show-type", "shop");
        startActivity(intent);
    }

    /**
     * Only logs the advertisement view.
     */
    public void openProductFeed(String from, String companyName, String imageUrl) {
        router.logViewAdvertisement(from, companyName, imageUrl);
    }

    @Override
    public void onAdvertisementClick(int pos, AdvertisementItem advertisementItem) {
        // Only advertisements with a non-empty large image react to a tap. The fullscreen screen
        // gets the medium image, while the log records the company name and the large image url,
        // so getCompany must not return null here.
        if (advertisementItem.getLargeImage() != null && !advertisementItem.getLargeImage().equals("")) {
            Intent i = new Intent(getActivity(), ImageFullscreenActivity.class);
            i.putExtra("image-url", advertisementItem.getLargeImageMedium());

            startActivity(i);

            openProductFeed("shop_list", advertisementItem.getCompany().getName(), advertisementItem.getLargeImage());
        }
    }

    @Override
    public void onMoreClick() {
        // Opens the full company list in shop mode.
        Intent intent = new Intent(getActivity(), ProductCompanyListActivity.class);
        intent.putExtra("tag-feed-type", "shop");
        startActivity(intent);
    }

    @Override
    public void onProductCompanyClick(int pos, ProductCompanyItem productCompanyItem) {
        Intent intent = new Intent(getActivity(), ProductCompanyActivity.class);
        intent.putExtra("company-item", productCompanyItem);
        intent.putExtra("tag-feed-type", "shop");
        startActivity(intent);
    }

    /**
     * Reloads at once, so it must be called only after onCreateView has created the adapter and
     * scroll listener.
     */
    public void setSortType(String type) {
        sortType = type;

        reloadFeed();
    }

    @Override
    public void setRefreshing(boolean visible) {

    }

    @Override
    public void onLinkClick(String type, String url) {
        // Opens search in shop mode on the link's url, with the link type as the toolbar title.
        Intent intent = new Intent(getContext(), ProductSearchActivity.class);
        intent.putExtra("tag-product-show-type", "shop");
        intent.putExtra("tag-product-url", url);
        intent.putExtra("tag-toolbar-title", type);
        startActivity(intent);
    }

    @Override
    public void setAdvertisements(AdvertisementListFeedItem pf) {
        // Inserted at index 0, above any sections and products. With the search bar hidden,
        // advertisements are dropped.
        if (showSearch) {
            feedItems.add(0, pf);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProductInfoClick(ProductFeedItem productFeedItem) {
        // Opens the product page, marked as opened from the shop.
        Intent i = new Intent(getActivity(), ProductShopReadActivity.class);
        i.putExtra("tag-product-item", productFeedItem);
        i.putExtra("tag-is-in-shop", true);
        startActivity(i);
    }

    @Override
    public void onShopSetItemClick(ShopSetItem shopSetItem) {
        Intent intent = new Intent(getActivity(), ShopSetReadActivity.class);
        intent.putExtra("tag-shop-set-item", shopSetItem);
        startActivity(intent);
    }

    @Override
    public void onShopSetMoreClick() {
        startActivity(new Intent(getActivity(), ShopSetListActivity.class));
    }

    @Override
    public void showMoreProducts(List<ProductFeedItem> products) {
        // Any products hide the empty view again. They are appended after the sections, so each
        // page lands at the end of the grid.
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);

        feedItems.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Only shows the empty view. The product show methods hide it again.
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showPets(List<PetType> pets) {
        // Hands the pet types to the filter base class.
        loadPetTypes(pets);
    }

    @Override
    public void showShopSets(List<ShopSetItem> shopSetList) {
        // The section holders are null until clearList runs, so this and the other section
        // updates must come after it.
        shopSetListItem.setShopSetItemList(shopSetList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCompanies(List<ProductCompanyItem> companies) {
        // Replaces the company section's list in place.
        companyListItem.replaceList(companies);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHotProducts(List<ProductFeedItem> products) {
        // Hot, new and recommended products each fill their own section in place and hide the
        // empty view.
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
        hotProductListItem.setProductFeedItemList(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNewProducts(List<ProductFeedItem> listProducts) {
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
        newProductListItem.setProductFeedItemList(listProducts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommendProducts(List<ProductFeedItem> recommendProducts) {
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
        recommendListItem.setProductFeedItemList(recommendProducts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategories(List<ProductCategoryItem> productCategoryItems) {
        loadCategories(productCategoryItems);
    }

    @Override
    public void showLoading() {
        // The first-load spinner uses the progress layout, while the loading-more spinner below
        // uses the pull-to-refresh layout.
        progressLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        progressLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingMore() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoadingMore() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void clearList() {
        // Adds the fixed sections in display order, and each is later filled in place by its show
        // method. Running this again without clearing feedItems adds a second copy of every
        // section. Only the full shop feed has these sections; a filtered list (a set, a company,
        // a search) shows its products alone.
        if (!showAllFeedType) return;
        // Fresh holders are created on each call. Each product section gets a title and a path
        // string such as hot/.
        shopSetListItem = new ShopSetListItem(new ArrayList<ShopSetItem>());
        companyListItem = new ProductCompanyListItem(new ArrayList<ProductCompanyItem>(), false);
        hotProductListItem = new ProductListItem("Hot Product", "hot/");
        newProductListItem = new ProductListItem("New Product", "new/");
        recommendListItem = new ProductListItem("Our Recommend", "recommend/");

        feedItems.add(shopSetListItem);
        feedItems.add(companyListItem);
        feedItems.add(hotProductListItem);
        feedItems.add(newProductListItem);
        feedItems.add(recommendListItem);
        // The order button row ends the sections.
        feedItems.add(new ButtonMyOrderItem());
    }

    /**
     * Empty arguments give the defaults: the full shop feed with the search bar.
     */
    public static ShopProductListFragment newInstance() {
        ShopProductListFragment fragment = new ShopProductListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for a shop set or company feed. The type, category and pet keys are not set, so they
     * keep their defaults.
     */
    public static ShopProductListFragment newInstance(int shopSetId, int companyId,
                                                      boolean showSearch, String url,
                                                      boolean showAllFeedType) {
        ShopProductListFragment fragment = new ShopProductListFragment();
        Bundle args = new Bundle();
        args.putInt("tag-shop-set-id", shopSetId);
        args.putInt("tag-company-id", companyId);
        args.putBoolean("tag-show-search", showSearch);
        args.putString("tag-url", url);
        args.putBoolean("tag-show-all-feed-type", showAllFeedType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for a category feed. The shop set, company and url keys are not set, so the ids stay 0
     * and the url stays empty.
     */
    public static ShopProductListFragment newInstance(int productType,
                                                      String productCategorySlug,
                                                      int productPetTypeId,
                                                      boolean showSearch,
                                                      boolean showAllFeedType) {
        ShopProductListFragment fragment = new ShopProductListFragment();
        Bundle args = new Bundle();
        args.putInt("tag-product-type", productType);
        args.putString("tag-product-category-slug", productCategorySlug);
        args.putInt("tag-product-pet-type-id", productPetTypeId);
        args.putBoolean("tag-show-search", showSearch);
        args.putBoolean("tag-show-all-feed-type", showAllFeedType);

        fragment.setArguments(args);
        return fragment;
    }
}
