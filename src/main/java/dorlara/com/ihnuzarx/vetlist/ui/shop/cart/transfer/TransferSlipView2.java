/*
 * Display contract PaymentHelper drives with an order's already formatted date, id, total and
 * expiry strings.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface TransferSlipView2 extends IView {

    void showOrderDateTime(String orderDateTime);

    void showOrderId(String orderId);

    void showOrderTotal(String orderTotal);

    void showExpiryDate(String expiryDate);

}
