/*
 * Binds a header row to its wrap-content pager, header layout and two side texts, resolving each
 * once per holder. The indicator found in the same layout is hidden and not kept.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.WrapContentViewPager;

public class HeaderPagerViewHolder extends RecyclerView.ViewHolder{
    public RelativeLayout headerLayout;
    public TextView leftText;
    public TextView rightText;
    public WrapContentViewPager pager;

    public HeaderPagerViewHolder(View view) {
        super(view);

        this.pager = (WrapContentViewPager) view.findViewById(R.id.viewpager);
        this.headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
        this.leftText = (TextView) view.findViewById(R.id.leftTextView);
        this.rightText = (TextView) view.findViewById(R.id.rightTextView);
        // Setting GONE also removes the indicator from layout measurement, so the pager and header
        // take its space. The call fails if the id is absent.
        FadingIndicator indicator = (FadingIndicator) view.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
    }
}
