/*
 * Scales a source bitmap to fit inside a target box and writes it as a JPEG in the app's private
 * files directory. Callers must chain setSource, can optionally call setWidth and setHeight, and
 * then call save; the box defaults to 800 by 600.
 */
package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * BitmapSaver : Save bitmap to a file which has been scaled down.
 */
public class BitmapSaver {
	private int width = 800;
	private int height = 600;
	private Bitmap bitmap;
	private Context context;

	/**
	 * Returns File object.
	 */
	private File writeScaledJpeg() {
		// CENTER keeps the aspect ratio and scales up or down by the smaller of the two ratios.
		// For example, 3000x4000 into 800x600 gives min(0.27, 0.15) = 0.15, so the result is
		// 450x600, while 400x300 is enlarged to 800x600.
		Matrix matrix = new Matrix();
		matrix.setRectToRect(
			new RectF(
				0,
				0,
				bitmap.getWidth(),
				bitmap.getHeight()
			),
			new RectF(
				0,
				0,
				this.width,
				this.height
			),
			Matrix.ScaleToFit.CENTER
		);

		// The field is replaced by the scaled copy, so a second save scales the already scaled
		// image.
		bitmap = Bitmap.createBitmap(
			bitmap,
			0,
			0,
			bitmap.getWidth(),
			bitmap.getHeight(),
			matrix,
			true
		);

		String prefix = "VetList-" + System.currentTimeMillis();
		File dir = context.getFilesDir();
		File file = new File(
			dir,
			prefix + ".jpg"
		);

		// If writing fails, the error is only logged and the same File is still returned, whether
		// or not it holds data.
		try (OutputStream fOut = new FileOutputStream(file)) {
			bitmap.compress(
				Bitmap.CompressFormat.JPEG,
				70,
				fOut
			);
			fOut.flush();
		} catch (Exception e) {
			Log.e("ImageUtil", "Error writing bitmap", e);
		}

		return file;
	}

	public File save() {
		return this.writeScaledJpeg();
	}

	public BitmapSaver setWidth(int width) {
		this.width = width;
		return this;
	}

	public BitmapSaver setSource(Context context, Bitmap bitmap) {
		this.context = context;
		this.bitmap = bitmap;
		return this;
	}

	public BitmapSaver setHeight(int height) {
		this.height = height;
		return this;
	}
}
