/*
 * Builds the rows of the order summary and handles promotion codes for a bound SummaryView.
 * setData stores the address, the payment flag and the shared promotion-code button. It then
 * either builds the summary from the given cart, or, when there is none, asks CartManager for the
 * cart and builds once onCartChange delivers it. applyPromotionCode sends a code to CartManager,
 * whose success or error callback updates the view. On success the discount is stored on the cart
 * and the list is rebuilt.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddPromotionCodeButton;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartCaptionItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartLineItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartOwnerItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartPriceSummaryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyPaymentMethodItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartSmallLeftRightItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartTitleCenterItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class SummaryPresenter extends BasePresenter<SummaryView>
        implements CartManager.OnCartChangeListener,
        CartManager.OnCheckPromotionCodeListener {
    private CartManager cartManager;
    private CartModel cart;
    private CartAddPromotionCodeButton promotionCodeButton;
    private CartAddressItem address;
    private boolean payByTransfer;
    /**
     * The last submitted code, kept until CartManager answers so the success message and
     * setCouponCode can use it. Either answer clears it.
     */
    private String promotionCode;

    /**
     * Registers this presenter with CartManager so cart and promotion-code results come back
     * through the overridden callbacks below.
     */
    public SummaryPresenter(CartManager cartManager) {
        super();
        this.cartManager = cartManager;
        this.cartManager.setOnCartChangeListener(this);
        this.cartManager.setOnCheckPromotionCodeListener(this);
    }

    /**
     * The keyboard is hidden, the code button disabled and the spinner shown before the check
     * starts, so the button cannot be pressed again while waiting. The answer arrives in
     * onPromotionCodeSuccess or onPromotionCodeError.
     */
    public void applyPromotionCode(String code) {
        promotionCode = code;
        getIView().hideKeyboard();
        getIView().disablePromotionCodeButton();
        getIView().showLoading();
        cartManager.checkPromotionCode(code);
    }

    /**
     * Needs a bound view and a non-null address, since buildSummary reads the address fields. With
     * a cart given, the summary is built at once with the savings row. With a null cart, the
     * spinner shows until onCartChange builds it with the code-entry row.
     */
    public void setData(CartModel cartModel,
                        CartAddPromotionCodeButton promotionCodeButton,
                        CartAddressItem addressItem,
                        boolean payByTransfer) {
        checkViewBind();

        this.promotionCodeButton = promotionCodeButton;
        this.address = addressItem;
        this.payByTransfer = payByTransfer;

        if (cartModel == null) {
            getIView().showLoading();
            cartManager.getCartDetail();
        } else {
            cart = cartModel;
            buildSummary(false);
        }
    }

    /**
     * Builds with showPromotionButton true, so a cart fetched here shows the code-entry row
     * instead of the savings line.
     */
    @Override
    public void onCartChange(CartModel cartModel) {
        getIView().hideLoading();
        cart = cartModel;
        buildSummary(true);
    }

    /**
     * Failure from CartManager: stops the spinner and shows the message in a warning dialog.
     */
    @Override
    public void onError(String message) {
        getIView().hideLoading();
        getIView().showErrorDialog("Not Success", message);
    }

    /**
     * Builds every row from scratch on each call, in this order: title, owner, address section,
     * payment section, one row per cart item, price lines and total. For example, a cart with two
     * items gives an Order section with one caption and two read-only rows. showPromotionButton
     * chooses between the shared code-entry row and a savings row holding the cart's
     * promotion-code price.
     */
    private void buildSummary(boolean showPromotionButton) {
        List<BaseCartItem> adapterItems = new ArrayList<>();
        adapterItems.add(new CartTitleCenterItem("Summary"));

        adapterItems.add(new CartOwnerItem(cart.getOmiseUser().getUser()));

        // Address
        adapterItems.add(new CartLineItem());
        adapterItems.add(new CartCaptionItem("• Shipping Address"));
        // Copies the chosen address, including the receipt and tax-invoice fields, into a
        // read-only row.
        CartReadOnlyAddressItem addressItem = new CartReadOnlyAddressItem();
        addressItem.setContactName(address.getContactName());
        addressItem.setAddress(address.getAddress());
        addressItem.setPhone(address.getPhone());
        addressItem.setRequireReceipt(address.isRequireReceipt());
        addressItem.setTaxpayerIdentificationNo(address.getTaxpayerIdentificationNo());
        addressItem.setBusinessName(address.getBusinessName());
        addressItem.setAddressTaxInvoice(address.getAddressTaxInvoice());
        adapterItems.add(addressItem);

        // Payment Method
        adapterItems.add(new CartLineItem());
        adapterItems.add(new CartCaptionItem("• Payment Method"));
        // The flag chooses between two payment-method rows, and the boolean given to the row is
        // true only for transfer.
        if (payByTransfer) {
            adapterItems.add(new CartReadOnlyPaymentMethodItem("โอน/ชำระ ผ่านช่องทางธนาคาร. ", true));
        } else {
            adapterItems.add(new CartReadOnlyPaymentMethodItem("ชำระผ่านบัตร. ", false));
        }

        // Order
        adapterItems.add(new CartLineItem());
        adapterItems.add(new CartCaptionItem("• Order"));
        // One read-only row per cart item, holding its product and quantity.
        for (CartItem item : cart.getItems()) {
            adapterItems.add(new CartReadOnlyItem(item.getProduct(), item.getQuantity()));
        }

        adapterItems.add(new CartLineItem());
        adapterItems.add(new CartSmallLeftRightItem("Sub Total :", "฿" + cart.getSubTotalPrice()));
        adapterItems.add(new CartSmallLeftRightItem("Vat :", "฿" + cart.getVatPriceString()));
        adapterItems.add(new CartSmallLeftRightItem("Delivery Fee :", "฿" + cart.getDeliveryFee()));
        if (showPromotionButton) {
            adapterItems.add(promotionCodeButton);
        } else {
            adapterItems.add(new CartSmallLeftRightItem("VetList Savings :", "-฿" + cart.getPromotionCodePrice()));
        }
        adapterItems.add(new CartLineItem());
        adapterItems.add(new CartPriceSummaryItem(cart.getSummaryTotalPrice()));

        getIView().showItems(adapterItems);
    }

    /**
     * Clears the stored code and re-enables the button so the user can enter another, then stops
     * the spinner and shows the error.
     */
    @Override
    public void onPromotionCodeError(String message) {
        promotionCode = "";
        getIView().enablePromotionCodeButton();
        getIView().hideLoading();
        getIView().showErrorDialog("Not Success", message);
    }

    /**
     * Success path: passes the code to the host, shows it with its discount, then records the
     * discount on the cart and rebuilds.
     */
    @Override
    public void onPromotionCodeSuccess(double discount) {
        getIView().hideLoading();
        getIView().setCouponCode(promotionCode);
        // Worked example: code "save10" with a discount of 50.0 gives "Code SAVE10 is savings 50.0
        // Baht.". The first bold span covers 5 to 11 (the code). The second starts at 5 + 6 + 12 =
        // 23 and ends at 23 + 4 = 27, covering "50.0".
        String codeUppercase = promotionCode.toUpperCase();
        String discountString = String.valueOf(discount);
        String message = "Code " + codeUppercase + " is savings " + discountString + " Baht.";

        Spannable spannable = new SpannableString(message);
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                "Code ".length(),
                "Code ".length() + codeUppercase.length(),
                0);
        spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                "Code ".length() + codeUppercase.length() + " is savings ".length(),
                "Code ".length() + codeUppercase.length() + " is savings ".length() + discountString.length(),
                0);
        getIView().showSuccessDialog("Success", spannable);
        // Cleared once the message is built, so the next submission starts without a stale code.
        promotionCode = "";

        // The discount is set on the cart before buildSummary, so the rebuilt savings row reads
        // the new value. Building with false also replaces the code-entry row with that savings
        // row.
        cart.setPromotionCodePrice(discount);
        buildSummary(false);
    }
}
