/*
 * Caches a Fresco image view and its caption text from one detail row. Both are found by id once
 * when the holder is built, so binding only sets their content.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ImageCaptionViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView image;
    public TextView caption;

    public ImageCaptionViewHolder(View view) {
        super(view);
        this.image = (SimpleDraweeView) view.findViewById(R.id.imageView);
        this.caption = (TextView) view.findViewById(R.id.captionTextView);
    }
}
