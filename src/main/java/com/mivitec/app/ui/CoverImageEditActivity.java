/*
 * Runs the cover photo editor. The photo sits in a crop view sized from the cover's photo box, and
 * the same bitmap is pushed through an OpenGL surface whose frames are read back to build the
 * filter and enhance bitmaps. Each render request applies the effect in mCurrentEffect, reads the
 * frame into a bitmap, and stores it in filteredImageDataList; while previews are missing it
 * requests the next effect, so the four previews fill in one frame at a time. Changing the source
 * bitmap means replacing the GLSurfaceView, because textures are only uploaded on the first frame
 * of a fresh context. Saving runs in a background task, writes the chosen bitmap as a JPEG unless
 * nothing changed, records crop, rotation, filter and enhance values on the first layout photo,
 * updates the database and finishes. The UI thread and the GL thread share fields such as
 * mCurrentEffect, imageToBeUpDatedOnSurface and the save flags, and runOnUiThread carries results
 * back to the views.
 */
package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Utility;
import java.io.File;
import android.content.Context;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.mivitec.app.core.SocialDailog;
import com.mivitec.app.helperClass.cropImageHelper.CropView;
import com.mivitec.app.helperClass.imageFilterHelper.TextureRenderer;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import java.util.ArrayList;
import java.util.HashMap;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.Surface;
import android.view.WindowManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import android.opengl.GLES20;
import android.widget.Toast;
import java.nio.Buffer;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.effect.EffectFactory;
import android.opengl.GLUtils;
import com.mivitec.app.helperClass.imageFilterHelper.GLToolbox;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Calendar;
import android.os.AsyncTask;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.khronos.egl.EGLConfig;

/**
 * Screen for editing a page's cover photo, with four filter previews, auto-enhance, rotate and
 * save. The activity is also the OpenGL renderer of its own surface view, so the Renderer
 * callbacks run on the GL thread, not the UI thread.
 *
 * This activity is its own GL renderer and click handler. filteredImageDataList keeps the bitmap
 * for effect i under key i (0 to 3) and its enhanced copy under key i+4. currentSelectedEffect is
 * the effect index 0 to 3, and isEnhanced is the enhance toggle. Each preview, enhance and filter
 * action checks that the map has the entry it needs and returns early otherwise.
 *
 * It also handles the countdown that waits for the enhanced previews, the restoring of
 * edit data after the original image loads, the GL filter setup, the preview reset, the
 * bitmap size choice, screen rotation locking, and the selection highlight for effects.
 */
public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {

    /**
     * Square container sized 2400 / PAGE_DOWN_SCALE1 pixels on each side. inflateViewForImage,
     * reDrawViewForRotation and reDrawImage1 each empty it and rebuild the photo box and crop view
     * inside it.
     */
    private FrameLayout albumFramelayout;
    private GLSurfaceView mEffectView;
    private DisplayMetrics displayMetrics;
    /**
     * 1920 divided by the display's long side in the current orientation. It is computed once in
     * initDisplayMatrix and scales the base 3.5 into PAGE_DOWN_SCALE1.
     */
    private float resolutionratio;
    private int albumWidth;
    private int albumHeight;
    /**
     * Spinner shown while an enhance pass or the countdown runs. It is dismissed in
     * loadImageInToPreview, after an enhance frame is stored, or when the countdown ends.
     */
    ProgressDialog mSpinner;
    private ImageView iv_preview1, iv_preview2, iv_preview3, iv_preview4;
    private TextView tv_preview1, tv_preview2, tv_preview3, tv_preview4;
    private RelativeLayout rl_preview1, rl_preview2, rl_preview3, rl_preview4;

    /**
     * Source bitmap for the GL surface. loadTextures uploads it into texture 0 on the first frame
     * of each new surface, so it must be set before a surface is created or replaced. The
     * full-size readback recycles it and sets it to null once the frame has been read.
     */
    private Bitmap imageToBeUpDatedOnSurface ;
    private float PAGE_DOWN_SCALE;
    /**
     * Divisor from the 2400-unit page to screen pixels, set in initDisplayMatrix to the truncated
     * PAGE_DOWN_SCALE. For example it is 3 on a display whose long side is 1920 pixels, which
     * makes the page 800 pixels wide.
     */
    private float PAGE_DOWN_SCALE1 = 3;
    /**
     * Index of the selected filter preview, from 0 to 3. Preview 0 is the unfiltered one.
     *
     * isEnhanced is used as a 0/1 flag. currentSelectedEffect picks one of four preview effects, 0
     * to 3, where 0 means no filter.
     */
    private int currentSelectedEffect = 0;

    /**
     * Size of the working bitmap. getBitmapfromGlSurfaceView scales each preview frame back to
     * this size, and getCroppedDimension writes it into photoModel, so the filtered bitmaps and
     * the crop math share one pixel size.
     */
    private int THUMBNAIL_WIDTH;
    private int THUMBNAIL_HEIGHT;
    /**
     * When restoring state, only the value 1 counts as enhanced.
     *
     * 0 means off and 1 means on; onClick assigns no other value.
     */
    private int isEnhanced = 0;
    private TipHintsBuilder tipHintsBuilder;
    private TipsPreferences tipsPreferences;
    private BookPageModel bookPageModel;
    /**
     * Holds the working bitmap's width and height, with the two swapped when
     * Constants.defaultrotation is 90 or 270. onPostCreate sets it.
     */
    private PhotoModel photoModelForSharpenImage = new PhotoModel();
    /**
     * Bitmap currently shown in the crop view. reDrawImage and enhance frames replace it. The save
     * task compresses it when enhance is on but no enhanced copy is stored.
     */
    private Bitmap outputURLOfFilteredImage;
    private ArrayList<LayoutModel> layoutModels;
    private CropView cropView;
    /**
     * Photo box size scaled by ratioCoverresolution so that its longer side is 2400.
     * getCroppedDimension sets it, and the layout code divides it by PAGE_DOWN_SCALE1 to get
     * pixels.
     */
    private float photoBoxHeight;
    private float photoBoxWidth;
    /**
     * Page-unit offsets of the photo box inside the container. Each layout rebuild recomputes them
     * before dividing by PAGE_DOWN_SCALE1.
     */
    float leftmargin = 0;
    float topmargin = 0;
    private ImageAlignModel imageAlignModel;
    /**
     * Photo record read from the database in getCroppedDimension. Its width and height are then
     * overwritten with the thumbnail size, and saveJsonData uses that width as the divisor for
     * zoomedDensity.
     */
    private PhotoModel photoModel;
    private ProgressDialog materialDialog;
    /**
     * Non-cancelable dialog shown while a save runs; onSaveFailed dismisses it.
     */
    private SocialDailog pleaseWait;
    private String orignalImageSrc;

    /**
     * Keys 0 to 3 are the effect bitmaps and 4 to 7 their enhanced copies; a missing key means
     * that bitmap is not ready yet.
     *
     * Plain effect bitmaps are stored under keys 0 to 3, and their enhanced versions under effect
     * + 4. For example, effect 2 with enhancement is read from key 6.
     */
    private HashMap<Integer, FilteredImageData> filteredImageDataList =  new HashMap<Integer, FilteredImageData>() ;

	/** Effect and rendering variables */
	private int mTextures[] = new int[2];
    private EffectContext mEffectContext;
    private Effect mEffect;
    private TextureRenderer mTexRenderer = new TextureRenderer();
    private File thumb_file;
    /**
     * Supplies the stored width and height that downloadAndResizeOriginalImage divides by
     * Utility's downsize ratio to get the target size.
     */
    private PhotoModel _photoModelInfo;
    /**
     * 2400 divided by the longer side of the cover's photo box. It maps cover units to page units,
     * and saveJsonData divides crop sizes by it to map them back. A box 3300 wide gives about
     * 0.727.
     */
    private float ratioCoverresolution;
    /**
     * Photo box position and size in cover units, read by the crop and bleed calculations. It must
     * be set before onPostCreate runs.
     */
    private ReplaceCoverModel _replaceCoverModel;
    /**
     * Gives the GL surface its pixel size in every surface rebuild except the full-size passes,
     * which use the bitmap's own size.
     */
    private PhotoModel _photoModel;
    /**
     * Angle passed to the next CropView.of call. Each layout listener advances it by 90 after
     * drawing, so between layouts it is one step ahead of the angle on screen. For that reason
     * saveJsonData stores rotation - 90.
     */
    int rotation = 0;

    /**
     * Effect index read by initEffect on the GL thread. 0 draws the source unchanged, 1 to 3 are
     * the preview filters, and 5 is the sharpen used for enhance. The UI thread sets it before
     * requestRender, and the readback advances it during the preview chain.
     */
    private int mCurrentEffect = 0;

    /**
     * Set by an enhance request. Once a frame is rendered with mCurrentEffect 5, the readback
     * stores that frame under key 4 + currentSelectedEffect and clears this flag.
     */
    boolean shouldSaveDataForInhancedImage  =  false;

    /**
     * Set when enhance is requested on preview 0 before all four previews exist. The readback then
     * renders effect 5 as soon as the chain allows, and clears the flag once key 4 is stored.
     */
    boolean shouldApplyInhanceOnOrignalImage = false;

    /**
     * Reset to false on every new GLSurfaceView, so that the first onDrawFrame builds an
     * EffectContext and textures in that surface's own GL context.
     */
    private boolean mInitialized = false;

    /**
     * Ignores a second save click while a save is in progress. onSaveFailed clears it so the user
     * can retry.
     */
    private boolean isSaveProcessStarted = false;

    /**
     * Prevents a second countdown from starting while one is running. Both the tick that fires the
     * click and onFinish clear it.
     */
    boolean isTimerStarted = false;
    private CountDownTimer enhanceTimer;
    /**
     * Address that downloadAndResizeOriginalImage loads for the full-size pass.
     */
    private String imgUrl;
    /**
     * Sends readback frames to the full-size save path instead of the preview map.
     * appplyFilterOnOriginalImage and applyEnhanceOnThisBitmapData set it.
     */
    private boolean shouldSaveDataFororiginalImage = false;

    /**
     * Multiplier chosen by BITMAP_RESIZER_FOR_ORIGNAL. It is 1 when the requested size is within
     * the limit, the first multiple from 1 to 9 that exceeds the limit, or -1 when none of those
     * does.
     */
    private int sampleRatioForOrignalImage = 1;
    /**
     * Target size for the full-size save. It comes first from the downsize ratio and then from the
     * bitmap Glide actually returned, and the read-back frame is resized to it.
     */
    private int originalImageHeight, originalImageWidth;
    /**
     * GL surface size reported by onSurfaceChanged. getBitmapfromGlSurfaceView reads exactly this
     * many pixels, so it follows whatever size the surface view was given.
     */
    int height_surface, width_surface;
    private boolean isoRENTAIONcHANGE = false;

    /**
     * Set by renderResult when the source is drawn unchanged. It is volatile, so a write from the
     * GL thread is visible to other threads.
     */
    private volatile boolean saveFrame;
	
	// Dimensions of the bitmap uploaded into the texture.
	private int mImageWidth;
	private int mImageHeight;
	/**
	 * Base name of the last saved filtered file. saveOrigionalImageDataInToFile appends
	 * ORIGINAL_FILTER_IMAGE_SUBPART to it, which matches the companion name that the save task
	 * derives when it deletes old files.
	 */
	private String thumb_file_name;
	File dir_image;

    /**
     * Builds the screen from imageToBeUpDatedOnSurface, bookPageModel, _photoModel and
     * _replaceCoverModel, all of which must be set before it runs. Views and dialogs are created
     * first because the restore branches below highlight and size them. An unedited photo with no
     * filtered file starts at effect 0 on the original. Otherwise the saved enhance flag and
     * filter index are restored, and the saved filtered file, if it still decodes, becomes the
     * crop view's bitmap.
     */
    private void onPostCreate() {
        initDisplayMatrix();
        initViews();
        intObjects();

        photoModelForSharpenImage = new PhotoModel();
        // Width and height are swapped when the image is rotated sideways
        if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {
            double height = imageToBeUpDatedOnSurface.getWidth();
            photoModelForSharpenImage.setWidth(imageToBeUpDatedOnSurface.getHeight());
            photoModelForSharpenImage.setHeight(height);
        } else {
            double height = imageToBeUpDatedOnSurface.getHeight();
            photoModelForSharpenImage.setWidth(imageToBeUpDatedOnSurface.getWidth());
            photoModelForSharpenImage.setHeight(height);
        }


        // First-time path: with nothing saved, effect 0 is selected, the original bitmap serves
        // both as the display bitmap and as the source of the thumbnail size, and the crop is laid
        // out from scratch.
        if (!bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()
                && bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() == null) {
            currentSelectedEffect = 0;
            rl_preview1.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
            tv_preview1.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
            outputURLOfFilteredImage = imageToBeUpDatedOnSurface;
            THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
            THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
            inflateViewForImage(imageToBeUpDatedOnSurface);
        } else {
            // Restore path: isEnhanced takes the stored value, and only the value 1 marks the
            // enhance button as selected.
            isEnhanced = bookPageModel.getBookLayoutPhotosResource().get(0).getIsEnhanced();
            if (isEnhanced == 1) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
                } else {
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(Color.WHITE);
                }
            }

            // Each saved filter index from 0 to 3 selects the matching preview and opens the
            // filter strip for the current orientation. resetAllPreviewBg below clears these
            // highlights again, and reSetViewOnConfigChanges redraws them from
            // currentSelectedEffect, so only the index set here carries forward.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 0) {
                currentSelectedEffect = 0;
                rl_preview1.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                tv_preview1.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
            } else if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 1) {
                findViewById(R.id.iv_preview_effect1_p_land).setBackground(null);
                findViewById(R.id.iv_preview_effect1_p).setBackground(null);
                tv_preview1.setTextColor(Color.GRAY);
                (((TextView) findViewById(R.id.tv_preview_effect1_land))).setTextColor(Color.GRAY);
                currentSelectedEffect = 1;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_preview_effect2_land)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    findViewById(R.id.iv_preview_effect2_p_land).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                } else {
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    tv_preview2.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    rl_preview2.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                }
            } else if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 2) {
                currentSelectedEffect = 2;
                findViewById(R.id.iv_preview_effect1_p_land).setBackground(null);
                findViewById(R.id.iv_preview_effect1_p).setBackground(null);
                tv_preview1.setTextColor(Color.GRAY);
                (((TextView) findViewById(R.id.tv_preview_effect1_land))).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    (((TextView) findViewById(R.id.tv_preview_effect3_land))).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    findViewById(R.id.iv_preview_effect3_p_land).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                    findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    rl_preview3.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                    tv_preview3.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                }
            } else if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 3) {
                currentSelectedEffect = 3;
                findViewById(R.id.iv_preview_effect1_p_land).setBackground(null);
                findViewById(R.id.iv_preview_effect1_p).setBackground(null);
                tv_preview1.setTextColor(Color.GRAY);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    findViewById(R.id.iv_preview_effect4_p_land).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                    ((TextView) findViewById(R.id.tv_preview_effect4_land)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);

                } else {
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    rl_preview4.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                    tv_preview4.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                }
            }

            // The thumbnail size is taken from the current display bitmap when one exists. The
            // branches below overwrite it only on the fallback path.
            if (outputURLOfFilteredImage != null) {
                THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
                THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
            }
            // If a filtered path is stored but its file is gone or cannot be decoded, this falls
            // back to the original bitmap, as for an unedited photo.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).exists()) {
                // Decoded at full size with a sample size of 1. loadBitmapSafety returns null when
                // the decode fails, which triggers the fallback on the next line.
                outputURLOfFilteredImage = loadBitmapSafety(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl(), 1);
                if (outputURLOfFilteredImage == null) {
                    outputURLOfFilteredImage = imageToBeUpDatedOnSurface;
                }

                // The dimensions are recomputed from the filtered bitmap because it replaces the
                // original as the display source.
                if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {
                    double height = outputURLOfFilteredImage.getWidth();
                    photoModelForSharpenImage.setWidth(outputURLOfFilteredImage.getHeight());
                    photoModelForSharpenImage.setHeight(height);
                } else {
                    double height = outputURLOfFilteredImage.getHeight();
                    photoModelForSharpenImage.setWidth(outputURLOfFilteredImage.getWidth());
                    photoModelForSharpenImage.setHeight(height);
                }

                inflateViewForImage(outputURLOfFilteredImage);
            } else {
                outputURLOfFilteredImage = imageToBeUpDatedOnSurface;
                THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
                THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
                inflateViewForImage(imageToBeUpDatedOnSurface);
            }
        }
        // Preview 1 shows the unfiltered original whatever filter was restored. This call also
        // sizes the GL surface and requests a frame, which starts the preview chain in
        // getBitmapfromGlSurfaceView.
        loadImageIntoPreview(imageToBeUpDatedOnSurface);
        // Clears every highlight, including those set by the restore branches above.
        // reSetViewOnConfigChanges then highlights the preview for currentSelectedEffect in the
        // current orientation.
        resetAllPreviewBg();
        // A fresh Configuration carrying only the current orientation is enough, because
        // reSetViewOnConfigChanges reads no other field from it.
        Configuration configuration = new Configuration();
        configuration.orientation = getResources().getConfiguration().orientation;
        reSetViewOnConfigChanges(configuration);
        // Show the crop tip once, after the layout has settled
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The page is marked as visited right after the tip is shown, so later openings of
                // this screen skip it.
                if (!tipsPreferences.iTipsPageVisited(TipsPage.EDIT_PHOTO)) {

                    tipHintsBuilder.cropImage(findViewById(R.id.parent_frame_layout));
                    tipsPreferences.storeTipsPage(true, TipsPage.EDIT_PHOTO);
                }
            }
        }, 500);

    }

    /**
     * Removes the selection frame and greys the label of all four previews in both the portrait
     * and the landscape strips, leaving none selected.
     */
    private void resetAllPreviewBg() {
        rl_preview1.setBackground(null);
        tv_preview1.setTextColor(Color.GRAY);
        rl_preview2.setBackground(null);
        tv_preview2.setTextColor(Color.GRAY);
        rl_preview3.setBackground(null);
        tv_preview3.setTextColor(Color.GRAY);
        rl_preview4.setBackground(null);
        tv_preview4.setTextColor(Color.GRAY);
        findViewById(R.id.iv_preview_effect1_p_land).setBackground(null);
        (((TextView) findViewById(R.id.tv_preview_effect1_land))).setTextColor(Color.GRAY);
        findViewById(R.id.iv_preview_effect2_p_land).setBackground(null);
        (((TextView) findViewById(R.id.tv_preview_effect2_land))).setTextColor(Color.GRAY);
        findViewById(R.id.iv_preview_effect3_p_land).setBackground(null);
        (((TextView) findViewById(R.id.tv_preview_effect3_land))).setTextColor(Color.GRAY);
        findViewById(R.id.iv_preview_effect4_p_land).setBackground(null);
        (((TextView) findViewById(R.id.tv_preview_effect4_land))).setTextColor(Color.GRAY);

    }

    /**
     * Derives PAGE_DOWN_SCALE1 from the display's long side (heightPixels in portrait, widthPixels
     * in landscape) as 3.5 × 1920 / longSide, truncated to a whole number. A long side of 1920
     * gives 3, 2560 gives 2.625 truncated to 2, and 1280 gives 5.25 truncated to 5, so smaller
     * screens divide the 2400-unit page by more.
     */
    private void initDisplayMatrix() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PAGE_DOWN_SCALE = 3.5f;
        int width = 1;
        int height = 1;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            PAGE_DOWN_SCALE = 3.5f;
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        } else {
            PAGE_DOWN_SCALE = 3.5f;
            width = displayMetrics.heightPixels;
            height = displayMetrics.widthPixels;
        }

        resolutionratio = 1920.0f / height;

        PAGE_DOWN_SCALE = 3.5f;

        // The cast truncates, so the divisor is a whole number. getCroppedDimension later changes
        // PAGE_DOWN_SCALE, but PAGE_DOWN_SCALE1 is assigned only here and keeps this value.
        PAGE_DOWN_SCALE = (int) (PAGE_DOWN_SCALE * resolutionratio);
        PAGE_DOWN_SCALE1 = PAGE_DOWN_SCALE;
    }

    /**
     * Connects every button and preview in both orientation layouts to onClick, then creates the
     * first GLSurfaceView inside super_frame_with_surface with this activity as its renderer.
     */
    private void initViews() {
        albumFramelayout = (FrameLayout) findViewById(R.id.parent_frame_layout);
        findViewById(R.id.tv_rotate_img).setOnClickListener(this);
        iv_preview1 = (ImageView) findViewById(R.id.iv_preview_effect1);
        iv_preview2 = (ImageView) findViewById(R.id.iv_preview_effect2);
        iv_preview3 = (ImageView) findViewById(R.id.iv_preview_effect3);
        iv_preview4 = (ImageView) findViewById(R.id.iv_preview_effect4);
        iv_preview1.setOnClickListener(this);
        iv_preview2.setOnClickListener(this);
        iv_preview3.setOnClickListener(this);
        iv_preview4.setOnClickListener(this);
        rl_preview1 = (RelativeLayout) findViewById(R.id.iv_preview_effect1_p);
        rl_preview2 = (RelativeLayout) findViewById(R.id.iv_preview_effect2_p);
        rl_preview3 = (RelativeLayout) findViewById(R.id.iv_preview_effect3_p);
        rl_preview4 = (RelativeLayout) findViewById(R.id.iv_preview_effect4_p);
        iv_preview1.setOnClickListener(this);
        iv_preview2.setOnClickListener(this);
        iv_preview3.setOnClickListener(this);
        iv_preview4.setOnClickListener(this);

        findViewById(R.id.iv_preview_effect1_land).setOnClickListener(this);
        findViewById(R.id.iv_preview_effect2_land).setOnClickListener(this);
        findViewById(R.id.iv_preview_effect3_land).setOnClickListener(this);
        findViewById(R.id.iv_preview_effect4_land).setOnClickListener(this);

        findViewById(R.id.iv_auto_enhance_land).setOnClickListener(this);
        findViewById(R.id.tv_rotate_img_land).setOnClickListener(this);

        findViewById(R.id.tv_filter_land).setOnClickListener(this);
        findViewById(R.id.tv_filter).setOnClickListener(this);

        findViewById(R.id.iv_auto_enhance_land).setOnClickListener(this);
        tv_preview1 = (TextView) findViewById(R.id.tv_preview_effect1);
        tv_preview2 = (TextView) findViewById(R.id.tv_preview_effect2);
        tv_preview3 = (TextView) findViewById(R.id.tv_preview_effect3);
        tv_preview4 = (TextView) findViewById(R.id.tv_preview_effect4);
        findViewById(R.id.iv_auto_enhance).setOnClickListener(this);
        findViewById(R.id.bu_save).setOnClickListener(this);
        mEffectView = new GLSurfaceView(this);
        final ViewGroup frame = (ViewGroup) findViewById(R.id.super_frame_with_surface);
        frame.addView(mEffectView);

        // Specify the version of OpenGL ES.
        mEffectView.setEGLContextClientVersion(2);
        // The client version must be set before setRenderer, and the render mode after it, as
        // GLSurfaceView requires. With RENDERMODE_WHEN_DIRTY, frames, and so readbacks, happen on
        // requestRender or when the surface is created or resized, not continuously.
        mEffectView.setRenderer(this);
        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    }


    /**
     * Sets the 2400-unit page size, creates the three dialogs, and sizes the toolbar. In landscape
     * the toolbar's next_txt button becomes the Save button and routes to onClick.
     */
    private void intObjects() {
        albumHeight = 2400;
        albumWidth = 2400;

        mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");
        mSpinner.setCancelable(false);
        materialDialog = new ProgressDialog(this);
        pleaseWait = new SocialDailog(this, "book");
        pleaseWait.setCancelable(false);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);

            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);

            findViewById(R.id.next_txt).setOnClickListener(this);
            Toolbar myChildToolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView toolbar_textview = (TextView) myChildToolbar.findViewById(R.id.main_toolbar_title);
            int height = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(myChildToolbar, toolbar_textview, height);

        } else {
            findViewById(R.id.next_txt).setVisibility(View.GONE);
            Toolbar myChildToolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView toolbar_textview = (TextView) myChildToolbar.findViewById(R.id.main_toolbar_title);
            int height = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(myChildToolbar, toolbar_textview, height);

        }

    }
    /**
     * Builds the crop layout in layers: a square page container, a box for the photo centred on
     * it, a hider box scaled and shifted for bleed, and the CropView. The CropView takes the saved
     * crop size for an edited photo, or the default cover-fit crop otherwise. It receives the
     * given bitmap only after its first layout, once it has a size. getCroppedDimension runs first
     * because it sets photoBoxWidth, photoBoxHeight and the zoom limits used here.
     */
    private void inflateViewForImage(Bitmap outputURLOfFilteredImage) {
        imageAlignModel = getCroppedDimension();
        ViewGroup.LayoutParams layoutParams=albumFramelayout.getLayoutParams();
        layoutParams.height= Math.round((float) 2400/PAGE_DOWN_SCALE1);
        albumFramelayout.getLayoutParams().width=  Math.round((float) 2400/PAGE_DOWN_SCALE1);
        // "Helper" box that keeps track of image layout
        FrameLayout fl_box = new FrameLayout(this);
        // The GL surface takes _photoModel's size, with width and height swapped for a sideways
        // default rotation, so the readback frame has the bitmap's orientation.
        if(Constants.defaultrotation== 90 || Constants.defaultrotation==270){
            mEffectView.getLayoutParams().height= Math.round(_photoModel.getWidth());
            mEffectView.getLayoutParams().width= Math.round(_photoModel.getHeight());
        }else{
            mEffectView.getLayoutParams().height= Math.round(_photoModel.getHeight());
            mEffectView.getLayoutParams().width= Math.round(_photoModel.getWidth());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(photoBoxWidth/PAGE_DOWN_SCALE1), Math.round(photoBoxHeight/PAGE_DOWN_SCALE1));


        // check for proper margins
        if (photoBoxWidth > photoBoxHeight) {
            // Worked example for a wide box: with photoBoxWidth 2400 and photoBoxHeight 1200,
            // topmargin is 1200 - 600 = 600 page units, which is 200 pixels at a divisor of 3.
            topmargin = 1200 - (photoBoxHeight / 2);
            leftmargin = 0;
        } else {
            leftmargin = 1200 - (photoBoxWidth / 2);
            topmargin = 0;
        }

        params.leftMargin = Math.round(leftmargin/PAGE_DOWN_SCALE1);
        params.topMargin = Math.round(topmargin/PAGE_DOWN_SCALE1);

        // Old layers are removed so that repeated rebuilds do not stack photo boxes.
        if (albumFramelayout.getChildCount() > 0) {
            albumFramelayout.removeAllViews();
        }
        albumFramelayout.addView(fl_box, params);

        // Horizontal bleed in page units; see getScaledRatioAndBleedForX. A box flush with the
        // edge at x 3300 and width 3300 gives about 54.5.
        float scaledRatioAndBleedForX = getScaledRatioAndBleedForX(_replaceCoverModel);
        float scaledRatioForThisBox = getScaledRatioForThisBox();
        // "Hider" box that clips the layout
        FrameLayout fl_hider = new FrameLayout(this);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(Math.round(photoBoxWidth/PAGE_DOWN_SCALE1), Math.round(photoBoxHeight/PAGE_DOWN_SCALE1));
        fl_hider.setLayoutParams(params1);
        fl_box.addView(fl_hider);

        // Widens the hider by 1 + 0.0227 × boxWidth / 3300. A box 3300 wide gets the full 1.0227.
        fl_hider.setScaleX(scaledRatioForThisBox);
        Log.e("(maxBleedAreaInX/",""+scaledRatioAndBleedForX/PAGE_DOWN_SCALE1);
        // A box starting more than the bleed beyond x 3300 shifts by the full bleed, and any other
        // box by half. At x 3300 the test is 0 > 54.5, which is false, so the shift is 54.5 / 3 /
        // 2, about 9 pixels.
        if (_replaceCoverModel.getPhotoBoxXCoordinate()-3300 > scaledRatioAndBleedForX)
            fl_hider.setX(scaledRatioAndBleedForX/ PAGE_DOWN_SCALE1);
        else
            fl_hider.setX(scaledRatioAndBleedForX/ PAGE_DOWN_SCALE1 / 2);

        // Vertical bleed: a box touching both top and bottom is only scaled. One touching just the
        // top also moves down by half the horizontal bleed, and one touching just the bottom moves
        // up by the same amount.
        if (isBleedAvilableForMinusY() && isBleedAvilableForPlusY()) {
            float scale = getScaledRatioForThisBoxInY() ;
            fl_hider.setScaleY(scale);

        }else if (isBleedAvilableForPlusY()) {
            float scale = getScaledRatioForThisBoxInY();
            fl_hider.setScaleY(scale);
            fl_hider.setY(scaledRatioAndBleedForX/ PAGE_DOWN_SCALE1 / 2);

        }else if (isBleedAvilableForMinusY()) {
            float scale = getScaledRatioForThisBoxInY();
            fl_hider.setScaleY(scale);
            fl_hider.setY(-(scaledRatioAndBleedForX/PAGE_DOWN_SCALE1)/2);

        }
        FrameLayout fl = new FrameLayout(this);
        fl.setLayoutParams(params1);
        fl_hider.addView(fl);

        cropView = new CropView(this);

        // An edited photo restores its saved crop size. Otherwise the view takes the default crop
        // from getCroppedDimension, which is at least as large as the box in both directions.
        FrameLayout.LayoutParams params2 = bookPageModel.getBookLayoutPhotosResource().get(0).isEdited() ? new FrameLayout.LayoutParams((int)Math.round(bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()/PAGE_DOWN_SCALE1), (int)Math.round( bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight()/PAGE_DOWN_SCALE1)) : new FrameLayout.LayoutParams(Math.round( imageAlignModel.getWidth()/PAGE_DOWN_SCALE1), Math.round( imageAlignModel.getHeight()/PAGE_DOWN_SCALE1));

        cropView.setLayoutParams(params2);
        fl.addView(cropView);
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {


                // Saved crop offsets are stored as positive numbers. They are made absolute for
                // setXY and negated for the view position, which shifts the image up and left to
                // show the saved region.
                if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY((float) (Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX()/PAGE_DOWN_SCALE1)), (float)(Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY()/PAGE_DOWN_SCALE1)))
                            .setCropXY((Math.abs(photoBoxWidth/PAGE_DOWN_SCALE1)), (Math.abs(photoBoxHeight/PAGE_DOWN_SCALE1)))
                            .initialize(CoverImageEditActivity.this);
                    cropView.setX((float) -(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX()/PAGE_DOWN_SCALE1));
                    cropView.setY((float) -(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY()/PAGE_DOWN_SCALE1));
                }
                else
                {

                    // Default crop offsets from getDefaultCrop are zero or negative. Math.abs
                    // gives the inset, and the negated value places the oversized image centred
                    // over the box.
                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY(Math.abs(imageAlignModel.getX()/PAGE_DOWN_SCALE1), Math.abs(imageAlignModel.getY()/PAGE_DOWN_SCALE1))
                            .setCropXY((Math.abs(photoBoxWidth/PAGE_DOWN_SCALE1)), (Math.abs(photoBoxHeight/PAGE_DOWN_SCALE1)))
                            .initialize(CoverImageEditActivity.this);
                    cropView.setX( -Math.abs((imageAlignModel.getX()))/PAGE_DOWN_SCALE1);
                    cropView.setY(-Math.abs((imageAlignModel.getY()))/PAGE_DOWN_SCALE1);
                }

                cropView.setBackgroundColor(Color.TRANSPARENT);
                if (rotation == 360) {
                    rotation = 0;
                } else {
                    rotation = rotation + 90;
                }
                // The listener removes itself so that later layout passes neither initialise the
                // crop view again nor advance rotation a second time.
                cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }

    /**
     * Puts the unfiltered bitmap into preview 1 of both strips and sizes the GL surface as
     * inflateViewForImage does. It then resets the Singleton filter counter to 1 and requests a
     * frame, which starts the preview chain.
     */
    private void loadImageIntoPreview(Bitmap imageToBeDisplayed) {
        if (!CoverImageEditActivity.this.isFinishing())
            iv_preview1.setImageBitmap(imageToBeDisplayed);
        ((ImageView) findViewById(R.id.iv_preview_effect1_land)).setImageBitmap(imageToBeDisplayed);
        if(Constants.defaultrotation== 90 || Constants.defaultrotation==270){
            mEffectView.getLayoutParams().height= Math.round(_photoModel.getWidth());
            mEffectView.getLayoutParams().width= Math.round(_photoModel.getHeight());
        }else{
            mEffectView.getLayoutParams().height= Math.round(_photoModel.getHeight());
            mEffectView.getLayoutParams().width= Math.round(_photoModel.getWidth());
        }
        // The material dialog is dismissed, and rotation unlocked, only if the dialog is already
        // showing.
        if (!CoverImageEditActivity.this.isFinishing())
            if (materialDialog.isShowing()) {
                materialDialog.dismiss();
                unlockRotation();
            }
        Singleton.getInstance(CoverImageEditActivity.this).cureentProcessedFilter=1;
        mEffectView.requestRender();
    }


    /**
     * Returns the file's absolute path as a plain string; the context argument is not read.
     */
    public static String getImageContentUri(Context context, File imageFile) {
        return imageFile.getAbsolutePath();
    }


    /**
     * Horizontal bleed for a box at x 3300 or more. The gap between the box's right side and 6600
     * is measured, and a gap from 0 to 75 yields 75 minus the gap, converted to page units by 2400
     * / 3300. For x 3300 and width 3300 the gap is 0, so the bleed is 75, about 54.5 page units.
     * Any other box returns 0.
     */
    private float getScaledRatioAndBleedForX(ReplaceCoverModel _replaceCoverModel) {
        float bleedingWidth = 0F;
        if (_replaceCoverModel.getPhotoBoxXCoordinate() >= 3300) {
            float remainingWidth = 2 * 3300 - _replaceCoverModel.getPhotoBoxXCoordinate() - _replaceCoverModel.getPhotoBoxWidth();
            if (remainingWidth >= 0 && remainingWidth  <= 75) {
                bleedingWidth =  75F - remainingWidth ;

            }
        }
        return bleedingWidth  / 3300F * 2400F;

    }

    /**
     * True when the box's top lies from 0 to 37.5 units; a negative y returns false.
     */
    private boolean isBleedAvilableForPlusY() {
        float yCoordinate = _replaceCoverModel.getPhotoBoxYCoordinate();
        if (yCoordinate >= 0 && yCoordinate <= 37.5) {
            return true;
        }
        return false;
    }

    /**
     * True when the box's bottom reaches 3262.5 or more, that is, within 37.5 units of 3300.
     */
    private boolean isBleedAvilableForMinusY() {
        if ((_replaceCoverModel.getPhotoBoxYCoordinate() + _replaceCoverModel.getPhotoBoxHeight()) >= 3300 - 75 / 2F) {
            return true;
        }
        return false;
    }


    /**
     * A box touching both vertical edges uses the full 1.02272727. Other boxes get 1 plus the
     * extra 0.0227 scaled by height / 3300, so a box 1650 high gives about 1.0114.
     */
    private float getScaledRatioForThisBoxInY() {
        if (isBleedAvilableForPlusY() && isBleedAvilableForMinusY()) {
            return 1.02272727F;
        }
        return (1.02272727F - 1) * _replaceCoverModel.getPhotoBoxHeight() / 3300F + 1;
    }

    /**
     * Same formula on width, 1 + 0.02272727 × width / 3300. A box 3300 wide gets the full factor,
     * and one 1650 wide about 1.0114.
     */
    private float getScaledRatioForThisBox() {
        return (1.02272727F - 1) * _replaceCoverModel.getPhotoBoxWidth() / 3300F + 1;

    }

    /**
     * Linear, case-insensitive search of layoutModels by id. It returns the first match, or null
     * when none matches, and needs layoutModels to be non-null.
     */
    public LayoutModel getLayoutModel(String layoutId) {
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(layoutId))
                return layoutModel;
        }
        return null;
    }



    /**
     * Computes the default crop in page units and sets the zoom limits. The photo box is scaled so
     * its longer side is 2400, and the thumbnail size is scaled by the same ratio, with width and
     * height swapped when rotation is 90 or 270. The database record supplies the original size
     * for the zoom limit, and afterwards photoModel holds the thumbnail size. Each call also
     * multiplies PAGE_DOWN_SCALE by the ratio.
     */
    private ImageAlignModel getCroppedDimension()  {
        ImageAlignModel cropBox= new ImageAlignModel();
        float photoBoxHeight = _replaceCoverModel.getPhotoBoxHeight();
        float photoBoxWidth =_replaceCoverModel.getPhotoBoxWidth();

        // For a 3300 × 1650 box the ratio is 2400 / 3300, about 0.727, so photoBoxWidth becomes
        // 2400 and photoBoxHeight 1200.
        if(photoBoxHeight > photoBoxWidth) {
            ratioCoverresolution = (float) 2400 / photoBoxHeight;
        }
        else {
            ratioCoverresolution = (float) 2400 / photoBoxWidth;
        }

        PAGE_DOWN_SCALE = PAGE_DOWN_SCALE*ratioCoverresolution;
        this.photoBoxHeight = photoBoxHeight*ratioCoverresolution;
        this.photoBoxWidth = photoBoxWidth *ratioCoverresolution;
        cropBox.setHeight(this.photoBoxHeight);
        cropBox.setWidth(this.photoBoxWidth);
        String photoId = bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
        photoModel = SQLiteHelper.getInstance(CoverImageEditActivity.this).getPhotoDetail(photoId);
        double photoOriginalHeight =photoModel.getHeight();
        double photoOriginalWidth =  photoModel.getWidth();

        // From here on photoModel describes the thumbnail, not the stored original. saveJsonData
        // depends on this when it divides the stored width by photoModel's width.
        photoModel.setHeight(THUMBNAIL_HEIGHT);
        photoModel.setWidth(THUMBNAIL_WIDTH);
        ImageAlignModel photoSize=new ImageAlignModel();

        float height = photoModel.getHeight() * ratioCoverresolution;
        float width = photoModel.getWidth() * ratioCoverresolution;

        if(rotation==90 || rotation==270)
        {
            photoSize.setHeight(width);
            photoSize.setWidth(height);
        }else
        {
            photoSize.setHeight(height);
            photoSize.setWidth(width);
        }
        // The zoom limit uses the shorter side of the original photo. getDefaultCrop is called a
        // second time for the return value; it gives the same crop and, for an unedited photo,
        // writes the same crop size to the model again.
        setMaxZoomRatioForImage(Math.min( photoOriginalHeight,photoOriginalWidth ),getDefaultCrop(cropBox, photoSize));
        return getDefaultCrop(cropBox, photoSize);
    }

    /**
     * Writes CropView's zoom limits, which are static and so shared by all CropView instances. Max
     * zoom is shortSide / 640 (1 at or below 640), capped at Constants.Max_ZOOM_RATIO. For an
     * edited photo the max is divided by savedCropShort / defaultCropShort and floored at 1, and
     * the min becomes savedCropShort / shortSide. Mid is half the max. A short side of 1920 gives
     * 3 before the cap, and a saved crop twice the default halves that to 1.5. The log lines read
     * outputURLOfFilteredImage, so it must already be set.
     */
    private void setMaxZoomRatioForImage(double hiResImageHeight,ImageAlignModel _cropedImageDiamention) {
        float DEFAULT_MIN_SCALE1 = 1.0f;
        float DEFAULT_MAX_SCALE1 = 1.0f;

        if(hiResImageHeight>640){
            DEFAULT_MAX_SCALE1  =(float) (hiResImageHeight/640);
        }else{
            DEFAULT_MAX_SCALE1 = 1.0f;
        }
        Log.e("outputURLO",""+outputURLOfFilteredImage.getWidth());
        Log.e("outputURLO",""+outputURLOfFilteredImage.getHeight());
        Log.e("cropheight",""+bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight());
        Log.e("cropWidth",""+bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth());
        if(DEFAULT_MAX_SCALE1>Constants.Max_ZOOM_RATIO){

            DEFAULT_MAX_SCALE1  = Constants.Max_ZOOM_RATIO;

        }


        if( bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()){
            DEFAULT_MAX_SCALE1 = (float) ( DEFAULT_MAX_SCALE1/(Math.min(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight(),bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()) /(Math.min( _cropedImageDiamention.getWidth(),_cropedImageDiamention.getHeight()))));

            if(DEFAULT_MAX_SCALE1<=1){
                DEFAULT_MAX_SCALE1=1;
            }
            DEFAULT_MIN_SCALE1  = (float) ((float)Math.min(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight(),bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()) /hiResImageHeight);

        }
        float DEFAULT_MID_SCALE1 =(0.0f+DEFAULT_MAX_SCALE1)/2;
        CropView.DEFAULT_MAX_SCALE = DEFAULT_MAX_SCALE1;
        CropView.DEFAULT_MID_SCALE = DEFAULT_MID_SCALE1;
        CropView.DEFAULT_MIN_SCALE =DEFAULT_MIN_SCALE1;

        CropView.setMaxScalingDiamention=hiResImageHeight *DEFAULT_MAX_SCALE1;
    }

    /**
     * Cover-fits the photo to the crop box. The larger of the two box-to-photo ratios makes the
     * photo at least as big as the box in both directions, and a negative offset centres the
     * overflow on the axis that overflows. For a 2400 × 1200 box and a 1000 × 1000 photo the ratio
     * is 2.4, giving 2400 × 2400; the widths match, so Y = -(2400 - 1200) / 2 = -600 and X = 0.
     * For an unedited photo the fitted size is also written to the model as its crop size.
     */
    private ImageAlignModel getDefaultCrop(ImageAlignModel cropBox, ImageAlignModel photo) {
        ImageAlignModel defaultCrop = new ImageAlignModel();
        defaultCrop.setWidth(0);
        defaultCrop.setHeight(0);
        defaultCrop.setX(0);
        defaultCrop.setY(0);

        float photoResizeRatio = Math.max(cropBox.getWidth() / photo.getWidth(), cropBox.getHeight() / photo.getHeight());
        float photoWidthAfterResize = photo.getWidth() * photoResizeRatio;
        float photoHeightAfterResize = photo.getHeight() * photoResizeRatio;

        // The 2-unit tolerance absorbs float rounding when width is the fitted side.
        if (Math.abs((photoWidthAfterResize) - cropBox.getWidth()) < 2) {
            defaultCrop.setWidth(photoWidthAfterResize);
            defaultCrop.setHeight(photoHeightAfterResize);
            defaultCrop.setY((photoHeightAfterResize-cropBox.getHeight())/2 );
        } else {
            defaultCrop.setWidth(photoWidthAfterResize);
            defaultCrop.setHeight(photoHeightAfterResize);

            defaultCrop.setX((photoWidthAfterResize-cropBox.getWidth())/2 );
        }

        defaultCrop.setWidth((defaultCrop.getWidth()));
        defaultCrop.setHeight((defaultCrop.getHeight()));

        defaultCrop.setX(-(defaultCrop.getX()));
        defaultCrop.setY(-(defaultCrop.getY()));
        if(!bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            // write data if not initialize means used first time
            Log.e("restoring data", "data");
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight(defaultCrop.getHeight());
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth(defaultCrop.getWidth());
        }



        return defaultCrop;
    }

    /**
     * Cancels the countdown so that no tick can click into a destroyed screen, dismisses the
     * dialogs, and drops references. onDestroy1 then recycles the bitmaps; it must run before
     * filteredImageDataList is cleared here, because it walks that map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (enhanceTimer != null) {
            enhanceTimer.cancel();
            enhanceTimer = null;
        }

        if (mSpinner != null) {
            if (mSpinner.isShowing()) {
                mSpinner.dismiss();
            }
            mSpinner = null;
        }
        if(materialDialog!=null) {
            if (materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
            materialDialog=null;
        }

        if (pleaseWait != null && pleaseWait.isShowing()) {
            pleaseWait.dismiss();
            pleaseWait = null;
        }
        displayMetrics=null;
        bookPageModel=null;
        albumFramelayout=null;
        layoutModels=null;
        cropView=null;
        iv_preview1=null;
        iv_preview2=null;
        iv_preview3=null;
        iv_preview4=null;
        rl_preview1=null;
        rl_preview2=null;
        rl_preview3=null;
        rl_preview4=null;
        materialDialog=null;
        tipsPreferences=null;
        orignalImageSrc=null;
        outputURLOfFilteredImage=null;
        imageAlignModel=null;
        photoModel=null;
        mSpinner=null;
        tv_preview1=null;
        tv_preview2=null;
        tv_preview3=null;
        tv_preview4=null;
        mEffectView=null;
        mTextures=null;
        mEffectContext=null;
        mEffect=null;
        mTexRenderer=null;
        tipHintsBuilder=null;
        thumb_file=null;
        _photoModelInfo=null;
        onDestroy1();
        filteredImageDataList=null;
        Runtime.getRuntime().gc();
    }

    /**
     * Recycles the GL source bitmap and every stored filter bitmap. Any exception is swallowed,
     * and the finally block still drops both references.
     */
    private void onDestroy1() {
        try {

            if(imageToBeUpDatedOnSurface!=null)
                imageToBeUpDatedOnSurface.recycle();
            imageToBeUpDatedOnSurface=null;
            flushAllTemproryData1();
        } catch (Exception e) {


        } finally {
            imageToBeUpDatedOnSurface=null;
            filteredImageDataList=null;
        }
        Runtime.getRuntime().gc();

    }


    /**
     * Visits keys 0 to size() - 1. For each one it recycles the stored bitmap and clears the
     * entry's reference to it.
     */
    private void flushAllTemproryData1() {
        for(int i=0; i<filteredImageDataList.size(); i++) {
            if(filteredImageDataList.get(i).getFilteredImageBitmap()!=null)
                filteredImageDataList.get(i).getFilteredImageBitmap().recycle();

            filteredImageDataList.get(i).setFilteredImageBitmap(null);
        }

    }


    /**
     * Dispatches every button of both orientation layouts. Preview, enhance and filter buttons
     * change currentSelectedEffect and isEnhanced. They then either redraw the crop view from a
     * bitmap already in filteredImageDataList or, when the enhanced copy is missing, replace the
     * GL surface with the plain bitmap as source and effect 5. In that case the readback stores
     * the result under effect + 4 and redraws. Most branches finish with Utility.eventDelay on the
     * clicked view.
     */
    @Override
    public void onClick(View view) {
        // Handle item clicks here.
        if (view.getId() == R.id.main_toolbar_title) {
             tipHintsBuilder.cropImage(findViewById(R.id.parent_frame_layout));
            Utility.eventDelay(view);
        } else
        if (view.getId() == R.id.tv_rotate_img || view.getId() == R.id.tv_rotate_img_land) {

            cropView.setBackgroundColor(Color.TRANSPARENT);

            reDrawViewForRotation();

            Utility.eventDelay(view);
        } else
        if (view.getId() == R.id.bu_save || view.getId() == R.id.next_txt) {
            // Saving needs the plain bitmap of the selected effect, so the click is ignored until
            // it exists. isSaveProcessStarted ignores repeat clicks while a save runs.
            if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect) == null)
               return;

            if(!isSaveProcessStarted ) {
                isSaveProcessStarted = true ;
                // Rotation is locked so the screen cannot turn while the save task runs;
                // saveJsonDataAndFinish unlocks it.
                LockRotation();
                pleaseWait.show();
                new SaveImageDataAsyncTask().execute("");
            }
        } else
        if (view.getId() == R.id.iv_preview_effect1 || view.getId() == R.id.iv_preview_effect1_land) {

            // Clicking the preview that is already selected returns before the highlight and
            // eventDelay code run.
            if(this.currentSelectedEffect == 0){
                return;
            } else {

                if(filteredImageDataList == null || filteredImageDataList.get(0) == null){
                    return;
                }

                // With enhance off, the plain bitmap under key 0 is drawn directly.
                if (isEnhanced == 0) {

                    this.currentSelectedEffect = 0;

                    if (filteredImageDataList == null || filteredImageDataList.get(0).getFilteredImageBitmap() == null) {
                        // nothing to do
                    } else {
                        this.currentSelectedEffect = 0;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap());

                    }

                } else {


                    // With enhance on, nothing happens until all four plain previews exist, so no
                    // surface is replaced while the readback is still stepping through effects 0
                    // to 3.
                    int totalThumbGenerated = getTotalThumbGenerated();

                    if(totalThumbGenerated < 4){
                        return;
                    }

                    if (filteredImageDataList == null || filteredImageDataList.get(0).getFilteredImageBitmap() == null) {
                        return;
                    }

                    // No enhanced copy yet: the plain bitmap becomes the GL source on a brand-new
                    // surface, because textures are only uploaded on the first frame of a new
                    // context. mCurrentEffect ends at 5, the sharpen, and
                    // shouldSaveDataForInhancedImage makes the readback store the result under key
                    // 4 and redraw the crop view.
                    if(filteredImageDataList.get(0+4) == null || filteredImageDataList.get(0+4).getFilteredImageBitmap() == null){
                        // need to apply enhance then set its on render to book for preview
                        this.currentSelectedEffect = 0;
                        mEffectView.destroyDrawingCache();
                        mSpinner.show();
                        imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).removeView(mEffectView);
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).invalidate();
                        mEffectView = new GLSurfaceView(this);
                        mInitialized = false;
                        mCurrentEffect =0;
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                        mEffectView.setEGLContextClientVersion(2);
                        mEffectView.setRenderer(this);
                        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                        // The new surface gets the same size as the first one, which in turn sets
                        // width_surface and height_surface for the readback.
                        if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getWidth());

                        }

                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    } else {
                        // An enhanced copy already stored under key 4 is drawn without touching
                        // the GL surface.
                        this.currentSelectedEffect = 0;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect+4).getFilteredImageBitmap());
                    }

                }

            }

            // The highlight goes to the strip that was clicked; taps that returned early never
            // reach this.
            if(view.getId() == R.id.iv_preview_effect1_land){
                 setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
            } else {
                setSelectedEffect(iv_preview1, tv_preview1);
            }

            Utility.eventDelay(view);

        } else if (view.getId() == R.id.iv_preview_effect2 || view.getId() == R.id.iv_preview_effect2_land) {

            // Same flow as preview 1, for effect 1 with keys 1 and 5.
            if(this.currentSelectedEffect == 1){
                return;
            } else {

                if(filteredImageDataList == null || filteredImageDataList.get(1) == null){
                    return;
                }

                if (isEnhanced == 0) {

                    this.currentSelectedEffect = 1;

                    if (filteredImageDataList == null || filteredImageDataList.get(1).getFilteredImageBitmap() == null) {
                        // nothing to do
                    } else {
                        this.currentSelectedEffect = 1;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap());
                    }

                } else {


                    int totalThumbGenerated = getTotalThumbGenerated();

                    if(totalThumbGenerated < 4){
                        return;
                    }


                    if (filteredImageDataList == null || filteredImageDataList.get(1).getFilteredImageBitmap() == null) {
                        return;
                    }

                    if(filteredImageDataList.get(1+4) == null || filteredImageDataList.get(1+4).getFilteredImageBitmap() == null ){
                        // need to apply enhance then set its on render to book for preview
                        this.currentSelectedEffect = 1;
                        mEffectView.destroyDrawingCache();
                        mSpinner.show();
                        imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).removeView(mEffectView);
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).invalidate();
                        mEffectView = new GLSurfaceView(this);
                        mInitialized = false;
                        mCurrentEffect =0;
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                        mEffectView.setEGLContextClientVersion(2);
                        mEffectView.setRenderer(this);
                        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                        if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getWidth());

                        }

                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    } else {
                        this.currentSelectedEffect = 1;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect+4).getFilteredImageBitmap());
                    }


                }

            }

            if(view.getId() == R.id.iv_preview_effect2_land){
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect2_land), (TextView) findViewById(R.id.tv_preview_effect2_land));
            } else {
                setSelectedEffect(iv_preview2, tv_preview2);
            }

            Utility.eventDelay(view);

        } else if (view.getId() == R.id.iv_preview_effect3 || view.getId() == R.id.iv_preview_effect3_land) {

            // Same flow for effect 2 with keys 2 and 6. Here currentSelectedEffect changes only
            // once a bitmap is about to be drawn.
            if(this.currentSelectedEffect == 2){
                return;
            } else {

                if(filteredImageDataList == null || filteredImageDataList.get(2) == null){
                    return;
                }

                if (isEnhanced == 0) {

                    if (filteredImageDataList == null || filteredImageDataList.get(2).getFilteredImageBitmap() == null) {
                        // nothing to do
                    } else {
                        this.currentSelectedEffect = 2;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap());
                    }

                } else {

                    int totalThumbGenerated = getTotalThumbGenerated();

                    // as with the other previews, nothing is marked selected until it can be drawn
                    if (totalThumbGenerated < 4 || filteredImageDataList.get(2).getFilteredImageBitmap() == null) {
                        return;
                    }

                    if (totalThumbGenerated >= 4 && filteredImageDataList != null && filteredImageDataList.get(2).getFilteredImageBitmap() != null) {

                        if (filteredImageDataList.get(2 + 4) == null || filteredImageDataList.get(2 + 4).getFilteredImageBitmap() == null) {
                            // need to apply enhance then set its on render to book for preview
                            this.currentSelectedEffect = 2;
                            mEffectView.destroyDrawingCache();
                            mSpinner.show();
                            imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                            (((ViewGroup) findViewById(R.id.super_frame_with_surface))).removeView(mEffectView);
                            (((ViewGroup) findViewById(R.id.super_frame_with_surface))).invalidate();
                            mEffectView = new GLSurfaceView(this);
                            mInitialized = false;
                            mCurrentEffect =0;
                            (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                            mEffectView.setEGLContextClientVersion(2);
                            mEffectView.setRenderer(this);
                            mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                            if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                                mEffectView.getLayoutParams().height = Math.round(_photoModel.getWidth());
                                mEffectView.getLayoutParams().width = Math.round(_photoModel.getHeight());

                            } else {

                                mEffectView.getLayoutParams().height = Math.round(_photoModel.getHeight());
                                mEffectView.getLayoutParams().width = Math.round(_photoModel.getWidth());

                            }

                            mCurrentEffect = 5;
                            shouldSaveDataForInhancedImage = true;
                            mEffectView.requestRender();
                        } else {
                            this.currentSelectedEffect = 2;

                            reDrawImage(filteredImageDataList.get(this.currentSelectedEffect+4).getFilteredImageBitmap());
                        }
                    }

                }

            }


            if(view.getId() == R.id.iv_preview_effect3_land){
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect3_land), (TextView) findViewById(R.id.tv_preview_effect3_land));
            } else {
                setSelectedEffect(iv_preview3, tv_preview3);
            }

            Utility.eventDelay(view);

        } else if (view.getId() == R.id.iv_preview_effect4 || view.getId() == R.id.iv_preview_effect4_land) {

            // Same flow for effect 3 with keys 3 and 7.
            if(this.currentSelectedEffect == 3){
                return;
            } else {

                if(filteredImageDataList == null || filteredImageDataList.get(3) == null){
                    return;
                }

                if (isEnhanced == 0) {

                    if (filteredImageDataList == null || filteredImageDataList.get(3).getFilteredImageBitmap() == null) {
                        // nothing to do
                    } else {
                        this.currentSelectedEffect = 3;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap());
                    }

                } else {

                    int totalThumbGenerated = getTotalThumbGenerated();

                    if(totalThumbGenerated < 4){
                        return;
                    }


                    if (filteredImageDataList == null || filteredImageDataList.get(3).getFilteredImageBitmap() == null) {
                        return;
                    }

                    if (filteredImageDataList.get(3+4) == null || filteredImageDataList.get(3+4).getFilteredImageBitmap() == null) {
                        // need to apply enhance then set its on render to book for preview
                        this.currentSelectedEffect = 3;
                        mEffectView.destroyDrawingCache();
                        mSpinner.show();
                        imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).removeView(mEffectView);
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).invalidate();
                        mEffectView = new GLSurfaceView(this);
                        mInitialized = false;
                        mCurrentEffect =0;
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                        mEffectView.setEGLContextClientVersion(2);
                        mEffectView.setRenderer(this);
                        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                        if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getWidth());

                        }

                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    } else {
                        this.currentSelectedEffect = 3;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect+4).getFilteredImageBitmap());
                    }

                }

            }

            if(view.getId() == R.id.iv_preview_effect4_land){
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect4_land), (TextView) findViewById(R.id.tv_preview_effect4_land));
            } else {
                setSelectedEffect(iv_preview4, tv_preview4);
            }
            Utility.eventDelay(view);

        } else if (view.getId() == R.id.iv_auto_enhance || view.getId() == R.id.iv_auto_enhance_land) {


            // If the selected effect's plain bitmap is not ready, a single countdown clicks this
            // button again once it is; this click does nothing else.
            if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect) == null ) {

                if (!isTimerStarted) {
                    isTimerStarted = true;
                    startCountDownTimerToApplyEnhance(view);
                }

                return;
            }

            if(isEnhanced == 0 ){

                int totalThumbGenerated = getTotalThumbGenerated();

                // Enhance still off: for effects 1 to 3 all previews must exist first, so a
                // countdown waits for them.
                if(totalThumbGenerated < 4  && currentSelectedEffect != 0 ){

                    if (!isTimerStarted) {
                        isTimerStarted = true;
                        startCountDownTimerToApplyEnhance(view);
                    }

                    return;

                } else if(currentSelectedEffect == 0 && filteredImageDataList.get(currentSelectedEffect+4) == null && totalThumbGenerated < 4){

                    // On effect 0 while previews are still being built, enhance is only flagged.
                    // After its next frame the readback renders effect 5, stores it under key 4,
                    // then resumes the chain. The spinner stays up until that frame is stored.
                    shouldApplyInhanceOnOrignalImage = true;

                    isEnhanced = 1;

                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        ((TextView)findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
                    } else {
                        ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                        ((TextView)findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                        ((TextView)findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    }

                    mSpinner.show();

                    return;

                }

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ((TextView)findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
                } else {
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                    ((TextView)findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    ((TextView)findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_white));
                }

                // Enhance on for an effect that is ready: the stored enhanced copy is drawn if
                // present; otherwise an effect-5 pass starts on a new surface, as in the preview
                // branches.
                if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap() == null ) {
                    // nothing to do
                } else {

                    if (filteredImageDataList.get(this.currentSelectedEffect+4) == null || filteredImageDataList.get(this.currentSelectedEffect+4).getFilteredImageBitmap() == null) {
                        // call auto enhance

                        if(!isFinishing())
                        mSpinner.show();

                        isEnhanced = 1;

                        // need to apply enhance then set its on render to book for preview
                        mEffectView.destroyDrawingCache();
                        imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).removeView(mEffectView);
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).invalidate();
                        mEffectView = new GLSurfaceView(this);
                        mInitialized = false;
                        mCurrentEffect =0;
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                        mEffectView.setEGLContextClientVersion(2);
                        mEffectView.setRenderer(this);
                        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                        if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = Math.round(_photoModel.getWidth());

                        }

                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();

                    } else {
                        isEnhanced = 1;
                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect+4).getFilteredImageBitmap());

                    }
                }

            } else {
                // Enhance off: the plain bitmap of the current effect is restored. Enhanced copies
                // stay in the map for the next toggle.
                isEnhanced = 0;

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ((TextView)findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp));
                    ((TextView)findViewById(R.id.iv_auto_enhance_land)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                } else {
                    ((TextView)findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_auto_enhance_photo_36dp, 0, 0);
                    ((TextView)findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    ((TextView)findViewById(R.id.iv_auto_enhance)).setBackgroundColor(Color.TRANSPARENT);
                }

                if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap() == null || filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap() == null ) {
                    // nothing to do
                } else {
                    reDrawImage(filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap());
                }


            }

            Utility.eventDelay(view);

        } else if (view.getId() == R.id.tv_filter || view.getId() == R.id.tv_filter_land) {

            // The filter button toggles the preview strip. Hiding the strip also returns the
            // selection to effect 0, using the enhanced copy when enhance is on.
            if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect) == null) {
                return;
            }

            // The strip counts as open only if the strip for the current orientation is visible.
            if((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && findViewById(R.id.ll_preview).getVisibility() == View.VISIBLE) || ( findViewById(R.id.ll_preview_land).getVisibility() == View.VISIBLE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE  ) ){

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ((TextView)findViewById(R.id.tv_filter_land)).setBackgroundDrawable(null);
                    ((TextView)findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp));
                } else {
                    ((TextView)findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp, 0, 0);
                    ((TextView)findViewById(R.id.tv_filter)).setBackgroundColor(Color.TRANSPARENT);
                    ((TextView)findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                }

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    findViewById(R.id.ll_preview_land).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_preview).setVisibility(View.INVISIBLE);
                }

                // When effect 0 is already selected, hiding the strip changes nothing else.
                if(this.currentSelectedEffect == 0){

                } else {
                    this.currentSelectedEffect = 0;
                    if(isEnhanced == 0){
                        if (filteredImageDataList == null || filteredImageDataList.get(0).getFilteredImageBitmap() == null) {
                            // nothing to do
                        } else {
                            this.currentSelectedEffect = 0;
                            reDrawImage(filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap());
                        }
                    } else {
                        if (filteredImageDataList == null || filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap() == null) {
                            // nothing to do
                        } else {

                            if (filteredImageDataList.get(currentSelectedEffect+4) == null || filteredImageDataList.get(currentSelectedEffect+4).getFilteredImageBitmap() == null) {

                                if(!isFinishing())
                                    mSpinner.show();

                                // need to apply enhance then set its on render to book for preview
                                imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                                mEffectView.destroyDrawingCache();
                                (((ViewGroup) findViewById(R.id.super_frame_with_surface))).removeView(mEffectView);
                                (((ViewGroup) findViewById(R.id.super_frame_with_surface))).invalidate();
                                mEffectView = new GLSurfaceView(this);
                                mInitialized = false;
                                mCurrentEffect =0;
                                (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                                mEffectView.setEGLContextClientVersion(2);
                                mEffectView.setRenderer(this);
                                mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                                if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                                    mEffectView.getLayoutParams().height = Math.round(_photoModel.getWidth());
                                    mEffectView.getLayoutParams().width = Math.round(_photoModel.getHeight());

                                } else {

                                    mEffectView.getLayoutParams().height = Math.round(_photoModel.getHeight());
                                    mEffectView.getLayoutParams().width = Math.round(_photoModel.getWidth());

                                }

                                mCurrentEffect = 5;
                                shouldSaveDataForInhancedImage = true;
                                mEffectView.requestRender();

                            } else {
                                reDrawImage(filteredImageDataList.get(currentSelectedEffect+4).getFilteredImageBitmap());
                            }
                        }
                    }
                    setSelectedEffect(iv_preview1, tv_preview1);
                }

            } else {

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ((TextView)findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                } else {
                    ((TextView)findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView)findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    ((TextView)findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                }

            }

            // After either toggle, effect 0 is highlighted in the strip for the current
            // orientation.
            if(this.currentSelectedEffect == 0){
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
                } else {
                    setSelectedEffect(iv_preview1, tv_preview1);
                }
            }

            Utility.eventDelay(view);
        }
    }

    /**
     * Loads imgUrl at the downsized original size, skipping both Glide caches. On arrival the crop
     * values are saved first, while cropView still holds its state. The previews are then cleared
     * and recycled, and the bitmap becomes the GL source for the full-size filter pass. A load
     * failure goes to onSaveFailed.
     */
    private void downloadAndResizeOriginalImage() {
        double downsizeRatioForEditPhoto = Utility.getDownsizeRatioForEditPhoto(_photoModelInfo.getWidth(),
                _photoModelInfo.getHeight());
        originalImageWidth = (int) (_photoModelInfo.getWidth() / downsizeRatioForEditPhoto);
        originalImageHeight = (int) (_photoModelInfo.getHeight() / downsizeRatioForEditPhoto);

        Glide.with(this).asBitmap().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888).override(originalImageWidth, originalImageHeight)
                .into(new SimpleTarget<Bitmap>(originalImageWidth, originalImageHeight) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Exception e = new Exception("Image load failed");
                        onSaveFailed(e);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        saveJsonData();

                        clearImageBitmap();

                        // The delivered bitmap's actual size becomes the target for the resize
                        // done later in the readback.
                        originalImageWidth = bitmap.getWidth();
                        originalImageHeight = bitmap.getHeight();

                        appplyFilterOnOriginalImage(bitmap);
                    }
                });
    }

    /**
     * Writes the first layout photo's edit state from the crop view. zoomedDensity maps thumbnail
     * pixels to stored-photo pixels; a stored width of 4000 and a thumbnail width of 1000 give 4.
     * Rotation is saved as rotation - 90 because the layout listener has already advanced it past
     * the angle drawn. It must run before clearImageBitmap replaces cropView's image.
     */
    private void saveJsonData() {
        BookLayoutPhotosModel bookLayoutPhotosModel = bookPageModel.getBookLayoutPhotosResource().get(0);
        PhotoModel photoModel1 = SQLiteHelper.getInstance(this).getPhotoDetail(bookLayoutPhotosModel.getPhotoId());
        double zoomedDensity = photoModel1.getWidth() / photoModel.getWidth();
        bookLayoutPhotosModel.setRotation((rotation - 90));

        // For a sideways rotation, photoModel's width and height are swapped so that the offset
        // fractions below are taken along the displayed axes.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).getRotation() == 90 ||
                bookPageModel.getBookLayoutPhotosResource().get(0).getRotation() == 270) {
            double Width = photoModel.getWidth();
            double height = photoModel.getHeight();

            photoModel.setHeight(Width);
            photoModel.setWidth(height);
        }

        Log.e("restoring data", "data");
        // Crop sizes are scaled by the crop view's zoom and divided by ratioCoverresolution to
        // return to cover units: a crop height of 1200 at zoom 1.5 with a ratio of 0.727 gives
        // about 2476.
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight((bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight()) * cropView.getScale() / ratioCoverresolution);
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth((bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()) * cropView.getScale() / ratioCoverresolution);

        // Offsets become fractions of the photo size applied to the new crop size: a left edge of
        // -250 on a photo 1000 wide with a crop width of 3000 gives cropX 750.
        double cropX = (Math.abs(cropView.getCropedRec().left) / photoModel.getWidth()) * bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth();
        double cropY = (Math.abs(cropView.getCropedRec().top) / photoModel.getHeight()) * bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight();

        bookPageModel.getBookLayoutPhotosResource().get(0).setCropX(cropX);
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropY(cropY);

        bookPageModel.getBookLayoutPhotosResource().get(0).setEdited(true);

        bookPageModel.getBookLayoutPhotosResource().get(0).setSelectedFilter(currentSelectedEffect);
        bookPageModel.getBookLayoutPhotosResource().get(0).setIsEnhanced(isEnhanced);

        // The output values are the crop view's rectangle multiplied by zoomedDensity. Width and
        // height are rounded; the offsets are not.
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidthoutPutJson(Math.round(cropView.getCropedRecWidth() * (zoomedDensity)));
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeightoutPutJson(Math.round(cropView.getCropedRecHeight() * (zoomedDensity)));
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropXoutPutJson((cropView.getCropedRecLeft() * (zoomedDensity)));
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropYoutPutJson((cropView.getCropedRecTop() * (zoomedDensity)));

    }

    /**
     * Starts the full-size pass. The downloaded bitmap becomes the GL source on a new surface
     * sized to it, and shouldSaveDataFororiginalImage sends the frame to the save path. Effect 0
     * with enhance renders effect 5 directly. Otherwise the selected filter renders first and, if
     * enhance is on, the readback queues a second pass with effect 5 through
     * applyEnhanceOnThisBitmapData.
     */
    private void appplyFilterOnOriginalImage(Bitmap btmap) {
        imageToBeUpDatedOnSurface = btmap;
        mEffectView.destroyDrawingCache();
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).removeView(mEffectView);
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).invalidate();
        mEffectView = new GLSurfaceView(this);
        mInitialized = false;
        mCurrentEffect = 0;
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).addView(mEffectView);
        mEffectView.setEGLContextClientVersion(2);
        mEffectView.setRenderer(this);
        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        if (imageToBeUpDatedOnSurface != null) {
            mEffectView.getLayoutParams().height = Math.round(imageToBeUpDatedOnSurface.getHeight());
            mEffectView.getLayoutParams().width = Math.round(imageToBeUpDatedOnSurface.getWidth());
        } else {
            mEffectView.getLayoutParams().height = Math.round(photoModel.getHeight());
            mEffectView.getLayoutParams().width = Math.round(photoModel.getWidth());
        }
        if (currentSelectedEffect == 0 && isEnhanced == 1) {
            mCurrentEffect = 5;
        } else {
            mCurrentEffect = currentSelectedEffect;
        }
        shouldSaveDataFororiginalImage = true;
        mEffectView.requestRender();
    }
    /**
     * Posts the download to the UI thread, where Glide's into() has to be called. The url argument
     * is not read.
     */
    private void createFilterForOrignalImage(String url) {

        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadAndResizeOriginalImage();
                }
            });

        } catch (Exception exception) {
            onSaveFailed(exception);
        }

    }

    /**
     * Swaps every preview and the crop view to a loading placeholder, then recycles the stored
     * filter bitmaps. Both callers run on the UI thread, where runOnUiThread runs the block at
     * once, so the views drop their bitmaps before those bitmaps are recycled.
     */
    private void clearImageBitmap() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cropView.setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));

                iv_preview1.setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));
                iv_preview2.setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));
                iv_preview3.setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));
                iv_preview4.setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));

                ((ImageView) findViewById(R.id.iv_preview_effect2_land)).setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));
                ((ImageView) findViewById(R.id.iv_preview_effect1_land)).setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));
                ((ImageView) findViewById(R.id.iv_preview_effect3_land)).setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));
                ((ImageView) findViewById(R.id.iv_preview_effect4_land)).setImageDrawable(getResources().getDrawable(R.drawable.bg_image_loading));
            }
        });

        // Keys 0 to size() - 1 are checked, null entries are skipped, and each recycled entry is
        // cleared.
        for (int i = 0; i < filteredImageDataList.size(); i++) {
            if (filteredImageDataList.get(i) != null && filteredImageDataList.get(i).getFilteredImageBitmap() != null) {
                filteredImageDataList.get(i).getFilteredImageBitmap().recycle();
                filteredImageDataList.get(i).setFilteredImageBitmap(null);
            }
        }
    }

    /**
     * Polls once a second for up to 15 seconds while the spinner shows. When effect 0 has its
     * key-0 bitmap, or all four previews exist, it clears isTimerStarted and clicks the same view
     * again, re-entering the onClick branch that started it; clearing the flag first lets that
     * branch start a fresh countdown if it still cannot proceed. If nothing becomes ready,
     * onFinish hides the spinner.
     */
    private void startCountDownTimerToApplyEnhance(final View v) {

        mSpinner.show();
        enhanceTimer = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {

                if (currentSelectedEffect == 0 && filteredImageDataList.get(0) != null) {
                    isTimerStarted = false;
                    v.performClick();
                    cancel();
                } else if (getTotalThumbGenerated() == 4) {
                    isTimerStarted = false;
                    v.performClick();
                    cancel();
                }
            }

            public void onFinish() {
                Log.e("timer finish", "timer finish");
                mSpinner.dismiss();
                isTimerStarted = false;
            }

        }.start();

    }

    /**
     * Picks the size for a full-size frame. Above Constants.MAX_SIZE_FOR_IMAGE it looks for the
     * first multiple of the thumbnail, from 1 to 9, that exceeds the limit. A multiple of 1
     * returns the given bitmap unchanged, a larger one scales outputURLOfFilteredImage to
     * thumbnail × multiple, and in every other case outputURLOfFilteredImage is scaled to the
     * requested size. With a thumbnail of 1000 × 750 and a limit of 2500, multiple 3 gives 3000 ×
     * 2250 and sampleRatioForOrignalImage 3.
     */
    private Bitmap BITMAP_RESIZER_FOR_ORIGNAL(Bitmap bitmap, Double newWidth, Double newHeight) {
        int currentTryCount = 1;
        // Getting the width and height ratio of photo resolution
        if (Math.max(newHeight, newWidth) > Constants.MAX_SIZE_FOR_IMAGE) {
            Double ratioHeight = newHeight / THUMBNAIL_HEIGHT, ratioWidth = newWidth / THUMBNAIL_WIDTH;
            // First multiple of the thumbnail size that exceeds the maximum, or -1 if none below 10 does
            int count = -1;
            for (int i = 1; i < 10; i++) {
                Double targetWidth = (double) THUMBNAIL_WIDTH * i, targetHeight = (double) THUMBNAIL_HEIGHT * i;
                if (Math.max(targetHeight, targetWidth) > Constants.MAX_SIZE_FOR_IMAGE) {
                    count = i;
                    break;
                }
            }
            currentTryCount = count;
        }
        sampleRatioForOrignalImage = currentTryCount;
        if (currentTryCount == 1 && Math.max(newHeight, newWidth) > Constants.MAX_SIZE_FOR_IMAGE) {
            return bitmap;
        } else if (Math.max(newHeight, newWidth) > Constants.MAX_SIZE_FOR_IMAGE && currentTryCount > 0) {
            return BITMAP_RESIZER(outputURLOfFilteredImage, Math.round(THUMBNAIL_WIDTH * currentTryCount), Math.round(THUMBNAIL_HEIGHT * currentTryCount));
        } else {
            return BITMAP_RESIZER(outputURLOfFilteredImage, (int) Math.round(newWidth), (int) Math.round(newHeight));
        }


    }

    /**
     * Pins the current on-screen orientation. Landscape at ROTATION_0 or 180, or portrait at 90 or
     * 270, means the display's natural orientation is landscape, so the mapping from rotation to
     * orientation is shifted by 90 degrees. A phone turned to ROTATION_90 locks to
     * SCREEN_ORIENTATION_LANDSCAPE, while a landscape-first display at ROTATION_90 locks to
     * REVERSE_PORTRAIT.
     */
    public void LockRotation() {
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Configuration configuration = this.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();

        if ((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180))
                || (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270))) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_180:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }
    }

    /**
     * Returns orientation control to the sensor and the system settings.
     */
    public void unlockRotation() {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Clears all eight preview highlights, then frames the parent view of the given image, not the
     * image itself, and colours the given label.
     */
    private void setSelectedEffect(ImageView iv, TextView tv) {
        rl_preview1.setBackground(null);
        tv_preview1.setTextColor(Color.GRAY);

        rl_preview2.setBackground(null);
        tv_preview2.setTextColor(Color.GRAY);

        rl_preview3.setBackground(null);
        tv_preview3.setTextColor(Color.GRAY);


        rl_preview4.setBackground(null);
        tv_preview4.setTextColor(Color.GRAY);

        findViewById(R.id.iv_preview_effect1_p_land).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect1_land)).setTextColor(Color.GRAY);

        findViewById(R.id.iv_preview_effect2_p_land).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect2_land)).setTextColor(Color.GRAY);

        findViewById(R.id.iv_preview_effect3_p_land).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect3_land)).setTextColor(Color.GRAY);

        findViewById(R.id.iv_preview_effect4_p_land).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect4_land)).setTextColor(Color.GRAY);


        ((View) iv.getParent()).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
        tv.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
    }

    /**
     * Quick tip 100 is followed by the tip pointing at the toolbar title; other ids do nothing.
     */
    @Override
    public void onTipsButtonClick(int quickTipID, boolean isFirstTime) {
        if (quickTipID == 100) {
            tipHintsBuilder.returnPage(findViewById(R.id.main_toolbar_title));
        }
    }

    /**
     * Rebuilds the crop layout for the next 90-degree step. The photo is marked unedited, so
     * getCroppedDimension computes a fresh cover-fit crop with width and height swapped for the
     * new angle, and any saved crop size is discarded. The crop view gets the enhanced copy when
     * enhance is on and that copy exists, and the plain bitmap otherwise. Nothing happens until
     * the plain bitmap of the current effect exists.
     */
    private void reDrawViewForRotation() {
        float scaledRatioHorizontal;
        if (filteredImageDataList.get(currentSelectedEffect) != null && filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap() != null) {
            bookPageModel.getBookLayoutPhotosResource().get(0).setEdited(false);

            imageAlignModel = getCroppedDimension();
            ViewGroup.LayoutParams layoutParams2 = albumFramelayout.getLayoutParams();
            layoutParams2.height = Math.round(2400f / PAGE_DOWN_SCALE1);
            albumFramelayout.getLayoutParams().width = Math.round(2400f / PAGE_DOWN_SCALE1);

            FrameLayout frameLayout1 = new FrameLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight / PAGE_DOWN_SCALE1));
            if (photoBoxWidth > photoBoxHeight) {
                topmargin = (1200.0f - photoBoxHeight / 2);
                leftmargin = 0;
            } else {
                leftmargin = (1200.0f - photoBoxWidth / 2);
                topmargin = 0;
            }

            layoutParams.leftMargin = Math.round(leftmargin / PAGE_DOWN_SCALE1);
            layoutParams.topMargin = Math.round(topmargin / PAGE_DOWN_SCALE1);
            if (albumFramelayout.getChildCount() > 0) {
                albumFramelayout.removeAllViews();
            }
            albumFramelayout.addView(frameLayout1, layoutParams);


            float maxBleedAreaInX = getScaledRatioAndBleedForX(_replaceCoverModel);
            float maxBleedAreaInY = getScaledRatioForThisBox();

            FrameLayout imageBackGroundFrameLayout = new FrameLayout(this);
            FrameLayout.LayoutParams backGroungFrameLayoutParams = new FrameLayout.LayoutParams(Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight / PAGE_DOWN_SCALE1));
            imageBackGroundFrameLayout.setLayoutParams(backGroungFrameLayoutParams);
            frameLayout1.addView(imageBackGroundFrameLayout);
            // The horizontal scale uses the width-based factor from getScaledRatioForThisBox, as
            // inflateViewForImage does.
            scaledRatioHorizontal = maxBleedAreaInY;

            imageBackGroundFrameLayout.setScaleX(scaledRatioHorizontal);
            Log.e("(maxBleedAreaInX/", "" + (maxBleedAreaInX / PAGE_DOWN_SCALE1));

            if (_replaceCoverModel.getPhotoBoxXCoordinate() - 3300.0f > maxBleedAreaInX) {
                imageBackGroundFrameLayout.setX((maxBleedAreaInX / PAGE_DOWN_SCALE1));
            } else {
                imageBackGroundFrameLayout.setX((maxBleedAreaInX / PAGE_DOWN_SCALE1) / 2);
            }


            if (isBleedAvilableForMinusY() && isBleedAvilableForPlusY()) {
                imageBackGroundFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
            } else if (isBleedAvilableForPlusY()) {
                imageBackGroundFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
                imageBackGroundFrameLayout.setY((maxBleedAreaInX / PAGE_DOWN_SCALE1) / 2);
            } else if (isBleedAvilableForMinusY()) {
                imageBackGroundFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
                imageBackGroundFrameLayout.setY(-(maxBleedAreaInX / PAGE_DOWN_SCALE1) / 2);
            }


            FrameLayout imageAlignFrameLayout = new FrameLayout(this);
            imageAlignFrameLayout.setLayoutParams(backGroungFrameLayoutParams);
            imageBackGroundFrameLayout.addView(imageAlignFrameLayout);


            cropView = new CropView(this);
            FrameLayout.LayoutParams cropViewLayoutParams = new FrameLayout.LayoutParams(Math.round(imageAlignModel.getWidth() / PAGE_DOWN_SCALE1), Math.round(imageAlignModel.getHeight() / PAGE_DOWN_SCALE1));
            cropView.setLayoutParams(cropViewLayoutParams);
            imageAlignFrameLayout.addView(cropView);

            cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Effect 2 with enhance on reads key 6; if key 6 is missing, key 2 is used.
                    if (filteredImageDataList.get(currentSelectedEffect + isEnhanced * 4) != null) {
                        cropView.of(filteredImageDataList.get(currentSelectedEffect + isEnhanced * 4).getFilteredImageBitmap(), true, rotation)
                                .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE1), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE1))
                                .setCropXY(Math.abs(photoBoxWidth / PAGE_DOWN_SCALE1), Math.abs(photoBoxHeight / PAGE_DOWN_SCALE1))
                                .initialize(CoverImageEditActivity.this);
                    } else {
                        cropView.of(filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap(), true, rotation)
                                .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE1), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE1))
                                .setCropXY(Math.abs(photoBoxWidth / PAGE_DOWN_SCALE1), Math.abs(photoBoxHeight / PAGE_DOWN_SCALE1))
                                .initialize(CoverImageEditActivity.this);
                    }

                    cropView.setX(-Math.abs(imageAlignModel.getX()) / PAGE_DOWN_SCALE1);
                    cropView.setY(-Math.abs(imageAlignModel.getY()) / PAGE_DOWN_SCALE1);
                    cropView.setBackgroundColor(Color.TRANSPARENT);
                    // Advances the angle by 90; from 360 it continues at 90.
                    if (rotation == 360) {
                        rotation = 90;
                    } else {
                        rotation = rotation + 90;
                    }
                    cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

    }

    /**
     * Swaps only the crop view's bitmap and records it as outputURLOfFilteredImage, which the save
     * task may compress. A null bitmap is ignored.
     */
    private void reDrawImage(Bitmap currentFilterUrlToBeApplied) {
        if (currentFilterUrlToBeApplied != null) {
            outputURLOfFilteredImage = currentFilterUrlToBeApplied;
            cropView.setImageBitmap(currentFilterUrlToBeApplied);
        } else {
            return;
        }
    }

    /**
     * Shows the landscape or portrait control set and rebuilds the toolbar. The title reads 'Edit
     * Crop' with an info icon that opens the tip through onClick, and a cancel label acts like
     * back. The toolbar title view passed to Utility is a static field of
     * ZoomedSlidePhotoActivity.
     */
    public void setViewForOrentation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));

            findViewById(R.id.ll_preview).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.layout_parent_button).setVisibility(View.VISIBLE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_parent_button).setVisibility(View.GONE);
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            findViewById(R.id.next_txt).setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ((Button) toolbar.findViewById(R.id.main_toolbar_title)).setText("Edit Crop");
            ((Button) toolbar.findViewById(R.id.main_toolbar_title)).setVisibility(View.VISIBLE);
            ((Button) toolbar.findViewById(R.id.main_toolbar_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
            ((Button) toolbar.findViewById(R.id.main_toolbar_title)).setOnClickListener(this);
            toolbar.findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);
            ((TextView) toolbar.findViewById(R.id.id_remove_text)).setText(getResources().getString(R.string.cancel));
            toolbar.findViewById(R.id.id_remove_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Texture 1 holds applyEffect's output, so it is drawn whenever an effect ran. With effect 0
     * the uploaded source in texture 0 is drawn.
     */
    private void renderResult() {
        if (mCurrentEffect != 0) {
            // render the result of applyEffect()
            mTexRenderer.renderTexture(mTextures[1]);
        } else {
            // if no effect is chosen, just render the original
            // bitmap
            saveFrame = true;
            mTexRenderer.renderTexture(mTextures[0]);
        }
    }

    /**
     * Runs on the GL thread for each frame. The first frame on a surface creates the EffectContext
     * for that context and uploads imageToBeUpDatedOnSurface. Every frame then applies
     * mCurrentEffect, draws, and reads the result back, so each frame feeds the chain in
     * getBitmapfromGlSurfaceView.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        if (!mInitialized) {

            //Only need to do this once
            mEffectContext = EffectContext.createWithCurrentGlContext();
            mTexRenderer.init();
            loadTextures();
            mInitialized = true;
        }
        if (mCurrentEffect != 0) {

            //if an effect is chosen initialize it and apply it to the texture
            initEffect();
            applyEffect();
        }
        renderResult();

        getBitmapfromGlSurfaceView();
    }

    /**
     * Reads the drawn frame and decides the next step. In full-size mode it resizes the frame to
     * originalImageWidth × originalImageHeight and then either saves it or runs an enhance pass.
     * In preview mode it scales the frame to the thumbnail size and stores it under
     * mCurrentEffect, or under 4 + currentSelectedEffect for an effect-5 pass, then requests the
     * next effect until keys 0 to 3 all exist. Failures leave the screen through onBackPressed on
     * the UI thread.
     */
    private void getBitmapfromGlSurfaceView() {
        try {
            int width = width_surface;
            int height = height_surface;
            int screenshotSize = width * height;
            int[] pixelsBuffer = new int[screenshotSize];
            int[] flippedPixelsBuffer = new int[screenshotSize];
            IntBuffer intBuffer = IntBuffer.wrap(pixelsBuffer);
            ((Buffer) intBuffer).position(0);
            // GL's origin is the lower-left corner, so rows arrive bottom-up, which is why the
            // loop writes row r to height - r - 1.
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    int pixel = pixelsBuffer[row * width + column];
                    // The alpha and green channels' positions are preserved while the red and blue are swapped;
                    // rows are flipped vertically
                    flippedPixelsBuffer[(height - row - 1) * width + column] = (pixel & 0xff00ff00) | ((pixel << 16) & 0x00ff0000) | ((pixel >> 16) & 0x000000ff);
                }
            }
            // The copy is dropped if the activity is finishing, because its maps and views may
            // already be cleared.
            if (isFinishing()) {
                return;
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(intBuffer);
            Bitmap bitmap2 = Bitmap.createBitmap(flippedPixelsBuffer, width, height, Bitmap.Config.ARGB_8888);


            // Full-size path, reached after appplyFilterOnOriginalImage or
            // applyEnhanceOnThisBitmapData.
            if (shouldSaveDataFororiginalImage) {

                Log.e("Photo Edit", "getting bitmap data");
                Bitmap resizedBitmap = BITMAP_RESIZER(bitmap2, Math.round(originalImageWidth), Math.round(originalImageHeight));
                Log.e("Photo Edit", "" + resizedBitmap.getHeight());
                // A frame is final when enhance is off or when this frame was the enhance pass.
                // Otherwise the filtered frame becomes the source for a second, effect-5 pass. The
                // old source is recycled in both cases because it has already been uploaded to the
                // texture.
                if ((isEnhanced == 0 || mCurrentEffect == 5)) {
                    if (imageToBeUpDatedOnSurface != null) {
                        imageToBeUpDatedOnSurface.recycle();
                    }
                    imageToBeUpDatedOnSurface = null;
                    Log.e("done", "okey");
                    saveOrigionalImageDataInToFile(resizedBitmap);

                } else {
                    if (imageToBeUpDatedOnSurface != null) {
                        imageToBeUpDatedOnSurface.recycle();
                    }
                    imageToBeUpDatedOnSurface = null;
                    Log.e("done1", "okey");
                    Log.e("sssssss", "resizedBitmap");
                    applyEnhanceOnThisBitmapData(resizedBitmap);
                }
            } else {
                // Preview path: each frame is scaled to THUMBNAIL_WIDTH × THUMBNAIL_HEIGHT and
                // tagged with the Singleton counter, which rises with mCurrentEffect during the
                // chain.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap2, Math.round(THUMBNAIL_WIDTH), Math.round(THUMBNAIL_HEIGHT), true);
                FilteredImageData filteredImageData = new FilteredImageData();
                filteredImageData.setFilterType(Singleton.getInstance(this).cureentProcessedFilter);
                filteredImageData.setFilteredImageBitmap(resizedBitmap);
                // An effect-5 frame is the enhanced copy of the selected effect, for example key 6
                // for effect 2, and is shown in the crop view at once. A frame from the plain
                // chain goes to the key equal to mCurrentEffect.
                if (shouldSaveDataForInhancedImage || mCurrentEffect == 5) {
                    if (mCurrentEffect == 5) {
                        filteredImageDataList.put(4 + currentSelectedEffect, filteredImageData);
                        shouldSaveDataForInhancedImage = false;
                        outputURLOfFilteredImage = resizedBitmap;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // When the orientation flag is set the crop view is rebuilt first,
                                // and reDrawImage then puts the new bitmap into the rebuilt view.
                                if (isoRENTAIONcHANGE) {
                                    isoRENTAIONcHANGE = false;
                                    reDrawImage1();
                                }

                                reDrawImage(outputURLOfFilteredImage);

                                if (!isFinishing() && mSpinner.isShowing()) {
                                    mSpinner.dismiss();
                                }
                                if (!isFinishing() && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                            }
                        });
                    }
                } else {
                    filteredImageDataList.put(mCurrentEffect, filteredImageData);
                }


                // Chain control. Without enhance, frame 0 stores key 0 (count 1), so
                // mCurrentEffect and the counter step to 1 and another frame is requested; after
                // key 3 the count reaches 4 and only the previews are loaded. A pending enhance on
                // preview 0 interrupts this: effect 5 renders until key 4 exists, and then
                // mCurrentEffect takes the Singleton counter and the chain resumes.
                if (shouldSaveDataForInhancedImage || getTotalThumbGenerated() >= 4 || shouldApplyInhanceOnOrignalImage) {
                    if (shouldApplyInhanceOnOrignalImage && filteredImageDataList.get(4) == null) {
                        mCurrentEffect = 5;
                        mEffectView.requestRender();
                        Log.e("test_sel_effect", "" + mCurrentEffect);
                    } else if (shouldApplyInhanceOnOrignalImage && filteredImageDataList.get(4) != null) {
                        shouldApplyInhanceOnOrignalImage = false;
                        mCurrentEffect = Singleton.getInstance(CoverImageEditActivity.this).cureentProcessedFilter = Singleton.getInstance(this).cureentProcessedFilter;
                        mEffectView.requestRender();
                    } else if (filteredImageDataList.size() >= 4) {
                        loadImageInToPreview();
                    }
                } else {
                    Log.e("test_sel_effect", "" + mCurrentEffect);
                    mCurrentEffect = mCurrentEffect + 1;
                    Singleton.getInstance(CoverImageEditActivity.this).cureentProcessedFilter = Singleton.getInstance(this).cureentProcessedFilter + 1;
                    mEffectView.requestRender();
                    loadImageInToPreview();

                }
            }
        } catch (final Exception e) {
            // Any exception while reading back or saving leaves the screen.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && !isFinishing()) {
                        onBackPressed();
                    }
                }
            });

        } catch (final OutOfMemoryError e) {
            System.gc();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CoverImageEditActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again.", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            });


        } catch (final Error e) {
            e.printStackTrace();
            System.gc();
            Runtime.getRuntime().gc();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CoverImageEditActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again.", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            });

        }
    }

	/**
	 * Second full-size pass, posted from the GL thread to the UI thread because it replaces views.
	 * The filtered frame becomes the source on a fresh surface sized to it, with effect 5 and the
	 * full-size flag set, so the next readback goes straight to saveOrigionalImageDataInToFile.
	 */
	private void applyEnhanceOnThisBitmapData(final Bitmap resizedBitmap) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("Photo Edit", "applyEnhanceOnThisBitmapData");
				imageToBeUpDatedOnSurface = resizedBitmap;
				mEffectView.destroyDrawingCache();
				((ViewGroup) findViewById(R.id.super_frame_with_surface))
						.removeView(mEffectView);
				mEffectView = new GLSurfaceView(CoverImageEditActivity.this);

				mInitialized = false;
				mCurrentEffect = 5;

				((ViewGroup) findViewById(R.id.super_frame_with_surface))
						.addView(mEffectView);
				mEffectView.setEGLContextClientVersion(2);
				mEffectView.setRenderer(CoverImageEditActivity.this);
				mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

				if (imageToBeUpDatedOnSurface != null) {
					mEffectView.getLayoutParams().height = Math
							.round(imageToBeUpDatedOnSurface.getHeight());
					mEffectView.getLayoutParams().width = Math
							.round(imageToBeUpDatedOnSurface.getWidth());
				} else {
					mEffectView.getLayoutParams().height = Math
							.round(photoModel.getHeight());
					mEffectView.getLayoutParams().width = Math
							.round(photoModel.getWidth());
				}
				mCurrentEffect = 5;
				shouldSaveDataFororiginalImage = true;
				Log.e("Photo Edit", "applyEnhanceOnThisBitmapData");
				mEffectView.requestRender();
			}
		});
	}

	/**
	 * Writes the full-size result as a quality-100 JPEG named thumb_file_name +
	 * ORIGINAL_FILTER_IMAGE_SUBPART + '.jpeg' in the filtered-image folder. This is the companion
	 * name the save task looks for when deleting. It then recycles the bitmap, saves and finishes.
	 * It runs on the GL thread, and any failure goes to onSaveFailed.
	 */
	private void saveOrigionalImageDataInToFile(Bitmap bitmap) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] imageData = baos.toByteArray();
			ByteArrayInputStream bis = new ByteArrayInputStream(imageData);

			String timeInMilliSecond = String.valueOf(Calendar.getInstance()
					.getTimeInMillis());

			String file_name = thumb_file_name
					+ Constants.ORIGINAL_FILTER_IMAGE_SUBPART + ".jpeg";
			dir_image = new File(getFilesDir(),
					Constants.directory_folder_filtered_image);
			dir_image.mkdirs();

			File image_file = new File(dir_image, file_name);

			FileOutputStream fos = new FileOutputStream(image_file);

			byte[] buf = new byte[1024];
			int len;
			while ((len = bis.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			Log.e("creating effect ", "orignal");
			bis.close();
			fos.close();
			if (bitmap != null)
				bitmap.recycle();

			saveJsonDataAndFinish();
		} catch (Exception e) {
			onSaveFailed(e);
		}
	}

	/**
	 * Counts consecutive ready previews from key 0, stopping at the first missing key or bitmap;
	 * with keys 0, 1 and 3 ready it returns 2. Enhanced keys 4 to 7 are not counted. A null map is
	 * only possible after onDestroy, so in that case it shows a toast, leaves the screen and
	 * returns -1.
	 */
	private int getTotalThumbGenerated() {
		if (filteredImageDataList != null) {
			if (filteredImageDataList.get(0) == null
					|| filteredImageDataList.get(0).getFilteredImageBitmap() == null) {
				return 0;

			} else if (filteredImageDataList.get(1) == null
					|| filteredImageDataList.get(1).getFilteredImageBitmap() == null) {
				return 1;

			} else if (filteredImageDataList.get(2) == null
					|| filteredImageDataList.get(2).getFilteredImageBitmap() == null) {
				return 2;

			} else if (filteredImageDataList.get(3) == null
					|| filteredImageDataList.get(3).getFilteredImageBitmap() == null) {
				return 3;

			} else {
				return 4;
			}
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(CoverImageEditActivity.this,
							"Please try again", Toast.LENGTH_SHORT).show();
					onBackPressed();
				}
			});
		}
		return -1;
	}

	/**
	 * Scales by separate x and y factors through a Matrix, without filtering, so the aspect ratio
	 * may change. Scaling 1000 × 500 to 2000 × 1000 uses factors 2 and 2.
	 */
	public Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale((float) newWidth / width, (float) newHeight / height);

		return Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, false);

	}

	/**
	 * Logs the exception. Then, on the UI thread, it re-enables saving, hides the wait dialog and
	 * shows the unable-to-save message.
	 */
	public void onSaveFailed(Exception e) {
		Log.d("Mivitec", e.getMessage());
		e.printStackTrace();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				isSaveProcessStarted = false;
				pleaseWait.dismiss();
				Toast.makeText(
						CoverImageEditActivity.this,
						getResources().getString(
								R.string.unable_to_save_please_try_again),
						Toast.LENGTH_LONG).show();

			}
		});

	}

	/**
	 * Puts the plain bitmaps for keys 1 to 3 into previews 2 to 4 of both strips, rotated by
	 * Constants.defaultrotation, and skips any not yet generated. Preview 1 keeps the original set
	 * by loadImageIntoPreview, and because the chain calls this after each frame, the previews
	 * fill in one at a time. The spinner is hidden at once and the material dialog 500 ms later,
	 * which also unlocks rotation. Exceptions are swallowed.
	 */
	private void loadImageInToPreview() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (filteredImageDataList != null) {
						if (filteredImageDataList.get(1) != null
								&& filteredImageDataList.get(1).filteredImageBitmap != null)
							iv_preview2
									.setImageBitmap(filteredImageDataList
											.get(1).filteredImageBitmap);
						if (filteredImageDataList.get(2) != null
								&& filteredImageDataList.get(2).filteredImageBitmap != null)
							iv_preview3
									.setImageBitmap(filteredImageDataList
											.get(2).filteredImageBitmap);
						if (filteredImageDataList.get(3) != null
								&& filteredImageDataList.get(3).filteredImageBitmap != null)
							iv_preview4
									.setImageBitmap(filteredImageDataList
											.get(3).filteredImageBitmap);
						iv_preview2
								.setRotation(Constants.defaultrotation);
						iv_preview3
								.setRotation(Constants.defaultrotation);
						iv_preview4
								.setRotation(Constants.defaultrotation);

						if (filteredImageDataList.get(1) != null
								&& filteredImageDataList.get(1).filteredImageBitmap != null)
							((ImageView) findViewById(R.id.iv_preview_effect2_land))
									.setImageBitmap(filteredImageDataList
											.get(1).filteredImageBitmap);
						if (filteredImageDataList.get(2) != null
								&& filteredImageDataList.get(2).filteredImageBitmap != null)
							((ImageView) findViewById(R.id.iv_preview_effect3_land))
									.setImageBitmap(filteredImageDataList
											.get(2).filteredImageBitmap);
						if (filteredImageDataList.get(3) != null
								&& filteredImageDataList.get(3).filteredImageBitmap != null)
							((ImageView) findViewById(R.id.iv_preview_effect4_land))
									.setImageBitmap(filteredImageDataList
											.get(3).filteredImageBitmap);
						((ImageView) findViewById(R.id.iv_preview_effect2_land))
								.setRotation(Constants.defaultrotation);
						((ImageView) findViewById(R.id.iv_preview_effect3_land))
								.setRotation(Constants.defaultrotation);
						((ImageView) findViewById(R.id.iv_preview_effect4_land))
								.setRotation(Constants.defaultrotation);
					}
					if (!isFinishing() && mSpinner.isShowing())
						mSpinner.dismiss();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							if (!isFinishing() && materialDialog.isShowing()) {
								materialDialog.dismiss();
								unlockRotation();
							}
						}
					}, 500);
				} catch (Exception e) {

				}
			}
		});

	}

	/**
	 * Rebuilds the crop layout after an orientation change, starting from the rotation stored in
	 * the model and a fresh default crop. Unlike inflateViewForImage it adds no bleed hider; the
	 * crop view goes straight into the photo box. The enhanced copy is used when enhance is on and
	 * that copy exists.
	 */
	private void reDrawImage1() {
		rotation = bookPageModel.getBookLayoutPhotosResource().get(0).getRotation();
		
		bookPageModel.getBookLayoutPhotosResource().get(0).setEdited(false);
		imageAlignModel = getCroppedDimension();
		albumFramelayout.getLayoutParams().height = Math
				.round(2400f / PAGE_DOWN_SCALE1);
		albumFramelayout.getLayoutParams().width = Math
				.round(2400f / PAGE_DOWN_SCALE1);
		FrameLayout customAlbumLy = new FrameLayout(CoverImageEditActivity.this);
		FrameLayout.LayoutParams currentParams = new FrameLayout.LayoutParams(
				Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight
						/ PAGE_DOWN_SCALE1));
		// Center the photo box on the 2400 x 2400 page along its shorter side
		if (photoBoxWidth > photoBoxHeight) {
			topmargin = 1200f - photoBoxHeight
					/ 2;
			leftmargin = 0;

		} else {
			leftmargin = 1200f - photoBoxWidth
					/ 2;
			topmargin = 0;
		}
		currentParams.leftMargin = Math.round(leftmargin / PAGE_DOWN_SCALE1);
		currentParams.topMargin = Math.round(topmargin / PAGE_DOWN_SCALE1);
		if (albumFramelayout.getChildCount() > 0)
			albumFramelayout.removeAllViews();
		albumFramelayout.addView(customAlbumLy, currentParams);
		cropView = new CropView(this);
		FrameLayout.LayoutParams imageparams = new FrameLayout.LayoutParams(
				Math.round(imageAlignModel.getWidth() / PAGE_DOWN_SCALE1),
				Math.round(imageAlignModel.getHeight() / PAGE_DOWN_SCALE1));

		cropView.setLayoutParams(imageparams);
		customAlbumLy.addView(cropView);

		cropView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if ((filteredImageDataList.get(currentSelectedEffect
								+ (isEnhanced * 4))) != null) {
							cropView.of(
									(filteredImageDataList.get(currentSelectedEffect
											+ (isEnhanced * 4)))
											.getFilteredImageBitmap(), true, rotation)
									.setXY(
											Math.abs(imageAlignModel.getX()
													/ PAGE_DOWN_SCALE1),
											Math.abs(imageAlignModel.getY()
													/ PAGE_DOWN_SCALE1))
									.setCropXY(
											Math.abs(photoBoxWidth
													/ PAGE_DOWN_SCALE1),
											Math.abs(photoBoxHeight
													/ PAGE_DOWN_SCALE1))
									.initialize(CoverImageEditActivity.this);
						} else {
							cropView.of(
									(filteredImageDataList
											.get(currentSelectedEffect))
											.getFilteredImageBitmap(), true, rotation)
									.setXY(
											Math.abs(imageAlignModel.getX()
													/ PAGE_DOWN_SCALE1),
											Math.abs(imageAlignModel.getY()
													/ PAGE_DOWN_SCALE1))
									.setCropXY(
											Math.abs(photoBoxWidth
													/ PAGE_DOWN_SCALE1),
											Math.abs(photoBoxHeight
													/ PAGE_DOWN_SCALE1))
									.initialize(CoverImageEditActivity.this);
						}
						cropView.setX(-Math.abs(imageAlignModel.getX())
								/ PAGE_DOWN_SCALE1);
						cropView.setY(-Math.abs(imageAlignModel.getY())
								/ PAGE_DOWN_SCALE1);
						cropView.setBackgroundColor(Color.TRANSPARENT);
						if(rotation == 360) {
							rotation = 0;
						} else {
							rotation = rotation + 90;
						}
						cropView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
					}
				});
	}

	/**
	 * Initialize the effect based on the currently selected effect index
	 */
	private void initEffect() {
		// mEffectContext must belong to the current surface's GL context; onDrawFrame creates it
		// on that surface's first frame.
		EffectFactory effectFactory = mEffectContext.getFactory();

		// If we already have an effect it must be replaced by the new one.
		// Hence it has to be released.
		if (mEffect != null) {
			// A new effect object is created on every call, so the previous one is released first.
			mEffect.release();
		}

		/*
		 * Initialize the correct effect based on the selected menu/action item
		 */
		switch (mCurrentEffect) {
		// Indexes 1 to 3 match previews 2 to 4, and index 6 chooses the same filters from
		// currentSelectedEffect. Index 5 is the sharpen that every enhance pass in this class
		// sets.
		case 1:
			mEffect = effectFactory
					.createEffect(EffectFactory.EFFECT_BLACKWHITE);
			mEffect.setParameter("black", .1f);
			mEffect.setParameter("white", .7f);
			break;

		case 2:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
			break;

		case 3:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
			mEffect.setParameter("tint", Color.parseColor("#383737"));
			break;

		case 4:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
			mEffect.setParameter("scale", 0.5f);
			break;

		case 5:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
			mEffect.setParameter("scale", 0.2f);
			break;

		case 6:
			if (currentSelectedEffect == 0) {
				mEffect = effectFactory
						.createEffect(EffectFactory.EFFECT_SHARPEN);
				mEffect.setParameter("scale", 0.3f);
			} else if (currentSelectedEffect == 1) {
				mEffect = effectFactory
						.createEffect(EffectFactory.EFFECT_BLACKWHITE);
				mEffect.setParameter("black", .1f);
				mEffect.setParameter("white", .7f);
			} else if (currentSelectedEffect == 2) {
				mEffect = effectFactory
						.createEffect(EffectFactory.EFFECT_GRAYSCALE);
			} else if (currentSelectedEffect == 3) {
				mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
				mEffect.setParameter("tint", Color.parseColor("#383737"));
			}

			break;

		case 7:
			mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
			mEffect.setParameter("scale", 0.3f);
			break;

		// Index 0 never reaches this switch, because onDrawFrame calls initEffect only for a
		// non-zero effect.
		default:
			break;

		}
	}

	/**
	 * Applies the current effect from the source texture to the target texture.
	 */
	private void applyEffect() {
		// Reads texture 0 at the uploaded bitmap's size and writes texture 1, which renderResult
		// then draws.
		mEffect.apply(mTextures[0], mImageWidth, mImageHeight, mTextures[1]);
	}

	/**
	 * Generates the textures and uploads the current bitmap into the first one.
	 */
	private void loadTextures() {
		// Generate textures
		GLES20.glGenTextures(2, mTextures, 0);

		// imageToBeUpDatedOnSurface must be non-null here. Its size becomes the renderer's texture
		// size and the size applyEffect works at.
		Bitmap image = imageToBeUpDatedOnSurface;
		mImageWidth = image.getWidth();
		mImageHeight = image.getHeight();

		mTexRenderer.updateTextureSize(mImageWidth, mImageHeight);
		// Upload to texture
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,  mTextures[0]);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);

		// Set parameters
		GLToolbox.initTexParams();
	}

	/**
	 * Decodes the bitmap file in a safe mode. If an out-of-memory error
	 * occurs, the decoding is retried with the sample size raised by four.
	 * 
	 * @param image
	 *            Path of the image file.
	 * @param sampleSize
	 *            The sample size to be applied.
	 * @return the decoded bitmap, or null if it could not be decoded
	 */
	private Bitmap loadBitmapSafety(String image, int sampleSize) {
		// BitmapFactory.decodeFile returns null rather than throwing when a file cannot be
		// decoded, so callers must check the result for null even when no error is caught.
		Bitmap bitmap = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inSampleSize = sampleSize;
		option.inDither = false;
		option.inPurgeable = true;

		try {
			bitmap = BitmapFactory.decodeFile(image, option);
		} catch (OutOfMemoryError err) {
			if (sampleSize == 4) {
				// Give up at a sample size of four.
				bitmap = null;
			} else {
				bitmap = loadBitmapSafety(image, sampleSize + 4);
			}
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}


    /**
     * Left empty: GL setup happens on the first onDrawFrame, gated by mInitialized, because the
     * bitmap to upload is chosen before each new surface is created.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    /**
     * Keeps the viewport and the renderer's view size in step with the surface, and stores the
     * size that the readback reads.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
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
        return String.valueOf(System.currentTimeMillis() + ".png");
    }


    /**
     * Performs the save on a background thread and hands model updates, view reads and finishing
     * back to the UI thread. The Boolean result is not used.
     */
    private class SaveImageDataAsyncTask extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(final String... params) {

            // Enhance on, no enhanced copy, but a saved file already exists: the file is kept as
            // it is and only the edit values are saved.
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
            // The previous filtered file and its companion are removed only once the new image is
            // written (or none is needed). The companion's name is the base name plus
            // ORIGINAL_FILTER_IMAGE_SUBPART, with the same extension.
            File oldFilteredFile = null;
            File oldOriginalFile = null;
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && !bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl().isEmpty()) {
                String file_name = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getName();
                String cropped_name = file_name.substring(0, file_name.lastIndexOf("."));
                String cropped_original_name = cropped_name + Constants.ORIGINAL_FILTER_IMAGE_SUBPART;

                // The companion path is the old file's absolute path with its base name replaced
                // by base name + ORIGINAL_FILTER_IMAGE_SUBPART, keeping the extension.
                String temp_original = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getAbsolutePath().replace(cropped_name, cropped_original_name);

                oldFilteredFile = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl());
                oldOriginalFile = new File(temp_original);

            }
            // No enhancement and effect 0 means the photo is unchanged. The URL is cleared so the
            // record falls back to the unfiltered image, and the old files above are deleted.
            if (isEnhanced == 0 && currentSelectedEffect == 0) {
                deleteFileIfExists(oldFilteredFile);
                deleteFileIfExists(oldOriginalFile);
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
                // Bitmap choice: the stored enhanced copy when enhance is on; when enhance is on
                // without that copy, the bitmap on screen; otherwise the plain bitmap of the
                // selected effect.
                if (isEnhanced == 1 && filteredImageDataList.get((currentSelectedEffect + 4)) != null) {
                    filteredImageDataList.get((currentSelectedEffect + 4)).getFilteredImageBitmap().compress(Bitmap.CompressFormat.JPEG, 100, bos);
                } else if (isEnhanced == 1 && filteredImageDataList.get((currentSelectedEffect + 4)) == null && outputURLOfFilteredImage != null) {
                    outputURLOfFilteredImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                } else {
                    filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap().compress(Bitmap.CompressFormat.JPEG, 100, bos);

                }
                byte[] bb = bos.toByteArray();
                InputStream in = new ByteArrayInputStream(bb);


                String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
                // The new file's base name is the current millisecond count, kept in
                // thumb_file_name for naming the companion file.
                thumb_file_name = "" + System.currentTimeMillis();

                String date = thumb_file_name + ".jpeg";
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
                deleteFileIfExists(oldFilteredFile);
                deleteFileIfExists(oldOriginalFile);
                // Model and view work happens on the UI thread. saveJsonData reads cropView before
                // clearImageBitmap replaces its image and recycles the previews, and finishing
                // comes last.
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

    /**
     * Accepts null. The result of delete() is not checked.
     */
    private void deleteFileIfExists(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Persists the first layout photo's row for this page; only if that update reports success is
     * the book flagged as user-created. Rotation is then unlocked, and the activity closes without
     * a transition animation.
     */
    private void saveJsonDataAndFinish() {
        boolean isUpdated = SQLiteHelper.getInstance(CoverImageEditActivity.this).updateBookLayOutPhotosTable(bookPageModel.getBookLayoutPhotosResource().get(0), bookPageModel.getId());
        if (isUpdated && bookPageModel != null)
            SQLiteHelper.getInstance(CoverImageEditActivity.this).updateAutoCreatedBookAsUserCreated(bookPageModel.getBookId());
        unlockRotation();
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Acts only when the throwable's class is exactly OutOfMemoryError, leaving the screen on the
     * UI thread. The stack trace is printed for every throwable.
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

    /**
     * Called when the activity handles an orientation change itself instead of being recreated, so
     * the current state is redrawn without rebuilding. Any visible tip is hidden first.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        tipHintsBuilder.hideHintView();
        reSetViewOnConfigChanges(newConfig);

    }

    /**
     * Brings both control sets into line with the orientation and the current state: the
     * Singleton's isPortrait flag, which strip and toolbar Save button are visible, the selected
     * look of the filter and enhance buttons, and the highlight on the preview for
     * currentSelectedEffect. On effect 0 the preview strip stays hidden in either orientation.
     */
    private void reSetViewOnConfigChanges(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(CoverImageEditActivity.this).isPortrait = false;
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            int widthPixels = Singleton.getInstance(CoverImageEditActivity.this).isPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels;

            findViewById(R.id.ll_preview).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.layout_parent_button).setVisibility(View.VISIBLE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((TextView) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);


            if (currentSelectedEffect == 0) {
                findViewById(R.id.ll_preview_land).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp));
            } else {
                findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
            }


        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Portrait first shows ll_preview, then hides it again with INVISIBLE on effect 0,
            // which keeps its space in the layout.
            findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_parent_button).setVisibility(View.GONE);
            Singleton.getInstance(CoverImageEditActivity.this).isPortrait = true;
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            int widthPixels = Singleton.getInstance(CoverImageEditActivity.this).isPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels;

            findViewById(R.id.next_txt).setVisibility(View.GONE);

            if (currentSelectedEffect == 0) {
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


        // The highlight goes to the strip for the orientation the resources report, which is
        // already the new one when this runs from onConfigurationChanged.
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
