// Stand-in for com.travijuu.numberpicker.library.Enums.ActionEnum (travijuu numberpicker): how a
// NumberPicker's value was changed.
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum {
    INCREMENT, DECREMENT, MANUAL
}
