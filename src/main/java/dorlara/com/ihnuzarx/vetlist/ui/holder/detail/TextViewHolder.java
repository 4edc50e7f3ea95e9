/*
 * Caches the body text view of a detail row by id, so each bind sets its text without another
 * lookup.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView text;

    public TextViewHolder(View view) {
        super(view);
        this.text = (TextView) view.findViewById(R.id.textTextView);
    }
}
