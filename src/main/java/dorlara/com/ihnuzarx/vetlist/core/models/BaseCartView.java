/*
 * Lets cart entries report whether they are a cart item or a shipping-address item.
 */
package dorlara.com.ihnuzarx.vetlist.core.models;

public interface BaseCartView {
    boolean isCartItem();
    boolean isShippingAddressItem();
}
