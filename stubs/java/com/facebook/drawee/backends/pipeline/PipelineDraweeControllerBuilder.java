// Stand-in for com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder (Fresco 1.x):
// collects the uri, caller context and listener of the controller it builds.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

public class PipelineDraweeControllerBuilder {
    private Uri uri;
    private Object callerContext;
    private ControllerListener<? super ImageInfo> controllerListener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        return setUri(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    public PipelineDraweeControllerBuilder setCallerContext(Object callerContext) {
        this.callerContext = callerContext;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(
            ControllerListener<? super ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    /** The old controller is not reused here: every build makes a new one. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(uri, callerContext, controllerListener);
    }
}
