/*
 * Caches one text view found under the shared id textView; it has the same shape as
 * SingleTextViewHolder.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class PlainTextViewHolder extends RecyclerView.ViewHolder{

    public TextView valueTextView;


    public PlainTextViewHolder(View view) {
        super(view);

        valueTextView = (TextView) view.findViewById(R.id.textView);
    }
}
