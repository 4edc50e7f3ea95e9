/*
 * Switches a transfer-slip screen between a slip form for the order and a result screen, using
 * currentTitle as the state key. setOrderModel must run first: it stores the order, checks that
 * the view is bound and shows the form. showSlipResult moves to the result screen. From there
 * goNext returns to the form, and goNext on the form finishes the screen.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment2;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.TransferSlipFragment;

public class TransferSlipPresenter extends BasePresenter<TransferSlipView> {
    private OrderModel orderModel;
    private String currentTitle;

    private void showSlipForm() {
        currentTitle = "แจ้งชำระเงิน";
        getIView().showTitle(currentTitle);
        getIView().showFragment(PaymentFragment2.newInstance(orderModel));
    }

    /**
     * currentTitle is null until setOrderModel or showSlipResult runs, and a switch on a null
     * String throws NullPointerException.
     */
    public void goNext() {
        switch (currentTitle) {
            case "แจ้งชำระเงิน":
                getIView().finishTransfer();
                break;
            case "แจ้งหลักฐานการโอน":
                showSlipForm();
                break;
            default:
                break;
        }
    }


    public void showSlipResult(String resultMessage) {
        currentTitle = "แจ้งหลักฐานการโอน";
        getIView().showTitle(currentTitle);
        getIView().showFragment(TransferSlipFragment.newInstance(resultMessage, orderModel));
    }

    public void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
        checkViewBind();
        showSlipForm();
    }
}
