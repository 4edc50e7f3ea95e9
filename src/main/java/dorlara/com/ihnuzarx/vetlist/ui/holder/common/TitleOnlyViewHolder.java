/*
 * Caches one title text view and offers a way to stop the row's animation.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class TitleOnlyViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TitleOnlyViewHolder(View view) {
        super(view);

        this.title = (TextView) view.findViewById(R.id.titleTextView);
    }

    /**
     * clearAnimation acts on itemView, the whole row, not only on the title view.
     */
    public void stopItemAnimation() {
        itemView.clearAnimation();
    }
}
