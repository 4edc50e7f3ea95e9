/*
 * Declares the cart operations that CartManager implements: loading and changing items, local
 * counts and totals, order submission, promotion checks, the bank list, slip upload, two payment
 * paths, order lookup and shipping confirmation.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import java.io.File;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;

public interface CartManagerView {
    void getCartDetail();
    void addToCart(String productCode, int quantity);
    void deleteCartItem(CartItem cartItem);
    void updateItemQuantity(CartItem cartItem, int quantity);
    void clearCart();
    List<BaseCartItem> getItems();
    int getItemCount();
    void checkUpdateCart();
    double getTotalPrice();
    boolean hasProductInCart(String productId);
    /**
     * CartManager receives this second argument as note and places it in the order body.
     */
    void submitOrder(CartAddressItem addressItem, String paymentMethod, boolean forMyself);
    void checkPromotionCode(String code);
    void getBankList();
    void uploadTransferSlip(File slipFile);
    void checkoutOrderWithTransferSlip(OrderModel order, int bankId, double transferAmount, String transferDate, String transferTime, String bankAccountNo, String note);
    void checkoutOrderWithCard(OrderModel order, String paymentToken);
    void getOrderDetail(String orderId);
    void sentOrderShippingSuccess(String orderId);
}
