/*
 * Caches one text view under the id textView; here the field is named textView rather than
 * valueTextView, as it is in similar holders.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class TextViewHolder extends RecyclerView.ViewHolder{

    public TextView textView;


    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.textView);
    }
}
