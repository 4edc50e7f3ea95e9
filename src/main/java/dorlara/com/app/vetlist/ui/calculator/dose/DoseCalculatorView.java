/*
 * Callbacks DoseCalculatorPresenter drives on the dose screen: filling the dose fields, writing
 * results and volumes as text, choosing default units, hiding sections, reporting errors and
 * logging analytics. Volume setters take the number and its unit separately so the view can style
 * them apart.
 */
package dorlara.com.app.vetlist.ui.calculator.dose;

import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface DoseCalculatorView extends IView {
    void setMinimumDose(float minimumDose);
    void setMinimumDoseResult(String minimumDoseResult);
    void setMinimumDoseVolume(String minimumDoseVolume,String volume);
    void logAnalytics(String drugName,String petType,String doseValue);
    void showDrug(String drugName, DoseItem doseItem);
    void setMaximumDose(float maximumDose);
    void setMaximumDoseResult(String maximumDoseResult);
    void setMaximumDoseVolume(String maximumDoseVolume,String volume);
    void selectMinimumUnit(String defaultDoseUnit);
    void selectAmountUnit(String defaultConcentrationUnit);
    void showError(String errorMessage);
    void hideDoseHeader();
    void hideMaximumDose();
    void hideMaximumDoseResult();
}
