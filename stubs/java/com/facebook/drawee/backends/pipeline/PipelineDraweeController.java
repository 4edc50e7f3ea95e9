// Stand-in for com.facebook.drawee.backends.pipeline.PipelineDraweeController (Fresco 1.x): what
// a SimpleDraweeView shows (uri) and whom it tells about it (listener).
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only holds the request, with no loading of its own; Fresco's controller fetches and decodes the
 * image itself, while here the view does that work.
 */
public class PipelineDraweeController implements DraweeController {
    private static final AtomicInteger nextId = new AtomicInteger();

    private final String id = String.valueOf(nextId.getAndIncrement());
    private final Uri uri;
    private final Object callerContext;
    private final ControllerListener<? super ImageInfo> controllerListener;

    PipelineDraweeController(Uri uri, Object callerContext,
            ControllerListener<? super ImageInfo> controllerListener) {
        this.uri = uri;
        this.callerContext = callerContext;
        this.controllerListener = controllerListener;
    }

    public String getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public Object getCallerContext() {
        return callerContext;
    }

    public ControllerListener<? super ImageInfo> getControllerListener() {
        return controllerListener;
    }
}
