package dorlara.com.ihnuzarx.vetlist.core.models.cart;

/**
 * Left-aligned text with a label in front of it; its type is always TYPE_LEFT_TEXT_WITH_LABEL.
 */
public class CartLeftTextWithLabelItem extends BaseCartItem {

    private String label;
    private String text;

    public CartLeftTextWithLabelItem(String label, String text) {
        super(CartItemType.TYPE_LEFT_TEXT_WITH_LABEL);
        this.label = label;
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }
}
