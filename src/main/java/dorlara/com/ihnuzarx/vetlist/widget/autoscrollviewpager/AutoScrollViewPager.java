package dorlara.com.ihnuzarx.vetlist.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page on its own every interval, going back to the first page
 * after the last. A finger on the pager pauses the paging until it is lifted. The automatic moves
 * run slower than a swipe, through DurationScaledScroller.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final double AUTO_SCROLL_FACTOR = 3.0;

    private int interval;
    private boolean autoScroll = false;
    private DurationScaledScroller scroller;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNextPage();
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setupScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScroller();
    }

    /**
     * ViewPager keeps its Scroller in a private field, so the scaled one is put there by
     * reflection. If that fails the pager keeps its own scroller and normal speed.
     */
    private void setupScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new DurationScaledScroller(getContext(), new DecelerateInterpolator());
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    /**
     * Starts paging every delayMillis milliseconds. Calling it again restarts the timer with the
     * new interval.
     */
    public void startAutoScroll(int delayMillis) {
        interval = delayMillis;
        autoScroll = true;
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, interval);
    }

    private void scrollToNextPage() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = (getCurrentItem() + 1) % adapter.getCount();
        if (scroller != null) {
            scroller.setScrollFactor(AUTO_SCROLL_FACTOR);
        }
        setCurrentItem(next, true);
        if (scroller != null) {
            scroller.setScrollFactor(1.0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollRunnable);
                postDelayed(scrollRunnable, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            removeCallbacks(scrollRunnable);
            postDelayed(scrollRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
