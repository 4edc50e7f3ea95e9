/*
 * Holds a title and value pair that Gson fills from the JSON keys title and value, or that code
 * builds directly, and that can pass through a Parcel. Both strings may be null, and the Parcel
 * constructor reads title then value, the order writeToParcel writes them.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetailItem implements Parcelable{
    @SerializedName(value = "title") private String title;
    @SerializedName(value = "value") private String value;

    public DetailItem() {
    }

    protected DetailItem(Parcel in) {
        title = in.readString();
        value = in.readString();
    }

    /**
     * Sets both fields directly for pairs built in code rather than parsed.
     */
    public DetailItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
        @Override
        public DetailItem createFromParcel(Parcel in) {
            return new DetailItem(in);
        }

        @Override
        public DetailItem[] newArray(int size) {
            return new DetailItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(value);
    }
}
