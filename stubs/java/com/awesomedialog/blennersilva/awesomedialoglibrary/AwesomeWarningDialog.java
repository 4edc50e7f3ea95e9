// Stand-in for com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog
// (AwesomeDialog): a warning dialog with one button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * No setters for the button's colours here, unlike the library's warning dialog.
 */
public class AwesomeWarningDialog extends AwesomeDialogBuilder<AwesomeWarningDialog> {

    public AwesomeWarningDialog(Context context) {
        super(context);
    }

    public AwesomeWarningDialog setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

    public AwesomeWarningDialog setWarningButtonClick(Closure closure) {
        this.buttonClosure = closure;
        return this;
    }
}
