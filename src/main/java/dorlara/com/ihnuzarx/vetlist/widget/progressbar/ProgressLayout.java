package dorlara.com.ihnuzarx.vetlist.widget.progressbar;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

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
}
