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
        assertEquals("5.51", text(screen, R.id.weightResultTextView));
        assertEquals("lb", text(screen, R.id.unitResultTextView));

        select(screen, R.id.unitConvertToSpinner, "oz.");
        assertEquals("88.19", text(screen, R.id.weightResultTextView));
        assertEquals("oz.", text(screen, R.id.unitResultTextView));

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
        String[] metric = {"kg", "g", "mg", "\u00b5g"};
        for (int from = 0; from < metric.length; from++) {
            for (int to = 0; to < metric.length; to++) {
                assertEquals(metric[from] + " to " + metric[to], Math.pow(1000, to - from),
                        convert(1, metric[from], metric[to]), 1e-9 * Math.pow(1000, Math.max(0, to - from)));
            }
        }
        assertEquals(35.274, convert(1, "kg", "oz."), 1e-9);
        assertEquals(2.2046, convert(1, "kg", "lb"), 1e-9);
        assertEquals(35.3, convert(1000, "g", "oz."), 1e-9);
        assertEquals(2.2, convert(1000000, "mg", "lb"), 1e-9);
        assertEquals(0.0353, convert(1000000, "\u00b5g", "oz."), 1e-12);
        assertEquals(0.4528, convert(16, "oz.", "kg"), 1e-9);
        assertEquals(1, convert(16, "oz.", "lb"), 1e-9);
        assertEquals(28300, convert(1, "oz.", "mg"), 1e-6);
        assertEquals(0.908, convert(2, "lb", "kg"), 1e-9);
        assertEquals(32, convert(2, "lb", "oz."), 1e-9);
        assertEquals(454000000, convert(1, "lb", "\u00b5g"), 1e-3);
    }
}
