/*
 * Holds one dosage record for a product, filled by Gson from the JSON keys indication, dose,
 * route, frequency, duration, precaution, reference and pet_set, and tagged TYPE_DOSE by both
 * constructors. The dose string carries an amount and a unit joined by '@', which
 * getDoseWithoutUnit and getDoseUnit split for display. Only the first pet of pet_set is exposed,
 * and two helpers join its type and breed names with different separators.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  Data object for a product dosage
 */
public class DoseItem extends BaseDoseItem implements Parcelable {

    @SerializedName(value = "indication") private String indication;
    @SerializedName(value = "dose") private String dose;
    @SerializedName(value = "route") private String route;
    @SerializedName(value = "frequency") private String frequency;
    @SerializedName(value = "duration") private String duration;
    @SerializedName(value = "precaution") private String precaution;
    @SerializedName(value = "reference") private String reference;
    @SerializedName(value = "pet_set") private List<Pet> pet;

    public DoseItem() {
        super(DoseItemType.TYPE_DOSE);
    }

    /**
     * The type is set here, not read, so the Parcel holds only the eight fields below, in the
     * order writeToParcel writes them.
     */
    protected DoseItem(Parcel in) {
        super(DoseItemType.TYPE_DOSE);
        indication = in.readString();
        dose = in.readString();
        route = in.readString();
        frequency = in.readString();
        duration = in.readString();
        precaution = in.readString();
        reference = in.readString();
        pet = in.createTypedArrayList(Pet.CREATOR);
    }

    public static final Creator<DoseItem> CREATOR = new Creator<DoseItem>() {
        @Override
        public DoseItem createFromParcel(Parcel in) {
            return new DoseItem(in);
        }

        @Override
        public DoseItem[] newArray(int size) {
            return new DoseItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDose() {
        return dose;
    }

    /**
     * Needs a non-null dose containing '@', or index 1 is out of range. Dose "10@mg/kg", route
     * "PO", frequency "q12h" and duration "7 days" give "mg/kg   PO   q12h   7 days".
     */
    public String getDoseUnit() {
        return dose.split("@")[1]+
                "   "+route+
                "   "+frequency+
                "   "+duration;
    }
    
    /**
     * Returns the text before the first '@': "10@mg/kg" gives "10", and a dose without '@' comes
     * back whole.
     */
    public String getDoseWithoutUnit(){
        return dose.split("@")[0];
    }

    public String getDuration() {
        return duration;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getIndication() {
        return indication;
    }

    public Pet getPet() {
        // A null pet_set and an empty pet_set both give null.
        if(pet != null && pet.size() >= 1){
            return pet.get(0);
        } else
            return null;
    }

    /**
     * Joins the names with a bare hyphen, giving "Dog-Beagle", "Dog", "-Beagle", or "" when there
     * is no pet.
     */
    public String getPetTypeAndBreedName(){
        String returnString = "";

        if(getPet() != null && getPet().getPetType() != null){
            returnString += getPet().getPetType().getName();
        }

        if(getPet() != null && getPet().getPetBreed() != null){
            returnString += "-"+getPet().getPetBreed().getName();
        }

        return returnString;
    }

    /**
     * Follows the same rule with " - " between the names, giving "Dog - Beagle", and looks up the
     * pet only once.
     */
    public String getPetTypeWithPetBreed(){
        Pet pet = getPet();
        return (pet != null && pet.getPetType() != null ? pet.getPetType().getName() : "")+
                (pet != null && pet.getPetBreed() != null ? " - "+pet.getPetBreed().getName(): "");
    }

    public String getPrecaution() {
        return precaution;
    }

    public String getReference() {
        return reference;
    }

    public String getRoute() {
        return route;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public void setPrecaution(String precaution) {
        this.precaution = precaution;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(indication);
        parcel.writeString(dose);
        parcel.writeString(route);
        parcel.writeString(frequency);
        parcel.writeString(duration);
        parcel.writeString(precaution);
        parcel.writeString(reference);
        // Written as a typed list so the constructor can rebuild it with Pet.CREATOR.
        parcel.writeTypedList(pet);
    }
}
