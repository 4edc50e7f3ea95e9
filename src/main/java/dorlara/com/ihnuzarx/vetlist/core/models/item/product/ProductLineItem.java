/*
 * Holds one labelled line of product detail that can pass through a Parcel. Gson maps the JSON key
 * field to title and value to content, so the Java names differ from the JSON names. The Parcel
 * constructor reads title then content, matching writeToParcel.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductLineItem implements Parcelable{
    /**
     * The JSON key field lands in title, so changing the key here changes what Gson reads into it.
     */
    @SerializedName(value = "field") private String title;
    @SerializedName(value = "value") private String content;

    public ProductLineItem() {
    }

    protected ProductLineItem(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<ProductLineItem> CREATOR = new Creator<ProductLineItem>() {
        @Override
        public ProductLineItem createFromParcel(Parcel in) {
            return new ProductLineItem(in);
        }

        @Override
        public ProductLineItem[] newArray(int size) {
            return new ProductLineItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(content);
    }
}
