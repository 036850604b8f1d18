package com.mivitec.app.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.helperClass.imageFilterHelper.TextureRenderer;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {

    private BookPageModel bookPageModel;
    private DisplayMetrics displayMetrics;

    private String thumb_file_name;
    File dir_image;


    /**
     * isEnhanced is used as a 0/1 flag. currentSelectedEffect picks one of four preview effects, 0
     * to 3, where 0 means no filter.
     */
    private int currentSelectedEffect = 0, isEnhanced = 0;
    private Bitmap outputURLOfFilteredImage;


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }


    /**
     * Plain effect bitmaps are stored under keys 0 to 3, and their enhanced versions under effect
     * + 4. For example, effect 2 with enhancement is read from key 6.
     */
    private HashMap<Integer, FilteredImageData> filteredImageDataList = new HashMap<>();
    private TextureRenderer mTexRenderer = new TextureRenderer();

    int width_surface;
    int height_surface;

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // This runs on the GL thread. The surface size is kept so later rendering can use it.
        if (mTexRenderer != null)
            mTexRenderer.updateViewSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        width_surface = width;
        height_surface = height;
    }


    /**
     * generate unique name from the current time
     */
    private String getFilename() {
        // The name comes from the current millisecond, so two calls within the same millisecond
        // return the same name.
        return String.valueOf(System.currentTimeMillis() + ".png");
    }


    /**
     * File work runs on a background thread. Every model update, database write and finish is
     * posted back to the UI thread.
     */
    private class SaveImageDataAsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(final String... params) {

            // The enhanced bitmap for this effect was never generated, but a saved filtered file
            // already exists. The existing file and record are kept as they are, and the screen
            // closes without writing a new image.
            if (isEnhanced == 1 && filteredImageDataList.get((currentSelectedEffect + 4)) == null &&
                    bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && !bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl().isEmpty()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJsonData();
                        saveJsonDataAndFinish();
                    }
                });
                return true;
            }
            // Before a new image is written, the previous filtered file and its companion are
            // removed. The companion's name is the base name plus ORIGINAL_FILTER_IMAGE_SUBPART,
            // with the same extension.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && !bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl().isEmpty()) {
                String file_name = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getName();
                // The stored name must contain a dot. If it does not, lastIndexOf returns -1 and
                // substring throws outside the try block below.
                String cropped_name = file_name.substring(0, file_name.lastIndexOf("."));
                String cropped_original_name = cropped_name + Constants.ORIGINAL_FILTER_IMAGE_SUBPART;

                String temp_original = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getAbsolutePath().replace(cropped_name, cropped_original_name);

                if (new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).exists()) {
                    new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).delete();
                }
                if (new File(temp_original).exists()) {
                    new File(temp_original).delete();
                }

            }
            // No enhancement and effect 0 means the photo is unchanged. The URL is cleared so the
            // record falls back to the unfiltered image, and the old files above are already
            // deleted.
            if (isEnhanced == 0 && currentSelectedEffect == 0) {
                bookPageModel.getBookLayoutPhotosResource().get(0).setFilteredImageUrl(null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJsonData();
                        saveJsonDataAndFinish();
                    }
                });
                return true;
            }


            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The branch chosen here must match the key scheme of filteredImageDataList. A
                // missing bitmap for the chosen key throws, and the catch below reports it.
                if (isEnhanced == 1) {
                    filteredImageDataList.get((currentSelectedEffect + 4)).getFilteredImageBitmap().compress(Bitmap.CompressFormat.JPEG, 100, bos);
                } else if (isEnhanced == 1 && filteredImageDataList.get((currentSelectedEffect + 4)) == null && outputURLOfFilteredImage != null) {
                    outputURLOfFilteredImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                } else {
                    filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap().compress(Bitmap.CompressFormat.JPEG, 100, bos);

                }
                // The bitmap is compressed in memory at JPEG quality 100 and then copied to the
                // file in 1 KB chunks.
                byte[] bb = bos.toByteArray();
                InputStream in = new ByteArrayInputStream(bb);


                String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
                thumb_file_name = "" + System.currentTimeMillis();

                String date = thumb_file_name + ".jpeg";
                // mkdirs returns false when the folder already exists, so its result is ignored.
                // If the folder cannot be created, FileOutputStream throws and the save is
                // reported as failed.
                dir_image = new File(getFilesDir(), Constants.directory_folder_filtered_image);
                dir_image.mkdirs(); // creates the directory


                final File finalFiltredFile = new File(dir_image, date);
                OutputStream out = new FileOutputStream(finalFiltredFile);

                int read = 0;
                byte[] buffer = new byte[1024];
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                // The URL must be set before saveJsonData so the saved record points to the new
                // file. clearImageBitmap runs only after the bitmap has been written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bookPageModel.getBookLayoutPhotosResource().get(0).setFilteredImageUrl(finalFiltredFile.getAbsolutePath());
                        saveJsonData();
                        clearImageBitmap();
                        saveJsonDataAndFinish();


                    }
                });
                return true;
            } catch (Exception e1) {
                onSaveFailed(e1);
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {

        }
    }

    private void saveJsonDataAndFinish() {
        // The book is marked as user-created only when the photo row update succeeds. Rotation is
        // unlocked before finishing, and the zero transition closes the screen without animation.
        boolean isUpdated = SQLiteHelper.getInstance(CoverImageEditActivity.this).updateBookLayOutPhotosTable(bookPageModel.getBookLayoutPhotosResource().get(0), bookPageModel.getId());
        if (isUpdated && bookPageModel != null)
            SQLiteHelper.getInstance(CoverImageEditActivity.this).updateAutoCreatedBookAsUserCreated(bookPageModel.getBookId());
        unlockRotation();
        finish();
        overridePendingTransition(0, 0);
    }


    private TextView tv_preview1, tv_preview2, tv_preview3, tv_preview4;
    private ImageView iv_preview1, iv_preview2, iv_preview3, iv_preview4;

    private TipHintsBuilder tipHintsBuilder;


    /**
     * Only the exact OutOfMemoryError class leaves the screen; subclasses do not. onBackPressed
     * must run on the UI thread. Every throwable is printed, and none is passed on to another
     * handler.
     */
    public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            // on out of memory, leave the screen
            if (exception.getClass().equals(OutOfMemoryError.class)) {
                try {
                    Log.d("AppMemory: ", "Full");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            exception.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tip hint is hidden before the layout for the new orientation is applied.
        tipHintsBuilder.hideHintView();
        reSetViewOnConfigChanges(newConfig);

    }

    private void reSetViewOnConfigChanges(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The shared isPortrait flag is set before toolbarHeight is called, and the portrait
            // branch does the same.
            Singleton.getInstance(CoverImageEditActivity.this).isPortrait = false;
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            int widthPixels = Singleton.getInstance(CoverImageEditActivity.this).isPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels;

            findViewById(R.id.ll_preview).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.layout_parent_button).setVisibility(View.VISIBLE);
            // In landscape, next_txt becomes the transparent white Save button, and this activity
            // handles its click.
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((TextView) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);


            // With no effect selected, the landscape preview strip stays hidden and the filter
            // icon shows as unselected.
            if (currentSelectedEffect == 0) {
                findViewById(R.id.ll_preview_land).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp));
            } else {
                findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
            }


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_parent_button).setVisibility(View.GONE);
            Singleton.getInstance(CoverImageEditActivity.this).isPortrait = true;
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            int widthPixels = Singleton.getInstance(CoverImageEditActivity.this).isPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels;

            findViewById(R.id.next_txt).setVisibility(View.GONE);

            if (currentSelectedEffect == 0) {
                // This overrides the VISIBLE set above. INVISIBLE keeps the strip's space in the
                // portrait layout while hiding it when no effect is chosen.
                findViewById(R.id.ll_preview).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp, 0, 0);
                ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_white));
                ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_colorPrimary));
            } else {
                findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp__selected, 0, 0);
                ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
            }

        }


        // The enhance button state is set from the current resource configuration, separately in
        // each orientation's views.
        if (isEnhanced == 1) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
            } else {
                ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(Color.WHITE);


            }
        } else {

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp));

            } else {
                ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp, 0, 0);
                ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_white));
                ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_colorPrimary));


            }
        }


        // Effects 0 to 3 map to preview thumbnails 1 to 4. The thumbnail is taken from the views
        // of the orientation now shown.
        if (currentSelectedEffect == 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
            else
                setSelectedEffect(iv_preview1, tv_preview1);
        } else if (currentSelectedEffect == 1) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect2_land), (TextView) findViewById(R.id.tv_preview_effect2_land));
            else
                setSelectedEffect(iv_preview2, tv_preview2);
        } else if (currentSelectedEffect == 2) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect3_land), (TextView) findViewById(R.id.tv_preview_effect3_land));
            else
                setSelectedEffect(iv_preview3, tv_preview3);
        } else if (currentSelectedEffect == 3) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect4_land), (TextView) findViewById(R.id.tv_preview_effect4_land));
            else
                setSelectedEffect(iv_preview4, tv_preview4);
        }
    }


}
