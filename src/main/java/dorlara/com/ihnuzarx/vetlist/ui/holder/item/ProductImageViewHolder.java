/*
 * Caches a product's image, held as a Fresco SimpleDraweeView, and its name text view, so the
 * image and name can be rebound on each reuse.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ProductImageViewHolder extends RecyclerView.ViewHolder{

    public SimpleDraweeView profileImage;

    public TextView productNameTextView;


    public ProductImageViewHolder(View itemView) {
        super(itemView);

        profileImage = (SimpleDraweeView) itemView.findViewById(R.id.profileImage);
        productNameTextView = (TextView) itemView.findViewById(R.id.productNameTextView);
    }
}
