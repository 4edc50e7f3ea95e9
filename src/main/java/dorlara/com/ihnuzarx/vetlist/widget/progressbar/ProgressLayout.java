package dorlara.com.ihnuzarx.vetlist.widget.progressbar;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner for list screens, driven only by code through the SwipeRefreshLayout API
 * (setColorSchemeResources, setRefreshing). The pull gesture is switched off, because the screens
 * keep a separate SwipeRefreshLayout for pull-to-refresh.
 */
public class ProgressLayout extends SwipeRefreshLayout {

    public ProgressLayout(Context context) {
        super(context);
        setEnabled(false);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnabled(false);
    }

    /**
     * SwipeRefreshLayout measures and places its spinner only when it holds a content view; a
     * ProgressLayout declared empty in a layout gets a blank one, so the spinner still shows.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 1) {
            addView(new View(getContext()));
        }
    }
}
