/*
 * Keeps only a plain ViewPager from a row whose layout also has an indicator and two side texts.
 * Those three are hidden when the holder is created.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import dorlara.com.ihnuzarx.vetlist.R;

public class PlainPagerViewHolder extends RecyclerView.ViewHolder {
    public ViewPager pager;

    public PlainPagerViewHolder(View view) {
        super(view);

        this.pager = (ViewPager) view.findViewById(R.id.viewpager);

        // hide unused views
        FadingIndicator indicator = (FadingIndicator)view.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
        // Unlike the header pager holders, both side texts are hidden too, so neither text shows
        // beside the pager.
        TextView leftText = (TextView)view.findViewById(R.id.leftTextView);
        leftText.setVisibility(View.GONE);
        TextView rightText = (TextView)view.findViewById(R.id.rightTextView);
        rightText.setVisibility(View.GONE);
    }
}
