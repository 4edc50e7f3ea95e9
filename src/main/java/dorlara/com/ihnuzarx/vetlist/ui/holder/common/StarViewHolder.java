/*
 * Caches a title text and a star layout from one row, and can stop the row's animation.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class StarViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public View starLayout;

    public StarViewHolder(View view) {
        super(view);

        this.starLayout = view.findViewById(R.id.starLayout);
        this.title = (TextView) view.findViewById(R.id.titleTextView);
    }

    /**
     * Cancels any animation on the row's root view, so a recycled holder stops motion started for
     * an earlier item.
     */
    public void stopItemAnimation() {
        itemView.clearAnimation();
    }
}
