// Stand-in for com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder
// (AwesomeDialog): the common part of the fluent dialog builders. show() builds and shows an
// android.app.AlertDialog with the title, the message, the icon on a coloured circle and one
// button; pressing the button runs its Closure and closes the dialog.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {
    protected final Context context;
    private CharSequence title;
    private CharSequence message;
    private int circleColorRes;
    private int iconRes;
    private int iconColorRes;
    private boolean cancelable = true;

    protected String buttonText;
    protected int buttonBackgroundColorRes;
    protected int buttonTextColorRes;
    protected Closure buttonClosure;

    public AwesomeDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        return self();
    }

    public T setMessage(CharSequence message) {
        this.message = message;
        return self();
    }

    /** Colour resource of the circle behind the icon. */
    public T setColoredCircle(int colorRes) {
        this.circleColorRes = colorRes;
        return self();
    }

    /** Drawable resource of the icon and colour resource it is tinted with. */
    public T setDialogIconAndColor(int iconRes, int iconColorRes) {
        this.iconRes = iconRes;
        this.iconColorRes = iconColorRes;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public Dialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        Drawable icon = buildIcon();
        if (icon != null) {
            builder.setIcon(icon);
        }
        builder.setPositiveButton(buttonText != null ? buttonText : context.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonClosure != null) {
                            buttonClosure.exec();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            if (buttonBackgroundColorRes != 0) {
                button.setBackgroundColor(ContextCompat.getColor(context, buttonBackgroundColorRes));
            }
            if (buttonTextColorRes != 0) {
                button.setTextColor(ContextCompat.getColor(context, buttonTextColorRes));
            }
        }
        return dialog;
    }

    private Drawable buildIcon() {
        Drawable icon = null;
        if (iconRes != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, iconRes);
            if (drawable != null) {
                icon = DrawableCompat.wrap(drawable.mutate());
                if (iconColorRes != 0) {
                    DrawableCompat.setTint(icon, ContextCompat.getColor(context, iconColorRes));
                }
            }
        }
        if (circleColorRes == 0) {
            return icon;
        }
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, circleColorRes));
        circle.setSize(size, size);
        if (icon == null) {
            return circle;
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[] { circle, icon });
        int inset = size / 5;
        layers.setLayerInset(1, inset, inset, inset, inset);
        return layers;
    }
}
