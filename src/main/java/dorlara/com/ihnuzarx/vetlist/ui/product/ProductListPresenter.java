/*
 * Fetches product companies, advertisements and paged product lists from the API for a
 * ProductListView, and turns each product page into feed rows. setFilters must run before any
 * load: it turns the fragment's ids into query strings, resets both page cursors to "1", cancels a
 * product request still in flight and clears the letter groups. Each request runs on the io
 * scheduler and reports on the main thread. In "catalog" mode, products from all pages collect in
 * groupedItems and the whole A-Z section list is rebuilt for each page, replacing the earlier
 * section rows by count. In any other mode each page is simply appended.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugHeaderFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class ProductListPresenter extends ProductFilterPresenter<ProductListView> {
    /**
     * Token for the next company page; null or empty means there is nothing more to load.
     */
    private String companyNextPage = "1";
    private String categorySlugFilter;
    private String companyIdFilter;
    /**
     * Also set to null while a request is in flight, which stops a second load from starting at
     * the same time.
     */
    private String productNextPage = "1";
    private String petTypeFilter;
    private String searchTextFilter;
    private String productTypeFilter;

    /**
     * Products from every page loaded since the last setFilters, keyed by the upper-cased first
     * letter of the name.
     */
    private HashMap<Character, List<BaseFeedItem>> groupedItems = new HashMap<>();
    /**
     * Number of section rows the view holds. The next catalog page's rebuilt sections replace
     * them.
     */
    private int itemOffset;
    private String showType;
    private APIService apiService;
    /**
     * Captured in onSubscribe so that setFilters can cancel a page still loading under the old
     * filters.
     */
    private Disposable productDisposable;

    public ProductListPresenter(APIService apiService) {
        super(apiService);
        this.apiService = apiService;
    }


    /**
     * Marks each product with type 3, which the fragment lays out as a half-width grid cell, and
     * keeps the server's order.
     */
    public List<BaseFeedItem> toFeedItems(List<ProductFeedItem> productFeedItems) {
        List<BaseFeedItem> feedItems = new ArrayList<>();
        for (ProductFeedItem productFeedItem:productFeedItems) {
            productFeedItem.setType(3);
            feedItems.add(productFeedItem);
        }
        return feedItems;
    }

    // Rebuilds all letter sections from every page so far, as a later page can add to any of them
    private List<BaseFeedItem> buildFeedSections(HashMap<Character, List<BaseFeedItem>> granularPharmacists) {
        List<BaseFeedItem> items = new ArrayList<>();

        List<Character> letters = new ArrayList<>(granularPharmacists.keySet());
        Collections.sort(letters);
        sortHeaderLetters(letters);

        // Example: group A with 2 products and group B with 1 give 5 rows: header A, 2 products,
        // header B, 1 product.
        for (Character letter: letters) {
            // Products grouped under '@' are added without a header row.
            if (letter.charValue() != '@') {
                items.add(new DrugHeaderFeedItem(String.valueOf(letter)));
            }
            items.addAll(granularPharmacists.get(letter));
        }
        // Example: page one builds 12 rows. Page two rebuilds 20 rows, which replace those 12.
        itemOffset = items.size();
        return items;
    }

    // Puts the '@' group first and the search text's first letter right after it
    private void sortHeaderLetters(List<Character> letters) {
        // A value of 0 means the letter was not found. Example: search "cat" with letters [@, A,
        // C, D] removes @ and C, leaving [A, D], then inserts C and @ at the front to give [@, C,
        // A, D].
        Character first = 0;
        Character atSymbol = 0;

        // With no search text the order stays as Collections.sort left it, where '@' already comes
        // before A to Z.
        if (searchTextFilter != null && !searchTextFilter.equals("")) {
            for(int i = 0; i < letters.size(); i++) {
                if(String.valueOf(letters.get(i)).equals("@")){
                    atSymbol = letters.get(i);
                    // i-- keeps the index on the element that moved into the removed slot.
                    letters.remove(i--);
                } else if (letters.get(i).equals(searchTextFilter.toUpperCase().charAt(0))) {
                    first = letters.get(i);
                    letters.remove(i--);
                }
            }
        }
        if (first != 0) {
            letters.add(0, first);
        }
        if (atSymbol != 0){
            letters.add(0, atSymbol);
        }
    }


    public List<BaseFeedItem> groupProductsByLetter(HashMap<Character, List<BaseFeedItem>> tmpGroup, List<ProductFeedItem> productFeedItems) {
        // Example: "Amoxil" and "aspirin" both land under 'A'. tmpGroup is the shared
        // groupedItems, so earlier pages' products stay in their groups and are included in the
        // rebuilt sections.
        for (ProductFeedItem productFeedItem:productFeedItems) {
            char key = Character.toUpperCase(productFeedItem.getName().charAt(0));
            if (!tmpGroup.containsKey(key)) {
                tmpGroup.put(key, new ArrayList<BaseFeedItem>());
            }
            // Type 13 makes the fragment give each of these product rows the full width.
            productFeedItem.setType(13);
            tmpGroup.get(key).add(productFeedItem);
        }

        return buildFeedSections(tmpGroup);
    }

    public void setFilters(int companyId, int productType, String categorySlugFilter, int petTypeId, String searchText, String showType) {
        // Example: companyId 0 becomes "" and 42 becomes "42"; the same applies to the product
        // type and the pet type.
        this.companyIdFilter = companyId > 0 ? String.valueOf(companyId) : "";
        this.productTypeFilter = productType > 0 ? String.valueOf(productType) : "";
        this.categorySlugFilter = categorySlugFilter;
        this.petTypeFilter = petTypeId > 0 ? String.valueOf(petTypeId) : "";
        this.searchTextFilter = searchText;
        this.showType = showType;

        // With itemOffset at 0, the first page after a reset removes no rows; the fragment has
        // already cleared its list by this point.
        itemOffset = 0;
        companyNextPage = "1";
        productNextPage = "1";
        if (productDisposable != null) {
            productDisposable.dispose();
        }
        groupedItems.clear();
        getView().showRefreshing();
    }

    public void loadCompanies() {
        // An empty or null token skips the request.
        if (companyNextPage != null && !companyNextPage.equals("")) {
            checkViewBind();

            apiService.getApi().getProductCompanyList(companyNextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {

                        public void handleCompanyListResult(ServiceFeedResponse.ServiceProductCompanyListResult productCategoryResult) {
                            // On success the company row's list is replaced and the next token is
                            // stored. Otherwise the view's onCompanyListEmpty is called.
                            if (productCategoryResult.isResult()) {
                                getView().updateCategoryNames(productCategoryResult.getProductCompanyItems());
                                companyNextPage = productCategoryResult.getNext();
                            } else {
                                getView().onCompanyListEmpty();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object value) {
                            handleCompanyListResult((ServiceFeedResponse.ServiceProductCompanyListResult) value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ProductListPresenter", "error : " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }



    public void loadProducts() {
        if (productNextPage != null && !productNextPage.equals("")) {
            checkViewBind();

            getView().setFilterVisible(false);
            getView().showLoading();

            apiService.getApi().getProductList(companyIdFilter, productTypeFilter, categorySlugFilter, petTypeFilter, searchTextFilter, productNextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        public void handleProductListResult(ServiceFeedResponse.ServiceProductListResult result) {
                            if (result.isResult()) {
                                productNextPage = result.getNext();

                                // The removal uses itemOffset from the previous build. It has to
                                // run before groupProductsByLetter, which overwrites itemOffset
                                // with the new row count.
                                if(showType.equals("catalog")) {
                                    getView().removeLastItems(itemOffset);
                                    getView().updateSubCategoryNames(groupProductsByLetter(groupedItems, result.getProductFeedItems()));
                                }else{
                                    getView().updateSubCategoryNames(toFeedItems(result.getProductFeedItems()));
                                }

                                // Checked on every page, so an empty later page also calls
                                // showEmptyState.
                                if (result.getProductFeedItems().size() == 0) {
                                    getView().showEmptyState();
                                }
                            } else {
                                getView().onCompanyListEmpty();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            productDisposable = d;
                        }

                        @Override
                        public void onNext(Object value) {
                            handleProductListResult((ServiceFeedResponse.ServiceProductListResult) value);
                        }

                        // Both end paths clear the two loading indicators. After an error the page
                        // cursor stays null, so no further page is requested until setFilters
                        // resets it.
                        @Override
                        public void onError(Throwable e) {
                            getView().hideRefreshing();
                            getView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideRefreshing();
                            getView().hideLoading();
                        }
                    });

            // Runs right after subscribing and before the result is delivered on the main thread,
            // so scroll-triggered calls in between do nothing. handleProductListResult then stores
            // the real next page.
            productNextPage = null;
        }
    }

    public void loadAdvertisements() {
        checkViewBind();

        // One request per loadFeed. Errors are dropped with no view update, so the feed simply has
        // no advertisement row.
        apiService.getApi().getAdvertisements(true, true, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void handleAdvertisementResult(ServiceFeedResponse.ServiceAdvertisementResult result) {
                        if (result.isResult()) {
                            getView().showAdvertisements(result.getAdvertisementListFeedItem());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleAdvertisementResult((ServiceFeedResponse.ServiceAdvertisementResult) value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
