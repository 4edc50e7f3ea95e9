package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A therapeutic class of drugs with the major indications it covers. The indication list starts
 * empty rather than null, so a class built in code (the "All" entry) can take entries too.
 */
public class TherapeuticClass {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("major_indications") private List<MajorIndication> majorIndicationList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<MajorIndication> getMajorIndicationList() {
        return majorIndicationList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
