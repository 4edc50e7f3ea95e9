/*
 * Editable shipping address tagged TYPE_ADDRESS_ITEM. Gson reads it from the annotated JSON keys,
 * and it is parcelled field by field for passing between Android components. The text fields start
 * as empty strings so that hasData and getSummaryAddress can call equals on them directly. Setting
 * any of them to null through a setter, or reading a null back from a parcel, makes those two
 * methods throw NullPointerException. getSummaryAddress builds the multi-line text shown for the
 * address.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShippingAddressItem extends BaseOrderItem implements Parcelable {

    /**
     * Starts at 0 and has no SerializedName, so Gson maps it from the key "id".
     */
    private int id = 0;

    @SerializedName("contact_name")
    private String contactName = "";

    @SerializedName("phone_mobile")
    private String mobilePhone = "";

    @SerializedName("phone_office")
    private String officePhone = "";

    private String address = "";

    @SerializedName("is_default")
    private boolean isDefault;

    public ShippingAddressItem() {
        super(OrderItemType.TYPE_ADDRESS_ITEM);
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * True when at least one of the four text fields is non-empty. If all four are "", it returns
     * false.
     */
    public boolean hasData() {
        return !getContactName().equals("") || !getMobilePhone().equals("") || !getOfficePhone().equals("") || !getAddress().equals("");
    }

    /**
     * Contact name and address always appear on their own lines under fixed headings. Mobile and
     * office phones are appended only when non-empty, so an address with just a mobile number ends
     * with one phone line.
     */
    public String getSummaryAddress() {

        String summary =
            "ชื่อผู้ติดต่อ\n" +
            getContactName() + "\n" +
            "สถานที่จัดส่ง\n" +
            getAddress();

        if (!getMobilePhone().equals("")) {

            summary += "\nมือถือ " + getMobilePhone();
        }

        if (!getOfficePhone().equals("")) {

            summary += "\nเบอร์บ้าน " + getOfficePhone();
        }

        return summary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the address type tag again because the parcel does not store it, then reads the
     * fields in the same order writeToParcel writes them.
     */
    protected ShippingAddressItem(Parcel in) {
        super(OrderItemType.TYPE_ADDRESS_ITEM);
        id = in.readInt();
        contactName = in.readString();
        mobilePhone = in.readString();
        officePhone = in.readString();
        address = in.readString();
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor, and isDefault travels as a byte, 1
        // for true and 0 for false.
        dest.writeInt(id);
        dest.writeString(contactName);
        dest.writeString(mobilePhone);
        dest.writeString(officePhone);
        dest.writeString(address);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    public static final Creator<ShippingAddressItem> CREATOR = new Creator<ShippingAddressItem>() {
        @Override
        public ShippingAddressItem createFromParcel(Parcel in) {
            return new ShippingAddressItem(in);
        }

        @Override
        public ShippingAddressItem[] newArray(int size) {
            return new ShippingAddressItem[size];
        }
    };
}
