/*
 * Holds one text view for a product name, found by id in the detail row once and kept for the code
 * that binds it.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ProductNameViewHolder extends RecyclerView.ViewHolder {
    public TextView productName;

    public ProductNameViewHolder(View view) {
        super(view);
        this.productName = (TextView) view.findViewById(R.id.productNameTextView);
    }
}
