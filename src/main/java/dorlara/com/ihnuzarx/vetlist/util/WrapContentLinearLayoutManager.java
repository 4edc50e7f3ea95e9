package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager for lists whose data set is changed and notified in several steps in a row
 * (ArticleListFragment notifies a full change, then a range removal and a range insertion). A
 * layout pass that meets the list between those steps can throw IndexOutOfBoundsException
 * ("Inconsistency detected"); that pass is dropped and the next one lays the list out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLLM", "layout pass skipped: " + e.getMessage());
        }
    }
}
