/*
 * Resolves a wrap-content pager, its header layout and the left and right header texts from one
 * row. It also hides the fading indicator that shares the row's layout.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.WrapContentViewPager;

public class HeaderPagerAltViewHolder extends RecyclerView.ViewHolder{
    public RelativeLayout headerLayout;
    public TextView leftText;
    public TextView rightText;
    public WrapContentViewPager pager;

    public HeaderPagerAltViewHolder(View view) {
        super(view);

        this.pager = (WrapContentViewPager) view.findViewById(R.id.viewpager);
        this.headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
        this.leftText = (TextView) view.findViewById(R.id.leftTextView);
        this.rightText = (TextView) view.findViewById(R.id.rightTextView);
        // The indicator is found only to be hidden, and GONE also frees its space. No field keeps
        // it, so binding code cannot show it again through this holder.
        FadingIndicator indicator = (FadingIndicator) view.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
    }
}
