/*
 * Wraps an OrderModel as a cart list entry, passing item type 18 to BaseCartItem.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;

public class CartOrderStatusItem extends BaseCartItem {
    private OrderModel order;

    public CartOrderStatusItem(OrderModel order) {
        super(18); // item type
        this.order = order;
    }

    public OrderModel getOrder() {
        return order;
    }
}
