/*
 * Loads one level of product categories and hands it to a ProductCategoryView. loadCategories
 * records the source and parent id, then fetchCategories shows loading, requests the shop or
 * catalog category list, and on the main thread shows either the categories or an error. Loading
 * is hidden after a result or an error.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class ProductCategoryPresenter extends BasePresenter<ProductCategoryView> {

    /**
     * Set by loadCategories before any fetch; "shop" selects the shop endpoint, anything else the
     * catalog one, and null would throw at the comparison.
     */
    private String sourceType;
    private String parentId;
    private APIService apiService;

    public ProductCategoryPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    private void fetchCategories() {
        checkViewBind();
        getIView().showLoading();

        // Only the observable left in this variable after the shop check is subscribed.
        Observable<ServiceFeedResponse.ServiceProductCategoryListResult> observable = apiService.getApi().getProductCategoryList(parentId);
        if (sourceType.equals("shop")) {
            observable = apiService.getApi().getShopCategoryList(parentId);
        }
        // The request runs on the io scheduler and the callbacks on the main thread, so the view
        // methods below are called on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceProductCategoryListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServiceProductCategoryListResult result) {
                        if (result.isResult()) {
                            getIView().showCategories(result.getProductCategoryItemList());
                        } else {
                            getIView().showError("error");
                        }
                        getIView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged under the tag ProductCategoryPST, shown to the view
                        // and close the loading state.
                        Log.e("ProductCategoryPST", "error : " + e.getMessage());
                        getIView().showError("error");
                        getIView().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadCategories(String sourceType, int parentId) {
        this.sourceType = sourceType;
        // 0 becomes an empty string and any other id its decimal text, e.g. 12 gives "12".
        this.parentId = parentId == 0 ? "" : String.valueOf(parentId);
        checkViewBind();
        fetchCategories();
    }
}
