/*
 * Cart entry that carries no data beyond its type, TYPE_LINE.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartLineItem extends BaseCartItem {

    public CartLineItem() {
        super(CartItemType.TYPE_LINE);
    }

}
