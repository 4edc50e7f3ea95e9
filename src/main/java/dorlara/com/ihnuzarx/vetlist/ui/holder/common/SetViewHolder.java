/*
 * Resolves the logo image, of the project's own drawee view type, and the set name text from one
 * list row. Both are kept as public fields for whoever binds the row.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;

public class SetViewHolder extends RecyclerView.ViewHolder {
    public MySimpleDraweeView logo;
    public TextView setName;

    public SetViewHolder(View view) {
        super(view);

        this.logo = (MySimpleDraweeView) view.findViewById(R.id.logoImageView);
        this.setName = (TextView) view.findViewById(R.id.setNameTextView);
    }
}
