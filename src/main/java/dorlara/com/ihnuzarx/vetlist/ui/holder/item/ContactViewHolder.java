/*
 * Caches one selectable contact row: name, address and phone, a radio button, an edit text, and a
 * receipt block with business name, taxpayer number and invoice address. The receipt fields use
 * the same ids as ReceiptViewHolder, so both holders can bind layouts that share those ids.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ContactViewHolder extends RecyclerView.ViewHolder{

    public TextView contactNameTextView;

    public TextView addressTextView;

    public TextView phoneTextView;

    public RadioButton radioButton;

    /**
     * Cast to LinearLayout, so the layout must declare receiptLayout as one.
     */
    public LinearLayout receiptLayout;

    public TextView businessNameTextView;

    public TextView taxpayerIdNoTextView;

    public TextView addressTaxInvoiceTextView;

    public TextView editTextView;


    public ContactViewHolder(View itemView) {
        super(itemView);
        radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
        contactNameTextView = (TextView) itemView.findViewById(R.id.contactNameTextView);
        addressTextView = (TextView) itemView.findViewById(R.id.addressTextView);
        phoneTextView = (TextView) itemView.findViewById(R.id.phoneTextView);

        receiptLayout = (LinearLayout) itemView.findViewById(R.id.receiptLayout);
        businessNameTextView = (TextView) itemView.findViewById(R.id.businessNameTextView);
        // The field name is shortened; the layout id is taxpayerIdentificationNoTextView.
        taxpayerIdNoTextView = (TextView) itemView.findViewById(R.id.taxpayerIdentificationNoTextView);
        addressTaxInvoiceTextView = (TextView) itemView.findViewById(R.id.addressTaxInvoiceTextView);

        editTextView = (TextView) itemView.findViewById(R.id.editTextView);
    }
}
