/*
 * Wraps a row view without resolving any child views, so binding has nothing to fill.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View view) {
        super(view);
    }
}
