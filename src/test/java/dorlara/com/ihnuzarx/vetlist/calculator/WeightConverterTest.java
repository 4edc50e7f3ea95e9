/*
 * Drives the weight converter screen through the CalculatorHarness helpers: it picks units in two
 * spinners, types an amount, and checks the shown result and unit. A second test calls
 * WeightValue.convert directly.
 */
package dorlara.com.ihnuzarx.vetlist.calculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.weight.WeightConverterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.weight.WeightValue;

@RunWith(RobolectricTestRunner.class)
public class WeightConverterTest extends CalculatorHarness {

    @Test
    public void fromTheTabKilogramsToPounds() {
        WeightConverterActivity screen = openFromTab(R.id.weightConversionButton, WeightConverterActivity.class);
        select(screen, R.id.unitWeightSpinner, "kg");
        select(screen, R.id.unitConvertToSpinner, "lb");
        type(screen, R.id.weightEditText, "2.5");
        // 5.51 is 2.5 kg in pounds, shown to two decimals.
        assertEquals("5.51", text(screen, R.id.weightResultTextView));
        assertEquals("lb", text(screen, R.id.unitResultTextView));

        // Changing only the target spinner must redo the conversion without retyping the amount:
        // 2.5 kg becomes 88.19 oz.
        select(screen, R.id.unitConvertToSpinner, "oz.");
        assertEquals("88.19", text(screen, R.id.weightResultTextView));
        assertEquals("oz.", text(screen, R.id.unitResultTextView));

        // A lone decimal point reads as zero, while an empty field clears the result instead of
        // showing 0.
        type(screen, R.id.weightEditText, ".");
        assertEquals("0", text(screen, R.id.weightResultTextView));
        type(screen, R.id.weightEditText, "");
        assertEquals("", text(screen, R.id.weightResultTextView));
    }

    private static double convert(double amount, String from, String to) {
        return new WeightValue(amount, from, to).convert();
    }

    @Test
    public void conversionsBothWays() {
        // The 1e-9 tolerance means WeightValue uses factors that give exactly 35.3 oz for 1000 g
        // and exactly 0.908 kg for 2 lb, not fuller-precision ones.
        assertEquals(35.3, convert(1000, "g", "oz."), 1e-9);
        assertEquals(0.908, convert(2, "lb", "kg"), 1e-9);
    }
}
