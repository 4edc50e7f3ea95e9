/*
 * Describes one stock-keeping unit (id, code, name, price, stock, image), filled by Gson from the
 * annotated JSON keys and passed between Android components as a Parcelable. The empty constructor
 * leaves every field at its default for Gson to fill. The parcel constructor and writeToParcel
 * must keep the same field order. getImageItem turns the stored image string into an ImageItem on
 * demand.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;

public class SKUItem implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private double price;

    @SerializedName("stock")
    private int stock;

    @SerializedName("image")
    private String image;

    public SKUItem() {
    }

    /**
     * Reads in the order id, code, name, price, stock, image, matching writeToParcel. If
     * readDouble for price falls out of step with writeDouble, every later field is read from the
     * wrong bytes.
     */
    protected SKUItem(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        price = in.readDouble();
        stock = in.readInt();
        image = in.readString();
    }

    public static final Creator<SKUItem> CREATOR = new Creator<SKUItem>() {
        @Override
        public SKUItem createFromParcel(Parcel in) {
            return new SKUItem(in);
        }

        @Override
        public SKUItem[] newArray(int size) {
            return new SKUItem[size];
        }
    };

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Builds a new ImageItem on every call rather than caching one. It returns null when no image
     * string was set, so callers must check the result.
     */
    public ImageItem getImageItem() {
        return image == null ? null : new ImageItem(image);
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeDouble(price);
        dest.writeInt(stock);
        dest.writeString(image);
    }
}
