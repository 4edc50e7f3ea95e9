/*
 * Loads the shop's product screen from the API and drives a ProductShopView with the results.
 * refresh stores the query filters as strings, cancels any pending paged product request, resets
 * both page cursors, clears the list and loads advertisements. In filter mode it then fires five
 * independent requests (shop sets, companies, and hot, new and recommended products); otherwise it
 * loads the first page of the paged product list. Paging through loadMoreProducts works only
 * outside filter mode, and loadNextProducts and loadCompanies each follow the server's "next"
 * value as their cursor. Every request runs on the io scheduler and delivers on the Android main
 * thread, so the callbacks touch the view from that thread.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse.ServiceAdvertisementResult;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse.ServiceProductCompanyListResult;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse.ServiceProductListResult;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse.ServiceShopSetListResult;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductFilterPresenter;

public class ProductShopPresenter extends ProductFilterPresenter<ProductShopView> {
    private APIService apiService;

    private String companyId;
    private String categoryId;
    private String brandId;
    private String sortId;
    private String keyword;
    private String filterParams;
    /**
     * These are the page cursors sent with the next request. Each starts at "1" and is replaced by
     * the server's next value. A null or empty value means no further page is requested.
     */
    private String companyNextPage = "1";
    private String productNextPage = "1";
    /**
     * The endpoint path for the paged list, built by refresh. The hot, new and recommend loads
     * pass their own paths instead of this one.
     */
    private String productsUrl;
    /**
     * Holds only the paged request's subscription, so refresh can cancel that request. The
     * filter-mode requests are not tracked here.
     */
    private Disposable productsDisposable;

    /**
     * Each flag is set by its filter-mode section's result handler when a response arrives, and
     * refresh clears all four together.
     */
    private boolean isShopSetLoaded;
    private boolean isHotLoaded;
    private boolean isNewLoaded;
    private boolean isRecommendLoaded;
    private boolean isFilterMode = false;

    public ProductShopPresenter(APIService apiService) {
        super(apiService);
        this.apiService = apiService;
    }

    private boolean isFilterMode() {
        return isFilterMode;
    }

    /**
     * Runs when any filter-mode request ends, whether it completed or failed, and hides both
     * loading indicators.
     */
    private void finishLoading(){
        if (isFilterMode() && isShopSetLoaded && isHotLoaded && isNewLoaded && isRecommendLoaded) {
            getView().hideLoading();
            getView().hideLoadingMore();
        } else {
            getView().hideLoading();
            getView().hideLoadingMore();
        }
    }

    /**
     * Ids of zero or less mean no filter and become empty strings; for example, industryId 0 and
     * companyId 12 give categoryId "" and companyId "12". A null or empty productsUrl selects the
     * base "/api/shops/products/", and any other value is appended, so "abc/" gives
     * "/api/shops/products/abc/". keyword is stored as given, null included, while a null
     * filterParams becomes "".
     */
    public void refresh(int industryId, int companyId, boolean isFilterMode, String productsUrl, int brandId, int sortId, String keyword, String filterParams){
        this.categoryId = industryId > 0 ? String.valueOf(industryId) : "";
        this.companyId = companyId > 0 ? String.valueOf(companyId) : "";
        this.isFilterMode = isFilterMode;
        this.productsUrl = productsUrl != null && ! productsUrl.equals("") ? "/api/shops/products/" + productsUrl : "/api/shops/products/";
        this.brandId = brandId > 0 ? String.valueOf(brandId) : "";
        this.sortId = sortId > 0 ? String.valueOf(sortId) : "";
        this.keyword = keyword;
        this.filterParams = filterParams == null || filterParams.equals("") ? "" : filterParams;
        // Cancels the paged request still in flight, so its late result cannot append to the list
        // that is cleared below.
        if (productsDisposable != null) {
            productsDisposable.dispose();
        }
        // Both cursors go back to page 1. This also re-enables paging after the last page, or
        // after loadNextProducts blocked it with null.
        this.companyNextPage = "1";
        this.productNextPage = "1";

        getView().clearList();

        // Ads load in both modes, independently of the product requests.
        loadAdvertisements();

        if (isFilterMode()) {
            // The flags are cleared before the requests start, so only responses from this round
            // can set them.
            isShopSetLoaded = false;
            isHotLoaded = false;
            isNewLoaded = false;
            isRecommendLoaded = false;

            getView().showLoading();

            loadShopSets();
            loadCompanies();
            // These three requests use fixed paths rather than this.productsUrl. They still send
            // the stored filters and productNextPage, which is "1" at this point.
            loadHotProducts("/api/shops/products/hot/");
            loadNewProducts("/api/shops/products/new/");
            loadRecommendProducts("/api/shops/products/recommend/");
        } else {
            // Outside filter mode only the paged list loads, starting from the cursor that was
            // just reset to "1".
            loadNextProducts();
        }
    }

    /**
     * The parameter shadows the field, so the request goes to the given path. The result sets
     * isHotLoaded and, on success, hands the items to showHotProducts; finishLoading runs on
     * completion or on error.
     */
    private void loadHotProducts(String productsUrl){
        apiService.getApi().getProductListShop(productsUrl,
                categoryId,
                companyId,
                brandId,
                sortId,
                keyword,
                filterParams,
                productNextPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceProductListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceProductListResult value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }

                    public void handleResult(ServiceProductListResult result){
                        isHotLoaded = true;

                        if (result.isResult()) {
                            getView().showHotProducts(result.getProductFeedItems());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loadHotProducts, but sets isNewLoaded and calls showNewProducts.
     */
    private void loadNewProducts(String productsUrl){
        apiService.getApi().getProductListShop(productsUrl,
                categoryId,
                companyId,
                brandId,
                sortId,
                keyword,
                filterParams,
                productNextPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceProductListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceProductListResult value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }

                    public void handleResult(ServiceProductListResult result){
                        isNewLoaded = true;

                        if (result.isResult()) {
                            getView().showNewProducts(result.getProductFeedItems());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as loadHotProducts, but sets isRecommendLoaded and calls
     * showRecommendProducts.
     */
    private void loadRecommendProducts(String productsUrl){
        apiService.getApi().getProductListShop(productsUrl,
                categoryId,
                companyId,
                brandId,
                sortId,
                keyword,
                filterParams,
                productNextPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceProductListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceProductListResult value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }

                    public void handleResult(ServiceProductListResult result){
                        isRecommendLoaded = true;

                        if (result.isResult()) {
                            getView().showRecommendProducts(result.getProductFeedItems());
                        }
                    }
                });
    }

    private void loadNextProducts(){
        // Stops when the server reported no next page or when a request is already pending,
        // because productNextPage is null or empty in both cases.
        if (productNextPage == null || productNextPage.equals("")) return;

        checkViewBind();
        getView().setRefreshing(false);
        getView().showLoadingMore();

        apiService.getApi().getProductListShop(productsUrl,
                categoryId,
                companyId,
                brandId,
                sortId,
                keyword,
                filterParams,
                productNextPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceProductListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that refresh can dispose this request.
                        productsDisposable = d;
                    }

                    @Override
                    public void onNext(ServiceProductListResult value) {
                        handleResult(value);
                    }

                    // After a network error the cursor stays null, so paging stops until the next
                    // refresh.
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoadingMore();
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoadingMore();
                        getView().hideLoading();
                    }

                    // On success the items are appended and the cursor advances to the server's
                    // next value. A non-empty value re-enables loadNextProducts; a null or empty
                    // one ends paging. Any page with zero items shows the empty state. A failed
                    // result shows the error and leaves the cursor null, so no more pages are
                    // requested until refresh.
                    public void handleResult(ServiceProductListResult result){
                        if (result.isResult()) {
                            getView().showMoreProducts(result.getProductFeedItems());
                            productNextPage = result.getNext();

                            if (result.getProductFeedItems().size() == 0) {
                                getView().showEmpty();
                            }
                        } else {
                            getView().showError();
                        }
                    }
                });

        // Blocks further page requests until the pending one delivers the next page
        productNextPage = null;
    }

    /**
     * Always asks for page "1" of the shop sets. Its result sets isShopSetLoaded and, when
     * successful, shows the sets.
     */
    private void loadShopSets(){
        apiService.getApi().getShopSetList("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceShopSetListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceShopSetListResult value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        finishLoading();
                    }

                    public void handleResult(ServiceShopSetListResult result){
                        isShopSetLoaded = true;

                        if (result.isResult()) {
                            getView().showShopSets(result.getShopSetItemList());
                        }
                    }
                });
    }

    /**
     * Pages through companies using companyNextPage. Errors are only logged, and a failed result
     * shows the error view; neither of these advances the cursor. finishLoading is not involved in
     * this request.
     */
    private void loadCompanies(){
        if (companyNextPage == null || companyNextPage.equals(""))
            return;

        checkViewBind();

        apiService.getApi().getShopCompanyList(companyNextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceProductCompanyListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceProductCompanyListResult value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("PLShopPresenter", "error : " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(ServiceProductCompanyListResult result){

                        if (result.isResult()) {
                            getView().showCompanies(result.getProductCompanyItems());
                            companyNextPage = result.getNext();
                        } else {
                            getView().showError();
                        }
                    }
                });
    }

    /**
     * Ignored in filter mode, where refresh loads the sectioned requests and no paged list is
     * shown.
     */
    public void loadMoreProducts() {
        if (isFilterMode()) return;

        loadNextProducts();
    }

    /**
     * Requests page "1" of the advertisements. Errors are ignored, and only a successful result
     * reaches setAdvertisements.
     */
    public void loadAdvertisements() {
        checkViewBind();
        apiService.getApi().getAdvertisements(true, true, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceAdvertisementResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceAdvertisementResult value) {
                        handleResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(ServiceAdvertisementResult result){
                        if (result.isResult()) {
                            getView().setAdvertisements(result.getAdvertisementListFeedItem());
                        }
                    }
                });
    }
}
