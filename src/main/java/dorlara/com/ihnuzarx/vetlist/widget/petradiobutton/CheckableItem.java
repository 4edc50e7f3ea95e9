/*
 * A Checkable that also lets several observers register for check changes; PetRadioGroup uses it
 * to learn when a child item changes state.
 */
package dorlara.com.ihnuzarx.vetlist.widget.petradiobutton;

import android.view.View;
import android.widget.Checkable;

public interface CheckableItem extends Checkable {
    void addCheckListener(CheckChangeListener listener);
    void removeCheckListener(CheckChangeListener listener);

    interface CheckChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }
}
