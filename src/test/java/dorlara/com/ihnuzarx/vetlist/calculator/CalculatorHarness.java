package dorlara.com.ihnuzarx.vetlist.calculator;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

/**
 * What the calculator tests share: opening a screen from the Calculator tab, typing and reading
 * fields. Spinners report a selection as Android does (once, when it changes); Robolectric's
 * default reports every setSelection at once, which never ends for the dose calculator's two
 * spinners that mirror each other.
 */
abstract class CalculatorHarness extends AppHarness {

    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void plainSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Signs in and opens the Calculator tab of the main screen. */
    static MainActivity openTab() {
        signIn("vet@example.com", "vetpass1");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_calculate).performClick();
        waitUntil("the calculator tab", () -> main.findViewById(R.id.doseCalculatorButton) != null);
        return main;
    }

    /** Opens the Calculator tab and taps the given button there. */
    static <T extends Activity> T openFromTab(int buttonId, Class<T> screen) {
        MainActivity main = openTab();
        main.findViewById(buttonId).performClick();
        return next(main, screen);
    }

    /** Types the text into the field one key at a time, as a user would. */
    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
        waitUntil("the screen to settle", () -> true);
    }

    static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                waitUntil("the selection to take", () -> true);
                return;
            }
        }
        throw new AssertionError("no " + item + " in the spinner");
    }

    static String selected(Activity screen, int spinnerId) {
        return ((Spinner) screen.findViewById(spinnerId)).getSelectedItem().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
