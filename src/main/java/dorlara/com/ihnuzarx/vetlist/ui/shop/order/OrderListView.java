package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

/**
 * View driven by OrderListPresenter: the paged order list, its loaders and empty state, the cart
 * badge, and the received-order (shipping) confirmation of one row.
 */
public interface OrderListView extends IView {
    void showLoading();

    void hideLoading();

    void clearOrders();

    void addOrders(List<OrderModel> orders);

    void showOrderList();

    void showEmptyView();

    void setEmptyViewVisible(boolean visible);

    void showListLoading();

    void hideListLoading();

    void showCartCount(int count);

    void showOrderUpdating(int position);

    void restoreOrder(int position);

    void showShippingSuccess();

    void showError(String message);
}
