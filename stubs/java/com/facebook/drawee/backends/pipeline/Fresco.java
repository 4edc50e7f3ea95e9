// Stand-in for com.facebook.drawee.backends.pipeline.Fresco (Fresco 1.x), whose real
// initialize() loads native code that cannot run under Robolectric. Image loading itself is done
// by the SimpleDraweeView stand-in.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context applicationContext;

    private Fresco() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
