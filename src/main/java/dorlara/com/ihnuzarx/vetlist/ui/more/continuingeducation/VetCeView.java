/*
 * Callbacks the VetCe presenter uses to add loaded items, toggle the loading indicator and report
 * a failed load.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.VetCeFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface VetCeView extends IView {
    void showFeedItems(List<VetCeFeedItem> items);

    void showLoading();

    void hideLoading();

    void showError();
}
