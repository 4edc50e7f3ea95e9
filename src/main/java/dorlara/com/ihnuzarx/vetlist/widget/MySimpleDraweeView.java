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
 * Resizes itself to the loaded image's proportions by setting the aspect ratio once image info
 * arrives.
 */
public class MySimpleDraweeView extends SimpleDraweeView {
	/**
	 * Either callback updates the ratio from the image info it receives.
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

	public MySimpleDraweeView(Context context, a_2 hierarchyBuilder) {
		super(context, hierarchyBuilder);
	}

	@Override
	public void a(Uri uri, Object callerContext) {
		// The controller built here always carries controllerListener together with the given uri
		// and caller context.
		setController(getControllerBuilder()
			.a(controllerListener)
			.a(callerContext)
			.a(uri)
			.a(getController())
			.k());
	}

	void updateAspectRatio(final e_2 imageInfo) {
		// Nothing to measure yet, so the current ratio stays.
		if (imageInfo == null) {
			return;
		}

		final int width = imageInfo.f();
		final int height = imageInfo.g();

		// For example, 300x600 gives 0.5. A zero height yields Infinity or NaN instead of
		// throwing.
		setAspectRatio((float) width / height);
	}
}
