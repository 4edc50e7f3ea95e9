/*
 * Gson fills the two fields from an article's creator JSON object, and the Parcelable methods copy
 * them through a Parcel; writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The author shown on an article: a name and a profile image URL.
 */
public class ArticleCreator implements Parcelable {

    @SerializedName("name") private String name;

    /**
     * Filled from the JSON key profile_image; it stays null when that key is absent, and
     * writeString and readString carry that null through a Parcel.
     */
    @SerializedName("profile_image") private String profileImageUrl;

    public ArticleCreator() {
    }

    /**
     * Reads name then profile image URL, the order writeToParcel writes them.
     */
    protected ArticleCreator(Parcel in) {
        name = in.readString();
        profileImageUrl = in.readString();
    }

    /**
     * Android looks this field up by name when reading a Parcel, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ArticleCreator> CREATOR = new Creator<ArticleCreator>() {
        @Override
        public ArticleCreator createFromParcel(Parcel in) {
            return new ArticleCreator(in);
        }

        @Override
        public ArticleCreator[] newArray(int size) {
            return new ArticleCreator[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(profileImageUrl);
    }
}
