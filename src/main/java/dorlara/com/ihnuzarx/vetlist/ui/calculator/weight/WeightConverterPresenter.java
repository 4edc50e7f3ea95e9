/*
 * Turns a weight and two unit symbols into display strings. convertWeight builds a WeightValue,
 * formats its converted amount through CommonUtil.formatDecimal with 2 as the second argument, and
 * shows the target symbol.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.weight;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class WeightConverterPresenter extends BasePresenter<WeightConverterView> {

    private WeightValue weightValue;

    public void clearResult() {
        checkViewBind();
        getIView().showWeight("");
    }

    public void convertWeight(double weight, String fromUnit, String toUnit) {
        checkViewBind();
        weightValue = new WeightValue(weight, fromUnit, toUnit);
        getIView().showWeight(CommonUtil.formatDecimal(weightValue.convert(), 2));
        getIView().showUnit(weightValue.getToUnit());
    }

}
