/*
 * Wraps a UserModel as a cart list entry, passing item type 8 to BaseCartItem.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;

public class CartOwnerItem extends BaseCartItem {
    private UserModel user;

    public CartOwnerItem(UserModel user) {
        super(8); // item type
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
