/*
 * Runs keyword searches and opens filtered product lists for a ProductSearchView. sourceType
 * starts as "catalog" and is changed only by applyFilter, so searchProducts uses the shop
 * endpoints only after a shop filter has been applied. Search results arrive on the main thread as
 * suggestions or an empty state, and progress is hidden when the stream ends or fails.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;

public class ProductSearchPresenter extends BasePresenter<ProductSearchView> {

    private APIService apiService;
    private String sourceType = "catalog";

    public ProductSearchPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    private boolean isShopSource() {
        return sourceType.equals("shop");
    }

    /**
     * The view learns the search kind and keyword before the request is subscribed.
     */
    public void searchProducts(String keyword) {

        final Observable<ServiceFeedResponse.ServiceProductSearchQueryResult> observable;
        if (isShopSource()) {
            observable = apiService.getApi().searchShopQuery(keyword);
            getIView().showShopSearch(keyword);
        } else {
            observable = apiService.getApi().searchProductQuery(keyword);
            getIView().showProductSearch(keyword);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceProductSearchQueryResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServiceProductSearchQueryResult result) {
                        // A false result shows the empty state; progress stays until onComplete or
                        // onError.
                        if (result.isResult()) {
                            getIView().showSuggestions(result.toSearchSuggestion());
                        } else {
                            getIView().showEmptyState();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getIView().hideProgress();
                        getIView().showEmptyState();
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideProgress();
                    }
                });
    }

    /**
     * Shows the shop or catalog list, sets a default title, then replaces it when title is
     * non-empty: for the shop source with title "Dogs" the view gets "Shop" and then "Dogs". title
     * must not be null.
     */
    public void applyFilter(String sourceType, int petTypeId, String categorySlug, String title) {

        checkViewBind();

        // Stored so later searchProducts calls use the same source.
        this.sourceType = sourceType;

        if (isShopSource()) {
            getIView().showFragment(ShopProductListFragment.newInstance(0, petTypeId, false, categorySlug, false));
            getIView().showTitle("Shop");
        } else {
            getIView().showFragment(ProductListFragment.newInstanceForCompany(petTypeId, 0, "catalog", false, false));
            getIView().showTitle("Product Info");
        }

        if (!title.equals("")) {
            getIView().showTitle(title);
        }

    }
}
