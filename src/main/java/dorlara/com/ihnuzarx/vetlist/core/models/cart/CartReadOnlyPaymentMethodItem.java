/*
 * Holds a payment method String and a flag for showing a notification as a cart list entry of item
 * type 15. Both values are set once in the constructor.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartReadOnlyPaymentMethodItem extends BaseCartItem {
    private boolean isShowNotify;
    private String method;

    public CartReadOnlyPaymentMethodItem(String method, boolean isShowNotify) {
        super(15); // item type
        this.method = method;
        this.isShowNotify = isShowNotify;
    }

    public String getMethod() {
        return method;
    }

    public boolean isShowNotify() {
        return isShowNotify;
    }
}
