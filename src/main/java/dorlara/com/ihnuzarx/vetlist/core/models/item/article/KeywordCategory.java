/*
 * Gson maps id and name from the category JSON, and the Parcelable methods write id then name so
 * the object can be copied through a Parcel.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A category or keyword an article is filed under.
 */
public class KeywordCategory implements Parcelable {

    /**
     * Stays 0 when the JSON has no id key.
     */
    @SerializedName("id") private int id;

    @SerializedName("name") private String name;

    public KeywordCategory() {
    }

    /**
     * Reads id then name, the order writeToParcel writes them.
     */
    protected KeywordCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<KeywordCategory> CREATOR = new Creator<KeywordCategory>() {
        @Override
        public KeywordCategory createFromParcel(Parcel in) {
            return new KeywordCategory(in);
        }

        @Override
        public KeywordCategory[] newArray(int size) {
            return new KeywordCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
