/*
 * Callbacks the temperature presenter uses to write either field and to switch each field's text
 * watcher off and on around those writes.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface TemperatureConverterView extends IView {

    void showCelsius(String celsius);

    void showFahrenheit(String fahrenheit);

    void detachCelsiusWatcher();

    void attachCelsiusWatcher();

    void detachFahrenheitWatcher();

    void attachFahrenheitWatcher();

}
