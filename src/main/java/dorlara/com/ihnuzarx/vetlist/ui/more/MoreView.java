/*
 * Callbacks MorePresenter uses to update the More screen: order badge, advertisement banner,
 * sign-in navigation and hiding the order section.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface MoreView extends IView {

    void showOrderBadge(int count);
    void showAdvertisements(AdvertisementListFeedItem feedItem);

    void navigateToSignIn();

    void hideOrderLayout();
}
