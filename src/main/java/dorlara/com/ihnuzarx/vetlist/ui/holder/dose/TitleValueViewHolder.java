/*
 * Caches a pair of text views, a title and its value, from one dose row, resolved once by id so
 * binding only sets their text.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.dose;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class TitleValueViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView value;

    public TitleValueViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.titleTextView);
        this.value = (TextView) view.findViewById(R.id.valueTextView);
    }
}
