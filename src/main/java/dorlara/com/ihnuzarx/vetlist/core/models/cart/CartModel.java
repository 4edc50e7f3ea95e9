/*
 * Holds a shopping cart as Gson reads it from JSON keys such as shopping_items and total_price,
 * and passes it between Android components as a Parcelable. The displayed item total is recomputed
 * from the item list, then combined with the delivery fee and promotion discount in
 * getSummaryTotalPrice. The other price getters return stored values, formatted through
 * CommonUtil.formatPrice where they return a String. The Parcel constructor and writeToParcel must
 * read and write the fields in the same order.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class CartModel implements Parcelable {
    @SerializedName("omise_user")
    private OmiseUser omiseUser;
    @SerializedName("vat_price")
    private double vatPrice;
    @SerializedName("shopping_items")
    private List<CartItem> items;
    @SerializedName("total_price")
    private double totalPrice;
    @SerializedName("delivery_fee")
    private int deliveryFee;

    @SerializedName("sub_total_price")
    private double subTotalPrice;

    /**
     * promotionCode and promotionCodePrice have no SerializedName, so Gson matches them by their
     * field names; the setters can also fill them in.
     */
    private String promotionCode;

    private double promotionCodePrice;


    public static final Parcelable.Creator<CartModel> CREATOR = new Parcelable.Creator<CartModel>() {
        @Override
        public CartModel createFromParcel(Parcel source) {
            return new CartModel(source);
        }

        @Override
        public CartModel[] newArray(int size) {
            return new CartModel[size];
        }
    };

    public CartModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: user, items, VAT, fee, subtotal, total,
     * code, discount. Reordering one side alone shifts and corrupts every later field.
     */
    protected CartModel(Parcel in) {
        this.omiseUser = in.readParcelable(OmiseUser.class.getClassLoader());
        this.items = in.createTypedArrayList(CartItem.CREATOR);
        this.vatPrice = in.readDouble();
        this.deliveryFee = in.readInt();
        this.subTotalPrice = in.readDouble();
        this.totalPrice = in.readDouble();
        this.promotionCode = in.readString();
        this.promotionCodePrice = in.readDouble();
    }

    /**
     * Sums getTotalPrice of each entry that reports isCartItem and skips the rest.
     * getTotalPriceString and getSummaryTotalPrice use this sum, not the stored totalPrice field.
     * A null items list throws NullPointerException here.
     */
    private double getTotalPrice() {
        double total = 0;
        for (BaseCartItem item : items) {
            if (item.isCartItem()) {
                total += ((CartItem) item).getTotalPrice();
            }
        }
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public List<CartItem> getItems() {
        return items;
    }

    public OmiseUser getOmiseUser() {
        return omiseUser;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public double getPromotionCodePrice() {
        return promotionCodePrice;
    }

    public String getPromotionCodePriceString() {
        return CommonUtil.formatPrice(promotionCodePrice);
    }

    public String getSubTotalPrice() {
        return CommonUtil.formatPrice(subTotalPrice);
    }

    /**
     * Item sum plus delivery fee minus discount, with the int fee widened to double. For example,
     * items summing to 500.0, a fee of 50 and a discount of 20.0 give 530.0.
     */
    public double getSummaryTotalPrice() {
        return getTotalPrice() + getDeliveryFee() - getPromotionCodePrice();
    }

    public String getTotalPriceString() {
        return CommonUtil.formatPrice(getTotalPrice());
    }

    public double getVatPrice() {
        return vatPrice;
    }

    public String getVatPriceString() {
        return CommonUtil.formatPrice(vatPrice);
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setItems(List<CartItem> items) {
        this.items = items;
    }

    public void setOmiseUser(OmiseUser omiseUser) {
        this.omiseUser = omiseUser;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionCodePrice(double promotionCodePrice) {
        this.promotionCodePrice = promotionCodePrice;
    }

    public void setSubTotalPrice(double subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
    }

    public void setVatPrice(double vatPrice) {
        this.vatPrice = vatPrice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.omiseUser, flags);
        dest.writeTypedList(this.items);
        dest.writeDouble(this.vatPrice);
        dest.writeInt(this.deliveryFee);
        dest.writeDouble(this.subTotalPrice);
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.promotionCode);
        dest.writeDouble(this.promotionCodePrice);
    }
}
