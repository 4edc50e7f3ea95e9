package dorlara.com.ihnuzarx.vetlist.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a decoded picture upright. Camera files store the sensor's orientation in the EXIF
 * orientation tag instead of turning the pixels, and BitmapFactory ignores that tag.
 */
public class ImageOrientationFixer {

    /**
     * Reads the EXIF orientation from the file at path, or, when there is no such file, from the
     * stream of uri, and returns the bitmap turned (and mirrored where the tag says so) to match.
     * A picture that is already upright, or has no tag, comes back as the same object.
     */
    public static Bitmap fixOrientation(Bitmap bitmap, Context context, Uri uri, String path) throws IOException {
        int orientation = readOrientation(context, uri, path);

        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postScale(-1, 1);
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postScale(-1, 1);
                matrix.postRotate(90);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int readOrientation(Context context, Uri uri, String path) throws IOException {
        ExifInterface exif;
        if (path != null && new File(path).exists()) {
            exif = new ExifInterface(path);
        } else {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                return ExifInterface.ORIENTATION_UNDEFINED;
            }
            try {
                exif = new ExifInterface(stream);
            } finally {
                stream.close();
            }
        }
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
