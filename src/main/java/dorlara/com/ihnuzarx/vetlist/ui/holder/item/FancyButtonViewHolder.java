/*
 * Holds a single button from the fancybuttons library, found by id once when the holder is built;
 * the cast fails if the id points to another view type.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import mehdi.sakout.fancybuttons.FancyButton;

import dorlara.com.ihnuzarx.vetlist.R;

public class FancyButtonViewHolder extends RecyclerView.ViewHolder{

    public FancyButton fancyButton;


    public FancyButtonViewHolder(View itemView) {
        super(itemView);
        fancyButton = (FancyButton) itemView.findViewById(R.id.fancyButton);
    }
}
