/*
 * Holds one advertisement that Gson fills from the JSON keys id, company, title, image and
 * product, and lets it pass between Android components as a Parcel. The Parcel constructor reads
 * the fields in the order writeToParcel writes them, and CREATOR hands that constructor to the
 * framework. Company and product are nested Parcelables, so their own classes must support Parcel
 * too.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;

public class Advertisement implements Parcelable{
    @SerializedName(value = "id") private int id;
    @SerializedName(value = "company") private ProductCompanyItem company;
    @SerializedName(value = "title") private String title;
    @SerializedName(value = "image") private String imageUrl;
    @SerializedName(value = "product") private ProductFeedItem product;

    public Advertisement() {
    }

    /**
     * Reads id, company, title, image URL and product in the order writeToParcel writes them;
     * changing one side alone misreads every later field. Each nested object is read with its own
     * class's loader so the framework can find its CREATOR.
     */
    protected Advertisement(Parcel in) {
        id = in.readInt();
        company = in.readParcelable(ProductCompanyItem.class.getClassLoader());
        title = in.readString();
        imageUrl = in.readString();
        product = in.readParcelable(ProductFeedItem.class.getClassLoader());
    }

    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };

    public ProductCompanyItem getCompany() {
        return company;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ProductFeedItem getProduct() {
        return product;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeParcelable(company, i);
        parcel.writeString(title);
        parcel.writeString(imageUrl);
        parcel.writeParcelable(product, i);
    }
}
