/*
 * Fetches one article by id from the API on an IO thread and pushes its parts into the bound
 * ArticleView on the main thread. loadArticle disables content and shows progress before the
 * request, and either completion or error hides progress and re-enables content. A response whose
 * result flag is false shows a load error instead of the article. showArticle splits an article
 * into creator image, name, date, content list and meta, and is public so a caller that already
 * holds an article can render it directly.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceObjectResponse;

public class ArticlePresenter extends BasePresenter<ArticleView> {
    private APIService apiService;

    public ArticlePresenter(APIService apiService) {
        this.apiService = apiService;
    }

    public void loadArticle(int articleId) {
        checkViewBind();

        //get detail
        getIView().setContentEnabled(false);
        getIView().showProgress();

        apiService.getApi().getArticleDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceArticleDetail>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ServiceObjectResponse.ServiceArticleDetail articleDetail) {
                        // A false result flag only adds the error message here; hiding progress
                        // and re-enabling content are left to onComplete.
                        if (articleDetail.isResult()) {
                            showArticle(articleDetail.getArticleFeedItem());
                        } else {
                            getIView().showLoadError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        getIView().hideProgress();
                        getIView().setContentEnabled(true);
                        getIView().showLoadError();
                        Log.e("ContentReadPresenter", "error : "+ e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideProgress();
                        getIView().setContentEnabled(true);
                    }
                });

    }

    public void showArticle(ArticleFeedItem article) {
        // Both methods check the view binding first, because every step after it calls into the
        // view.
        checkViewBind();

        getIView().showProfileImage(article.getCreator().getProfileImageUrl());
        getIView().showCreatorName(article.getCreator().getName());
        getIView().showCreatedDate(article.getCreated());
        getIView().showContent(article.getContentList());
        // The article type is passed as a fixed label next to the id and topic.
        getIView().showArticleMeta("vet news", article.getId(), article.getTopic());
    }
}
