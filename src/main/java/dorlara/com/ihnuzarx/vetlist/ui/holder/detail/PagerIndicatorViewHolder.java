/*
 * Caches a wrap-content pager and its fading indicator for a detail row, and hides the left and
 * right texts that the shared layout also contains.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.WrapContentViewPager;

public class PagerIndicatorViewHolder extends RecyclerView.ViewHolder {
    public WrapContentViewPager pager;
    public FadingIndicator indicator;

    public PagerIndicatorViewHolder(View view) {
        super(view);

        this.pager = (WrapContentViewPager) view.findViewById(R.id.viewpager);
        this.indicator = (FadingIndicator) view.findViewById(R.id.indicator);

        // hide unused views
        View leftTextView = (TextView) view.findViewById(R.id.leftTextView);
        leftTextView.setVisibility(View.GONE);
        View rightTextView = (TextView) view.findViewById(R.id.rightTextView);
        rightTextView.setVisibility(View.GONE);
    }
}
