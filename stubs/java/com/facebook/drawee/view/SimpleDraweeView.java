// Stand-in for com.facebook.drawee.view.SimpleDraweeView (Fresco 1.x): an ImageView that shows
// the image at a uri (http(s), file, content, android.resource, res:/<id>, asset:/, or a plain
// file path). The image is read and decoded off the main thread, kept in a small memory cache,
// set on the main thread, and the controller listener then gets onFinalImageSet with its size
// (or onFailure). XML: android:scaleType (default centerCrop) and, under the app namespace,
// placeholderImage, roundAsCircle, viewAspectRatio and actualImageScaleType.
package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SimpleDraweeView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int MAX_DECODED_SIDE = 2048;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService loader = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SimpleDraweeView-loader");
            t.setDaemon(true);
            return t;
        }
    });
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L << 20)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };

    private GenericDraweeHierarchy hierarchy;
    private DraweeController controller;
    private float aspectRatio;
    private boolean roundAsCircle;

    public SimpleDraweeView(Context context) {
        super(context);
        init(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public SimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context);
        init(context, null);
        this.hierarchy = hierarchy;
        showPlaceholder();
    }

    /**
     * Only android:scaleType and the four app attributes below are read here. Other attributes
     * that Fresco accepts, such as failureImage, fadeDuration or roundedCornerRadius, have no
     * effect.
     */
    private void init(Context context, AttributeSet attrs) {
        hierarchy = new GenericDraweeHierarchy();
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        if (attrs == null) {
            return;
        }
        TypedArray a = appAttribute(context, attrs, "placeholderImage");
        if (a != null) {
            hierarchy.setPlaceholderImage(a.getDrawable(0));
            a.recycle();
        }
        a = appAttribute(context, attrs, "roundAsCircle");
        if (a != null) {
            roundAsCircle = a.getBoolean(0, false);
            a.recycle();
        }
        a = appAttribute(context, attrs, "viewAspectRatio");
        if (a != null) {
            aspectRatio = a.getFloat(0, 0f);
            a.recycle();
        }
        a = appAttribute(context, attrs, "actualImageScaleType");
        if (a != null) {
            // Fresco's order: fitXY, fitStart, fitCenter, fitEnd, center, centerInside, centerCrop, focusCrop.
            ScaleType[] types = { ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_CENTER,
                    ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_INSIDE,
                    ScaleType.CENTER_CROP, ScaleType.CENTER_CROP };
            // focusCrop is drawn as plain centerCrop, with no focus point.
            int index = a.getInt(0, -1);
            if (index >= 0 && index < types.length) {
                setScaleType(types[index]);
            }
            a.recycle();
        }
        if (hierarchy.getPlaceholderImage() != null) {
            showPlaceholder();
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

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri, null);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null, null);
    }

    public void setImageURI(Uri uri, Object callerContext) {
        setController(getControllerBuilder()
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build());
    }

    public PipelineDraweeControllerBuilder getControllerBuilder() {
        return Fresco.newDraweeControllerBuilder();
    }

    public DraweeController getController() {
        return controller;
    }

    /**
     * A controller that is not a PipelineDraweeController is stored but loads nothing, and only
     * the placeholder shows. Fresco's view instead attaches any DraweeController and lets it drive
     * the image.
     */
    public void setController(DraweeController draweeController) {
        this.controller = draweeController;
        if (draweeController instanceof PipelineDraweeController) {
            load((PipelineDraweeController) draweeController);
        } else {
            showPlaceholder();
        }
    }

    /** Width divided by height; the side set to wrap_content (or 0) follows the other one. */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio == this.aspectRatio) {
            return;
        }
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (aspectRatio > 0 && !Float.isInfinite(aspectRatio) && lp != null) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            if (followsOther(lp.height)) {
                int width = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
                int height = resolveSize((int) (width / aspectRatio + 0.5f) + verticalPadding, heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (followsOther(lp.width)) {
                int height = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
                int width = resolveSize((int) (height * aspectRatio + 0.5f) + horizontalPadding, widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static boolean followsOther(int layoutSize) {
        return layoutSize == 0 || layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void showPlaceholder() {
        setImageDrawable(hierarchy != null ? hierarchy.getPlaceholderImage() : null);
    }

    /**
     * Unlike Fresco, no intermediate image is ever reported, and onRelease is never called, not
     * even when a new controller replaces this one.
     */
    private void load(final PipelineDraweeController request) {
        final ControllerListener<? super ImageInfo> listener = request.getControllerListener();
        if (listener != null) {
            listener.onSubmit(request.getId(), request.getCallerContext());
        }
        final Uri uri = request.getUri();
        if (uri == null || uri.toString().isEmpty()) {
            showPlaceholder();
            return;
        }
        final String key = uri.toString();
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            show(request, cached);
            return;
        }
        showPlaceholder();
        final Context appContext = getContext().getApplicationContext() != null
                ? getContext().getApplicationContext() : getContext();
        loader.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    bitmap = decode(readAll(open(appContext, uri)));
                    if (bitmap == null) {
                        error = new IOException("Cannot decode an image from " + uri);
                    } else {
                        memoryCache.put(key, bitmap);
                    }
                } catch (Throwable t) {
                    error = t;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            show(request, result);
                        } else if (controller == request && listener != null) {
                            // A failed load leaves the placeholder in place; Fresco would show a
                            // failureImage if one were set, and this stub cannot set one.
                            listener.onFailure(request.getId(), failure);
                        }
                    }
                });
            }
        });
    }

    /** Sets the bitmap if the request is still this view's current one, then tells the listener. */
    private void show(PipelineDraweeController request, final Bitmap bitmap) {
        if (controller != request) {
            return;
        }
        if (roundAsCircle) {
            // Only the loaded bitmap is made round; the placeholder is shown as it is, whereas
            // Fresco applies roundAsCircle to the placeholder too.
            RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            round.setCircular(true);
            setImageDrawable(round);
        } else {
            setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        }
        ControllerListener<? super ImageInfo> listener = request.getControllerListener();
        if (listener != null) {
            // The Animatable is always null and BitmapFactory yields a still image, so animated
            // images do not play as they can in Fresco.
            listener.onFinalImageSet(request.getId(), new ImageInfo() {
                @Override
                public int getWidth() {
                    return bitmap.getWidth();
                }

                @Override
                public int getHeight() {
                    return bitmap.getHeight();
                }
            }, null);
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            URL url = new URL(uri.toString());
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code >= 300 && code < 400 && location != null && redirects < 5) {
                    connection.disconnect();
                    url = new URL(url, location);
                    continue;
                }
                if (code >= 400) {
                    connection.disconnect();
                    throw new IOException("HTTP " + code + " for " + uri);
                }
                return connection.getInputStream();
            }
        }
        if (scheme.equals("res")) {
            return context.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        }
        if (scheme.equals("asset")) {
            return context.getAssets().open(uri.getPath().substring(1));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Decodes, halving the size until neither side is above MAX_DECODED_SIDE. */
    private static Bitmap decode(byte[] data) {
        // Images wider or taller than MAX_DECODED_SIDE are downsampled here, while Fresco decodes
        // at full size unless resizing or downsampling is turned on.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / options.inSampleSize > MAX_DECODED_SIDE
                || bounds.outHeight / options.inSampleSize > MAX_DECODED_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
