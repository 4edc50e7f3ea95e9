/*
 * Callbacks the weight presenter uses to show the converted number and its unit.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.weight;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface WeightConverterView extends IView {

    void showWeight(String weight);

    void showUnit(String unit);

}
