/*
 * Holds the code entry field and its add button for one row; the field is found under the id
 * codeEditText, which does not match the field's name.
 */
package dorlara.com.ihnuzarx.vetlist.ui.holder.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dorlara.com.ihnuzarx.vetlist.R;

public class CodeInputViewHolder extends RecyclerView.ViewHolder{

    public Button addCodeButton;

    public EditText codeInput;


    public CodeInputViewHolder(View itemView) {
        super(itemView);
        codeInput = (EditText) itemView.findViewById(R.id.codeEditText);
        addCodeButton = (Button) itemView.findViewById(R.id.addCodeButton);
    }
}
