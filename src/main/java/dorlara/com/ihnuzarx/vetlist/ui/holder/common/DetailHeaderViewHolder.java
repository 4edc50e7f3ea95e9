/*
 * Holds the views of a detail header row: creator and cover images, plus text views for a toolbar
 * title, a title, body text and a date. Each is resolved once from the inflated layout.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;

public class DetailHeaderViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView creatorProfileImage;
    public TextView toolbarTitle;
    public TextView title;
    public TextView text;
    public TextView date;
    public SimpleDraweeView coverImage;
    public View root;

    public DetailHeaderViewHolder(View view) {
        super(view);
        // root is the same view passed to the superclass, so it equals itemView; it is kept under
        // its own name for callers.
        this.root = view;
        this.creatorProfileImage = (SimpleDraweeView) view.findViewById(R.id.creatorProfileImageView);
        this.coverImage = (SimpleDraweeView) view.findViewById(R.id.coverImageView);
        this.toolbarTitle = (TextView) view.findViewById(R.id.toolbarTitleTextView);
        this.title = (TextView) view.findViewById(R.id.titleTextView);
        this.text = (TextView) view.findViewById(R.id.textTextView);
        this.date = (TextView) view.findViewById(R.id.dateTextView);
    }
}
