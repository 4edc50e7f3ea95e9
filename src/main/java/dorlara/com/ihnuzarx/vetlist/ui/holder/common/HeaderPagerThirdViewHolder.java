/*
 * Caches a wrap-content pager and a header layout with left and right texts, and hides the row's
 * fading indicator when the holder is built. The lookups match the other header pager holders.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.WrapContentViewPager;

public class HeaderPagerThirdViewHolder extends RecyclerView.ViewHolder{
    public RelativeLayout headerLayout;
    public TextView leftText;
    public TextView rightText;
    public WrapContentViewPager pager;

    public HeaderPagerThirdViewHolder(View view) {
        super(view);

        this.pager = (WrapContentViewPager) view.findViewById(R.id.viewpager);
        this.headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
        this.leftText = (TextView) view.findViewById(R.id.leftTextView);
        this.rightText = (TextView) view.findViewById(R.id.rightTextView);
        // Hiding happens once per created holder, not on each bind, so a recycled row stays
        // without the indicator. A missing indicator id throws NullPointerException here.
        FadingIndicator indicator = (FadingIndicator) view.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
    }
}
