/*
 * Display contract for a cart screen on top of IView: the item list, paired empty-state and
 * loading toggles, total and summary text, the order id, and closing the screen.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.text.Spannable;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface CartView extends IView {

    void showCartItems(List<BaseCartItem> items);

    void hideEmptyState();

    void showTotal(String order, Spannable totals);

    void showSummary(String totalItem, String totalAmount);

    void showEmptyState();

    void showOrderId(String orderId);

    void finishView();

    void showLoading();

    void hideLoading();
}
