/*
 * Screen operations the presenter calls: showing order details, the recipient bank, the bank list
 * and the uploaded slip, toggling loading, showing messages, and reporting the checkout result.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.BankItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface TransferSlipView extends IView {
    void onCheckoutSuccess();
    void showBankIcon(int resId);
    void showOrderDateTime(String orderDate);
    void showBankTransferInfo(String bankName, String accountNo);
    void showBankList(List<BankItem> banks);
    void showTransferSlip(ImageItem slip);
    void showLoading();
    void showOrderId(String orderId);
    void hideLoading();
    void showTotalPrice(String totalPrice);
    /**
     * Opens the source-bank chooser so the user picks a bank right after uploading a slip.
     */
    void openBankSelector();
    void showCheckoutError(String errorMsg);
    void showMessage(String message);
}
