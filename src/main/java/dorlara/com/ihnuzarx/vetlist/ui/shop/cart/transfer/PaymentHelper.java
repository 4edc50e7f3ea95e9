/*
 * Presenter that pushes a bound order's created date, id, priced total and expiry through
 * TransferSlipView2 in one pass; a null order is stored but shows nothing.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class PaymentHelper extends BasePresenter<TransferSlipView2> {
    private OrderModel order;


    public void bindOrder(OrderModel order){
        this.order = order;

        if(order == null){
            return;
        }

        // A view must already be bound, which PaymentFragment2 ensures by calling bindView before
        // bindOrder.
        checkViewBind();

        getIView().showOrderDateTime(order.getCreatedDateString());
        getIView().showOrderId(order.getOrderID());
        getIView().showOrderTotal(order.getTotalPriceStringWithPriceUnit());
        String dateAndTime = String.valueOf(order.getExpiryDateString());
        getIView().showExpiryDate(dateAndTime);
    }
}
