/*
 * The contract NotificationPresenter uses to drive the notification list: loading and refreshing
 * indicators, appending items one at a time or by page, opening a tapped item, and the more-pages
 * and empty-state signals.
 */
package dorlara.com.ihnuzarx.vetlist.ui.notification;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.NotificationFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface NotificationListView extends IView {

    void showLoading();

    void addItems(List<NotificationFeedItem> items);

    void addItem(NotificationFeedItem item);

    void setHasMore(boolean hasMore);

    void hideLoading();

    void openNotification(NotificationFeedItem item);

    void showRefreshing();

    void hideRefreshing();

    void showEmptyState();

}
