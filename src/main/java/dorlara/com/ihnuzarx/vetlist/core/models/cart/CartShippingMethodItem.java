/*
 * Holds a shipping number, a date and a URL as a cart list entry of item type 17, and turns the
 * date into text on demand.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import java.util.Date;

import dorlara.com.ihnuzarx.vetlist.util.DateFormatter;

public class CartShippingMethodItem extends BaseCartItem {
    private String shippingNumber;
    private Date shippingDate;
    private String url;

    public CartShippingMethodItem(String shippingNumber, Date shippingDate, String url) {
        super(17); // item type
        this.shippingNumber = shippingNumber;
        this.shippingDate = shippingDate;
        this.url = url;
    }

    /**
     * Builds a fresh DateFormatter on each call and formats shippingDate through it, so the String
     * is recomputed every time.
     */
    public String getShippingDateString() {
        return new DateFormatter().setDate(shippingDate).formatDate();
    }

    public String getShippingNumber() {
        return shippingNumber;
    }

    public String getUrl() {
        return url;
    }
}
