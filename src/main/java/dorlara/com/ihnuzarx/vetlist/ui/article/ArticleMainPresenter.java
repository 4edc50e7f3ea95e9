/*
 * Presenter for the tabbed article screen, adding nothing to BasePresenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class ArticleMainPresenter extends BasePresenter<ArticleMainView> {
}
