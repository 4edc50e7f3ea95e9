/*
 * Converts a temperature from one field into the other and formats the result for display. Every
 * update runs detach, write, attach on both view watchers. Without this, writing into one EditText
 * would trigger the opposite conversion and loop back.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class TemperatureConverterPresenter extends BasePresenter<TemperatureConverterView> {

    /**
     * The .## pattern keeps at most two fraction digits and forces no integer digit, so 0.5 prints
     * as ".5". US symbols make the separator a dot whatever the device locale is.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

    private String formatTemperature(double temperature) {
        String temperatureString;
        // Whole finite values skip the pattern and keep Java's own form. For example, 0°C gives 32
        // and prints "32.0", while 100°F gives 37.777… and prints "37.78". Infinity and NaN go
        // through the pattern.
        if (temperature == Math.floor(temperature) && !Double.isInfinite(temperature)) {
            temperatureString = String.valueOf(temperature);
        } else {
            temperatureString = String.valueOf(decimalFormat.format(temperature));
        }
        return temperatureString;
    }

    private void detachWatchers() {
        checkViewBind();
        getIView().detachCelsiusWatcher();
        getIView().detachFahrenheitWatcher();
    }

    private void attachWatchers() {
        checkViewBind();
        getIView().attachCelsiusWatcher();
        getIView().attachFahrenheitWatcher();
    }

    public void clearTemperatures() {
        checkViewBind();
        detachWatchers();
        getIView().showCelsius("");
        getIView().showFahrenheit("");
        attachWatchers();
    }

    public void convertCelsiusToFahrenheit(float celsius) {
        checkViewBind();
        Float fahrenheit = 9 * celsius / 5 + 32;
        detachWatchers();
        getIView().showFahrenheit(formatTemperature(fahrenheit));
        attachWatchers();
    }

    public void convertFahrenheitToCelsius(float fahrenheit) {
        checkViewBind();
        Float celsius = (fahrenheit - 32) * 5 / 9;
        detachWatchers();
        getIView().showCelsius(formatTemperature(celsius));
        attachWatchers();
    }

}
