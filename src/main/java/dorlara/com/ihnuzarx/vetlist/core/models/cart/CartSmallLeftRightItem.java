package dorlara.com.ihnuzarx.vetlist.core.models.cart;

/**
 * Small two-column row, a caption on the left and a value on the right; its type is always
 * TYPE_LEFT_RIGHT_ITEM.
 */
public class CartSmallLeftRightItem extends BaseCartItem {

    private String leftText;
    private String rightText;

    public CartSmallLeftRightItem(String leftText, String rightText) {
        super(CartItemType.TYPE_LEFT_RIGHT_ITEM);
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
