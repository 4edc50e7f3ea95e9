/*
 * Pairs a Fresco image view with one text view found in the same row. Both are looked up by fixed
 * ids when the holder is built and then reused across binds.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;

public class SimpleImageViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView simpleDraweeView;
    public TextView textView;

    public SimpleImageViewHolder(View view) {
        super(view);

        this.simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
        this.textView = (TextView) view.findViewById(R.id.textView);
    }

}
