/*
 * Caches a selectable row with a radio button, an image, a value text and a LinearLayout under
 * imageLayout. The text is found under the shared id textView, which several other holders here
 * also use.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class RadioImageViewHolder extends RecyclerView.ViewHolder{

    public RadioButton radioButton;

    public ImageView leftImageView;

    public TextView valueTextView;

    public LinearLayout imageLayout;


    public RadioImageViewHolder(View itemView) {
        super(itemView);
        radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
        leftImageView = (ImageView) itemView.findViewById(R.id.leftImageView);
        valueTextView = (TextView) itemView.findViewById(R.id.textView);
        imageLayout = (LinearLayout) itemView.findViewById(R.id.imageLayout);
    }
}
