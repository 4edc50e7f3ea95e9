/*
 * Caches the two text views of a payment row, one for the method and one for a notice, so binding
 * code can set both directly on each reuse.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class PaymentMethodViewHolder extends RecyclerView.ViewHolder{


    public TextView methodTextView;

    public TextView notifyTextView;


    public PaymentMethodViewHolder(View itemView) {
        super(itemView);
        methodTextView = (TextView) itemView.findViewById(R.id.methodTextView);
        notifyTextView = (TextView) itemView.findViewById(R.id.notifyTextView);
    }
}
