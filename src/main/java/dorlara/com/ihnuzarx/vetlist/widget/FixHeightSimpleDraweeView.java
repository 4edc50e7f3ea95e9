/*
 * A Fresco drawee view that resizes itself to the proportions of whatever image it loads. Every
 * URI load goes through a controller carrying a listener. Both the intermediate and final image
 * callbacks recompute the aspect ratio from the image's pixel size.
 */
package dorlara.com.ihnuzarx.vetlist.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FixHeightSimpleDraweeView extends SimpleDraweeView {
	private final ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
		@Override
		public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
			updateAspectRatio(imageInfo);
		}

		@Override
		public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
			updateAspectRatio(imageInfo);
		}
	};

	public FixHeightSimpleDraweeView(Context context) {
		super(context);
	}

	public FixHeightSimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixHeightSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FixHeightSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr,
									 int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public FixHeightSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchyBuilder) {
		super(context, hierarchyBuilder);
	}

	@Override
	public void setImageURI(Uri uri, Object callerContext) {
		// Passing the current controller through setOldController lets Fresco reuse it instead of
		// allocating a new one for each URI.
		setController(getControllerBuilder()
			.setControllerListener(controllerListener)
			.setCallerContext(callerContext)
			.setUri(uri)
			.setOldController(getController())
			.build());
	}

	void updateAspectRatio(ImageInfo imageInfo) {
		if (imageInfo == null) {
			return;
		}
		int width = imageInfo.getWidth();
		int height = imageInfo.getHeight();

		// Float division keeps the fraction, so a 1600x900 image gives about 1.78; a reported
		// height of 0 gives an infinite or NaN ratio.
		setAspectRatio((float) width / height);
	}
}
