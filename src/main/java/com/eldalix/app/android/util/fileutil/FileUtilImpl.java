/*
 * Builds timestamped JPEG file paths in the shared public Pictures directory, and empties the
 * app's cache directory with a recursive, depth-first delete. The single injected instance keeps
 * no state between calls.
 */
package com.eldalix.app.android.util.fileutil;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtilImpl implements FileUtil {
    private static final String TAG = FileUtilImpl.class.getSimpleName();

    @Inject
    public FileUtilImpl() {}

    @Override
    @NonNull
    public File createImageFile(final Context context) throws IOException {
        // The timestamp pattern yields 15 characters with one-second resolution, so two calls
        // within the same second produce the same name; SimpleDateFormat formats with the default
        // locale.
        String imageFileName = "PRESP" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // Only a File object is returned; no file is created on disk, and the directory is not
        // checked for existence.
        return new File(storageDir, imageFileName + ".jpg");
    }

    @Override
    public void deleteCache(@NonNull Context context) {
        try {
            File dir = context.getCacheDir();
            // Any exception thrown during the walk is logged and swallowed, and deleteDir's
            // boolean result is ignored, so callers get no signal of failure.
            deleteDir(dir);
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while deleting cache: " + e);
        }
    }

    /**
     * Deletes children before their parent because File.delete fails on a non-empty directory; it
     * stops at the first child that fails and returns false, leaving the remaining entries in
     * place; a path that is neither a file nor a directory, such as a missing one, returns false.
     */
    public boolean deleteDir(@NonNull File dir) {
        if (dir.isDirectory()) {
            String[] cacheDirFileList = dir.list();
            for (String file : cacheDirFileList) {
                boolean success = deleteDir(new File(dir, file));
                if (!success) {
                    return false;
                }
            }
            // The directory passed in is removed too, so deleteCache removes the cache directory
            // itself along with its contents.
            return dir.delete();
        } else if (dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
