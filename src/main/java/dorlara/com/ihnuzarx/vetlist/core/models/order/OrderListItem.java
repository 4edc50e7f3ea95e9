/*
 * Wraps a list of cart items as an order item tagged TYPE_ITEM_LIST_ITEM. Both constructors pass
 * that tag up, and Gson fills the list from the cartItemList JSON key.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;

public class OrderListItem extends BaseOrderItem {

    @SerializedName("cartItemList")
    private List<CartItem> cartItemList;

    /**
     * Leaves cartItemList null, so getCartItemList returns null until the field is set.
     */
    public OrderListItem() {
        super(OrderItemType.TYPE_ITEM_LIST_ITEM);
    }

    public OrderListItem(List<CartItem> cartItemList) {
        super(OrderItemType.TYPE_ITEM_LIST_ITEM);

        this.cartItemList = cartItemList;
    }

    public List<CartItem> getCartItemList() {
        return cartItemList;
    }
}
