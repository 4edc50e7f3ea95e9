/*
 * Holds a selectable row that shows one card's type, number, name and expiry, plus an edit text
 * and a radio button. All six views are looked up once, when the holder is created.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;

public class CardViewHolder extends RecyclerView.ViewHolder{

    public TextView typeTextView;

    public TextView cardNumberTextView;

    public TextView nameOnCardTextView;

    public TextView expTextView;

    public TextView editTextView;

    public RadioButton radioButton;


    /**
     * A cast throws ClassCastException if the layout puts a different widget type under an id,
     * while an absent id leaves the field null instead.
     */
    public CardViewHolder(View itemView) {
        super(itemView);

        radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
        editTextView = (TextView) itemView.findViewById(R.id.editTextView);

        typeTextView = (TextView) itemView.findViewById(R.id.typeTextView);
        cardNumberTextView = (TextView) itemView.findViewById(R.id.cardNumberTextView);
        nameOnCardTextView = (TextView) itemView.findViewById(R.id.nameOnCardTextView);
        expTextView = (TextView) itemView.findViewById(R.id.expTextView);

    }
}
