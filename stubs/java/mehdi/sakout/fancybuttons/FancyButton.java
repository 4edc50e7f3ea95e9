// Stand-in for mehdi.sakout.fancybuttons.FancyButton (fancybuttons): a button made of an optional
// icon and a text, side by side. XML: android:text, and under the app namespace fb_text,
// fb_iconResource, fb_textColor and fb_defaultColor (background). It becomes clickable once it has
// a click listener, so without one a tap goes to the view around it.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {
    private ImageView iconView;
    private TextView textView;

    public FancyButton(Context context) {
        super(context);
        init(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(padding, padding, padding, padding);
        }

        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = padding;
        addView(iconView, iconParams);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs == null) {
            return;
        }
        // Only android:text and the four app attributes below are read; the library's other
        // attributes, such as fb_radius, fb_borderColor and fb_focusColor, have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            textView.setText(text);
        }
        a = appAttribute(context, attrs, "fb_text");
        if (a != null) {
            textView.setText(a.getText(0));
            a.recycle();
        }
        a = appAttribute(context, attrs, "fb_iconResource");
        if (a != null) {
            setIconResource(a.getResourceId(0, 0));
            a.recycle();
        }
        a = appAttribute(context, attrs, "fb_textColor");
        if (a != null) {
            textView.setTextColor(a.getColor(0, 0));
            a.recycle();
        }
        a = appAttribute(context, attrs, "fb_defaultColor");
        if (a != null) {
            setBackgroundColor(a.getColor(0, 0));
            a.recycle();
        }
    }

    /** Reads one attribute of the app namespace by name; null when it is not declared or not set. */
    private static TypedArray appAttribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { id });
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setIconResource(int drawableResId) {
        if (drawableResId == 0) {
            iconView.setImageDrawable(null);
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(drawableResId);
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
