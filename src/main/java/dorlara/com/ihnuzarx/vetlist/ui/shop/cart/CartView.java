/*
 * Lists the screen operations CartPresenter calls: swapping the stage fragment and title, the step
 * indicator, loading and submitting states, error and success messages, order display and closing
 * the cart.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.support.v4.app.Fragment;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

/**
 * Screen contract for CartPresenter. setStep takes a zero-based index into the list last passed to
 * setSteps.
 */
public interface CartView extends IView {
    void showTitle(String title);
    void setSteps(List<String> stageTitles);
    void showOrderDetail(OrderModel orderModel);
    void showFragment(Fragment fragment);
    /**
     * Receives the order from getOrderForCartFlow after a transfer submit when isFromCart is
     * false.
     */
    void showOrderForCartFlow(OrderModel orderModel);
    void setStep(int stepIndex);

    void showError(String message);
    void showCheckoutError(String message);

    void showSteps();
    void showCheckoutSuccess();
    void showLoading();
    void hideLoading();

    void showSubmitting();
    void showSubmitSuccess();
    void finishCart();
}
