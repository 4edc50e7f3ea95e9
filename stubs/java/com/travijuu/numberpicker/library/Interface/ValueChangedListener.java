// Stand-in for com.travijuu.numberpicker.library.Interface.ValueChangedListener (travijuu
// numberpicker): told when the user changes a NumberPicker's value.
package com.travijuu.numberpicker.library.Interface;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(int value, ActionEnum action);
}
