package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import com.google.gson.annotations.SerializedName;

/**
 * A major indication of a drug, e.g. "Pain", listed under a therapeutic class.
 */
public class MajorIndication {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
