// Stand-in for com.facebook.imagepipeline.image.ImageInfo (Fresco 1.x): size of a loaded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
