package dorlara.com.ihnuzarx.vetlist.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.c.c_2;
import com.facebook.drawee.c.d_2;
import com.facebook.drawee.f.a_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.h.e_2;

/**
 * Sets the view's aspect ratio from the loaded image's width and height, so one side follows the
 * other.
 */
public class FixHeightSimpleDraweeView extends SimpleDraweeView {
	/**
	 * Both callbacks pass the image info on to updateAspectRatio.
	 */
	private final d_2 controllerListener = new c_2<e_2>() {
		@Override
		public void b(String id, e_2 imageInfo) {
			updateAspectRatio(imageInfo);
		}

		@Override
		public void a(String id, e_2 imageInfo, Animatable animatable) {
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

	public FixHeightSimpleDraweeView(Context context, a_2 hierarchyBuilder) {
		super(context, hierarchyBuilder);
	}

	@Override
	public void a(Uri uri, Object callerContext) {
		// Every image set through this override gets a controller that carries controllerListener,
		// so the ratio follows each new image.
		setController(getControllerBuilder()
			.a(controllerListener)
			.a(callerContext)
			.a(uri)
			.a(getController())
			.k());
	}

	void updateAspectRatio(e_2 imageInfo) {
		// With no image info, the previous ratio is kept.
		if (imageInfo == null) {
			return;
		}
		int width = imageInfo.f();
		int height = imageInfo.g();

		// Float division: 800x400 gives 2.0. A zero height gives Infinity or NaN rather than an
		// exception.
		setAspectRatio((float) width / height);
	}
}
