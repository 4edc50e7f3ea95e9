/*
 * Caches the auto-scrolling pager and the fading indicator from one inflated row. The code that
 * binds this row can then set the pager's pages and update the indicator through one holder,
 * without repeating the view lookups.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.autoscrollviewpager.AutoScrollViewPager;

public class AutoScrollViewHolder extends RecyclerView.ViewHolder {
    public AutoScrollViewPager pager;
    public FadingIndicator indicator;

    public AutoScrollViewHolder(View view) {
        super(view);

        this.pager = (AutoScrollViewPager) view.findViewById(R.id.viewpager);
        this.indicator = (FadingIndicator) view.findViewById(R.id.indicator);
    }
}
