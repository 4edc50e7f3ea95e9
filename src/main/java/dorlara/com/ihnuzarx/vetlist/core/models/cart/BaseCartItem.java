/*
 * Base for cart entries. It holds an integer type code from CartItemType and answers false to both
 * BaseCartView checks, so subclasses override only the check that applies.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import dorlara.com.ihnuzarx.vetlist.core.models.BaseCartView;

public class BaseCartItem implements BaseCartView {

    private int type;

    public BaseCartItem() {

    }

    public BaseCartItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isCartItem() {
        return false;
    }

    @Override
    public boolean isShippingAddressItem() {
        return false;
    }
}
