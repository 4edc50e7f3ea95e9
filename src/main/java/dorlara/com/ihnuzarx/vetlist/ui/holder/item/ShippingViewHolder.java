/*
 * Caches a shipment row's number and date text views and an action button, so binding code can
 * fill the text and set up the button on each reuse.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ShippingViewHolder extends RecyclerView.ViewHolder{

    public TextView shippingNumberTextView;

    public TextView shippingDateTextView;

    public Button actionButton;


    public ShippingViewHolder(View itemView) {
        super(itemView);
        shippingNumberTextView = (TextView) itemView.findViewById(R.id.shippingNumberTextView);
        shippingDateTextView = (TextView) itemView.findViewById(R.id.shippingDateTextView);
        actionButton = (Button) itemView.findViewById(R.id.actionButton);
    }
}
