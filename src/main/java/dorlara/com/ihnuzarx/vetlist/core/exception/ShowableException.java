/*
 * Base exception that can show itself to the user as a short Android toast whose text is its own
 * toString().
 */
package dorlara.com.ihnuzarx.vetlist.core.exception;

import android.content.Context;
import android.widget.Toast;

public class ShowableException extends Exception {

    public void notifyUserWithToast(Context context) {
        int toastDuration = Toast.LENGTH_SHORT;
        // Subclasses control the shown text by overriding toString(), as RequiredFieldException
        // does with its multi-line text.
        Toast toast = Toast.makeText(context, this.toString(), toastDuration);
        toast.show();
    }

}
