/*
 * Renders a view into a bitmap of a given size and saves it as an image file, reporting the
 * outcome through an optional listener. Callers chain of(), the optional setters, and toPNG or
 * setFileExtension, then call save(). save() checks the extension, storage state and permission,
 * draws the view on the calling thread and hands the bitmap to AsyncSaveImage. That task may
 * rotate the bitmap, encodes it to a file on a background thread and asks the media scanner to
 * index the file. The scan callback then posts the result to the listener through the Handler
 * captured when the listener was set.
 */
package com.mivitec.app.helperClass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivitec.app.constants.Constants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ViewTOScreenshot {
    private static final String TAG = ViewTOScreenshot.class.getSimpleName();
    private static final String EXTENSION_NOMEDIA = ".nomedia";
    private static final String EXTENSION_PNG = ".png";
    private static final String EXTENSION_JPG = ".jpg";
    private static final int JPG_MAX_QUALITY = 100;
    /**
     * Output bitmap size in pixels; getBitmap also lays the view out at this size when no rescale
     * is set.
     */
    private final int screenshot_width, screenshot_height;
    /**
     * Target size for a final rescale; a value of 1.0 in either dimension means no rescale.
     */
    private float scaledWidth = 1.0f;
    private float scaledHeight = 1.0f;
    private float scaledRatioForBitmap;

    private View view;
    private OnSaveResultListener onSaveResultListener;
    private String fileName;
    private String directoryPath;
    private String fileExtension;

    /**
     * Handed back unchanged to the listener; idToSendInCallBack also selects the 90-degree
     * rotation in AsyncSaveImage.
     */
    private Object objectToSendInCallBack;
    private String idToSendInCallBack;

    private Handler handler;
    private int jpgQuality = JPG_MAX_QUALITY;

    private ViewTOScreenshot(@NonNull View view, int width, int height) {
        this.view = view;
        this.screenshot_width = width;
        this.screenshot_height = height;
    }

    public static ViewTOScreenshot of(@NonNull View view, int width, int height) { // This width and height should actual width and height of the view
        return new ViewTOScreenshot(view, width, height);
    }

    /**
     * Without this or setFileExtension, save() throws IllegalStateException.
     */
    public ViewTOScreenshot toPNG() {
        setFileExtension(EXTENSION_PNG);
        return this;
    }

    public ViewTOScreenshot setFilename(String filename) {
        this.fileName = filename;
        return this;
    }

    public ViewTOScreenshot setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
        return this;
    }

    public ViewTOScreenshot setOnSaveResultListener(OnSaveResultListener onSaveResultListener) {
        this.onSaveResultListener = onSaveResultListener;
        // Looper.myLooper() captures the calling thread's looper, so results are delivered on the
        // thread that registered the listener.
        handler = new Handler(Looper.myLooper());
        return this;
    }

    /**
     * If storage is not mounted or the permission is missing, save only logs and the listener is
     * never called; getBitmap runs here on the calling thread before execute(), so save must be
     * called where the view may be drawn.
     */
    public void save() throws IllegalStateException, NullPointerException {
        if (getFileExtension() == null) {
            throw new IllegalStateException("A file format must be chosen to ViewTOScreenshot before calling save()");
        }
        if (CheckStoragePermission.isExternalStorageReady() && CheckStoragePermission.isPermissionGranted(getAppContext())) {
            new AsyncSaveImage(getAppContext(), getBitmap()).execute();
        } else {
            Log.i(TAG, "ViewTOScreenshot couldn't save. Make sure permission to write to storage is granted");
        }
    }

    @NonNull
    private Context getAppContext() {
        if (this.view == null) {
            throw new NullPointerException("Null cannot passed to ViewTOScreenshot.of()");
        }
        return this.view.getContext().getApplicationContext();
    }


    public ViewTOScreenshot setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
        return this;
    }

    @Nullable
    private String getFileExtension() {
        return this.fileExtension;
    }

    private String getDirectoryPath() {
        return this.directoryPath == null || this.directoryPath.isEmpty() ? Environment.DIRECTORY_PICTURES : this.directoryPath;
    }

    private String getFilename() {
        // Appends the extension to the given name, so "cover" and ".png" give "cover.png"; with no
        // name, the current time in milliseconds followed by the extension is used.
        return this.fileName == null || this.fileName.isEmpty() ? String.valueOf(System.currentTimeMillis() + getFileExtension()) : this.fileName + getFileExtension();
    }

    private Bitmap getBitmap() {
        Rect r = new Rect();
        view.getLocalVisibleRect(r);
        // With no rescale set, the view is measured unconstrained and then laid out at exactly
        // screenshot_width by screenshot_height, so a view that was never attached still renders
        // at that size.
        if (scaledHeight == 1.0f && scaledWidth == 1.0f) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, screenshot_width, screenshot_height);
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        view.setDrawingCacheQuality(1 * 1024 * 1024);
        // Draws into a fresh ARGB_8888 bitmap of the requested size; any part of the view beyond
        // it is clipped.
        Bitmap den_bt = Bitmap.createBitmap(screenshot_width, screenshot_height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(den_bt);
        view.draw(c);
        c.setBitmap(null);
        // Rescales only when both targets differ from 1.0, rounding each one, so 300.4 by 200.6
        // gives 300 by 201; when exactly one is 1.0, neither the layout above nor this rescale
        // runs.
        if (!(scaledHeight == 1.0f || scaledWidth == 1.0f)) {
            den_bt = Bitmap.createScaledBitmap(den_bt, Math.round(scaledWidth), Math.round(scaledHeight), false);
        }
        return den_bt;
    }

    private void notifyListener(boolean isSaved, String path) {
        if (onSaveResultListener != null) {
            // Posts through the captured Handler because the failure path calls this from
            // doInBackground, which is not on the listener's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSaveResultListener.onSaveResult(isSaved, path, objectToSendInCallBack, idToSendInCallBack);
                }
            });
        }
    }

    public ViewTOScreenshot sendThisParameterInCallBack(Object objectToSendInCallBack, String idToSendInCallBack) {
        this.objectToSendInCallBack = objectToSendInCallBack;
        this.idToSendInCallBack = idToSendInCallBack;
        return this;
    }

    public ViewTOScreenshot setScaledDiamentionForBitmap(float scaledWidth, float scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        return this;
    }

    /**
     * Owns the bitmap made by getBitmap and does all file work off the caller's thread; it reads
     * directoryPath, idToSendInCallBack and the extension from the outer object when it runs, so
     * changing them after save() affects a pending write.
     */
    private class AsyncSaveImage extends AsyncTask<Void, Void, Void> implements MediaScannerConnection.OnScanCompletedListener {
        private Bitmap bitmap;
        private Context context;

        private AsyncSaveImage(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Rotation swaps width and height, so a 400 by 100 bitmap becomes 100 by 400; the
            // unrotated bitmap is recycled at once because only the rotated copy is written.
            if (idToSendInCallBack != null && idToSendInCallBack.equals(Constants.rotate_spine_ninty)) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                bitmap = null;
                Runtime.getRuntime().gc();
                bitmap = rotatedBitmap;
            }
            File root;
            // A missing or empty directoryPath writes into a texteditorimg folder under the app's
            // private files directory; the mkdirs result is ignored, and if the folder is
            // unusable, opening the stream throws and takes the failure path.
            if (directoryPath == null || directoryPath.isEmpty()) {
                root = new File(context.getFilesDir(), "/texteditorimg/");
            } else {
                root = new File(directoryPath);
            }
            root.mkdirs();
            File file = new File(root, getFilename());
            try (OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                boolean written;
                // Only an exact ".jpg" uses jpgQuality; any extension other than ".jpg" or ".png"
                // is still encoded as JPEG at full quality under the name with that extension.
                if (getFileExtension().equals(EXTENSION_JPG)) {
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, jpgQuality, outputStream);
                } else if (getFileExtension().equals(EXTENSION_PNG)) {    //Note: We can't compress PNG like we do with JPEG as it uses Lossless Compression
                    written = bitmap.compress(Bitmap.CompressFormat.PNG, JPG_MAX_QUALITY, outputStream);
                } else {
                    written = bitmap.compress(Bitmap.CompressFormat.JPEG, JPG_MAX_QUALITY, outputStream);
                }
                if (!written) {
                    throw new IOException("The bitmap could not be encoded");
                }
            } catch (Exception e) {
                // A failed write or encode reports false and skips the scan below.
                e.printStackTrace();
                bitmap = null;
                notifyListener(false, null);
                return null;
            }
            bitmap = null;
            // Success is reported only after the scan finishes, through onScanCompleted.
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, this);
            return null;
        }


        @Override
        public void onScanCompleted(String path, Uri uri) {
            // A null path means the scan did not complete, which is reported as a failed save.
            if (path != null) {
                notifyListener(true, path);
                Log.i(TAG, "PATH: " + path);
                Log.i(TAG, "URI: " + uri);
            } else {
                notifyListener(false, null);
            }
        }
    }

    /**
     * Receives whether the file was written and scanned, the path on success or null otherwise,
     * and the two values given to sendThisParameterInCallBack.
     */
    public interface OnSaveResultListener {
        void onSaveResult(boolean isSaved, String path, Object objectToSendInCallBack, String idToSendInCallBack);
    }
}
