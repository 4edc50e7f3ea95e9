/*
 * Carries one price as a cart list entry of item type 13, returning it either raw or as a String
 * formatted by CommonUtil.formatPrice.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class CartPriceSummaryItem extends BaseCartItem {
    private double price;

    public CartPriceSummaryItem(double price) {
        super(13); // item type
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceString() {
        return CommonUtil.formatPrice(price);
    }
}
