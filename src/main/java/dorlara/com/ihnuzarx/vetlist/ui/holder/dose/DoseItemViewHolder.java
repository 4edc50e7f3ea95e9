/*
 * Wraps a dose row and keeps its custom dose item view, which the layout must declare under this
 * id with that exact type.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.dose;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.DoseItemView;

public class DoseItemViewHolder extends RecyclerView.ViewHolder {
    public DoseItemView doseItem;

    public DoseItemViewHolder(View view) {
        super(view);
        doseItem = (DoseItemView) view.findViewById(R.id.doseItem);
    }
}
