/*
 * Cart entry of type TYPE_ADD_PROMOTION_CODE_BUTTON with an enabled flag that starts true until
 * setEnable changes it.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartAddPromotionCodeButton extends BaseCartItem {

    private boolean enable = true;

    public CartAddPromotionCodeButton() {
        super(CartItemType.TYPE_ADD_PROMOTION_CODE_BUTTON);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
