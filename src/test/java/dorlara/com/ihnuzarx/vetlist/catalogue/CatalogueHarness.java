package dorlara.com.ihnuzarx.vetlist.catalogue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

/** What the catalogue tests share besides AppHarness. */
abstract class CatalogueHarness extends AppHarness {

    /**
     * Robolectric's spinner calls onItemSelected at once on every setSelection, even on an
     * adapter whose list was just emptied; a device reports a changed selection on layout.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void plainSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The screen size these tests choose would otherwise stay for the tests run after them. */
    @After
    public void defaultScreen() {
        RuntimeEnvironment.setQualifiers("w320dp-h470dp");
    }

    /** Signs in and opens the Product tab of the main screen. */
    static MainActivity openProductTab(String email, String password) {
        signIn(email, password);
        MainActivity main = start(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_product);
        idle(100);
        return main;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first fragment of the type, searched through the nested fragment managers. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " shown");
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (f == null) continue;
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** Each row of the list as the adapter binds it: the texts of its visible TextViews, joined by " | ". */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(String.join(" | ", visibleTexts(holder.itemView)));
        }
        return out;
    }

    private static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(visibleTexts(group.getChildAt(i)));
        }
        return out;
    }

    /** Scrolls the list to the row showing the text and taps that row. */
    static void clickRow(RecyclerView list, String text) {
        int position = rows(list).indexOf(text);
        if (position < 0) throw new AssertionError("no row " + text + " in " + rows(list));
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls the list to its last row, as a user does to get the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(1000);
    }

    /**
     * Taps the shown view with the text: the view itself, or the nearest parent that takes the
     * click (a row or a page of a pager).
     */
    static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's touch down and up on the view. */
    static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /**
     * A pager set up inside a list row fills its pages on a later layout pass; this asks for that
     * pass for each pager under the view, and lets it run.
     */
    static void layOutPagers(View view) {
        if (view instanceof ViewPager) view.requestLayout();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) layOutPagers(group.getChildAt(i));
        }
        idle(100);
    }
}
