/*
 * Cart entry of type TYPE_CAPTION holding a caption string that is set at construction and has no
 * setter.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartCaptionItem extends BaseCartItem {

    private String caption;

    public CartCaptionItem(String caption) {
        super(CartItemType.TYPE_CAPTION);
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }
}
