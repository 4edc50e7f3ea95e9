/*
 * Holds a single text view found by id in the row, resolved once when the holder is created and
 * reused on each bind.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class TextOnlyViewHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public TextOnlyViewHolder(View view) {
        super(view);
        this.text = (TextView) view.findViewById(R.id.textTextView);
    }
}
