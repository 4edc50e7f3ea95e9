/*
 * Holds one order as the server returns it and turns its fields into display values: action-button
 * visibility and text, a status colour and a styled status string. Each status method compares
 * paymentStatus with the fixed Thai labels below, so getActionButtonText, getStatusColor,
 * isShipped, isAWaitingPayment and getPaymentStatusSpannable all throw if paymentStatus is null.
 * The order moves between Android components as a Parcelable, and writeToParcel must keep the same
 * field order as the Parcel constructor. generateCartDetail and getOrderForCartFlow hand the
 * order's items and prices to the cart flow.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.OmiseUser;
import dorlara.com.ihnuzarx.vetlist.util.BaselineShiftSpan;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.ihnuzarx.vetlist.util.DateFormatter;

public class OrderModel implements Parcelable {

    /**
     * paymentStatus is matched against these labels by exact string equality, except isShipped,
     * which uses a suffix match.
     */
    private static final String STATUS_WAITING_PAYMENT = "รอการชำระเงิน";
    private static final String STATUS_WAITING_PAYMENT_APPROVE = "รอยืนยันการชำระเงิน";
    private static final String STATUS_WAITING_DELIVERY = "รอการจัดส่ง";
    private static final String STATUS_SHIPPED = "จัดส่งเรียบร้อย";
    private static final String STATUS_SUCCESSFUL = "ได้รับสินค้าแล้ว";

    /**
     * Button captions returned by getActionButtonText for the matching status labels.
     */
    public static final String ACTION_WAITING_PAYMENT = "ชำระเงิน";
    public static final String ACTION_SHIPPED = "ได้รับสินค้าแล้ว";
    public static final String ACTION_SUCCESSFUL = "แนะนำติชม";

    @SerializedName("order_id")
    private String orderID;

    @SerializedName("omise_user")
    private OmiseUser omiseUser;

    @SerializedName("shopping_items")
    private List<CartItem> shoppingItems;

    @SerializedName("shipping_address")
    private CartAddressItem addressItem;

    @SerializedName("shipping_methods")
    private List<OrderShippingMethod> shippingMethods;

    @SerializedName("payment_status")
    private String paymentStatus;

    /**
     * Held as an int while the other amounts are doubles, and generateCartDetail passes it on as
     * an int.
     */
    @SerializedName("delivery_fee")
    private int deliveryFee;

    @SerializedName("vat_price")
    private double vatPrice;

    @SerializedName("promotion_code_price")
    private double promotionCodePrice;

    @SerializedName("sub_total_price")
    private double subTotalPrice;

    @SerializedName("total_price")
    private double totalPrice;

    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("expiry_date")
    private Date expiryDate;

    @SerializedName("updated")
    private Date updated;

    @SerializedName("created")
    private Date created;

    /**
     * Defaults to true and is carried through the parcel, so a hidden button stays hidden after
     * the order is rebuilt from a Parcel.
     */
    private boolean isShowActionButton = true;

    public OrderModel() {

    }

    /**
     * isSuccessful returns false as written, so only the waiting-payment and shipped statuses can
     * make this true, and then only while isShowActionButton is set.
     */
    public boolean getIsVisibleActionButton() {
        return (isAWaitingPayment() || isSuccessful() || isShipped()) && isShowActionButton;
    }

    public String getActionButtonText() {
        String text = "";
        // A switch on a null String throws NullPointerException, and statuses without an action,
        // such as waiting for delivery, leave the empty string.
        switch (paymentStatus) {

            case STATUS_WAITING_PAYMENT:
                text = ACTION_WAITING_PAYMENT;
                break;
            case STATUS_SHIPPED:
                text = ACTION_SHIPPED;
                break;
            case STATUS_SUCCESSFUL:
                text = ACTION_SUCCESSFUL;
                break;
        }
        return text;
    }

    public boolean isSuccessful() {
        return false;
    }

    public void setShowActionButton(boolean showActionButton) {
        isShowActionButton = showActionButton;
    }

    public OmiseUser getOmiseUser() {
        return omiseUser;
    }

    /**
     * Same formatted total as getTotalPriceString, with the baht sign in front.
     */
    public String getTotalPriceStringWithPriceUnit() {
        return "฿" + CommonUtil.formatPrice(getTotalPrice());
    }

    public boolean isExpired() {
        return isExpired;
    }

    public double getVatPrice() {
        return vatPrice;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public String getExpiryDateString() {
        return new DateFormatter().setDate(getExpiryDate()).parseDate().formatDateWithTime();
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setAddressItem(CartAddressItem addressItem) {
        this.addressItem = addressItem;
    }

    public CartAddressItem getAddressItem() {
        return addressItem;
    }

    public List<OrderShippingMethod> getShippingMethods() {
        return shippingMethods;
    }

    public void setShippingMethods(List<OrderShippingMethod> shippingMethods) {
        this.shippingMethods = shippingMethods;
    }

    public String getOrderID() {
        return orderID;
    }

    /**
     * Nulls the PDF files on each item's product in place and returns this same instance, not a
     * copy. It throws if shoppingItems is null.
     */
    public OrderModel getOrderForCartFlow() {
        for (CartItem item : getShoppingItems()) {
            item.getProduct().setPdfFiles(null);
        }

        return this;
    }

    public List<CartItem> getShoppingItems() {
        return shoppingItems;
    }

    public void setShoppingItems(List<CartItem> shoppingItems) {
        this.shoppingItems = shoppingItems;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceString() {
        return CommonUtil.formatPrice(getTotalPrice());
    }

    /**
     * Sums the quantities of all shopping items, so items with quantities 2 and 3 give 5. An empty
     * list gives 0, and a null list throws.
     */
    public int getQuantity() {

        int qty = 0;
        for (CartItem item : shoppingItems) {
            qty = qty + item.getQuantity();
        }
        return qty;
    }

    public double getPromotionCodePrice() {
        return promotionCodePrice;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public double getSubTotalPrice() {
        return subTotalPrice;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both places at the same position.
     */
    protected OrderModel(Parcel in) {

        orderID = in.readString();
        omiseUser = in.readParcelable(OmiseUser.class.getClassLoader());
        shoppingItems = in.createTypedArrayList(CartItem.CREATOR);
        addressItem = in.readParcelable(CartAddressItem.class.getClassLoader());

        // readList fills an existing list, so the list must be created first.
        shippingMethods = new ArrayList<>();
        in.readList(shippingMethods, OrderShippingMethod.class.getClassLoader());

        paymentStatus = in.readString();
        deliveryFee = in.readInt();
        vatPrice = in.readDouble();
        promotionCodePrice = in.readDouble();
        subTotalPrice = in.readDouble();
        totalPrice = in.readDouble();
        // Booleans travel as a single byte, and any non-zero value reads back as true.
        isExpired = in.readByte() != 0;

        // -1 marks a date that was null when written, and it is turned back into null here.
        long expiryDateTime = in.readLong();
        expiryDate = expiryDateTime == -1 ? null : new Date(expiryDateTime);

        long updatedTime = in.readLong();
        updated = updatedTime == -1 ? null : new Date(updatedTime);

        long createdTime = in.readLong();
        created = createdTime == -1 ? null : new Date(createdTime);

        isShowActionButton = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor, so any reordering
        // breaks reading.
        dest.writeString(orderID);
        dest.writeParcelable(omiseUser, flags);
        dest.writeTypedList(shoppingItems);
        dest.writeParcelable(addressItem, flags);
        dest.writeList(shippingMethods);
        dest.writeString(paymentStatus);
        dest.writeInt(deliveryFee);
        dest.writeDouble(vatPrice);
        dest.writeDouble(promotionCodePrice);
        dest.writeDouble(subTotalPrice);
        dest.writeDouble(totalPrice);
        dest.writeByte((byte) (isExpired ? 1 : 0));
        // A null date has no getTime, so -1 is written as its null marker.
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : -1);
        dest.writeLong(updated != null ? updated.getTime() : -1);
        dest.writeLong(created != null ? created.getTime() : -1);
        dest.writeByte((byte) (isShowActionButton ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild orders, and arrays of orders, from a Parcel.
     */
    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel in) {
            return new OrderModel(in);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    public int getStatusColor(Context context) {

        int color;
        // Unknown statuses fall through to the waiting-delivery colour, and a null status throws
        // before any branch is taken.
        switch (paymentStatus) {

            case OrderModel.STATUS_WAITING_PAYMENT:
                color = context.getResources().getColor(R.color.waiting_payment);
                break;
            case OrderModel.STATUS_WAITING_PAYMENT_APPROVE:
                color = context.getResources().getColor(R.color.waiting_payment_approve);
                break;
            case OrderModel.STATUS_WAITING_DELIVERY:
                color = context.getResources().getColor(R.color.waiting_delivery);
                break;
            case OrderModel.STATUS_SHIPPED:
                color = context.getResources().getColor(R.color.shipped);
                break;
            case OrderModel.STATUS_SUCCESSFUL:
                color = context.getResources().getColor(R.color.successful);
                break;
            default:
                color = context.getResources().getColor(R.color.waiting_delivery);
                break;
        }

        return color;

    }

    public SpannableString getPaymentStatusSpannable() {

        // The bullet and its space take indices 0 and 1, so the status text starts at index 2.
        SpannableString ss = new SpannableString("● " + getPaymentStatus());
        // Doubles the size of only the bullet character, from index 0 up to but not including
        // index 1.
        ss.setSpan(new RelativeSizeSpan(2f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int begin = 2;
        // For a 3-character status the string is 5 characters long, and the shift spans indices 2
        // to 5, which covers the whole label.
        int end = 2 + paymentStatus.length();
        ss.setSpan(new BaselineShiftSpan(0.4f), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public Date getCreated() {

        return created;
    }

    public String getCreatedDateString() {

        return new DateFormatter().setDate(getCreated()).parseDate().formatDateWithTime();
    }

    public Date getUpdated() {

        return updated;
    }

    public boolean isShipped() {
        // Uses endsWith, so any status that ends with the shipped label counts as shipped.
        return paymentStatus.endsWith(STATUS_SHIPPED);
    }

    public boolean isAWaitingPayment() {
        return paymentStatus.equals(STATUS_WAITING_PAYMENT);
    }

    /**
     * Copies only the payment user, VAT, delivery fee, items, subtotal and promotion discount into
     * a new CartModel. The total price, address, shipping methods and dates are not carried over.
     */
    public CartModel generateCartDetail() {

        CartModel cartDetail = new CartModel();
        cartDetail.setOmiseUser(getOmiseUser());
        cartDetail.setVatPrice(getVatPrice());
        cartDetail.setDeliveryFee(getDeliveryFee());
        cartDetail.setItems(getShoppingItems());
        cartDetail.setSubTotalPrice(getSubTotalPrice());
        cartDetail.setPromotionCodePrice(getPromotionCodePrice());

        return cartDetail;
    }
}
