// Stand-in for pl.aprilapps.easyphotopicker.EasyImage (EasyImage): picks images through the
// system chooser (ACTION_GET_CONTENT, image/*) under its own request code, and on the result
// copies each picked Uri into a file in the cache dir (a sub-folder named by
// setImagesFolderName) and hands the files to the callbacks. There is no camera capture here, so
// results come from ImageSource.GALLERY and lastlyTakenButCanceledPhoto() has nothing to return.
// Settings and the caller's "type" live in shared preferences until clearConfiguration().
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {
    /** Request code of the picker; results under other codes are not EasyImage's. */
    public static final int REQ_PICK_PICTURE = 0x3a71;

    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_FOLDER = "folder_name";
    private static final String KEY_ALLOW_MULTIPLE = "allow_multiple";
    private static final String KEY_COPY_TAKEN = "copy_taken_photos";
    private static final String KEY_TYPE = "type";
    private static final String DEFAULT_FOLDER = "EasyImage";

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static class Configuration {
        private final Context context;

        private Configuration(Context context) {
            this.context = context;
        }

        public Configuration setImagesFolderName(String folderName) {
            prefs(context).edit().putString(KEY_FOLDER, folderName).apply();
            return this;
        }

        /** Kept for the API; no photos are taken here, so nothing is copied. */
        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            prefs(context).edit().putBoolean(KEY_COPY_TAKEN, copy).apply();
            return this;
        }

        public Configuration setAllowMultiplePickInGallery(boolean allowMultiple) {
            prefs(context).edit().putBoolean(KEY_ALLOW_MULTIPLE, allowMultiple).apply();
            return this;
        }
    }

    public static void clearConfiguration(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static Intent chooserIntent(Context context, String chooserTitle, int type) {
        prefs(context).edit().putInt(KEY_TYPE, type).apply();
        // Unlike EasyImage's own chooser, which also lists camera apps next to the gallery picker,
        // this one offers only the content picker, so no picture can be taken from it.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (prefs(context).getBoolean(KEY_ALLOW_MULTIPLE, false)) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return Intent.createChooser(pick, chooserTitle);
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        activity.startActivityForResult(chooserIntent(activity, chooserTitle, type), REQ_PICK_PICTURE);
    }

    public static void openChooserWithGallery(Fragment fragment, String chooserTitle, int type) {
        fragment.startActivityForResult(chooserIntent(fragment.getActivity(), chooserTitle, type),
                REQ_PICK_PICTURE);
    }

    /** Only a camera capture leaves such a file, and there is none here. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
            Activity activity, Callbacks callbacks) {
        if (requestCode != REQ_PICK_PICTURE) {
            return;
        }
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(ImageSource.GALLERY, type);
            return;
        }
        List<File> files;
        try {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data != null ? data.getClipData() : null;
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            if (uris.isEmpty()) {
                throw new IOException("The picker returned no image");
            }
            files = new ArrayList<>();
            for (Uri uri : uris) {
                files.add(copyToCache(activity, uri));
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, type);
            return;
        }
        callbacks.onImagesPicked(files, ImageSource.GALLERY, type);
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), prefs(context).getString(KEY_FOLDER, DEFAULT_FOLDER));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                context.getContentResolver().getType(uri));
        File file = File.createTempFile("IMG_", "." + (extension != null ? extension : "jpg"), dir);
        InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
