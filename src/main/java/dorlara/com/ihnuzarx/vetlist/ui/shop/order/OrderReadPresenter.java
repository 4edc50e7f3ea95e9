/*
 * Drives the read-only order detail screen through an OrderReadView. loadOrderDetail asks the cart
 * manager for an order, and showOrderId asks it to mark an order as shipped. Both answers arrive
 * later through the listener methods that the constructor registers. An arriving order is turned
 * into an ordered list of display rows, from date and ID through address, products, prices and
 * shipping status, and is handed to the view with either the action button or plain content.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartCaptionItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartLeftTextWithLabelItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartLineItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartOrderStatusItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartOwnerItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartPriceSummaryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartShippingMethodItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartSmallLeftRightItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderShippingMethod;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class OrderReadPresenter extends BasePresenter<OrderReadView> implements CartManager.OnGetOrderListener,
        CartManager.OnOrderShippingSuccess {

    private CartManager cartManager;

    public OrderReadPresenter(CartManager cartManager) {
        this.cartManager = cartManager;
        this.cartManager.setOnGetOrderListener(this);
        this.cartManager.setOnOrderShippingSuccess(this);
    }

    /**
     * Row order in cartItems is display order. The subtotal and grand total come from the cart
     * detail built by generateCartDetail, while VAT, delivery fee and savings are read from the
     * order; for example, a fee of 50 shows as "฿50" and savings of 20 show as "-฿20".
     */
    private void createActionClickListener(OrderModel model) {
        CartModel cartModel = model.generateCartDetail();
        CartAddressItem addressItem = model.getAddressItem();
        List<BaseCartItem> cartItems = new ArrayList<>();
        cartItems.add(new CartLeftTextWithLabelItem("Order Date:", model.getCreatedDateString()));
        cartItems.add(new CartLeftTextWithLabelItem("Order ID:", model.getOrderID()));
        cartItems.add(new CartLineItem());
        cartItems.add(new CartOwnerItem(cartModel.getOmiseUser().getUser()));
        cartItems.add(new CartLineItem());
        cartItems.add(new CartCaptionItem("• Shipping Address"));
        // Copies the order's address field by field into a read-only row, so a field added to
        // CartAddressItem shows only if it is also copied here.
        CartReadOnlyAddressItem address = new CartReadOnlyAddressItem();
        address.setContactName(addressItem.getContactName());
        address.setAddress(addressItem.getAddress());
        address.setPhone(addressItem.getPhone());
        address.setRequireReceipt(addressItem.isRequireReceipt());
        address.setBusinessName(addressItem.getBusinessName());
        address.setTaxpayerIdentificationNo(addressItem.getTaxpayerIdentificationNo());
        address.setAddressTaxInvoice(addressItem.getAddressTaxInvoice());
        cartItems.add(address);
        cartItems.add(new CartLineItem());
        cartItems.add(new CartCaptionItem("• Order"));
        for (CartItem item : cartModel.getItems()) {
            cartItems.add(new CartReadOnlyItem(item.getProduct(), item.getQuantity()));
        }
        cartItems.add(new CartLineItem());
        cartItems.add(new CartSmallLeftRightItem("Sub Total :", "฿" + cartModel.getSubTotalPrice()));
        cartItems.add(new CartSmallLeftRightItem("Vat :", "฿" + model.getVatPrice()));
        cartItems.add(new CartSmallLeftRightItem("Delivery Fee :", "฿" + model.getDeliveryFee()));
        cartItems.add(new CartSmallLeftRightItem("VetList Savings :", "-฿" + model.getPromotionCodePrice()));
        cartItems.add(new CartLineItem());
        cartItems.add(new CartPriceSummaryItem(cartModel.getSummaryTotalPrice()));
        cartItems.add(new CartLineItem());
        cartItems.add(new CartCaptionItem("• status"));
        cartItems.add(new CartOrderStatusItem(model));
        // Adds one row for each shipping record the order holds.
        for (OrderShippingMethod shippingMethod : model.getShippingMethods()) {
            cartItems.add(new CartShippingMethodItem(shippingMethod.getCompanyNameAndNumber(), shippingMethod.getShippingDate(), shippingMethod.getCheckUrl()));
        }
        if (model.getIsVisibleActionButton()) {
            // The view builds the click listener for this order and receives it back here together
            // with the button label.
            getIView().showActionButton(model.getActionButtonText(), getIView().createActionClickListener(model));
        } else {
            getIView().showContent();
        }
        getIView().showOrderItems(cartItems);
    }

    /**
     * Loads the detail of the order.
     *
     * @param orderID id of the order
     */
    public void loadOrderDetail(String orderID) {
        checkViewBind();
        getIView().hideRefreshing();
        getIView().showContent();
        // The answer arrives later through onGetCartComplete or onError.
        cartManager.getOrderDetail(orderID);
    }

    /**
     * Sends the shipping success of the order.
     *
     * @param orderID id of the order
     */
    public void showOrderId(String orderID) {
        checkViewBind();
        getIView().hideRefreshing();
        // The answer arrives later through onSuccess or onError.
        cartManager.sentOrderShippingSuccess(orderID);
    }

    /**
     * Handles a failure reported through the cart manager's callbacks by showing the empty state
     * and then the message.
     */
    @Override
    public void onError(String message) {
        getIView().showEmptyState();
        getIView().showError(message);
    }

    /**
     * Result of getOrderDetail. The order only fills the screen and is not kept, so showing it
     * again requires another fetch.
     */
    @Override
    public void onGetCartComplete(OrderModel orderModel) {
        getIView().showOrderId(orderModel.getOrderID());
        createActionClickListener(orderModel);
        getIView().showEmptyState();
    }

    /**
     * The rows are not rebuilt here, so the status shown stays as it was at the last load.
     */
    @Override
    public void onSuccess() {
        getIView().showEmptyState();
        getIView().showContent();
        getIView().showSuccess();
    }
}
