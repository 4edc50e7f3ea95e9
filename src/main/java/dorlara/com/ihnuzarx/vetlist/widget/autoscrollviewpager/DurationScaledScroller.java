/*
 * Scroller that scales the duration of each five-argument startScroll by a settable factor, 1.0 by
 * default, so scroll animations run slower or faster.
 */
package dorlara.com.ihnuzarx.vetlist.widget.autoscrollviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaledScroller extends Scroller {
    private double scrollFactor = 1.0;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy,
                            int duration) {
        // The product is cast to int, so 250 ms at factor 2.5 becomes 625 ms and any fraction of a
        // millisecond is dropped.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
