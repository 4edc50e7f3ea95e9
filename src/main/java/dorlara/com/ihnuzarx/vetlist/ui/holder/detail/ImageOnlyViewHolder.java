/*
 * Keeps the single image view of a detail row, cast to the project's drawee subclass, so the
 * layout must declare that type for this id.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;

public class ImageOnlyViewHolder extends RecyclerView.ViewHolder {
    public MySimpleDraweeView image;

    public ImageOnlyViewHolder(View view) {
        super(view);
        this.image = (MySimpleDraweeView) view.findViewById(R.id.imageView);
    }
}
