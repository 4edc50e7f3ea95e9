/*
 * Looks up an image view and two text views once when the row is created, so binding code can fill
 * the address row through these public fields.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;

public class AddressViewHolder extends RecyclerView.ViewHolder {
    public MySimpleDraweeView profileImage;
    public TextView productName;
    public TextView address;

    public AddressViewHolder(View view) {
        super(view);

        // A missing id yields null here and the cast still succeeds, so the failure appears only
        // when the field is first used.
        this.profileImage = (MySimpleDraweeView)view.findViewById(R.id.profileImageView);
        this.productName = (TextView)view.findViewById(R.id.productNameTextView);
        this.address = (TextView)view.findViewById(R.id.addressTextView);
    }
}
