/*
 * Mediates between the transfer-slip screen and CartManager, registering itself in the constructor
 * for checkout, bank-list and slip-upload callbacks. bindOrder shows the order and recipient bank
 * and starts the bank-list load, uploadSlip stores the returned ImageItem, and submitTransfer
 * checks the slip and the bank before checking out. The order, slip, bank name and selected bank
 * id persist between these calls, and bindView must run before bindOrder. Each request shows
 * loading, and each callback except checkout success hides it.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import java.io.File;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.BankItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class TransferSlipPresenter extends BasePresenter<TransferSlipView>
        implements CartManager.OnCheckoutOrderListener,
        CartManager.OnGetBankListener,
        CartManager.OnUploadTransferSlipListener {

    private CartManager cartManager;
    private OrderModel order;
    private ImageItem transferSlip;
    private String bankName;
    /**
     * Zero means no source bank chosen; the fragment updates it from the spinner.
     */
    private int selectedBankId = 0;

    public TransferSlipPresenter(CartManager manager) {
        cartManager = manager;
        cartManager.setOnCheckoutOrderListener(this);
        cartManager.setOnUploadTransferSlipListener(this);
        cartManager.setOnGetBankListener(this);
    }

    /**
     * Checks the slip first and then the bank: with a slip uploaded but selectedBankId at 0, only
     * the bank message is shown and no request is sent. Only the slip's image value is sent with
     * the checkout.
     */
    public void submitTransfer(double amount, String date, String time) {
        if (transferSlip == null) {
            getIView().showMessage("please upload transfer slip.");
        } else if (selectedBankId <= 0) {
            getIView().showMessage("please select bank that you transfer from.");
        } else {
            getIView().showLoading();
            cartManager.checkoutOrderWithTransferSlip(order, selectedBankId, amount, date, time, bankName, transferSlip.getImage());
        }
    }

    public void setSelectedBankId(int bankId) {
        this.selectedBankId = bankId;
    }

    public void uploadSlip(File slip) {
        getIView().showLoading();
        cartManager.uploadTransferSlip(slip);
    }

    public void bindOrder(String bankTitle, OrderModel order) {
        // The order is stored even when null, and then nothing is shown or loaded.
        this.order = order;

        if (order != null) {
            checkViewBind();
            ((TransferSlipView) getIView()).showOrderDateTime(order.getCreatedDateString());
            ((TransferSlipView) getIView()).showOrderId(order.getOrderID());
            ((TransferSlipView) getIView()).showTotalPrice(order.getTotalPriceStringWithPriceUnit());

            // Only the titles "kbank" and "ktb" set the icon, transfer info and bankName; any
            // other title leaves bankName null and shows no recipient bank.
            if (bankTitle.equals("kbank")) {
                ((TransferSlipView) getIView()).showBankIcon(R.drawable.ic_kbank);
                ((TransferSlipView) getIView()).showBankTransferInfo("กสิกรไทย", "123-4-56789-0");
                bankName = "กสิกรไทย";
            } else if (bankTitle.equals("ktb")) {
                ((TransferSlipView) getIView()).showBankIcon(R.drawable.ic_ktb);
                ((TransferSlipView) getIView()).showBankTransferInfo("กรุงไทย", "987-6-54321-0");
                bankName = "กรุงไทย";
            }

            // Hidden again by onGetBankSuccess or onGetBankError.
            getIView().showLoading();
            cartManager.getBankList();
        }
    }

    @Override
    public void onCheckoutError(String errorMessage) {
        getIView().hideLoading();
        ((TransferSlipView) getIView()).showCheckoutError(errorMessage);
    }

    /**
     * Loading is not hidden here; the host receives the success through the fragment.
     */
    @Override
    public void onCheckoutOrderSuccess() {
        ((TransferSlipView) getIView()).onCheckoutSuccess();
    }

    @Override
    public void onGetBankError(String errorMessage) {
        getIView().hideLoading();
        getIView().showMessage(errorMessage);
    }

    @Override
    public void onGetBankSuccess(List<BankItem> banks) {
        getIView().hideLoading();
        ((TransferSlipView) getIView()).showBankList(banks);
    }

    @Override
    public void onUploadTransferSlipError(String error) {
        getIView().showMessage(error);
        getIView().hideLoading();
    }

    @Override
    public void onUploadTransferSlipSuccess(ImageItem slip) {
        // Storing the slip is what lets submitTransfer pass its first check.
        this.transferSlip = slip;
        ((TransferSlipView) getIView()).showTransferSlip(slip);
        getIView().hideLoading();

        // When no bank is chosen yet, the selector opens to guide the user to the next required
        // input.
        if (selectedBankId < 1) {
            ((TransferSlipView) getIView()).openBankSelector();
        }
    }
}
