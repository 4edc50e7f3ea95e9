/*
 * Describes a saved payment card as Gson reads it from JSON keys such as last_digits and
 * expiration_month. It serves as a cart list entry of item type 5 and passes between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order. Display helpers build a masked card number and an expiry String from the stored
 * fields.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CreditCardItem extends BaseCartItem implements Parcelable {
    @SerializedName("object")
    private String object;
    @SerializedName("id")
    private String id;
    @SerializedName("livemode")
    private boolean liveMode;
    @SerializedName("country")
    private String country;
    @SerializedName("city")
    private String city;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("financing")
    private String financing;
    @SerializedName("last_digits")
    private String lastDigits;
    @SerializedName("brand")
    private String brand;
    @SerializedName("expiration_month")
    private int expirationMonth;
    @SerializedName("expiration_year")
    private int expirationYear;
    @SerializedName("name")
    private String name;
    @SerializedName("security_code_check")
    private boolean securityCodeCheck;
    @SerializedName("created")
    private Date created;


    public static final Parcelable.Creator<CreditCardItem> CREATOR = new Parcelable.Creator<CreditCardItem>() {
        @Override
        public CreditCardItem createFromParcel(Parcel source) {
            return new CreditCardItem(source);
        }

        @Override
        public CreditCardItem[] newArray(int size) {
            return new CreditCardItem[size];
        }
    };

    /**
     * Gson and other callers use this constructor, which sets item type 5 on BaseCartItem.
     */
    public CreditCardItem() {
        super(5); // item type
    }

    /**
     * Reads in the exact order writeToParcel writes. Unlike the public constructor, it does not
     * pass 5 to super, so BaseCartItem's no-argument constructor builds the base part.
     */
    protected CreditCardItem(Parcel in) {
        this.object = in.readString();
        this.id = in.readString();
        // Booleans travel as one byte, and any nonzero value reads back as true.
        this.liveMode = in.readByte() != 0;
        this.country = in.readString();
        this.city = in.readString();
        this.postalCode = in.readString();
        this.financing = in.readString();
        this.lastDigits = in.readString();
        this.brand = in.readString();
        this.expirationMonth = in.readInt();
        this.expirationYear = in.readInt();
        this.name = in.readString();
        this.securityCodeCheck = in.readByte() != 0;
        // A value of -1 stands for a null created date, matching writeToParcel.
        long tmpCreated = in.readLong();
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getBrand() {
        return brand;
    }

    /**
     * Puts a fixed mask in front of the last digits, so "4242" becomes "**** **** **** 4242". A
     * null lastDigits gives the text null after the mask.
     */
    public String getCardNumber() {
        return "**** **** **** " + lastDigits;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Date getCreated() {
        return created;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    /**
     * Joins month and year with a slash and no zero padding, so month 3 appears as "3", not "03".
     */
    public String getExpiryDate() {
        return getExpirationMonth() + "/" + getExpirationYear();
    }

    public String getFinancing() {
        return financing;
    }

    public String getId() {
        return id;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public String getName() {
        return name;
    }

    public String getObject() {
        return object;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public boolean isLiveMode() {
        return liveMode;
    }

    public boolean isSecurityCodeCheck() {
        return securityCodeCheck;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.object);
        dest.writeString(this.id);
        dest.writeByte(this.liveMode ? (byte) 1 : (byte) 0);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.postalCode);
        dest.writeString(this.financing);
        dest.writeString(this.lastDigits);
        dest.writeString(this.brand);
        dest.writeInt(this.expirationMonth);
        dest.writeInt(this.expirationYear);
        dest.writeString(this.name);
        dest.writeByte(this.securityCodeCheck ? (byte) 1 : (byte) 0);
        // A null date is written as -1, and the Parcel constructor maps -1 back to null.
        dest.writeLong(this.created != null ? this.created.getTime() : -1);
    }
}
