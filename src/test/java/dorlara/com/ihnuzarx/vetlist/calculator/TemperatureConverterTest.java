/*
 * Robolectric tests of the temperature converter, which fills the other field as each key is
 * typed: Celsius to Fahrenheit from the Calculator tab, clearing, and conversions typed into
 * either field, including a leading minus sign or point.
 */
package dorlara.com.ihnuzarx.vetlist.calculator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature.TemperatureConverterActivity;

@RunWith(RobolectricTestRunner.class)
public class TemperatureConverterTest extends CalculatorHarness {

    @Test
    public void fromTheTabCelsiusToFahrenheit() {
        TemperatureConverterActivity screen = openFromTab(R.id.tempConversionButton, TemperatureConverterActivity.class);
        // 38.5 × 9/5 + 32 = 101.3.
        type(screen, R.id.celsiusEditText, "38.5");
        assertEquals("101.3", text(screen, R.id.fahrenheitEditText));
        // Clearing Celsius clears Fahrenheit too, rather than showing a converted 0.
        type(screen, R.id.celsiusEditText, "");
        assertEquals("", text(screen, R.id.celsiusEditText));
        assertEquals("", text(screen, R.id.fahrenheitEditText));
    }

    @Test
    public void conversionsBothWays() {
        TemperatureConverterActivity screen = start(TemperatureConverterActivity.class,
                new Intent(app(), TemperatureConverterActivity.class));
        // (212 − 32) × 5/9 = 100, shown as "100.0".
        type(screen, R.id.fahrenheitEditText, "212");
        assertEquals("100.0", text(screen, R.id.celsiusEditText));
        // A minus sign or a point typed first waits for the number.
        type(screen, R.id.celsiusEditText, "-40");
        // −40 × 9/5 + 32 = −40, the same in both scales.
        assertEquals("-40.0", text(screen, R.id.fahrenheitEditText));
        type(screen, R.id.fahrenheitEditText, ".5");
        // (0.5 − 32) × 5/9 = −17.5.
        assertEquals("-17.5", text(screen, R.id.celsiusEditText));
    }
}
