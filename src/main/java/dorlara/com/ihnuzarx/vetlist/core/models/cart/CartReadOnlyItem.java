/*
 * A CartItem for a product and quantity, built with item type 12.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;

public class CartReadOnlyItem extends CartItem {
    public CartReadOnlyItem(ProductFeedItem item, int quantity) {
        super(12, item, quantity); // 12: item type
    }
}
