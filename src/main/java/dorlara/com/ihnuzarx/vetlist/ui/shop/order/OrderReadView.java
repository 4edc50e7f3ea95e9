/*
 * The contract for the order detail screen that OrderReadPresenter drives. Besides display calls,
 * the view supplies the action button's click listener through createActionClickListener, and the
 * presenter passes that listener back to showActionButton.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import android.view.View;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface OrderReadView extends IView {
    void showOrderId(String orderID);

    void hideRefreshing();

    void showOrderItems(List<BaseCartItem> cartItems);

    void showActionButton(String actionButtonText, View.OnClickListener clickListener);

    View.OnClickListener createActionClickListener(OrderModel orderModel);

    void showEmptyState();

    void showContent();

    void showError(String message);

    void showSuccess();
}
