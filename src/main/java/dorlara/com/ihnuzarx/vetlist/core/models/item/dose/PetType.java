/*
 * Gson builds it from the id and name keys, code can build one with the two-argument constructor,
 * and the Parcelable methods copy both fields through a Parcel in id-then-name order.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An animal group a dose or a product is for, e.g. "Dog".
 */
public class PetType implements Parcelable {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;

    public PetType() {
    }

    public PetType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads id then name, the order writeToParcel writes them.
     */
    protected PetType(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    /**
     * Unparcelling looks up this public static field by name, so renaming it stops PetType from
     * being read back.
     */
    public static final Creator<PetType> CREATOR = new Creator<PetType>() {
        @Override
        public PetType createFromParcel(Parcel in) {
            return new PetType(in);
        }

        @Override
        public PetType[] newArray(int size) {
            return new PetType[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter: the name can change after creation, but the id is fixed once set by Gson,
     * the constructor or the Parcel.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
    }
}
