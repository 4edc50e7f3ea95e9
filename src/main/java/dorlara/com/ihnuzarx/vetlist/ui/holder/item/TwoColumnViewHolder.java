/*
 * Caches the left and right text views of one row, so binding code can fill both columns directly
 * each time the holder is reused.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class TwoColumnViewHolder extends RecyclerView.ViewHolder{


    public TextView leftTextView;

    public TextView rightTextView;


    public TwoColumnViewHolder(View itemView) {
        super(itemView);
        leftTextView = (TextView) itemView.findViewById(R.id.leftTextView);
        rightTextView = (TextView) itemView.findViewById(R.id.rightTextView);
    }
}
