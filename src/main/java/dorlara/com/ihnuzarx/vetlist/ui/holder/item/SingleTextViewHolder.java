/*
 * Caches one text view under the shared id textView, so binding code can set the row's text
 * without a fresh lookup.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class SingleTextViewHolder extends RecyclerView.ViewHolder{

    public TextView valueTextView;


    public SingleTextViewHolder(View itemView) {
        super(itemView);
        valueTextView = (TextView) itemView.findViewById(R.id.textView);
    }
}
