/*
 * Holds one title String as a cart list entry of item type 7.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartTitleCenterItem extends BaseCartItem {
    private String title;

    public CartTitleCenterItem(String title) {
        super(7); // item type
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
