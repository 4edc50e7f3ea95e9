/*
 * Gathers the views of one comment row when the holder is built: a Fresco image view for the
 * profile picture, a delete icon, and text views for the product name, the creation time and the
 * comment text.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView profileImage;
    public TextView productName;
    public TextView created;
    public ImageView deleteImage;
    public TextView comment;

    public CommentViewHolder(View view) {
        super(view);

        this.profileImage = (SimpleDraweeView) view.findViewById(R.id.profileImage);
        // The delete icon is kept as a plain ImageView, so binding code can change it for each
        // comment.
        this.deleteImage = (ImageView) view.findViewById(R.id.deleteImageView);
        this.productName = (TextView) view.findViewById(R.id.productNameTextView);
        this.created = (TextView) view.findViewById(R.id.createdTextView);
        this.comment = (TextView) view.findViewById(R.id.commentTextView);
    }
}
