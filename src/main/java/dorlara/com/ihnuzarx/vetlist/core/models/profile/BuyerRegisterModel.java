/*
 * Holds a buyer registration: a telephone number and five document URLs, each tied to its JSON key
 * by a Gson name. Each field is judged valid when CommonUtil.isNotEmpty accepts it, and isValid
 * joins five of those per-field checks with a logical and.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.profile;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class BuyerRegisterModel {

    /**
     * The field names end in Url but the JSON keys do not, and serialization follows the
     * annotation, so renaming a field leaves the key unchanged.
     */
    @SerializedName("vet_licence")
    private String vetLicenceUrl;

    @SerializedName("census_registration")
    private String censusRegistrationUrl;

    @SerializedName("established_hospital")
    private String establishedHospitalUrl;

    @SerializedName("ph_20")
    private String ph20Url;

    @SerializedName("id_card")
    private String idCardUrl;

    @SerializedName("telephone")
    private String telephone;

    public String getCensusRegistrationUrl() {
        return censusRegistrationUrl;
    }

    public String getEstablishedHospitalUrl() {
        return establishedHospitalUrl;
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    public String getPh20Url() {
        return ph20Url;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getVetLicenceUrl() {
        return vetLicenceUrl;
    }

    /**
     * The checks short-circuit from left to right, so the first empty field ends the evaluation.
     * ph20Url has no check here, so a model whose ph20Url is null can still pass. For example, a
     * model with telephone, vet licence, census, hospital and ID card all set but ph20Url null
     * returns true.
     */
    public boolean isValid() {
        return (isValidTelephone() && isValidEstablishedHospitalUrl() && isValidVetLicenceUrl()
                && isValidCensusRegistrationUrl() && isValidIdCardUrl());
    }

    public boolean isValidCensusRegistrationUrl() {
        return CommonUtil.isNotEmpty(censusRegistrationUrl);
    }

    public boolean isValidEstablishedHospitalUrl() {
        return CommonUtil.isNotEmpty(establishedHospitalUrl);
    }

    public boolean isValidIdCardUrl() {
        return CommonUtil.isNotEmpty(idCardUrl);
    }

    public boolean isValidTelephone() {
        return CommonUtil.isNotEmpty(telephone);
    }

    public boolean isValidVetLicenceUrl() {
        return CommonUtil.isNotEmpty(vetLicenceUrl);
    }

    public void setCensusRegistrationUrl(String censusRegistrationUrl) {
        this.censusRegistrationUrl = censusRegistrationUrl;
    }

    public void setEstablishedHospitalUrl(String establishedHospitalUrl) {
        this.establishedHospitalUrl = establishedHospitalUrl;
    }

    public void setIdCardUrl(String idCardUrl) {
        this.idCardUrl = idCardUrl;
    }

    public void setPh20Url(String ph20Url) {
        this.ph20Url = ph20Url;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVetLicenceUrl(String vetLicenceUrl) {
        this.vetLicenceUrl = vetLicenceUrl;
    }
}
