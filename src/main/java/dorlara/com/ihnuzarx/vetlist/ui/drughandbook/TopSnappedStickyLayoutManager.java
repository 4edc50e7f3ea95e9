package dorlara.com.ihnuzarx.vetlist.ui.drughandbook;

import android.content.Context;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

/**
 * Used by DrugListFragment, whose showEmptyState calls scrollToPosition(0) to bring the feed back
 * to its top.
 */
public class TopSnappedStickyLayoutManager extends StickyLayoutManager {
    public TopSnappedStickyLayoutManager(Context c, StickyHeaderHandler adapter) {
        super(c, adapter);
    }

    // Aligns the target item with the top edge instead of scrolling it just into view.
    @Override public void scrollToPosition(int position) {
        super.scrollToPositionWithOffset(position, 0);
    }
}
