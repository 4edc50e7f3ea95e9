/*
 * Collects a buyer registration through chained setters; each one writes a single field into one
 * BuyerRegisterModel and returns the builder. The constructor creates that model empty,
 * getBuyerRegister returns the same instance, and isValid defers to the model's own check. There
 * is no separate build step, so a setter called after getBuyerRegister still changes the model the
 * caller already holds.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.profile;

import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public class BuyerRegisterBuilder {

    private APIService apiService;

    private BuyerRegisterModel buyerRegister;

    public BuyerRegisterBuilder(APIService apiService) {
        this.buyerRegister = new BuyerRegisterModel();
        this.apiService = apiService;
    }

    public BuyerRegisterModel getBuyerRegister() {
        return buyerRegister;
    }

    /**
     * Gives the same answer as getBuyerRegister().isValid(): true only when the telephone and four
     * of the document URLs are all non-empty.
     */
    public boolean isValid() {
        return buyerRegister.isValid();
    }

    public BuyerRegisterBuilder setCensusRegistrationUrl(String censusRegistrationUrl) {
        this.buyerRegister.setCensusRegistrationUrl(censusRegistrationUrl);
        return this;
    }

    public BuyerRegisterBuilder setEstablishedHospitalUrl(String establishedHospitalUrl) {
        this.buyerRegister.setEstablishedHospitalUrl(establishedHospitalUrl);
        return this;
    }

    public BuyerRegisterBuilder setIdCardUrl(String idCardUrl) {
        this.buyerRegister.setIdCardUrl(idCardUrl);
        return this;
    }

    public BuyerRegisterBuilder setPh20Url(String ph20Url) {
        this.buyerRegister.setPh20Url(ph20Url);
        return this;
    }

    public BuyerRegisterBuilder setTelephone(String telephone) {
        this.buyerRegister.setTelephone(telephone);
        return this;
    }

    public BuyerRegisterBuilder setVetLicenceUrl(String vetLicenceUrl) {
        this.buyerRegister.setVetLicenceUrl(vetLicenceUrl);
        return this;
    }
}
