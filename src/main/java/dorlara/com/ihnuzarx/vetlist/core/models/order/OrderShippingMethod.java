/*
 * Shipping carrier details for an order, filled by Gson from the JSON keys named on each field and
 * exposed through read-only getters.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OrderShippingMethod {

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("company_logo")
    private String companyLogo;

    @SerializedName("check_url")
    private String checkUrl;

    @SerializedName("shipping_date")
    private Date shippingDate;

    @SerializedName("number")
    private String number;

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Joins the carrier name and tracking number with " : ", so name A and number 123 give "A :
     * 123". A null part shows as the text null.
     */
    public String getCompanyNameAndNumber() {
        return getCompanyName() + " : " + getNumber();
    }

    public String getNumber() {
        return number;
    }

    public Date getShippingDate() {
        return shippingDate;
    }
}
