/*
 * Represents one product line in the cart: a product, its id and a quantity, filled by Gson from
 * JSON and passed between components as a Parcel. The total price is the product price times the
 * quantity, and getTotalPriceString formats it through CommonUtil. A styled quantity label is also
 * built for display. Equality and hashing use only the id, so lists and sets treat entries with
 * the same id as the same line.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class CartItem extends BaseCartItem implements Parcelable {

    @SerializedName(value = "product") private ProductFeedItem product;
    @SerializedName(value = "id") private int id;
    @SerializedName(value = "quantity") private int quantity;

    public static final Parcelable.Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    public CartItem() {
        super(CartItemType.TYPE_CART_ITEM);
    }

    public CartItem(int type) {
        super(type);
    }

    /**
     * Reads id, product and quantity in the order writeToParcel writes them. The type is not in
     * the Parcel, and the implicit no-argument super call leaves it at 0.
     */
    protected CartItem(Parcel in) {
        id = in.readInt();
        product = in.readParcelable(ProductFeedItem.class.getClassLoader());
        quantity = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(product, flags);
        dest.writeInt(quantity);
    }

    public CartItem(int type, ProductFeedItem product, int quantity) {
        super(type);
        this.product = product;
        this.quantity = quantity;
    }

    public ProductFeedItem getProduct() {
        return product;
    }

    public int getId() {
        return id;
    }

    public void setProduct(ProductFeedItem product) {
        this.product = product;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTotalPriceString() {
        return CommonUtil.formatPrice(getTotalPrice());
    }

    /**
     * Prefixes the quantity with a 5-character label and makes only the number bold and black.
     * Quantity 12 gives QTY: 12, with both spans covering 5 to 7.
     */
    public Spannable getQuantityStringWithLeftLabel(Context context) {
        String leftLabel = "QTY: ";
        String text = leftLabel + String.valueOf(quantity);
        Spannable span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), leftLabel.length(), text.length(), 0);
        span.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(android.R.color.black)), leftLabel.length(),
                text.length(), 0);
        return span;
    }

    /**
     * Needs a non-null product. A price of 150.0 and a quantity of 3 give 450.0.
     */
    public double getTotalPrice() {
        return product.getPrice() * quantity;
    }

    @Override
    public boolean isCartItem() {
        return true;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof CartItem) {
            CartItem item = (CartItem) obj;
            return item.getId() == this.getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
