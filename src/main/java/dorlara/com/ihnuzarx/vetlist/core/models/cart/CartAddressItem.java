/*
 * Holds a shipping contact and address, plus optional tax-invoice details, as a cart entry that
 * Gson fills from JSON keys and that crosses components as a Parcel. Plain getters return the raw
 * fields. The Context overloads build two-part styled text through get2Span: a label line followed
 * by the value. writeToParcel and the Parcel constructor must keep the same field order, because
 * the Parcel stores no field names.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.R;

public class CartAddressItem extends BaseCartItem implements Parcelable {

    /**
     * Contact fields start as empty strings, while the three tax-invoice strings start null, which
     * matters for the styled getters below.
     */
    @SerializedName(value = "id") private int id = 0;
    @SerializedName(value = "contact_name") private String contactName = "";
    @SerializedName(value = "phone") private String phone = "";
    @SerializedName(value = "post_code") private String postCode = "";
    @SerializedName(value = "address") private String address = "";
    @SerializedName(value = "is_require_receipt") private boolean isRequireReceipt;
    @SerializedName(value = "taxpayer_identification_no") private String taxpayerIdentificationNo;
    @SerializedName(value = "business_name") private String businessName;
    @SerializedName(value = "address_tax_invoice") private String addressTaxInvoice;
    @SerializedName(value = "is_default") private boolean isDefault;

    public static final Creator<CartAddressItem> CREATOR = new Creator<CartAddressItem>() {
        @Override
        public CartAddressItem createFromParcel(Parcel in) {
            return new CartAddressItem(in);
        }

        @Override
        public CartAddressItem[] newArray(int size) {
            return new CartAddressItem[size];
        }
    };

    public CartAddressItem() {
        super(CartItemType.TYPE_ADDRESS_ITEM);
    }

    public CartAddressItem(int type) {
        super(type);
    }

    /**
     * Restores an entry written by writeToParcel. The type is not stored in the Parcel, so a
     * restored object always carries TYPE_ADDRESS_ITEM even if it was built with another type.
     * Each boolean comes back from a byte, where any nonzero value reads as true.
     */
    protected CartAddressItem(Parcel in) {
        super(CartItemType.TYPE_ADDRESS_ITEM);
        id = in.readInt();
        contactName = in.readString();
        phone = in.readString();
        postCode = in.readString();
        address = in.readString();
        isRequireReceipt = in.readByte() != 0;
        taxpayerIdentificationNo = in.readString();
        businessName = in.readString();
        addressTaxInvoice = in.readString();
        isDefault = in.readByte() != 0;
    }

    /**
     * Joins label and value and styles the two ranges separately: the label is enlarged 1.1 times
     * and the value is tinted with the primary text color. With a 6-character label and the value
     * 0812, the size span covers 0 to 6 and the color span covers 6 to 10. value must not be null,
     * because value.length() would then throw NullPointerException.
     */
    private Spannable get2Span(Context context, String label, String value) {
        String text = label + value;
        Spannable span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(1.1f), 0, label.length(), 0);
        span.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_primary_text)),
                label.length(), label.length() + value.length(), 0);
        return span;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /*
    Set
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setRequireReceipt(boolean requireReceipt) {
        isRequireReceipt = requireReceipt;
    }

    public void setTaxpayerIdentificationNo(String taxpayerIdentificationNo) {
        this.taxpayerIdentificationNo = taxpayerIdentificationNo;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setAddressTaxInvoice(String addressTaxInvoice) {
        this.addressTaxInvoice = addressTaxInvoice;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /*
    Get
     */

    public String getPostCode() {
        return postCode;
    }

    public int getId() {
        return id;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * Returns the address and the post code joined by a space: 12 Main Rd and 10110 give 12 Main
     * Rd 10110. The styled getAddress(Context) uses this combined text.
     */
    public String getAddress() {
        return address + " " + postCode;
    }

    public Spannable getPhone(Context context) {
        return get2Span(context, "เบอร์ติดต่อ" + "\n", phone);
    }

    public Spannable getAddress(Context context) {
        return get2Span(context, "ที่อยู่จัดส่ง" + "\n", getAddress());
    }

    public boolean isRequireReceipt() {
        return isRequireReceipt;
    }

    public String getTaxpayerIdentificationNo() {
        return taxpayerIdentificationNo;
    }

    /**
     * Throws NullPointerException through get2Span while taxpayerIdentificationNo is still null.
     * The same holds for the business name and tax-invoice address overloads below.
     */
    public Spannable getTaxpayerIdentificationNo(Context context) {
        return get2Span(context, "เลขผู้เสียภาษี" + "\n", taxpayerIdentificationNo);
    }

    public String getBusinessName() {
        return businessName;
    }

    public Spannable getBusinessName(Context context) {
        return get2Span(context, "ชื่อสถานประกอบการ" + "\n", businessName);
    }

    public String getAddressTaxInvoice() {
        return addressTaxInvoice;
    }

    public Spannable getAddressTaxInvoice(Context context) {
        return get2Span(context, "ที่อยู่ออกใบกำกับภาษี" + "\n", addressTaxInvoice);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Builds plain multi-line text from fixed labels, the contact name, the phone and the post
     * code, each separated by a newline. The address field itself is not included.
     */
    public String getSummaryAddress() {
        String summary = "ชื่อผู้ติดต่อ" + "\n";
        summary += contactName;
        summary += "\n";
        summary += "สถานที่จัดส่ง" + "\n";
        summary += "ชื่อผู้ติดต่อ" + "\n";
        summary += contactName;
        summary += "\n";
        summary += phone;
        summary += "\n";
        summary += postCode;
        return summary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(contactName);
        dest.writeString(phone);
        dest.writeString(postCode);
        dest.writeString(address);
        dest.writeByte((byte) (isRequireReceipt ? 1 : 0));
        dest.writeString(taxpayerIdentificationNo);
        dest.writeString(businessName);
        dest.writeString(addressTaxInvoice);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

}
