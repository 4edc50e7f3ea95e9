/*
 * Wraps an item view in a RecyclerView holder without caching any of its child views.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultViewHolder extends RecyclerView.ViewHolder{

    public DefaultViewHolder(View itemView) {
        super(itemView);
    }
}
