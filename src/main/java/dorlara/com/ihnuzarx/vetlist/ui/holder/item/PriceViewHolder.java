/*
 * Caches the price text view of one row, so binding code can set the price without searching the
 * view again.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class PriceViewHolder extends RecyclerView.ViewHolder{

    public TextView priceTextView;


    public PriceViewHolder(View itemView) {
        super(itemView);
        priceTextView = (TextView) itemView.findViewById(R.id.priceTextView);
    }
}
