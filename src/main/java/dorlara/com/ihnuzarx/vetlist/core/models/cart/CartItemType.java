/*
 * Integer codes 1 through 20 that tell cart entries apart, stored in BaseCartItem.type and passed
 * in by subclass constructors such as CartLineItem's. They cover product lines, addresses,
 * buttons, captions, dividers, price summaries, payment, shipping and order status rows. No code
 * is 0, so an entry whose type was never set matches none of them.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartItemType {
    public static final int TYPE_CART_ITEM = 1;
    public static final int TYPE_TEXT_TITLE_ITEM = 2;
    public static final int TYPE_ICON_BUTTON = 3;
    public static final int TYPE_RADIO_ICON_TEXT = 4;
    public static final int TYPE_CREDIT_CARD_ITEM = 5;
    public static final int TYPE_ADDRESS_ITEM = 6;
    public static final int TYPE_TITLE_CENTER = 7;
    public static final int TYPE_OWNER = 8;
    public static final int TYPE_LINE = 9;
    public static final int TYPE_READ_ONLY_ADDRESS = 10;
    public static final int TYPE_CAPTION = 11;
    public static final int TYPE_READ_ONLY_CART_ITEM = 12;
    public static final int TYPE_PRICE_SUMMARY = 13;
    public static final int TYPE_LEFT_RIGHT_ITEM = 14;
    public static final int TYPE_READ_ONLY_PAYMENT_METHOD = 15;
    public static final int TYPE_LEFT_TEXT_WITH_LABEL = 16;
    public static final int TYPE_SHIPPING_METHOD = 17;
    public static final int TYPE_ORDER_STATUS = 18;
    public static final int TYPE_READ_ONLY_TRANSFER_BANK = 19;
    public static final int TYPE_ADD_PROMOTION_CODE_BUTTON = 20;
}
