/*
 * Lets AboutPresenter ask its screen to open a titled web page.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.about;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface AboutView extends IView {
    void openWebPage(String title,String url);
}
