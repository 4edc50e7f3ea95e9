/*
 * Caches a Fresco profile image and two text views, one for text and one for a date, from a
 * profile row. The code binding that row fills them through these fields without repeated lookups.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;

public class ProfileViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView profileImage;
    public TextView text;
    public TextView date;

    public ProfileViewHolder(View view) {
        super(view);

        this.profileImage = (SimpleDraweeView)view.findViewById(R.id.profileImageView);
        this.text = (TextView)view.findViewById(R.id.textTextView);
        this.date = (TextView)view.findViewById(R.id.dateTextView);
    }
}
