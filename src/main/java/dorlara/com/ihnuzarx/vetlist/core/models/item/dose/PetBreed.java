/*
 * Holds only a breed name, which Gson fills from the key name and which crosses a Parcel as a
 * single string.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A breed within a pet type, shown after the type as "Type-Breed".
 */
public class PetBreed implements Parcelable {

    @SerializedName("name") private String name;

    public PetBreed() {
    }

    /**
     * Reads the one string writeToParcel wrote; a new field needs its read and its write at the
     * same position in both methods.
     */
    protected PetBreed(Parcel in) {
        name = in.readString();
    }

    public static final Creator<PetBreed> CREATOR = new Creator<PetBreed>() {
        @Override
        public PetBreed createFromParcel(Parcel in) {
            return new PetBreed(in);
        }

        @Override
        public PetBreed[] newArray(int size) {
            return new PetBreed[size];
        }
    };

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
    }
}
