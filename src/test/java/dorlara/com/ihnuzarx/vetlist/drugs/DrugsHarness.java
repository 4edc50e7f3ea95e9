package dorlara.com.ihnuzarx.vetlist.drugs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

/** What the drug handbook tests share: the handbook tab opened by a signed-in vet, and its rows as shown. */
abstract class DrugsHarness extends AppHarness {

    /** Spinners report a selection when laid out, as on a device, not at once inside setSelection. */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void plainSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Signs in vet@example.com and opens the main screen on its first tab, the drug list. */
    MainActivity openHandbook() {
        signIn("vet@example.com", "vetpass1");
        MainActivity main = start(MainActivity.class, new Intent());
        waitUntil("the drug list under the ad pager", () -> rows(main).contains("Amoxicillin") && rows(main).get(0).equals("[ad]"));
        return main;
    }

    static RecyclerView drugList(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.recyclerView);
    }

    /** The rows on screen, top down: "[ad]" for the ad pager, "*" for the star header, else the row's title. */
    static List<String> rows(MainActivity main) {
        RecyclerView list = drugList(main);
        List<String> out = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View star = row.findViewById(R.id.starLayout);
            TextView title = (TextView) row.findViewById(R.id.titleTextView);
            if (title == null) {
                out.add("[ad]");
            } else if (star != null && star.getVisibility() == View.VISIBLE) {
                out.add("*");
            } else {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** The row of the list whose title reads the given text. */
    static View row(MainActivity main, String title) {
        RecyclerView list = drugList(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.titleTextView);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + rows(main));
    }

    /** The texts of every shown TextView under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
