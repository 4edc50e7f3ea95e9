// Stand-in for com.facebook.drawee.generic.GenericDraweeHierarchy (Fresco 1.x): the drawables a
// SimpleDraweeView shows around its image. Only the placeholder is kept here.
package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchy {
    private Drawable placeholderImage;

    public void setPlaceholderImage(Drawable drawable) {
        this.placeholderImage = drawable;
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }
}
