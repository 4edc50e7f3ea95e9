// Stand-in for com.travijuu.numberpicker.library.NumberPicker (travijuu numberpicker): a "-" button,
// the value in an EditText (id R.id.display of the app, looked up by name) and a "+" button. The
// buttons step the value by one within [min, max]; a typed value is taken on the keyboard's done
// action or when the field loses focus. setValue does not call the listener; user changes do.
// Limits: min 0, max 999999; the first value is 1.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public class NumberPicker extends LinearLayout {
    private final int minValue = 0;
    private final int maxValue = 999999;
    private int currentValue = 1;
    private ValueChangedListener valueChangedListener;
    private EditText displayEditText;

    public NumberPicker(Context context) {
        super(context);
        init(context);
    }

    /**
     * Here attrs goes only to the superclass, so min, max, start value and step size set in XML
     * are not read; the library takes them from its own XML attributes.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Button decrementButton = new Button(context);
        decrementButton.setText("-");
        decrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(currentValue - 1, ActionEnum.DECREMENT);
            }
        });

        displayEditText = new EditText(context);
        int displayId = getResources().getIdentifier("display", "id", context.getPackageName());
        if (displayId != 0) {
            displayEditText.setId(displayId);
        }
        displayEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        displayEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        displayEditText.setGravity(Gravity.CENTER);
        displayEditText.setMinEms(2);
        displayEditText.setText(Integer.toString(currentValue));
        displayEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    takeTypedValue();
                }
                return false;
            }
        });
        displayEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    takeTypedValue();
                }
            }
        });

        Button incrementButton = new Button(context);
        incrementButton.setText("+");
        incrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(currentValue + 1, ActionEnum.INCREMENT);
            }
        });

        addView(decrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(displayEditText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(incrementButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void takeTypedValue() {
        int typed;
        try {
            typed = Integer.parseInt(displayEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            displayEditText.setText(Integer.toString(currentValue));
            return;
        }
        if (typed != currentValue) {
            change(typed, ActionEnum.MANUAL);
        }
        if (currentValue != typed) {
            displayEditText.setText(Integer.toString(currentValue));
        }
    }

    /** A value outside [min, max] is refused and the shown value stays. */
    private void change(int value, ActionEnum action) {
        if (value < minValue || value > maxValue) {
            return;
        }
        setValue(value);
        if (valueChangedListener != null) {
            valueChangedListener.valueChanged(value, action);
        }
    }

    /** A value outside [min, max] is ignored, as a press past a limit is. */
    public void setValue(int value) {
        if (value < minValue || value > maxValue) {
            return;
        }
        currentValue = value;
        displayEditText.setText(Integer.toString(value));
    }

    public int getValue() {
        return currentValue;
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }
}
