package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;

/**
 * Holds a product company's profile, contact details and per-kind product counts, filled by Gson
 * and passed through a Parcel. Getters pass stored image values through ImageItem.getLarge, derive
 * a total product count and its label, and pick one phone number to show. The Parcel constructor
 * reads the twelve fields in the order writeToParcel writes them.
 */
public class ProductCompanyItem extends BaseFeedItem implements Parcelable {

    @SerializedName(value = "id") private int id;
    @SerializedName(value = "image") private String logoImageUrl;
    @SerializedName(value = "cover_image") private String coverImageUrl;
    @SerializedName(value = "name") private String name;
    @SerializedName(value = "address") private String address;
    @SerializedName(value = "email") private String email;
    @SerializedName(value = "mobile_phone") private String mobilePhone;
    @SerializedName(value = "office_phone") private String officePhone;
    @SerializedName(value = "website") private String website;
    /**
     * The drug, food and tool counts are only read individually or summed by getProductCount.
     */
    @SerializedName(value = "drug_count") private int drugCount;
    @SerializedName(value = "food_count") private int foodCount;
    @SerializedName(value = "tool_count") private int toolCount;

    public ProductCompanyItem() {
        super(4);
    }

    /**
     * Field order must stay aligned with writeToParcel. Only the raw image values are parcelled,
     * so the getters apply ImageItem again on the rebuilt copy.
     */
    protected ProductCompanyItem(Parcel in) {
        id = in.readInt();
        logoImageUrl = in.readString();
        coverImageUrl = in.readString();
        name = in.readString();
        address = in.readString();
        email = in.readString();
        mobilePhone = in.readString();
        officePhone = in.readString();
        website = in.readString();
        drugCount = in.readInt();
        foodCount = in.readInt();
        toolCount = in.readInt();
    }

    public static final Creator<ProductCompanyItem> CREATOR = new Creator<ProductCompanyItem>() {
        @Override
        public ProductCompanyItem createFromParcel(Parcel in) {
            return new ProductCompanyItem(in);
        }

        @Override
        public ProductCompanyItem[] newArray(int size) {
            return new ProductCompanyItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Only a non-null value is wrapped, so a missing cover image returns null.
     */
    public String getCoverImageUrl() {
        if(coverImageUrl != null)
            return new ImageItem(coverImageUrl).getLarge();
        else
            return coverImageUrl;
    }

    public int getDrugCount() {
        return drugCount;
    }

    public String getEmail() {
        return email;
    }

    public int getFoodCount() {
        return foodCount;
    }

    public int getId() {
        return id;
    }

    /**
     * Passes the raw logo value to ImageItem and returns its large form.
     */
    public String getLogoImageUrl() {
        return new ImageItem(logoImageUrl).getLarge();
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    /**
     * Adds the drug, food and tool counts on each call rather than storing a total.
     */
    public int getProductCount(){
        return drugCount+foodCount+toolCount;
    }

    /**
     * Uses the plural only above one: 2 gives "2 products", while 1 gives "1 product" and 0 gives
     * "0 product".
     */
    public String getProductCountString(){
        if(getProductCount() > 1){
            return String.valueOf(getProductCount())+" products";
        } else {
            return String.valueOf(getProductCount())+" product";
        }
    }

    /**
     * Prefers the office phone unless it is null or empty, then falls back to the mobile phone,
     * which may itself be null.
     */
    public String getTelephone() {
        if(getOfficePhone() != null && !getOfficePhone().equals(""))
            return getOfficePhone();
        else
            return getMobilePhone();
    }

    public int getToolCount() {
        return toolCount;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Stores the raw value; getCoverImageUrl converts it on each read.
     */
    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(logoImageUrl);
        parcel.writeString(coverImageUrl);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(email);
        parcel.writeString(mobilePhone);
        parcel.writeString(officePhone);
        parcel.writeString(website);
        parcel.writeInt(drugCount);
        parcel.writeInt(foodCount);
        parcel.writeInt(toolCount);
    }
}
