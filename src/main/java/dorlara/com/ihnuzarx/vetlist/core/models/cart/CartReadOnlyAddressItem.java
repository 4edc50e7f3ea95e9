/*
 * A CartAddressItem whose constructor passes item type 10 to its parent.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartReadOnlyAddressItem extends CartAddressItem {
    public CartReadOnlyAddressItem() {
        super(10); // item type
    }
}
