/*
 * A Fresco drawee view whose aspect ratio follows the loaded image. Loading a URI builds a
 * controller that carries a listener. The listener resets the ratio from the image's width and
 * height when an intermediate image arrives, and again when the final image is set.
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

public class MySimpleDraweeView extends SimpleDraweeView {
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

	public MySimpleDraweeView(Context context) {
		super(context);
	}

	public MySimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MySimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr,
									  int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public MySimpleDraweeView(Context context, GenericDraweeHierarchy hierarchyBuilder) {
		super(context, hierarchyBuilder);
	}

	@Override
	public void setImageURI(Uri uri, Object callerContext) {
		// The listener must be attached here for the ratio updates to happen; the previous
		// controller is handed over for reuse.
		setController(getControllerBuilder()
			.setControllerListener(controllerListener)
			.setCallerContext(callerContext)
			.setUri(uri)
			.setOldController(getController())
			.build());
	}

	void updateAspectRatio(final ImageInfo imageInfo) {
		// Callbacks may pass no image info, in which case the current ratio is kept.
		if (imageInfo == null) {
			return;
		}

		final int width = imageInfo.getWidth();
		final int height = imageInfo.getHeight();

		// Divides width by height as a float, so 600x800 gives 0.75; a height of 0 yields an
		// infinite or NaN ratio.
		setAspectRatio((float) width / height);
	}
}
