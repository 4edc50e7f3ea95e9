/*
 * Drives the dose calculator screen. showDrug fills the view from an optional dose item, choosing
 * default units, pre-filling the dose range and hiding the maximum views when there is no upper
 * dose; showCalculation turns a DoseCalculator into formatted results or an error. The view must
 * be bound before either call.
 */
package dorlara.com.app.vetlist.ui.calculator.dose;

import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class DoseCalculatorPresenter extends BasePresenter<DoseCalculatorView> {
    private DoseItem doseItem;
    /**
     * Parsed from the dose item; maximumDose stays 0 unless the range has an upper value.
     */
    private float minimumDose;
    private float maximumDose;

    //Splits a dose range like "1-2" into minimum and maximum dose
    private void parseDoseRange() {
        // Example: "1-2" gives 1 and 2, "5" gives only 5; a part that is not a number makes
        // Float.valueOf throw NumberFormatException.
        String [] doses = doseItem.getDoseWithoutUnit().split("-");

        minimumDose = Float.valueOf(doses[0]);
        if (doses.length > 1) {
            maximumDose = Float.valueOf(doses[1]);
        }
    }

    public void hideMaximumDoseViews() {
        checkViewBind();
        getIView().hideMaximumDose();
        getIView().hideMaximumDoseResult();
    }

    public void showDrug(String drugName, DoseItem doseItem) {
        this.doseItem = doseItem;

        checkViewBind();

        if (this.doseItem == null) {
            getIView().hideDoseHeader();
            // Without a dose item the screen defaults to mg and mg/ml and logs empty analytics
            // values.
            getIView().selectMinimumUnit("mg");
            getIView().selectAmountUnit("mg/ml");
            getIView().logAnalytics("", "", "");
        }
        else {
            parseDoseRange();

            getIView().showDrug(drugName, doseItem);
            getIView().selectMinimumUnit(doseItem.getDoseUnit());
            getIView().selectAmountUnit("mg/ml");
            getIView().logAnalytics(drugName, doseItem.getPetTypeAndBreedName(), doseItem.getDose());
            // Fields are set after the units are chosen, so the calculations their text watchers
            // start read the chosen units.
            getIView().setMinimumDose(minimumDose);
            getIView().setMaximumDose(maximumDose);
        }

        // A zero maximum means no upper dose, so its input and result are hidden.
        if (maximumDose == 0) {
            hideMaximumDoseViews();
        }
    }

    //Shows the calculated doses and volumes, or the error when the units do not fit
    public void showCalculation(DoseCalculator doseCalculator) {
        checkViewBind();

        if (doseCalculator.isValid()) {
            getIView().setMinimumDoseResult(CommonUtil.formatDecimal(doseCalculator.getMinimumDoseForWeight(), 2) + " " + doseCalculator.getDoseUnit());
            getIView().setMaximumDoseResult(CommonUtil.formatDecimal(doseCalculator.getMaximumDoseForWeight(), 2) + " " + doseCalculator.getDoseUnit());
            getIView().setMinimumDoseVolume(CommonUtil.formatDecimal(doseCalculator.getMinimumVolume(), 2), doseCalculator.getVolumeUnit());
            getIView().setMaximumDoseVolume(CommonUtil.formatDecimal(doseCalculator.getMaximumVolume(), 2), doseCalculator.getVolumeUnit());
        } else {
            getIView().showError(doseCalculator.getErrorMessage());
            getIView().setMinimumDoseResult("");
            getIView().setMinimumDoseVolume("-","");
            getIView().setMaximumDoseResult("");
            getIView().setMaximumDoseVolume("-","");
        }
    }
}
