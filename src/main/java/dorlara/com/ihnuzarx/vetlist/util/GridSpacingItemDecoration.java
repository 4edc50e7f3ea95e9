/*
 * Gives RecyclerView items even outer margins and shared inner gaps. It treats the list as two
 * columns, picking each item's side by the parity of its adapter position. Items before
 * startPosition get no offsets from this decoration.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int startPosition;

    public GridSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
        startPosition = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) >= startPosition) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            // Example with spacing 16: item 0 gets top 8 and bottom 16, and every later item gets
            // top 16 and bottom 8.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing / 2;
            } else {
                outRect.bottom = spacing / 2;
            }
            // Even positions get a full left and a half right gap, and odd ones the mirror, so two
            // neighbours add up to one full spacing between them: 8 + 8 = 16.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }
    }

    public GridSpacingItemDecoration(int spacing, int startPosition) {
        this.spacing = spacing;
        this.startPosition = startPosition;
    }
}
