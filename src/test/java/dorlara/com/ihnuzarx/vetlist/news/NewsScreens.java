package dorlara.com.ihnuzarx.vetlist.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;

/** Finding things on the Vet News screens the way a user looks at them. */
final class NewsScreens {
    private NewsScreens() {
    }

    /** Taps the bottom navigation's Vet News item and returns its category tabs. */
    static TabLayout openVetNews(MainActivity main) {
        main.findViewById(R.id.action_vet_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.tabLayout);
    }

    static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** Taps a category tab and returns the page's list view. */
    static View openTab(MainActivity main, TabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Scrolls the list to the row and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titleTextView text of every row, top to bottom ("" for a row without one). */
    static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = row(list, i).findViewById(R.id.titleTextView);
            titles.add(title == null ? "" : String.valueOf(title.getText()));
        }
        return titles;
    }

    /**
     * The activity that the given one started last, built from its intent as Android delivers it:
     * written to a parcel and read back.
     */
    static <T extends Activity> T nextDelivered(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        intent.setExtrasClassLoader(NewsScreens.class.getClassLoader());
        parcel.recycle();
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
