// Stand-in for com.brandongogetap.stickyheaders.StickyLayoutManager (stickyheaders): a vertical
// LinearLayoutManager. Header items (StickyHeader) are laid out in the list like any other item;
// they are not pinned to the top while scrolling.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler headerHandler;

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        this.headerHandler = headerHandler;
    }
}
