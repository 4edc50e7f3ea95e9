/*
 * Resolves the views of a product card once per row: an image inside a cover layout, a placeholder
 * text, and text views for name, price, stock and company. All are public so the binding code can
 * fill them.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.FixHeightSimpleDraweeView;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    public TextView placeHolder;
    public FixHeightSimpleDraweeView productImage;
    public View coverParentLayout;
    public TextView productName;
    public TextView price;
    public TextView stock;
    public TextView companyName;

    public ProductViewHolder(View view) {
        super(view);

        this.coverParentLayout = view.findViewById(R.id.coverParentLayout);
        this.placeHolder = (TextView) view.findViewById(R.id.placeHolderTextView);
        // The cast requires the layout to declare the project's fixed-height image view for this
        // id; any other view type throws ClassCastException.
        this.productImage = (FixHeightSimpleDraweeView) view.findViewById(R.id.productImageView);
        this.productName = (TextView) view.findViewById(R.id.productNameTextView);
        this.price = (TextView) view.findViewById(R.id.priceTextView);
        this.stock = (TextView) view.findViewById(R.id.stockTextView);
        this.companyName = (TextView) view.findViewById(R.id.companyNameTextView);
    }
}
