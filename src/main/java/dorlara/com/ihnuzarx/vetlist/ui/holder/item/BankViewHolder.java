/*
 * Caches an icon and two text views of one list row, so binding code can fill them on each reuse
 * without searching the row again.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class BankViewHolder extends RecyclerView.ViewHolder{

    public ImageView iconImageView;

    public TextView bankNameTextView;

    public TextView detailTextView;


    /**
     * Each lookup runs once per holder, and an id missing from the row leaves its field null.
     */
    public BankViewHolder(View itemView) {
        super(itemView);
        iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
        bankNameTextView = (TextView) itemView.findViewById(R.id.bankNameTextView);
        detailTextView = (TextView) itemView.findViewById(R.id.detailTextView);
    }
}
