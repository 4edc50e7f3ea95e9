/*
 * View contract for the tabbed article screen, adding nothing to IView.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ArticleMainView extends IView {

}
