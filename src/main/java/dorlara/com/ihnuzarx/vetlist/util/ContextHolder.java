/*
 * Stores the Context given at construction; no member of this class reads it.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;

public class ContextHolder {
    private Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }
}
