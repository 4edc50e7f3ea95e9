/*
 * Loads pages of articles and the advertisement block from the API and pushes them into a bound
 * ArticleListView. Paging is driven by nextPage: resetPaging sets it to "1", and each
 * loadArticleList sends it and then clears it to null until the response supplies the next token.
 * While nextPage is null or empty, nothing more is fetched. Requests run on the io scheduler and
 * deliver on the main thread, where every view callback is made. The view must be bound with
 * bindView, and category and search query set, before the first load.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class ArticleListPresenter extends BasePresenter<ArticleListView> {

    private APIService apiService;

    /**
     * Page token sent with the next request. Null or empty stops loading, which covers both a
     * request in flight and the last page.
     */
    private String nextPage = "1";
    /**
     * Every article loaded since the last reset, used only to decide whether the empty layout
     * should show.
     */
    private List<ArticleFeedItem> articles = new ArrayList<>();

    private String category;
    private String searchQuery;

    public ArticleListPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    /**
     * Calls the view without checkViewBind, so bindView must have happened first.
     */
    public void resetPaging() {
        nextPage = "1";
        articles.clear();
        getIView().showRefreshing();
    }

    public void openArticle(int position, ArticleFeedItem item) {
        checkViewBind();
        getIView().showArticle(item);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void loadArticleList() {

        // The guard makes repeated calls harmless: only the first call after a token is set sends
        // a request.
        if (nextPage != null && !nextPage.equals("")) {
            checkViewBind();
            getIView().setLoadingEnabled(false);
            getIView().showProgress();

            apiService.getApi()
                    .getArticleList(this.category, this.searchQuery, nextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            handleResult((ServiceFeedResponse.ServiceArticleListResult) o);
                        }

                        public void handleResult(ServiceFeedResponse.ServiceArticleListResult result) {
                            // The empty layout is hidden, then shown again only if the total
                            // across pages is zero. A first page of 0 items shows it, while an
                            // empty page after 10 loaded articles keeps it hidden.
                            if (result.isResult()) {
                                getIView().showArticleList(result.getArticleFeedItems());
                                articles.addAll(result.getArticleFeedItems());
                                getIView().hideEmptyLayout();
                                if (articles.size() == 0) {
                                    getIView().showEmptyLayout();
                                }

                                nextPage = result.getNext();
                            } else {
                                // A result without success reaches showLoadError and leaves
                                // nextPage null.
                                getIView().showLoadError();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The server's error message is read from the response body and
                            // logged. If the body can't be read, the IOException is printed
                            // instead; either way both indicators are hidden.
                            RetrofitException exception = (RetrofitException) e;
                            try {
                                Log.e("ArticleListPresenter", exception.getErrorBodyAs(ServiceBaseErrorResponse.class).getError().getMessage());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            getIView().hideRefreshing();
                            getIView().hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            getIView().hideRefreshing();
                            getIView().hideProgress();
                        }
                    });

            // Cleared right after subscribing, so further calls are ignored until handleResult
            // stores a new token. After an error it stays null until resetPaging.
            nextPage = null;
        }
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void loadAdvertisements() {
        checkViewBind();
        // The request arguments are fixed, and failures are not reported to the view. A failed
        // request simply leaves the feed without an advertisement block.
        apiService.getApi()
                .getAdvertisements(true, true, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ServiceFeedResponse.ServiceAdvertisementResult) o);
                    }

                    public void handleResult(ServiceFeedResponse.ServiceAdvertisementResult result) {
                        if (result.isResult()) {
                            getIView().showAdvertisementList(result.getAdvertisementListFeedItem());
                        }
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
