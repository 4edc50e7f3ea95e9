/*
 * Fetches the full top-level category list and the pet list for a filter screen and passes
 * successful results to a ProductFilterView. It keeps the view in its own field and overrides the
 * base binding methods to use it, so setView must be called before loadCategories or loadPets,
 * which otherwise throw IViewNotBindException. setSourceType must also be called first, because
 * both loads compare the source with "shop" to pick the shop or catalog endpoints.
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
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public class ProductFilterPresenter<T extends ProductFilterView> extends BasePresenter {

    private APIService apiService;
    private String sourceType;
    private T view;

    /**
     * Set to true when the matching request ends by error or completion; nothing here resets them
     * to false.
     */
    private boolean categoryLoaded;
    private boolean petLoaded;

    public ProductFilterPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    public T getView() {
        return view;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setView(T view) {
        this.view = view;
    }

    public void loadCategories() {
        checkViewBind();

        // An empty parent id is passed, the same value ProductCategoryPresenter sends for parent
        // 0.
        Observable<ServiceFeedResponse.ServiceProductCategoryListResult> observable = apiService.getApi().getProductCategoryList("");
        if (sourceType.equals("shop")) {
            observable = apiService.getApi().getShopCategoryList("");
        }
        // The request runs on the io scheduler; results arrive on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceProductCategoryListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServiceProductCategoryListResult result) {
                        if (result.isResult()) {
                            // Failed results and errors are dropped without telling the view; the
                            // view gets getProductCategoryItemListWithoutAll, not the
                            // getProductCategoryItemList variant that ProductCategoryPresenter
                            // shows.
                            getView().showCategories(result.getProductCategoryItemListWithoutAll());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        categoryLoaded = true;
                    }

                    @Override
                    public void onComplete() {
                        categoryLoaded = true;
                    }
                });
    }

    public void loadPets() {

        checkViewBind();

        // The pet list follows the same source rule as the categories.
        Observable<ServiceFeedResponse.ServicePetsResult> observable = apiService.getApi().getProductPetList();
        if (sourceType.equals("shop")) {
            observable = apiService.getApi().getShopPetList();
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServicePetsResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServicePetsResult result) {
                        if (result.isResult()) {
                            getView().showPets(result.getPets());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        petLoaded = true;
                    }

                    @Override
                    public void onComplete() {
                        petLoaded = true;
                    }
                });
    }

    /**
     * These overrides route the base class's view checks to this presenter's own view field, so
     * unbindView also clears what getView returns.
     */
    @Override
    public IView getIView() {
        return getView();
    }

    @Override
    public boolean isViewBind() {
        return this.view != null;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void checkViewBind() {
        if (!isViewBind()) {
            throw new IViewNotBindException();
        }
    }

}
