// Stand-in for com.brandongogetap.stickyheaders.StickyLayoutManager (stickyheaders): a vertical
// LinearLayoutManager that keeps the header of the section in view pinned at the top of the list.
// While attached it adds to its RecyclerView an item decoration that draws over the top edge the
// last StickyHeader in getAdapterData() at or above the first visible row, made and bound through
// the RecyclerView's adapter, so that section's rows scroll under it until the next header pushes
// it out.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler headerHandler;

    private final RecyclerView.ItemDecoration pinnedHeader = new RecyclerView.ItemDecoration() {
        private Object headerItem;
        private View headerView;

        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            List<?> data = headerHandler.getAdapterData();
            int first = findFirstVisibleItemPosition();
            int position = first;
            while (position >= 0 && !(data.get(position) instanceof StickyHeader)) {
                position--;
            }
            if (position < 0) {
                return;
            }
            // Made again only when the section changes or the list is refilled with new items.
            if (data.get(position) != headerItem) {
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.ViewHolder holder =
                        adapter.createViewHolder(parent, adapter.getItemViewType(position));
                adapter.bindViewHolder(holder, position);
                headerView = holder.itemView;
                int width = MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY);
                headerView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                headerView.layout(0, 0, parent.getWidth(), headerView.getMeasuredHeight());
                headerItem = data.get(position);
            }
            // The next section's header pushes it up and out once they meet.
            View next = findViewByPosition(first + 1);
            int top = 0;
            if (next != null && data.get(first + 1) instanceof StickyHeader) {
                top = Math.min(0, next.getTop() - headerView.getHeight());
            }
            canvas.save();
            canvas.translate(0, top);
            headerView.draw(canvas);
            canvas.restore();
        }
    };

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        this.headerHandler = headerHandler;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(pinnedHeader);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(pinnedHeader);
    }
}
