/*
 * Pages through the shop set list from the API and passes each page to a ShopSetListView. nextPage
 * is the cursor: it starts at "1", takes the server's next value after each successful page, and
 * stops further loading when it is null or empty. resetPage puts it back to "1", so the following
 * loadNextPage starts over.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse.ServiceShopSetListResult;

public class ShopSetListPresenter extends BasePresenter<ShopSetListView> {
	private APIService apiService;
	private String nextPage = "1";

	public ShopSetListPresenter(APIService apiService) {
		this.apiService = apiService;
	}

	/**
	 * The cursor is reset and the refresh spinner shown, so the next load starts at page 1.
	 */
	public void resetPage() {
		nextPage = "1";
		getIView().showRefreshing();
	}

	public void loadNextPage() {
		// A null or empty page means the last page was reached.
		if (nextPage == null || nextPage.equals("")) return;
		checkViewBind();

		getIView().setRefreshing(false);
		getIView().showLoading();
		// The request runs on the io scheduler and results come back on the main thread, where the
		// view calls are made.
		apiService.getApi().getShopSetList(nextPage)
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
						getIView().hideLoading();
						getIView().hideLoadingMore();
						getIView().showError();
					}

					@Override
					public void onComplete() {
						getIView().hideLoading();
						getIView().hideLoadingMore();
					}

					// A failed result or a network error leaves nextPage unchanged, so the next
					// call asks for the same page again.
					public void handleResult(ServiceShopSetListResult result){
						if (result.isResult()) {
							getIView().showShopSets(result.getShopSetItemList());
							nextPage = result.getNext();
						} else {
							getIView().showError();
						}
					}
				});
	}

}
