/*
 * Pairs one therapeutic class with one major indication, as Gson reads them from the keys
 * therapeutic_class and major_indication. It does not implement Parcelable, so unlike the other
 * models here it cannot be written to a Parcel as one.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import com.google.gson.annotations.SerializedName;

/**
 * Join Model for Therapy and Major Indication
 */

public class TherapeuticClassMajorIndication {
    @SerializedName(value = "therapeutic_class") private TherapeuticClass therapeuticClass;
    @SerializedName(value = "major_indication") private MajorIndication majorIndication;


    public MajorIndication getMajorIndication() {
        return majorIndication;
    }

    public TherapeuticClass getTherapeuticClass() {
        return therapeuticClass;
    }

    public void setMajorIndication(MajorIndication majorIndication) {
        this.majorIndication = majorIndication;
    }

    public void setTherapeuticClass(TherapeuticClass therapeuticClass) {
        this.therapeuticClass = therapeuticClass;
    }
}
