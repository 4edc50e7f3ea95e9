/*
 * Plain holder for one bank: Gson fills the fields from the id, name and logo keys, and the
 * constructor builds one in code.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

import com.google.gson.annotations.SerializedName;

/**
 * A bank a transfer can be made from, with its logo.
 */
public class BankItem {

    @SerializedName("id") private int id;

    @SerializedName("name") private String name;

    /**
     * Kept as the string from the logo key.
     */
    @SerializedName("logo") private String logoUrl;

    public BankItem(int id, String name, String logoUrl) {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
