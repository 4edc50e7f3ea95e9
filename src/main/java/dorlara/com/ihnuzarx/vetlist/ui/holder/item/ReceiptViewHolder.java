/*
 * Caches the views of a receipt block: a name, address and phone, and a receipt section with
 * business name, taxpayer number and invoice address. Its ids match those used by
 * ContactViewHolder, but it has no radio button or edit text.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ReceiptViewHolder extends RecyclerView.ViewHolder{


    public TextView productNameTextView;

    public TextView addressTextView;

    public TextView phoneTextView;

    public LinearLayout receiptLayout;

    public TextView businessNameTextView;

    public TextView taxpayerIdNoTextView;

    public TextView addressTaxInvoiceTextView;


    public ReceiptViewHolder(View itemView) {
        super(itemView);
        productNameTextView = (TextView) itemView.findViewById(R.id.productNameTextView);
        addressTextView = (TextView) itemView.findViewById(R.id.addressTextView);
        phoneTextView = (TextView) itemView.findViewById(R.id.phoneTextView);

        receiptLayout = (LinearLayout) itemView.findViewById(R.id.receiptLayout);
        businessNameTextView = (TextView) itemView.findViewById(R.id.businessNameTextView);
        // The field name is short for the layout id taxpayerIdentificationNoTextView.
        taxpayerIdNoTextView = (TextView) itemView.findViewById(R.id.taxpayerIdentificationNoTextView);
        addressTaxInvoiceTextView = (TextView) itemView.findViewById(R.id.addressTaxInvoiceTextView);
    }
}
