/*
 * Declares the calls the presenter makes on the article list screen: paired show and hide methods
 * for the refresh and progress indicators and the empty layout, methods that hand over one
 * article, a batch of articles or an advertisement list, and a load-error signal.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

/**
 * View contract for the paged article list. ArticleListPresenter calls these methods on the main
 * thread.
 */
public interface ArticleListView extends IView {

    void showRefreshing();
    void hideRefreshing();
    void showProgress();
    void hideProgress();
    void setLoadingEnabled(boolean enabled);
    void showArticle(ArticleFeedItem item);
    void showArticleList(List<ArticleFeedItem> items);
    void showAdvertisementList(AdvertisementListFeedItem advertisementItems);
    void showEmptyLayout();
    void hideEmptyLayout();
    void showLoadError();
}
