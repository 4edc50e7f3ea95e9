/*
 * Adds extra bottom spacing under the last item of a RecyclerView and clears that item's top
 * offset; other items are not touched.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int bottomSpacing;

    public BottomSpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Check if this item is last position
        int itemCount = state.getItemCount();
        // With zero items, a view that has no adapter position (-1) also passes this test.
        if (position == itemCount - 1) {
            outRect.bottom = bottomSpacing;
            outRect.top = 0;
        }
    }
}
