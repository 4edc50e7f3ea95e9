/*
 * Declares the screen operations ArticlePresenter drives: showing an article's creator, date,
 * content items and meta, toggling content interaction, and showing progress or a load error.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import java.util.Date;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ArticleView extends IView {

    void showProfileImage(String profileImageUrl);
    void showCreatorName(String name);
    void showCreatedDate(Date createdDate);
    void showContent(List<BaseContentItem> contentItems);
    void setContentEnabled(boolean isEnabled);
    void showArticleMeta(String articleType, int articleId, String topic);
    void showProgress();
    void hideProgress();
    void showLoadError();
}
