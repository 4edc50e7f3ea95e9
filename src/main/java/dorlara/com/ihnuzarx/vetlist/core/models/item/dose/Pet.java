/*
 * Holds the pet type and breed attached to a dose, filled by Gson from pet_type and pet_breed, and
 * passed through a Parcel as two nested Parcelables. Either part may be null: writeParcelable
 * records a null marker, and readParcelable returns null for it.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for a pet
 */

public class Pet implements Parcelable{

    @SerializedName(value = "pet_type") private PetType petType;
    @SerializedName(value = "pet_breed") private PetBreed petBreed;

    public static final Creator<Pet> CREATOR = new Creator<Pet>() {
        @Override
        public Pet createFromParcel(Parcel in) {
            return new Pet(in);
        }

        @Override
        public Pet[] newArray(int size) {
            return new Pet[size];
        }
    };

    public PetBreed getPetBreed() {
        return petBreed;
    }

    public PetType getPetType() {
        return petType;
    }

    /**
     * Reads the type before the breed, matching writeToParcel; each uses its own class's loader to
     * locate the nested CREATOR.
     */
    protected Pet(Parcel in) {
        petType = in.readParcelable(PetType.class.getClassLoader());
        petBreed = in.readParcelable(PetBreed.class.getClassLoader());
    }

    public Pet() {
    }

    public void setPetBreed(PetBreed petBreed) {
        this.petBreed = petBreed;
    }

    public void setPetType(PetType petType) {
        this.petType = petType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(petType, i);
        parcel.writeParcelable(petBreed, i);
    }
}
