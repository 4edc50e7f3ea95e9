/*
 * Cart entry of type TYPE_ICON_BUTTON pairing an integer icon value with a text label, both fixed
 * when the object is constructed.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartIconButtonItem extends BaseCartItem {

    private int icon;
    private String text;

    public CartIconButtonItem(int icon, String text) {
        super(CartItemType.TYPE_ICON_BUTTON);
        this.icon = icon;
        this.text = text;
    }

    public int getIconInt() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
