/*
 * Hands out view ids: from API 17 it uses View.generateViewId, below that its own atomic counter.
 */
package dorlara.com.ihnuzarx.vetlist.widget.petradiobutton;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int generateId(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            // The compare-and-set loop rereads and retries when another thread moved the counter
            // first, and it wraps past 0x00FFFFFF.
            for (;;) {
                final int result = nextId.get();
                int newValue = result + 1;
                if (newValue > 0x00ffffff) newValue = 1; // Roll over to 1, not 0.
                if (nextId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }else {
            return View.generateViewId();
        }
    }
}
