/*
 * Pairs a label with a value text view; the value is found under the generic id textView, which
 * other holders in this package share.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class LabelTextViewHolder extends RecyclerView.ViewHolder{

    public TextView valueTextView;

    public TextView labelTextView;


    public LabelTextViewHolder(View itemView) {
        super(itemView);
        labelTextView = (TextView) itemView.findViewById(R.id.labelTextView);
        valueTextView = (TextView) itemView.findViewById(R.id.textView);
    }
}
