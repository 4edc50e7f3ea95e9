/*
 * Caches the single text view that shows an order's status, looked up once so that rebinding a
 * reused row skips the search.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class OrderStatusViewHolder extends RecyclerView.ViewHolder{

    public TextView orderStatusTextView;


    public OrderStatusViewHolder(View itemView) {
        super(itemView);
        orderStatusTextView = (TextView) itemView.findViewById(R.id.orderStatusTextView);

    }
}
