/*
 * Robolectric tests of the dose calculator: the screen opened from the Calculator tab, from a dose
 * row of a drug page and from a DoseItem built from JSON, plus a DoseCalculator built directly to
 * check unit conversions. Screen tests type through CalculatorHarness.type, one key at a time, so
 * every prefix of a number passes through the screen's parsing, and read results as text such as
 * "25 mg" or "5 ml". The dose is weight times dose per kg, and the volume is that dose divided by
 * the concentration after unit conversion. The private snackbar helpers search the whole view
 * tree, so a test can wait for a snackbar to appear and to be gone.
 */
package dorlara.com.ihnuzarx.vetlist.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculator;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorActivity;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorBuilder;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;

@RunWith(RobolectricTestRunner.class)
public class DoseCalculatorTest extends CalculatorHarness {

    @Test
    public void fromTheTabAnEmptyCalculatorInMgAndMgPerMl() {
        // Opened from the tab with no drug, the units default to mg and mg/ml and the dose header
        // and maximum-dose row are hidden.
        DoseCalculatorActivity calc = openFromTab(R.id.doseCalculatorButton, DoseCalculatorActivity.class);
        assertEquals("mg", selected(calc, R.id.minimumDoseUnitSpinner));
        assertEquals("mg/ml", selected(calc, R.id.amountUnitSpinner));
        assertFalse(calc.findViewById(R.id.doseHeaderLayout).isShown());
        assertFalse(calc.findViewById(R.id.maximumDoseLayout).isShown());

        // 10 kg × 2.5 mg/kg gives 25 mg, and 25 mg at 5 mg/ml gives 5 ml.
        type(calc, R.id.weightEditText, "10");
        type(calc, R.id.minimumDoseEditText, "2.5");
        type(calc, R.id.amountEditText, "5");
        assertEquals("25 mg", text(calc, R.id.resultMinimumDoseTextView));
        assertEquals("5 ml", text(calc, R.id.resultMinimumDoseVolumeTextView));

        // An empty or partial number counts as 0.
        type(calc, R.id.amountEditText, "");
        // Clearing the amount shows "0 ml" rather than an error from dividing by zero.
        assertEquals("0 ml", text(calc, R.id.resultMinimumDoseVolumeTextView));
        // "." alone counts as a weight of 0, so the dose drops to 0 mg.
        type(calc, R.id.weightEditText, ".");
        assertEquals("0 mg", text(calc, R.id.resultMinimumDoseTextView));
    }

    @Test
    public void fromADoseRowOfADrugPage() {
        signIn("vet@example.com", "vetpass1");
        Intent intent = new Intent(app(), DrugReadActivity.class);
        // The drug page for id "1" is opened; the first dose row's calculator icon opens the
        // calculator preloaded with that row.
        intent.putExtra("drug-id", "1");
        intent.putExtra("drug-name", "Amoxicillin");
        DrugReadActivity drug = start(DrugReadActivity.class, intent);
        waitUntil("the dose rows", () -> drug.findViewById(R.id.calculatorImageView) != null);
        drug.findViewById(R.id.calculatorImageView).performClick();
        DoseCalculatorActivity calc = next(drug, DoseCalculatorActivity.class);

        // Drug name, indication, animal and the 10 to 20 mg/kg range come from that row; the
        // bounds appear as a double's text, "10.0".
        assertEquals("Amoxicillin", text(calc, R.id.drugNameTextView));
        assertEquals("Skin and soft tissue infections", text(calc, R.id.indicationTextView));
        assertEquals("Dogs", text(calc, R.id.petTextView));
        assertEquals("10.0", text(calc, R.id.minimumDoseEditText));
        assertEquals("20.0", text(calc, R.id.maximumDoseEditText));
        assertEquals("mg", selected(calc, R.id.maximumDoseUnitSpinner));

        // With 12 kg and 50 mg/ml: 12 × 10 = 120 mg and 12 × 20 = 240 mg, then 120 / 50 = 2.4 ml
        // and 240 / 50 = 4.8 ml.
        type(calc, R.id.weightEditText, "12");
        type(calc, R.id.amountEditText, "50");
        assertEquals("120 mg", text(calc, R.id.resultMinimumDoseTextView));
        assertEquals("240 mg", text(calc, R.id.resultMaximumDoseTextView));
        assertEquals("2.4 ml", text(calc, R.id.resultMinimumDoseVolumeTextView));
        assertEquals("4.8 ml", text(calc, R.id.resultMaximumDoseVolumeTextView));
    }

    private static DoseCalculatorActivity openWithDose(String dose, String petType) {
        // Builds the item with Gson from JSON with one pet type; only the dose string and the pet
        // name vary. The dose string holds one value or a "min-max" range before "@", then the
        // unit per kg.
        DoseItem item = new Gson().fromJson("{\"indication\":\"Pain\",\"dose\":\"" + dose + "\",\"route\":\"PO\","
                + "\"frequency\":\"q24h\",\"duration\":\"5 days\",\"precaution\":\"\",\"reference\":\"\","
                + "\"pet_set\":[{\"pet_type\":{\"name\":\"" + petType + "\"}}]}", DoseItem.class);
        Intent intent = new Intent(app(), DoseCalculatorActivity.class);
        intent.putExtra("drug-name", "Some drug");
        intent.putExtra("dose-item", item);
        return start(DoseCalculatorActivity.class, intent);
    }

    private static int colour(Activity screen, int colourId) {
        // Resolves a colour resource to the ARGB value that getCurrentTextColor returns, so the
        // two compare directly.
        return screen.getResources().getColor(colourId);
    }

    @Test
    public void theDoseRangeAndTheAnimalComeFromTheDoseItem() {
        // A single dose fills only the minimum; the maximum input and result rows stay hidden, and
        // cats get the cat colour and drawable.
        DoseCalculatorActivity single = openWithDose("4@mg/kg", "Cats");
        assertEquals("4.0", text(single, R.id.minimumDoseEditText));
        assertFalse(single.findViewById(R.id.maximumDoseLayout).isShown());
        assertFalse(single.findViewById(R.id.maximumDoseResultLayout).isShown());
        assertEquals(colour(single, R.color.cat), ((TextView) single.findViewById(R.id.petTextView)).getCurrentTextColor());
        assertEquals(R.drawable.cat, shadowOf(((ImageView) single.findViewById(R.id.petImageView)).getDrawable()).getCreatedFromResId());

        // A range fills both bounds and shows the maximum result; "micrograms" appears in the unit
        // spinner as "µg".
        DoseCalculatorActivity range = openWithDose("0.1-0.25@micrograms/kg", "Swine");
        assertEquals("0.1", text(range, R.id.minimumDoseEditText));
        assertEquals("0.25", text(range, R.id.maximumDoseEditText));
        assertTrue(range.findViewById(R.id.maximumDoseResultLayout).isShown());
        assertEquals("\u00b5g", selected(range, R.id.minimumDoseUnitSpinner));
        assertEquals(colour(range, R.color.swine), ((TextView) range.findViewById(R.id.petTextView)).getCurrentTextColor());

        DoseCalculatorActivity horse = openWithDose("2@mg/kg", "Horses");
        // Horses have no picture of their own, so the image view is left empty.
        assertNull(((ImageView) horse.findViewById(R.id.petImageView)).getDrawable());
        // no colour of their own: the name keeps the layout's colour rather than turning transparent
        assertNotEquals(Color.TRANSPARENT, ((TextView) horse.findViewById(R.id.petTextView)).getCurrentTextColor());
    }

    private static DoseCalculator calculator(double weight, double dose, String doseUnit, double amount, String amountUnit) {
        // Minimum and maximum dose are both set to the one value, so either result can be checked.
        return DoseCalculatorBuilder.create().withWeight(weight).withMinimumDose(dose).withMaximumDose(dose)
                .withDoseUnit(doseUnit).withAmount(amount).withAmountUnit(amountUnit).build();
    }

    @Test
    public void unitFactors() {
        // 10 kg × 2 mg/kg = 20 mg; at 4 mg/ml that is 5 ml, with ml as the unit.
        DoseCalculator mg = calculator(10, 2, "mg", 4, "mg/ml");
        assertEquals(20, mg.getMinimumDoseForWeight(), 1e-9);
        assertEquals(5, mg.getMinimumVolume(), 1e-9);
        assertEquals("ml", mg.getVolumeUnit());
        // 10 × 200 µg = 2 mg, so 2 ml at 1 mg/ml; 4 × 1 g = 4000 mg, so 4 ml at 1000 mg/ml; 30 ×
        // 30 µg = 900 µg, so 3 ml at 300 µg/ml.
        assertEquals(2, calculator(10, 200, "\u00b5g", 1, "mg/ml").getMinimumVolume(), 1e-9);
        assertEquals(4, calculator(4, 1, "g", 1000, "mg/ml").getMinimumVolume(), 1e-9);
        assertEquals(3, calculator(30, 30, "\u00b5g", 300, "\u00b5g/ml").getMaximumVolume(), 1e-9);
        // 1 %w/v is 10 mg/ml.
        assertEquals(5, calculator(10, 5, "mg", 1, "%w/v").getMinimumVolume(), 1e-9);
        // A per-gram concentration gives grams: 50 mg at 25 mg/g is 2 g.
        DoseCalculator perGram = calculator(10, 5, "mg", 25, "mg/g");
        assertEquals(2, perGram.getMinimumVolume(), 1e-9);
        assertEquals("g", perGram.getVolumeUnit());
        // The amount 0.05 is read as grams per tablet, 50 mg, so 20 × 5 = 100 mg is 2 tablets.
        DoseCalculator tablets = calculator(20, 5, "mg", 0.05, "tablet(g)");
        assertEquals(2, tablets.getMinimumVolume(), 1e-9);
        assertEquals("tablets", tablets.getVolumeUnit());
        // A zero concentration yields a volume of 0 rather than infinity or NaN.
        assertEquals(0, calculator(10, 2, "mg", 0, "mg/ml").getMinimumVolume(), 1e-9);
    }

    @Test
    public void unitsAndMilliEquivalentsGoWithTheirOwnConcentration() {
        // An intent with no extras opens an empty calculator in mg and mg/ml.
        DoseCalculatorActivity calc = start(DoseCalculatorActivity.class, new Intent(app(), DoseCalculatorActivity.class));
        type(calc, R.id.weightEditText, "5");
        type(calc, R.id.minimumDoseEditText, "2");
        type(calc, R.id.amountEditText, "40");
        // 5 × 2 = 10 mg at 40 mg/ml is 0.25 ml.
        assertEquals("0.25 ml", text(calc, R.id.resultMinimumDoseVolumeTextView));

        // U against a mass concentration is refused: a snackbar explains, the dose result is
        // blanked and the volume shows "- ".
        select(calc, R.id.minimumDoseUnitSpinner, "U");
        assertEquals("U and U/ml must be used together", snackbar(calc));
        assertEquals("", text(calc, R.id.resultMinimumDoseTextView));
        assertEquals("- ", text(calc, R.id.resultMinimumDoseVolumeTextView));
        // With both sides in U the same numbers work again: 10 U at 40 U/ml is 0.25 ml.
        select(calc, R.id.amountUnitSpinner, "U/ml");
        assertEquals("10 U", text(calc, R.id.resultMinimumDoseTextView));
        assertEquals("0.25 ml", text(calc, R.id.resultMinimumDoseVolumeTextView));
        // Closed so that the next check reads a new snackbar, not this one.
        closeSnackbar(calc);

        // mEq against the remaining U/ml is refused with the U message, while mEq against mg/ml
        // below gets the mEq message.
        select(calc, R.id.minimumDoseUnitSpinner, "mEq");
        assertEquals("U and U/ml must be used together", snackbar(calc));
        assertEquals("", text(calc, R.id.resultMinimumDoseTextView));
        select(calc, R.id.amountUnitSpinner, "mEq/ml");
        assertEquals("10 mEq", text(calc, R.id.resultMinimumDoseTextView));
        closeSnackbar(calc);
        select(calc, R.id.amountUnitSpinner, "mg/ml");
        assertEquals("mEq and mEq/ml must be used together", snackbar(calc));
        assertEquals("- ", text(calc, R.id.resultMinimumDoseVolumeTextView));
    }

    private static void collect(View view, int id, List<View> found) {
        // The root itself is checked too, then each child depth-first, so every view with the id
        // is collected, not just the first.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private static List<View> snackbarViews(Activity screen, int id) {
        List<View> found = new ArrayList<>();
        // An empty list means no snackbar view is in the hierarchy at all, not merely hidden.
        collect(screen.getWindow().getDecorView(), id, found);
        return found;
    }

    /** Waits for the snackbar and gives its text. */
    private static String snackbar(Activity screen) {
        // The tree is searched twice: inside the wait, then once more to read the first view
        // found.
        waitUntil("a snackbar", () -> !snackbarViews(screen, android.support.design.R.id.snackbar_text).isEmpty());
        return ((TextView) snackbarViews(screen, android.support.design.R.id.snackbar_text).get(0)).getText().toString();
    }

    /** Taps the snackbar's action, which closes it. */
    private static void closeSnackbar(Activity screen) {
        // Taps the first action found; waiting until no text view remains stops a later snackbar
        // call from reading this one while it leaves.
        snackbarViews(screen, android.support.design.R.id.snackbar_action).get(0).performClick();
        waitUntil("the snackbar to close", () -> snackbarViews(screen, android.support.design.R.id.snackbar_text).isEmpty());
    }
}
