/*
 * Validates TextInputLayout fields. Each public check reads the field's text; when it passes it
 * clears the layout's error, and when it fails it sets an error message and moves focus to the
 * layout. Every check returns the outcome so callers can combine results.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.View;

public class FormValidator {

    private static void showError(final TextInputLayout textInputLayout, final String error) {
        textInputLayout.setError(error);
        focusView(textInputLayout);
    }

    /**
     * Makes the view focusable first so requestFocus can succeed even if the view was not
     * focusable.
     */
    private static void focusView(final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public static boolean validateNotEmpty(final TextInputLayout textInputLayout) {
        if(!textInputLayout.getEditText().getText().toString().equals("")) {
            clearError(textInputLayout);
            return true;
        } else {
            showError(textInputLayout,"can't empty.");
            return false;
        }
    }

    public static boolean validateMinLength(final TextInputLayout textInputLayout, final int length) {
        final String message = "must be min length " + length + ".";
        // Length counts every character, spaces included, so a length of 0 always passes.
        if(textInputLayout.getEditText().getText().toString().length() >= length) {
            clearError(textInputLayout);
            return true;
        } else {
            showError(textInputLayout,message);
            return false;
        }
    }

    public static boolean validateMatch(final TextInputLayout textInputLayout1, final TextInputLayout textInputLayout2) {
        // The error goes on the second field and names it by its hint; a null hint shows as
        // "null".
        final String message = textInputLayout2.getHint() + " is not match.";
        if(textInputLayout1.getEditText().getText().toString().equals(textInputLayout2.getEditText().getText().toString())) {
            clearError(textInputLayout2);
            return true;
        } else {
            showError(textInputLayout2,message);
            return false;
        }
    }

    public static boolean validateEmail(final TextInputLayout textInputLayout) {
        final String message = "is not email.";
        String email = textInputLayout.getEditText().getText().toString();
        // Empty text does not match the email pattern, so it fails here too.
        if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            clearError(textInputLayout);
            return true;
        } else {
            showError(textInputLayout,message);
            return false;
        }
    }

    private static void clearError(final TextInputLayout textInputLayout) {
        textInputLayout.setError("");
    }
}
