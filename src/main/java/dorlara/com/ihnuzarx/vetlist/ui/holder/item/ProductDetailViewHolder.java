/*
 * Caches the views of one product line: product and brand images, names, unit price, quantity,
 * total price and a tax indicator. All eight lookups run once in the constructor, and binding code
 * writes to the public fields each time the row is reused.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.FixHeightSimpleDraweeView;

public class ProductDetailViewHolder extends RecyclerView.ViewHolder{


    public FixHeightSimpleDraweeView productImageView;

    public FixHeightSimpleDraweeView brandImageView;

    public TextView productNameTextView;

    public TextView priceTextView;

    public TextView brandNameTextView;

    public TextView quantityTextView;

    public TextView totalPriceTextView;

    public TextView isHaveVatTextView;


    /**
     * Both images are cast to the fixed-height drawee view, so the layout must use that class at
     * those ids; any missing id leaves a null field.
     */
    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        productImageView = (FixHeightSimpleDraweeView) itemView.findViewById(R.id.productImageView);
        brandImageView = (FixHeightSimpleDraweeView) itemView.findViewById(R.id.brandImageView);
        productNameTextView = (TextView) itemView.findViewById(R.id.productNameTextView);
        priceTextView = (TextView) itemView.findViewById(R.id.priceTextView);
        brandNameTextView = (TextView) itemView.findViewById(R.id.brandNameTextView);
        quantityTextView = (TextView) itemView.findViewById(R.id.quantityTextView);
        totalPriceTextView = (TextView) itemView.findViewById(R.id.totalPriceTextView);
        isHaveVatTextView = (TextView) itemView.findViewById(R.id.isHaveVatTextView);
    }
}
