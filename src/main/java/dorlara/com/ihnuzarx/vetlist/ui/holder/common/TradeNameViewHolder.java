/*
 * Resolves a trade-name row's views once: a title, a layout grouping the trade-name details, and
 * text views for trade name, therapeutic and major indication. It can also cancel the row's
 * animation.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class TradeNameViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public View tradeNameLayout;
    public TextView tradeName;
    public TextView therapeutic;
    public TextView majorIndication;

    public TradeNameViewHolder(View view) {
        super(view);

        this.tradeNameLayout = view.findViewById(R.id.tradeNameLayout);
        this.title = (TextView) view.findViewById(R.id.titleTextView);
        this.tradeName = (TextView) view.findViewById(R.id.tradeNameTextView);
        this.therapeutic = (TextView) view.findViewById(R.id.therapeuticTextView);
        this.majorIndication = (TextView) view.findViewById(R.id.majorIndicationTextView);
    }

    /**
     * Only the animation on itemView is cleared; animations set on child views such as
     * tradeNameLayout keep running.
     */
    public void stopItemAnimation() {
        itemView.clearAnimation();
    }
}
