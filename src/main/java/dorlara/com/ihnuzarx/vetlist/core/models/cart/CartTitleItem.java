/*
 * Holds one title String as a cart list entry of item type 2.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartTitleItem extends BaseCartItem {
    private String title;

    public CartTitleItem(String title) {
        super(2); // item type
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
