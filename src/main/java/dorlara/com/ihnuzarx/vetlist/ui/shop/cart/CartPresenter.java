/*
 * Runs a checkout wizard that shows one fragment per stage and tracks its position with stepIndex
 * and currentTitle. The constructor registers the presenter for CartManager's submit and checkout
 * callbacks. After a view is bound, start must run, and it must come after any showOrderDetail
 * call, because showFirstStep and showSteps read orderModel. With no order the flow is the four
 * stages from Cart to Summary; with an order it is Payment then Summary. goNext and goBack move
 * between stages. submitOrder either reports an existing order at once or asks CartManager to
 * submit, and the callbacks then hide loading, report errors or continue to card checkout.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import java.util.Arrays;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.cache.CacheUtils;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CreditCardItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CartFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;

/**
 * Drives the checkout wizard. currentTitle is the state key: goNext and goBack switch on the exact
 * titles set by showTitle.
 */
public class CartPresenter extends BasePresenter<CartView>
        implements CartManager.OnCheckoutOrderListener, CartManager.OnOrderSubmitListener {
    /**
     * Step labels for a new order; stepIndex 0 to 3 points into this list.
     */
    private static final String[] STAGES = {"Cart", "Shipping", "Payment", "Summary"};
    /**
     * Labels used when an existing order is shown, so Payment sits at index 0 and Summary at index
     * 1.
     */
    private static final String[] SUMMARY_STAGES = {"Payment", "Summary"};
    /**
     * Handed unchanged to CartManager.submitOrder; stays null if setCouponCode is never called.
     */
    private String couponCode;
    private CartModel cartModel;
    private CartAddressItem addressItem;
    private CreditCardItem creditCardItem;
    /**
     * Chooses the path in onSubmitOrderSuccess: true routes to an order view, false charges the
     * card held in creditCardItem.
     */
    private boolean isTransfer;
    /**
     * Non-null once showOrderDetail runs; it then blocks setAddressItem and setCartModel, shortens
     * the step list, starts at Payment and makes submitOrder skip the server call.
     */
    private OrderModel orderModel;
    /**
     * Chooses the summary button label and whether SummaryFragment receives cartModel, and after a
     * transfer submit which view method shows the order.
     */
    private boolean isFromCart;

    /**
     * Zero-based position passed to setStep; each forward move in goNext adds one and most
     * backward moves in goBack subtract one.
     */
    private int stepIndex = 0;
    private List<String> stageTitles;
    /**
     * Holds the exact title last shown, and goNext and goBack switch on it, so titles passed to
     * showTitle must match their case labels. It is null until a show step method runs, and a
     * switch on a null String throws NullPointerException, so start must precede goNext and
     * goBack.
     */
    private String currentTitle;
    private EventBus eventBus;

    private CartManager cartManager;

    /**
     * The view is not bound here; only the event bus and the cart manager are stored, and this
     * presenter is registered for both of the manager's callbacks.
     */
    public CartPresenter(CartManager cartManager, EventBus eventBus) {
        this.eventBus = eventBus;

        this.cartManager = cartManager;
        this.cartManager.setOnOrderSubmitListener(this);
        this.cartManager.setOnCheckoutOrderListener(this);
    }

    private void showTitle(String title) {
        currentTitle = title;
        getIView().showTitle(currentTitle);
    }

    /**
     * Picks the label list from orderModel, so it must run after showOrderDetail; with an order
     * the indicator gets two labels and setStep(0) marks Payment.
     */
    private void showSteps() {
        stageTitles = Arrays.asList(STAGES);
        if (orderModel != null) {
            stageTitles = Arrays.asList(SUMMARY_STAGES);
        }
        getIView().setSteps(stageTitles);
        getIView().showSteps();
    }

    /**
     * An existing order starts at Payment because its address and cart were already taken from the
     * order.
     */
    private void showFirstStep() {
        if(orderModel != null) {
            showPaymentStep();
        } else {
            showCartStep();
        }
    }

    private void showCartStep() {
        getIView().showFragment(CartFragment.newInstance());
        getIView().setStep(stepIndex);
        showTitle("Shopping Cart");
    }

    private void showShippingStep() {
        getIView().showFragment(ShippingAddressFragment.newInstance());
        getIView().setStep(stepIndex);
        showTitle("Shipping");
    }

    private void showPaymentStep() {
        getIView().showFragment(PaymentFragment.newInstance());
        getIView().setStep(stepIndex);
        showTitle("Payment");
    }

    private void showSummaryStep() {
        final String buttonText = isFromCart ? "ชำระสินค้า" : "ยืนยันการสั่งซื้อ";
        // SummaryFragment gets the cart only when isFromCart is true; otherwise it receives null
        // along with the address and transfer flag.
        CartModel model = isFromCart ? cartModel : null;
        getIView().showFragment(SummaryFragment.newInstance(model, addressItem, isTransfer, buttonText));
        getIView().setStep(stepIndex);
        showTitle("Summary");
    }

    /**
     * Shows the first stage before building the step list; both read orderModel and use the view
     * checked by checkViewBind.
     */
    public void start() {
        checkViewBind();

        showFirstStep();
        showSteps();
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setAddressItem(CartAddressItem addressItem) {
        // Ignored while an order is shown, so the address copied by showOrderDetail is kept.
        if(orderModel == null) {
            this.addressItem = addressItem;
        }
    }

    public void setCartModel(CartModel cartModel) {
        if(orderModel == null) {
            this.cartModel = cartModel;
        }
    }

    public void setCreditCardItem(CreditCardItem creditCardItem) {
        this.creditCardItem = creditCardItem;
    }

    /**
     * Must be called before start; it overwrites any address or cart set earlier with the order's
     * address and a cart derived from the order. A null order throws at getAddressItem.
     */
    public void showOrderDetail(OrderModel orderModel) {
        this.orderModel = orderModel;
        this.addressItem = orderModel.getAddressItem();
        this.cartModel = orderModel.generateCartDetail();
    }

    public void setFromCart(boolean isFromCart) {
        this.isFromCart = isFromCart;
    }

    public void goNext() {
        // Each case advances one stage; for example, from Shipping with stepIndex 1 it becomes 2
        // and Payment is shown. Pay by transfer advances to Summary like Payment, while Summary
        // and unknown titles do nothing.
        switch (currentTitle) {
            case "Shopping Cart":
                stepIndex++;
                showShippingStep();
                break;
            case "Shipping":
                stepIndex++;
                showPaymentStep();
                break;
            case "Payment":
                stepIndex++;
                showSummaryStep();
                break;
            case "Pay by transfer":
                stepIndex++;
                showSummaryStep();
                break;
            default:
                break;
        }
    }

    public void setTransfer(boolean isTransfer) {
        this.isTransfer = isTransfer;
    }

    public void goBack() {
        // Shopping Cart closes the screen, and so does Payment when an order is shown, since that
        // flow has no earlier stage. Pay by transfer returns to Payment without changing
        // stepIndex.
        switch (currentTitle) {
            case "Shopping Cart":
                getIView().finishCart();
                break;
            case "Shipping":
                stepIndex--;
                showCartStep();
                break;
            case "Payment":
                if(orderModel != null) {
                    getIView().finishCart();
                } else {
                    stepIndex--;
                    showShippingStep();
                }
                break;
            case "Pay by transfer":
                showPaymentStep();
                break;
            case "Summary":
                stepIndex--;
                showPaymentStep();
                break;
            default:
                break;
        }
    }

    public void submitOrder() {
        checkViewBind();

        // For an existing order no request is made: success is shown and onSubmitOrderSuccess runs
        // at once with the stored order. Otherwise loading and submitting are shown, CartManager
        // submits the address, coupon and transfer flag, and its reply comes back through the
        // listener methods below.
        if(orderModel != null) {
            getIView().showSubmitSuccess();
            onSubmitOrderSuccess(orderModel);
        } else {
            getIView().showLoading();
            getIView().showSubmitting();
            cartManager.submitOrder(addressItem, couponCode, isTransfer);
        }
    }

    @Override
    public void onCheckoutError(String message) {
        getIView().hideLoading();
        getIView().showCheckoutError(message);
    }

    @Override
    public void onCheckoutOrderSuccess() {
        getIView().showCheckoutSuccess();
    }

    @Override
    public void onError(String message) {
        getIView().hideLoading();
        getIView().showError(message);
    }

    @Override
    public void onSubmitOrderSuccess(OrderModel orderModel) {
        // Posts a new CacheUtils instance on the event bus before the payment path is chosen.
        eventBus.post(new CacheUtils());
        // Transfer orders go to one of two order views chosen by isFromCart. Card orders are
        // charged with creditCardItem's id, and that result comes back through
        // onCheckoutOrderSuccess or onCheckoutError.
        if(isTransfer) {
            if(isFromCart) {
                getIView().showOrderDetail(orderModel);
            } else {
                getIView().showOrderForCartFlow(orderModel.getOrderForCartFlow());
            }
        } else {
            cartManager.checkoutOrderWithCard(orderModel, creditCardItem.getId());
        }
    }
}
