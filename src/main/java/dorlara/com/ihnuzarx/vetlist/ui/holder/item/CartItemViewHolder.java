/*
 * Caches the views of one cart row: item and company images, names, price, stock, total, a delete
 * button and a quantity picker. Binding code reads these public fields each time the row is
 * reused, instead of searching the row again.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.travijuu.numberpicker.library.NumberPicker;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.FixHeightSimpleDraweeView;

public class CartItemViewHolder extends RecyclerView.ViewHolder{

    public View itemDetailLayout;

    public ImageView deleteButton;

    /**
     * Both images are cast to the project's fixed-height drawee view, so the row's ids must point
     * to that class or the cast fails.
     */
    public FixHeightSimpleDraweeView itemImageView;

    public FixHeightSimpleDraweeView companyProfileImageView;

    public NumberPicker quantityNumberPicker;

    public TextView companyNameTextView;

    public TextView itemNameTextView;

    public TextView totalPriceTextView;

    public TextView priceTextView;

    public TextView stockTextView;

    public View display;


    public CartItemViewHolder(View itemView) {
        super(itemView);
        itemDetailLayout = itemView.findViewById(R.id.itemDetailLayout);
        itemImageView = (FixHeightSimpleDraweeView) itemView.findViewById(R.id.itemImageView);
        companyProfileImageView = (FixHeightSimpleDraweeView) itemView.findViewById(R.id.companyProfileImageView);
        deleteButton = (ImageView) itemView.findViewById(R.id.deleteButton);
        // The picker must be assigned before the display lookup below, because that lookup
        // searches only inside the picker; a null picker would throw there.
        quantityNumberPicker = (NumberPicker) itemView.findViewById(R.id.quantityNumberPicker);

        // the number picker's own display view
        display = quantityNumberPicker.findViewById(R.id.display);

        companyNameTextView = (TextView) itemView.findViewById(R.id.companyNameTextView);
        itemNameTextView = (TextView) itemView.findViewById(R.id.itemNameTextView);
        priceTextView = (TextView) itemView.findViewById(R.id.priceTextView);
        stockTextView = (TextView) itemView.findViewById(R.id.stockTextView);
        totalPriceTextView = (TextView) itemView.findViewById(R.id.totalPriceTextView);
    }
}
