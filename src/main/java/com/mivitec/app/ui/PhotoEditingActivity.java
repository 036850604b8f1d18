package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.core.SocialDailog;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.helperClass.cropImageHelper.CropView;
import com.mivitec.app.helperClass.imageFilterHelper.GLToolbox;
import com.mivitec.app.helperClass.imageFilterHelper.TextureRenderer;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as the renderer of whichever GLSurfaceView is current, so onSurfaceChanged, onDrawFrame and
 * the read-back they trigger run on that view's GL thread, while onClick and the tip callback run
 * on the UI thread; UI work started from the GL side is posted with runOnUiThread.
 */
public class PhotoEditingActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {
    private RelativeLayout rl_preview1;
    private RelativeLayout rl_preview2;
    private RelativeLayout rl_preview3;
    private RelativeLayout rl_preview4;
    private FrameLayout albumFramelayout;
    private BookPageModel bookPageModel;
    private ImageAlignModel imageAlignModel;
    private LayoutModel layoutModel;
    private PhotoModel photoModel;
    private DisplayMetrics displayMetrics;
    private CropView cropView;
    private ImageView iv_preview1;
    private ImageView iv_preview2;
    private ImageView iv_preview3;
    private ImageView iv_preview4;
    private float resolutionratio;
    /**
     * Divisor from layout units to on-screen pixels; every page, photo box, crop size and offset
     * is divided by it. initDisplayMatrix sets it to a whole number derived from the screen's long
     * side.
     */
    private float PAGE_DOWN_SCALE;
    /**
     * Blocking dialog shown from onCreate until a read-back, the one-second timeout or
     * loadImageInToPreview closes it.
     */
    private ProgressDialog materialDialog;
    private TipsPreferences tipsPreferences;
    /**
     * Bitmap currently shown in the crop view. reDrawImage and the sharpen read-back replace it,
     * and the save task compresses it when the enhanced copy for the chosen filter is not in
     * memory.
     */
    private Bitmap outputURLOfFilteredImage;
    private Bitmap outputBitMapOfFilteredImage;
    /**
     * Non-cancelable dialog shown while saving; onSaveFailed or onDestroy closes it.
     */
    private SocialDailog pleaseWait;
    /**
     * Spinner shown while a filter or sharpen pass is rendering or while the enhance timer waits
     * for thumbnails.
     */
    ProgressDialog mSpinner;
    /**
     * Source bitmap for the GL pipeline: loadTextures uploads it into texture 0 each time a
     * surface initializes, so callers set it before rebuilding the GLSurfaceView. It starts as the
     * decoded downsized photo and is later swapped for a filter bitmap or a full-size copy.
     */
    private Bitmap imageToBeUpDatedOnSurface;
    private ArrayList<LayoutModel> layoutModels;
    private int albumWidth;
    private String orignalImageSrc;
    private int albumHeight;
    /**
     * Rotation in degrees handed to CropView.of. After each layout pass it is advanced by 90, so
     * between passes it is one step ahead of the angle on screen; saveJsonData subtracts 90 to
     * record the angle actually shown.
     */
    int rotation = 0;
    private TextView tv_preview1;
    private TextView tv_preview2;
    private TextView tv_preview3;
    private TextView tv_preview4;
    private int originalImageWidth;
    private int originalImageHeight;
    int defaultThumbSize = 850;
    private String imgUrl;
    private PhotoModel _photoModelInfo;
    private Button mToolbarTitle;
    private TipHintsBuilder tipHintsBuilder;
    /**
     * Base name, from the current time in milliseconds, of the JPEG the save task writes;
     * saveOrigionalImageDataInToFile appends Constants.ORIGINAL_FILTER_IMAGE_SUBPART to it for the
     * full-size sibling file.
     */
    private String thumb_file_name;

    @Override
    protected void onPause() {
        super.onPause();
        if (mEffectView != null) {
            mEffectView.onPause();
            // A paused GLSurfaceView may lose its EGL context, so clearing the flag makes the next
            // onDrawFrame recreate the effect context and upload the textures again.
            mInitialized = false;
        }
        System.gc();
    }

    private static final int PICK_IMAGE_REQUEST = 1;    // The request code
    private GLSurfaceView mEffectView;
    private EffectContext mEffectContext;
    private Effect mEffect;
    /**
     * Draws a texture to the current surface; onSurfaceChanged gives it the view size and
     * loadTextures the image size. onDestroy sets it to null.
     */
    private TextureRenderer mTexRenderer = new TextureRenderer();
    private int mImageWidth;
    private int mImageHeight;

    private boolean mInitialized = false;
    /**
     * Effect the next frame applies: 0 draws the source unchanged, 1 to 3 are the filters shown in
     * tiles 2 to 4, 4 is auto-fix and 5 is the sharpen pass used for enhancement. The read-back
     * advances it to walk through the thumbnail chain.
     */
    private int mCurrentEffect = 0;

    /**
     * Rendered bitmaps keyed by effect: 0 is the unfiltered image, 1 to 3 the filters, and a
     * filter's key plus 4 holds its sharpened copy, so filter 2 enhanced lives at key 6. It is
     * written from the GL thread and read by the click handlers.
     */
    private HashMap<Integer, FilteredImageData> filteredImageDataList = new HashMap<>();
    /**
     * Index, 0 to 3, of the preview tile the user has chosen; it is saved as the selected filter
     * and picks the key read from filteredImageDataList.
     */
    private int currentSelectedEffect = 0;
    /**
     * Size of the current GL surface as last reported by onSurfaceChanged;
     * getBitmapfromGlSurfaceView reads exactly this many pixels back.
     */
    int width_surface;
    int height_surface;

    private volatile boolean saveFrame;
    File dir_image;

    /**
     * Set when enhancement is asked for on the plain image before all thumbnails exist; the
     * read-back then slips one sharpen pass into the thumbnail chain before resuming it.
     */
    boolean shouldApplyInhanceOnOrignalImage = false;
    /**
     * Set before a rebuilt surface sharpens a filter bitmap, so the next read-back stores its
     * result at the chosen filter plus 4 instead of continuing the thumbnail chain.
     */
    boolean shouldSaveDataForInhancedImage = false;
    /**
     * Keeps the enhance button from starting a second waiting timer while one is already running.
     */
    boolean isTimerStarted = false;
    private CountDownTimer enhanceTimer;
    /**
     * Target size for stored filter bitmaps. It starts from the database size divided by the
     * downsize ratio and is reset to the decoded bitmap's size, so every read-back is scaled to
     * match the image in the crop view.
     */
    private int THUMBNAIL_WIDTH;
    private int THUMBNAIL_HEIGHT;
    /**
     * 1 when enhancement is on and 0 when off; it is written to the page model on save and, times
     * 4, offsets the key of the bitmap to show.
     */
    private int isEnhanced = 0;
    private int sampleRatioForOrignalImage = 1;
    private boolean isOutOfMemory = false;

    /**
     * Returns the file's absolute path rather than a content URI; the context is not consulted.
     */
    public static String getImageContentUri(Context context, File imageFile) {
        return imageFile.getAbsolutePath();
    }

    private long totalAvialableRam=0;
    private Thread.UncaughtExceptionHandler previousUncaughtExceptionHandler;
    private MyUncaughtExceptionHandler uncaughtExceptionHandler;

     /**
      * Installs the process-wide exception handler, shows a blocking progress dialog and locks
      * orientation, then reads the page and its layouts from the intent. The photo is fetched by
      * Glide as raw bytes at a reduced size and decoded on a worker thread, and only then does
      * onPostCreate build the editing views, so most fields stay unset until the decode finishes.
      */
     @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         Thread.currentThread();
         // This handler applies to every thread in the process until this activity is destroyed,
         // when the previous one is put back.
         previousUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
         uncaughtExceptionHandler = new MyUncaughtExceptionHandler();
         Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
         setContentView(R.layout.activity_photo_editing);
        tipHintsBuilder = new TipHintsBuilder(this);
        materialDialog = new ProgressDialog(this);
        materialDialog.setMessage(getResources().getString(R.string.please_wait));
        materialDialog.setCancelable(false);
        if (!materialDialog.isShowing()) {
            materialDialog.show();
        }
        // Orientation stays fixed while the image and thumbnails load; loadImageInToPreview
        // unlocks it shortly after the previews are filled, and saveJsonDataAndFinish unlocks it
        // on save.
        lockRotation();

        tipsPreferences = new TipsPreferences(this);
        pleaseWait = new SocialDailog(this, "book");
        pleaseWait.setCancelable(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.blanktitle));
            mToolbarTitle = (Button) findViewById(R.id.main_toolbar_title);
            mToolbarTitle.setText("Edit Crop");
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
            mToolbarTitle.setOnClickListener(this);
            toolbar.findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);
            ((TextView) toolbar.findViewById(R.id.id_remove_text)).setText(getResources().getString(R.string.cancel));
            toolbar.findViewById(R.id.id_remove_text).setOnClickListener(this);
        }

        // Both extras have to be present: the page model is dereferenced a few lines below and the
        // layout list is searched by getLayoutModel.
        bookPageModel = (BookPageModel) getIntent().getSerializableExtra("KEY_BOOK_PAGE_MODEL");

        layoutModels = (ArrayList<LayoutModel>) getIntent().getSerializableExtra("KEY_LAYOUT_MODEL");

            // In landscape the toolbar's next button is shown as a Save button routed to onClick,
            // the same path as bu_save; in portrait it is hidden.
            if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.next_txt)).setText("Save");
                findViewById(R.id.next_txt).setBackground(null);
                ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
                findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
                findViewById(R.id.next_txt).setOnClickListener(this);
            }else{
                findViewById(R.id.next_txt).setVisibility(View.GONE);
            }

          // Only the first photo of the page is edited. A negative stored rotation is treated as
          // 0, so the first layout pass starts from an upright image.
          rotation = bookPageModel.getBookLayoutPhotosResource().get(0).getRotation();
            if(rotation<0){
                    rotation = 0;
            }

            // Database record of the photo; its width and height are overwritten later with the
            // working bitmap's size, which is what saveJsonData scales against.
            photoModel = SQLiteHelper.getInstance(this).getPhotoDetail(bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId());

            // A fresh Configuration is used only to carry the current orientation into
            // setViewForOrentation.
            Configuration configuration = new Configuration();
            configuration.orientation = this.getResources().getConfiguration().orientation;
            setViewForOrentation(configuration);

        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();

                // A second copy of the database record is kept so downloadAndResizeOriginalImage
                // can recompute the same downsize ratio from the untouched width and height.
                _photoModelInfo = SQLiteHelper.getInstance(this).getPhotoDetail(bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId());
                imgUrl = null;
                // For one particular source value the image is loaded from the path passed in the
                // intent; for every other source the photo id itself is handed to Glide as the
                // load model.
                if (_photoModelInfo.getSource().equals("costco")) {
                    imgUrl = bundle.getString("KEY_BOOK_PAGE_PATH");
                } else {
                    imgUrl = bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();

                }

                    // The targets are the database size divided by the ratio from Utility; with a
                    // 4000 by 3000 photo and a ratio of 4, Glide is asked for 1000 by 750.
                    double reduceRatio = Utility.getDownsizeRatioForEditPhoto(_photoModelInfo.getWidth(), _photoModelInfo.getHeight());
                THUMBNAIL_WIDTH = (int) (_photoModelInfo.getWidth()/reduceRatio);
                THUMBNAIL_HEIGHT = (int) (_photoModelInfo.getHeight()/reduceRatio);

                // Glide returns encoded bytes rather than a bitmap, and both its memory and disk
                // caches are skipped, so every visit reads the photo again at the requested size.
                Glide.with(this).as(byte[].class).load(imgUrl).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache( true ).override(THUMBNAIL_WIDTH,THUMBNAIL_HEIGHT).into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Toast.makeText(PhotoEditingActivity.this, getResources().getString(R.string.Unable_to_access_photo), Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }

                    @Override
                    public void onResourceReady(final byte[] _resource, Transition<? super byte[]> transition) {
                        // Decoding happens off the main thread; a null result, from bytes
                        // BitmapFactory cannot read, takes the same exit as a failed load.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                imageToBeUpDatedOnSurface =  BitmapFactory.decodeByteArray(_resource, 0, _resource.length, options);

                                if (imageToBeUpDatedOnSurface == null) {
                                    // Toasts must be shown from the UI thread
                                    PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(PhotoEditingActivity.this, getResources().getString(R.string.Unable_to_access_photo), Toast.LENGTH_LONG).show();
                                            onBackPressed();
                                        }
                                    });
                                    return;
                                }
                                // Glide's downsampling may not land exactly on the requested size,
                                // so the targets are reset to the decoded bitmap's real
                                // dimensions.
                                THUMBNAIL_WIDTH = imageToBeUpDatedOnSurface.getWidth();
                                THUMBNAIL_HEIGHT = imageToBeUpDatedOnSurface.getHeight();
                                try {
                                    // onPostCreate touches views, so it is posted to the UI thread
                                    // instead of running on this worker thread.
                                    PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            onPostCreate();
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }).start();


                        System.gc();


                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Builds the editing screen once the decoded bitmap exists: sizes and view wiring come first,
     * then any earlier edit is restored, the crop view is inflated and a render request starts the
     * thumbnail chain. The order matters because inflateViewForImage reads the thumbnail size and
     * resizes the GLSurfaceView that initViews creates.
     */
    private void onPostCreate() {

        initDisplayMatrix();
        initViews();
        intObjects();
        // From here photoModel carries the working bitmap's size, not the database size.
        photoModel.setHeight(imageToBeUpDatedOnSurface.getHeight());
        photoModel.setWidth(imageToBeUpDatedOnSurface.getWidth());
        // A page counts as previously edited if it is flagged as edited or already has a filtered
        // image path; its enhancement flag and selected filter are then restored.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited() || bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null) {
            isEnhanced = bookPageModel.getBookLayoutPhotosResource().get(0).getIsEnhanced();
            if(isEnhanced==1){
                if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
                }else{
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(Color.WHITE);
                }
            }

            // The tile highlights set in this chain are cleared again by resetAllPreviewBg below;
            // what survives is currentSelectedEffect, which reSetViewOnConfigChanges uses to
            // highlight the right tile for the current orientation.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 0) {
                currentSelectedEffect = 0;
                rl_preview1.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                tv_preview1.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));

            } else if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 1) {
                rl_preview2.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                tv_preview2.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                currentSelectedEffect = 1;
                if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                }else{
                           ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
            ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
            ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
           tv_preview2.setTextColor(getResources().getColor(R.color.mivitec_colorPrimary));
                      findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                }


            } else if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 2) {
                currentSelectedEffect = 2;
                rl_preview3.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                } else {
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    tv_preview3.setTextColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                }
            } else if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 3) {
                currentSelectedEffect = 3;
                rl_preview4.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                tv_preview4.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));

                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                } else {
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    tv_preview4.setTextColor(getResources().getColor(R.color.mivitec_colorPrimary));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                }

            }else {
                currentSelectedEffect = 0;
                rl_preview1.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                tv_preview1.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));

            }

            // The crop view shows the saved filtered file when there is one; if Glide fails to
            // read it, the unfiltered decoded bitmap is used instead.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null) {
                Glide.with(this).asBitmap().load(Uri.fromFile(new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        outputURLOfFilteredImage = imageToBeUpDatedOnSurface;
                        THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
                        THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
                        inflateViewForImage(imageToBeUpDatedOnSurface);
                        loadImageIntoPreview(imageToBeUpDatedOnSurface);
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                outputURLOfFilteredImage = resource;
                                THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
                                THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
                                inflateViewForImage(resource);
                                // Tile 1 and texture 0 always come from the unfiltered decoded
                                // bitmap, even when the crop view shows a saved filtered file.
                                loadImageIntoPreview(imageToBeUpDatedOnSurface);

                            }
                        });
                    }
                });
            } else {
                // Without a saved file, the crop view, tile 1 and the GL source all use the
                // decoded bitmap.
                outputURLOfFilteredImage = imageToBeUpDatedOnSurface;
                THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
                THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
                inflateViewForImage(imageToBeUpDatedOnSurface);
                loadImageIntoPreview(imageToBeUpDatedOnSurface);
            }


        } else {
            // A page that was never edited starts with the plain tile chosen and no enhancement.
            currentSelectedEffect = 0;
            rl_preview1.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
            tv_preview1.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));

            outputURLOfFilteredImage = imageToBeUpDatedOnSurface;
            THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
            THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();

            inflateViewForImage(imageToBeUpDatedOnSurface);
            loadImageIntoPreview(imageToBeUpDatedOnSurface);
        }
        // Clears every tile highlight, then reapplies the orientation-specific panels, the enhance
        // button state and the highlight for currentSelectedEffect.
        resetAllPreviewBg();
        Configuration configuration1 = new Configuration();
        configuration1.orientation = this.getResources().getConfiguration().orientation;
        reSetViewOnConfigChanges(configuration1);

        // The loading dialog is closed after one second if nothing else has closed it; the
        // read-back paths also dismiss it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && (materialDialog.isShowing())) {
                    materialDialog.dismiss();
                }
            }
        }, 1000);


        // The crop tip is shown once per install, half a second in, and the visit is recorded so
        // it does not appear again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                 if (!tipsPreferences.iTipsPageVisited(TipsPage.EDIT_PHOTO)) {
                   tipHintsBuilder.cropImage(findViewById(R.id.parent_frame_layout));
                    tipsPreferences.storeTipsPage(true, TipsPage.EDIT_PHOTO);
                }

            }
        }, 500);


    }

    /**
     * Works out PAGE_DOWN_SCALE from the screen's long side. Both branches take the long side as
     * the height, so a device gets the same scale in either orientation; the 3.5 assignments in
     * each branch are identical.
     */
    private void initDisplayMatrix() {
        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PAGE_DOWN_SCALE = 3.5f;
        int widthOfScreen, heightOfScreen;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            PAGE_DOWN_SCALE = 3.5f;
            widthOfScreen = displayMetrics.widthPixels;
            heightOfScreen = displayMetrics.heightPixels;
        } else {
            PAGE_DOWN_SCALE = 3.5f;
            widthOfScreen = displayMetrics.heightPixels;
            heightOfScreen = displayMetrics.widthPixels;
        }

        // A 1920 pixel long side gives a ratio of 1.0, so 1.0 times 3.5 is 3.5 and the cast below
        // leaves 3; a 2340 pixel side gives about 0.82, times 3.5 about 2.87, truncated to 2; a
        // 1280 side gives 5.25, truncated to 5.
        resolutionratio = (float) 1920 / (float) heightOfScreen;
        // The cast to int truncates, so the divisor is a whole number; larger screens get a
        // smaller divisor and so a larger on-screen page.
        PAGE_DOWN_SCALE = (int) (resolutionratio * PAGE_DOWN_SCALE);


    }


    /**
     * Looks up the editing views, routes their clicks to onClick and adds a new GLSurfaceView to
     * super_frame_with_surface. The surface renders only on request and is sized to the working
     * bitmap, so the pixels read back from it match that bitmap's dimensions.
     */
    private void initViews() {

        albumFramelayout = (FrameLayout) findViewById(R.id.parent_frame_layout);
        findViewById(R.id.tv_rotate_img).setOnClickListener(PhotoEditingActivity.this);
        iv_preview1 = (ImageView) findViewById(R.id.iv_preview_effect1);
        iv_preview2 = (ImageView) findViewById(R.id.iv_preview_effect2);
        iv_preview3 = (ImageView) findViewById(R.id.iv_preview_effect3);
        iv_preview4 = (ImageView) findViewById(R.id.iv_preview_effect4);
        rl_preview1 = (RelativeLayout) findViewById(R.id.iv_preview_effect1_p);
        rl_preview2 = (RelativeLayout) findViewById(R.id.iv_preview_effect2_p);
        rl_preview3 = (RelativeLayout) findViewById(R.id.iv_preview_effect3_p);
        rl_preview4 = (RelativeLayout) findViewById(R.id.iv_preview_effect4_p);

        iv_preview1.setOnClickListener(PhotoEditingActivity.this);
        iv_preview2.setOnClickListener(PhotoEditingActivity.this);
        iv_preview3.setOnClickListener(PhotoEditingActivity.this);
        iv_preview4.setOnClickListener(PhotoEditingActivity.this);

        findViewById(R.id.iv_preview_effect1_land).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.iv_preview_effect2_land).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.iv_preview_effect3_land).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.iv_preview_effect4_land).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.iv_auto_enhance_land).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.tv_rotate_img_land).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.tv_filter_land).setOnClickListener(PhotoEditingActivity.this);


        findViewById(R.id.tv_filter).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.iv_auto_enhance_land).setOnClickListener(PhotoEditingActivity.this);

        tv_preview1 = (TextView) findViewById(R.id.tv_preview_effect1);
        tv_preview2 = (TextView) findViewById(R.id.tv_preview_effect2);
        tv_preview3 = (TextView) findViewById(R.id.tv_preview_effect3);
        tv_preview4 = (TextView) findViewById(R.id.tv_preview_effect4);

        findViewById(R.id.iv_auto_enhance).setOnClickListener(PhotoEditingActivity.this);
        findViewById(R.id.bu_save).setOnClickListener(PhotoEditingActivity.this);
        mEffectView = new GLSurfaceView(this);
        ViewGroup layout = (ViewGroup) findViewById(R.id.super_frame_with_surface);

        layout.addView(mEffectView);
        // Version 2 is needed because the android.media.effect framework works on OpenGL ES 2.0
        // textures; the client version must be set before the renderer, and the render mode after
        // it.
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

    }

    /**
     * Caches the page size of the page's layout, prepares the spinner that covers filter work, and
     * sets up the toolbar for the current orientation. getLayoutModel must find the page's layout
     * id, or the first dereference fails.
     */
    private void intObjects() {

        layoutModel = getLayoutModel(bookPageModel.getLayoutId());
        albumHeight = layoutModel.getPageHeight();
        albumWidth = layoutModel.getPageWidth();

         mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mSpinner.setMessage("Loading...");
            mSpinner.setCancelable(false);
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), (Button) ((Toolbar) findViewById(R.id.toolbar)).findViewById(R.id.main_toolbar_title), Utility.getToolBarHeight(PhotoEditingActivity.this));
                    }else{
            findViewById(R.id.next_txt).setVisibility(View.GONE);
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), (Button) ((Toolbar) findViewById(R.id.toolbar)).findViewById(R.id.main_toolbar_title), Utility.getToolBarHeight(PhotoEditingActivity.this));
                    }
    }

    /**
     * Rebuilds the scaled page inside albumFramelayout: a page frame sized to the layout divided
     * by PAGE_DOWN_SCALE and slightly enlarged for bleed, a photo-box frame at the box's scaled
     * position, and a CropView inside it. The crop view gets its image and offsets only after its
     * first layout, when its size is known. With a divisor of 3, a 600 by 400 box becomes 200 by
     * 133 and a box at x 300 sits 100 pixels in.
     */
    private void inflateViewForImage(final Bitmap outputURLOfFilteredImage) {

        layoutModel = getLayoutModel(bookPageModel.getLayoutId());
        int pageHeight = layoutModel.getPageHeight();
        int pageWidth = layoutModel.getPageWidth();
        // getCroppedDimension also overwrites photoModel's size with the thumbnail size and sets
        // the static CropView zoom limits before the new crop view exists.
        imageAlignModel = getCroppedDimension();

        ViewGroup.LayoutParams params = albumFramelayout.getLayoutParams();
        // albumFramelayout and super_frame_with_surface are given the same scaled page size, so
        // the GL surface and the page view share one frame size.
        params.height = Math.round(pageHeight / PAGE_DOWN_SCALE);

        params = albumFramelayout.getLayoutParams();
        params.width = Math.round(pageWidth / PAGE_DOWN_SCALE);

        ViewGroup.LayoutParams params2 = findViewById(R.id.super_frame_with_surface).getLayoutParams();
        params2.height = Math.round(pageHeight / PAGE_DOWN_SCALE);

        params2 = findViewById(R.id.super_frame_with_surface).getLayoutParams();
        params2.width = Math.round(pageWidth / PAGE_DOWN_SCALE);

        // The GL surface takes the size of the bitmap shown, falling back to photoModel's size.
        if (outputURLOfFilteredImage != null) {
            mEffectView.getLayoutParams().height = Math.round(outputURLOfFilteredImage.getHeight());
            mEffectView.getLayoutParams().width = Math.round(outputURLOfFilteredImage.getWidth());
        } else {
            mEffectView.getLayoutParams().height = Math.round(photoModel.getHeight());
            mEffectView.getLayoutParams().width = Math.round(photoModel.getWidth());
        }

        FrameLayout photoBoxLayout1 = new FrameLayout(this);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                Math.round(layoutModel.getPhotoBoxes().get(0).getWidth() / PAGE_DOWN_SCALE),
                Math.round(layoutModel.getPhotoBoxes().get(0).getHeight() / PAGE_DOWN_SCALE));

        frameParams.leftMargin = Math.round(layoutModel.getPhotoBoxes().get(0).getxCoordinate() / PAGE_DOWN_SCALE);
        frameParams.topMargin = Math.round(layoutModel.getPhotoBoxes().get(0).getyCoordinate() / PAGE_DOWN_SCALE);


        // Clearing the parent first means repeated calls replace the page rather than stacking
        // another one on top.
        if (albumFramelayout.getChildCount() > 0)
            albumFramelayout.removeAllViews();

        FrameLayout pageLayout1 = new FrameLayout(this);
        pageLayout1.setLayoutParams(new FrameLayout.LayoutParams((int) (pageWidth / PAGE_DOWN_SCALE), (int) (pageHeight / PAGE_DOWN_SCALE)));

        albumFramelayout.addView(pageLayout1);

        // Page width and height are scaled separately, each by its own bleed factor from
        // getBleedRatioForGivenDiamenstion.
        pageLayout1.setScaleX(getBleedRatioForGivenDiamenstion(pageWidth));
        pageLayout1.setScaleY(getBleedRatioForGivenDiamenstion(pageHeight));

        pageLayout1.addView(photoBoxLayout1, frameParams);

        cropView = new CropView(this);
        FrameLayout.LayoutParams cropLayoutParams;


        // An edited photo keeps its saved crop size, which already includes the user's zoom;
        // otherwise the cover-fit size from getCroppedDimension is used.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            cropLayoutParams = new FrameLayout.LayoutParams((int)Math.round(bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() / PAGE_DOWN_SCALE), (int)Math.round(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() / PAGE_DOWN_SCALE));
        } else {
            cropLayoutParams = new FrameLayout.LayoutParams(Math.round(imageAlignModel.getWidth() / PAGE_DOWN_SCALE), Math.round(imageAlignModel.getHeight() / PAGE_DOWN_SCALE));
        }

        cropView.setLayoutParams(cropLayoutParams);
        photoBoxLayout1.addView(cropView);

        // setXY receives positive offsets while the view itself is moved to the negative ones, so
        // the image slides up and left under the photo box; for an unedited photo the offsets come
        // from getDefaultCrop and are already negative.
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY((float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / PAGE_DOWN_SCALE), (float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / PAGE_DOWN_SCALE))
                            .setCropXY(Math.abs(layoutModel.getPhotoBoxes().get(0).getWidth() / PAGE_DOWN_SCALE),
                                    Math.abs(layoutModel.getPhotoBoxes().get(0).getHeight() / PAGE_DOWN_SCALE)).initialize(PhotoEditingActivity.this);

                    cropView.setX((float) (-(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / PAGE_DOWN_SCALE)));
                    cropView.setY((float) (-(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / PAGE_DOWN_SCALE)));

                } else {

                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setCropXY(Math.abs(layoutModel.getPhotoBoxes().get(0).getWidth() / PAGE_DOWN_SCALE),
                                    Math.abs(layoutModel.getPhotoBoxes().get(0).getHeight() / PAGE_DOWN_SCALE))
                            .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE)).initialize(PhotoEditingActivity.this);

                    cropView.setX(imageAlignModel.getX() / PAGE_DOWN_SCALE);
                    cropView.setY(imageAlignModel.getY() / PAGE_DOWN_SCALE);
                }
                cropView.setBackgroundColor(0);

                // After the image is handed over, the stored angle moves one quarter turn ahead,
                // with 360 wrapping to 0, so rotate clicks and saveJsonData can work from it.
                if (rotation == 360) {
                    rotation = 0;
                } else {
                    rotation = rotation + 90;
                }

                // The listener removes itself so the crop view is set up only on its first layout
                // pass.
                cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }
    /**
     * Puts the unfiltered bitmap into both tile 1 views, resets the shared filter counter to 1 and
     * requests a frame; that frame renders effect 0 and its read-back starts the thumbnail chain.
     */
    private void loadImageIntoPreview(Bitmap imageToBeUpDatedOnSurface) {
        if (!isFinishing())
            iv_preview1.setImageBitmap(imageToBeUpDatedOnSurface);
        ((ImageView) findViewById(R.id.iv_preview_effect1_land)).setImageBitmap(imageToBeUpDatedOnSurface);
        // This counter runs one ahead of mCurrentEffect during the chain and is stored as the
        // filter type of each rendered bitmap.
        Singleton.getInstance(PhotoEditingActivity.this).cureentProcessedFilter = 1;

        GLES20.glDisable(GLES20.GL_DITHER);
        mEffectView.requestRender();
    }

    /**
     * Linear, case-insensitive search of the layouts from the intent; returns null when no id
     * matches, and callers dereference the result directly.
     */
    public LayoutModel getLayoutModel(String LayoutID) {
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(LayoutID)) {
                return layoutModel;
            }
        }

        return null;
    }

    /**
     * Computes the cover-fit crop of the working image inside the page's first photo box, swapping
     * the image's sides when the angle is 90 or 270. It reloads photoModel from the database, uses
     * its size for the zoom limits, then overwrites that size with the thumbnail size, so
     * photoModel afterwards holds the working dimensions.
     */
    private ImageAlignModel getCroppedDimension() {
        ImageAlignModel rec = new ImageAlignModel();
        LayoutModel lm = getLayoutModel(bookPageModel.getLayoutId());
        float height = (float) (lm.getPhotoBoxes().get(0)).getHeight();
        float width = (float) (lm.getPhotoBoxes().get(0)).getWidth();
        rec.setHeight(height);
        rec.setWidth(width);

        String photoId = bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
        photoModel = SQLiteHelper.getInstance(this).getPhotoDetail(photoId);
        double origionalHeight = photoModel.getHeight();
        double origionalWidth = photoModel.getWidth();

        photoModel.setHeight(THUMBNAIL_HEIGHT);
        photoModel.setWidth(THUMBNAIL_WIDTH);

        ImageAlignModel imageRecForLandScape = new ImageAlignModel();
        float heightImage = photoModel.getHeight();
        float widthImage = photoModel.getWidth();

        // At a quarter turn the image's visible width is its height, so a 1000 by 750 image is
        // fitted to the box as 750 wide and 1000 tall.
        if (this.rotation == 90 || this.rotation == 270) {
            float c = heightImage;
            heightImage = widthImage;
            widthImage = c;

            imageRecForLandScape.setHeight(heightImage);
            imageRecForLandScape.setWidth(widthImage);
        } else {
            imageRecForLandScape.setHeight(heightImage);
            imageRecForLandScape.setWidth(widthImage);
        }

        // Zoom limits are based on the shorter side of the full-size photo; getDefaultCrop runs
        // twice with the same inputs, and its second result is the one returned.
        setMaxZoomRatioForImage(Math.min(origionalHeight, origionalWidth), getDefaultCrop(rec, imageRecForLandScape));
        return getDefaultCrop(rec, imageRecForLandScape);
    }

    /**
     * Sets the static scale limits of every CropView from the shorter original side. Above 640
     * pixels the maximum is that side over 640, capped by Constants.Max_ZOOM_RATIO; for a saved
     * crop it is reduced by how far the user already zoomed, kept at least 1, and the minimum
     * becomes the crop's shorter side over the original side. The middle scale is half the
     * maximum.
     */
    private void setMaxZoomRatioForImage(double originalDimention, ImageAlignModel defaultCrop) {
        float max_ZOOM_RATIO = 1;
        float min_ZOOM_RATIO = 1;
        float mid_ZOOM_RATIO = 1;
        if (originalDimention > 640) {
            max_ZOOM_RATIO = (float) (originalDimention / 640);

        }
        // These logs read outputURLOfFilteredImage, so it must already be set when the crop is
        // computed, as onPostCreate does before inflating.
        Log.e("outputURLO", "" + outputURLOfFilteredImage.getWidth());
        Log.e("outputURLO", "" + outputURLOfFilteredImage.getHeight());
        Log.e("cropheight", "" + bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight());
        Log.e("cropWidth", "" + bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth());

        if (max_ZOOM_RATIO > Constants.Max_ZOOM_RATIO) {
            max_ZOOM_RATIO = Constants.Max_ZOOM_RATIO;
        }

        Log.e("MAX_HEIGHTbefore", "" + (defaultCrop.getHeight() * max_ZOOM_RATIO));

        // Example: a 3000 by 2000 photo gives 2000 over 640, about 3.13, if the cap allows; a
        // saved crop whose shorter side is 1200 against a default of 800 has been zoomed 1.5
        // times, leaving about 2.08, and the minimum is 1200 over 2000, or 0.6.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            max_ZOOM_RATIO = (float) (max_ZOOM_RATIO / (Math.min(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight(), bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()) / Math.min(defaultCrop.getWidth(), defaultCrop.getHeight())));
            Log.e("MAX_HEIGHTafter", "" + (bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() * max_ZOOM_RATIO));

            if (max_ZOOM_RATIO <= 1) {
                max_ZOOM_RATIO = 1;
            }

            min_ZOOM_RATIO = (float) ((float) Math.min(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight(), bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()) / originalDimention);
        }
        mid_ZOOM_RATIO = (0 + max_ZOOM_RATIO) / 2;
        // These fields are static, so they hold for any CropView created afterwards, including the
        // one built on rotation.
        CropView.DEFAULT_MAX_SCALE = max_ZOOM_RATIO;
        CropView.DEFAULT_MID_SCALE = mid_ZOOM_RATIO;
        CropView.DEFAULT_MIN_SCALE = min_ZOOM_RATIO;
        CropView.setMaxScalingDiamention = originalDimention*max_ZOOM_RATIO;

    }

    /**
     * Scales the image by the larger of the two box-to-image ratios so it covers the box, then
     * centres it along the axis that overflows and negates the offset. A 600 by 400 box and a 1000
     * by 500 image give ratios 0.6 and 0.8, so the image becomes 800 by 400, overflowing by 200 in
     * width, and the result is x -100, y 0.
     */
    private ImageAlignModel getDefaultCrop(ImageAlignModel boxDimension, ImageAlignModel imageDimension) {
        ImageAlignModel imageAlignModel = new ImageAlignModel();
        // Offsets start at zero so the axis that fits the box exactly keeps a zero offset.
        imageAlignModel.setWidth(0);
        imageAlignModel.setHeight(0);
        imageAlignModel.setX(0);
        imageAlignModel.setY(0);

        float wr = boxDimension.getWidth() / imageDimension.getWidth();
        float hd = boxDimension.getHeight() / imageDimension.getHeight();
        float r = hd > wr ? hd : wr;
        float iw = imageDimension.getWidth() * r;
        float ih = imageDimension.getHeight() * r;

        // A width within 2 pixels of the box means the width ratio won, so the height is what
        // overflows and is centred; otherwise the width is.
        if (Math.abs((iw - boxDimension.getWidth())) < 2.0f) {
            imageAlignModel.setWidth(iw);
            imageAlignModel.setHeight(ih);
            imageAlignModel.setY((ih - boxDimension.getHeight()) / 2.0f);
        } else {
            imageAlignModel.setWidth(iw);
            imageAlignModel.setHeight(ih);
            imageAlignModel.setX((iw - boxDimension.getWidth()) / 2.0f);
        }
        imageAlignModel.setWidth(imageAlignModel.getWidth());
        imageAlignModel.setHeight(imageAlignModel.getHeight());
        // Negated so the image's top-left corner lies above and left of the box, which is how the
        // crop view is placed.
        imageAlignModel.setX(imageAlignModel.getX() * -1.0f);
        imageAlignModel.setY(imageAlignModel.getY() * -1.0f);


        // For a photo that has not been edited the cover-fit size becomes its crop size, which
        // saveJsonData later scales by the crop view's zoom.
        if (!bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight(imageAlignModel.getHeight());
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth(imageAlignModel.getWidth());
        }

        return imageAlignModel;
    }

    /**
     * Resumes the GL thread; the textures are reloaded because onPause cleared mInitialized.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mEffectView != null) {
            mEffectView.onResume();
        }
    }


    /**
     * Handles every button on the screen by view id, returning after the first match. Filter tiles
     * and the enhance button wait until the bitmaps they need are in filteredImageDataList, and
     * either show a stored bitmap through reDrawImage or rebuild the GL surface to sharpen one.
     * Utility.eventDelay is applied to the clicked view after most actions.
     */
    @Override
    public void onClick(View view) {
        // The info icon on the title button replays the crop tip.
        if (view.getId() == R.id.main_toolbar_title) {
            tipHintsBuilder.cropImage(findViewById(R.id.parent_frame_layout));
            Utility.eventDelay(view);
            return;
        }
        // Cancel leaves without saving.
        if (view.getId() == R.id.id_remove_text) {
            onBackPressed();
            return;
        }
        // Rotation rebuilds the page and crop view at the next quarter turn and discards the
        // current crop position.
        if (view.getId() == R.id.tv_rotate_img || view.getId() == R.id.tv_rotate_img_land) {
            cropView.setBackgroundColor(0);
            reDrawViewForRotation();
            Utility.eventDelay(view);
            return;

        }if (view.getId() == R.id.bu_save || view.getId() == R.id.next_txt) {

         // Saving needs the bitmap of the chosen filter; isSaveProcessStarted stays true until the
         // screen finishes or onSaveFailed resets it, so repeated taps start only one task.
         if((this.filteredImageDataList != null) && (this.filteredImageDataList.get(currentSelectedEffect) != null)){
             if (!isSaveProcessStarted) {
                isSaveProcessStarted = true;
                pleaseWait.show();
                lockRotation();
                new SaveImageDataAsyncTask().execute("");
             }
            Utility.eventDelay(view);
        } else {
           return;
        }

        return;
        }
        // Tile 1 shows key 0, the unfiltered image. With enhancement on, all four thumbnails must
        // exist first; the stored sharpened copy at key 4 is shown if present, otherwise the
        // surface is rebuilt to produce it.
        if (view.getId() == R.id.iv_preview_effect1 || view.getId() == R.id.iv_preview_effect1_land) {
            if (currentSelectedEffect == 0) {
                return;
            } else if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(0) != null)) {
                if (isEnhanced != 0) {
                    if (getTotalThumbGenerated() < 4) {
                        return;
                    } else if ((this.filteredImageDataList == null) || (this.filteredImageDataList.get(0).getFilteredImageBitmap() == null)) {
                        return;
                    } else if ((this.filteredImageDataList.get(4) != null) && (this.filteredImageDataList.get(4).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 0;
                        reDrawImage(this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap());
                    } else {
                        // Rebuilding the surface is how another bitmap is filtered: the chosen
                        // filter bitmap becomes the texture source, mInitialized false forces
                        // loadTextures on the new context, and effect 5 with
                        // shouldSaveDataForInhancedImage makes the read-back store the sharpened
                        // result at this filter's key plus 4 and show it.
                        currentSelectedEffect = 0;
                        mSpinner.show();
                        imageToBeUpDatedOnSurface = this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap();
                        mEffectView.destroyDrawingCache();
                        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).removeView(mEffectView);
                        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).invalidate();
                        // A new view brings a new GL context and thread, so nothing from the
                        // previous textures carries over.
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
                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    }
                } else {
                    // Without enhancement the stored plain bitmap is shown directly; if it is
                    // missing the selection still moves to this tile.
                    currentSelectedEffect = 0;
                    if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(0).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 0;
                        reDrawImage(this.filteredImageDataList.get(0).getFilteredImageBitmap());
                    }
                }
                // Either the portrait or the landscape tile is highlighted, matching the view that
                // was tapped.
                if (view.getId() == R.id.iv_preview_effect1_land) {
                    setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
                } else {
                    setSelectedEffect(iv_preview1, tv_preview1);
                }
                Utility.eventDelay(view);
            }

            return;
        }

        // Tile 2 follows the same steps for key 1, with its sharpened copy at key 5.
        if (view.getId() == R.id.iv_preview_effect2 || view.getId() == R.id.iv_preview_effect2_land) {
            if (currentSelectedEffect == 1) {
                return;
            } else if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(1) != null)) {
                if (isEnhanced != 0) {
                    if (getTotalThumbGenerated() < 4) {
                        return;
                    } else if ((this.filteredImageDataList == null) || (this.filteredImageDataList.get(1).getFilteredImageBitmap() == null)) {
                        return;
                    } else if ((this.filteredImageDataList.get(5) != null) && (this.filteredImageDataList.get(5).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 1;
                        reDrawImage(this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap());
                    } else {
                        currentSelectedEffect = 1;
                        mEffectView.destroyDrawingCache();
                        mSpinner.show();
                        imageToBeUpDatedOnSurface = this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap();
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
                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    }
                } else {
                    currentSelectedEffect = 1;
                    if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(1).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 1;
                        reDrawImage(this.filteredImageDataList.get(1).getFilteredImageBitmap());
                    }
                }
                if (view.getId() == R.id.iv_preview_effect2_land) {
                    setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect2_land), (TextView) findViewById(R.id.tv_preview_effect2_land));
                } else {
                    setSelectedEffect(iv_preview2, tv_preview2);
                }

                Utility.eventDelay(view);
                return;

            }
            return;
        }

        // Tile 3 works on key 2 and its sharpened copy at key 6.
        if (view.getId() == R.id.iv_preview_effect3 || view.getId() == R.id.iv_preview_effect3_land) {
            if (currentSelectedEffect == 2) {
                return;
            } else if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(2) != null)) {
                if (isEnhanced != 0) {
                    if (getTotalThumbGenerated() < 4) {
                        return;
                    } else if ((this.filteredImageDataList == null) || (this.filteredImageDataList.get(2).getFilteredImageBitmap() == null)) {
                        return;
                    } else if ((this.filteredImageDataList.get(6) != null) && (this.filteredImageDataList.get(6).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 2;
                        reDrawImage(this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap());
                    } else {
                        currentSelectedEffect = 2;
                        mEffectView.destroyDrawingCache();
                        mSpinner.show();
                        imageToBeUpDatedOnSurface = this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap();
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
                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    }
                } else {
                    if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(2).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 2;
                        reDrawImage(this.filteredImageDataList.get(2).getFilteredImageBitmap());
                    }
                }

                if (view.getId() == R.id.iv_preview_effect3_land) {
                    setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect3_land), (TextView) findViewById(R.id.tv_preview_effect3_land));
                } else {
                    setSelectedEffect(iv_preview3, tv_preview3);
                }
                Utility.eventDelay(view);

            }
            return;

        }
        // Tile 4 works on key 3 and its sharpened copy at key 7.
        if (view.getId() == R.id.iv_preview_effect4 || view.getId() == R.id.iv_preview_effect4_land) {
            if (currentSelectedEffect == 3) {
                return;
            } else if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(3) != null)) {
                if (isEnhanced != 0) {
                    if (getTotalThumbGenerated() < 4) {
                        return;
                    } else if ((this.filteredImageDataList == null) || (this.filteredImageDataList.get(3).getFilteredImageBitmap() == null)) {
                        return;
                    } else if ((this.filteredImageDataList.get(7) != null) && (this.filteredImageDataList.get(7).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 3;
                        reDrawImage(this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap());
                    } else {
                        currentSelectedEffect = 3;
                        mEffectView.destroyDrawingCache();
                        mSpinner.show();
                        imageToBeUpDatedOnSurface = this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap();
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
                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    }
                } else {
                    if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(3).getFilteredImageBitmap() != null)) {
                        currentSelectedEffect = 3;
                        reDrawImage(this.filteredImageDataList.get(3).getFilteredImageBitmap());
                    }
                }
                if (view.getId() == R.id.iv_preview_effect4_land) {
                    setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect4_land), (TextView) findViewById(R.id.tv_preview_effect4_land));
                } else {
                    setSelectedEffect(iv_preview4, tv_preview4);
                }
                Utility.eventDelay(view);

            }
            return;
        }


        // Toggles enhancement. It turns on only once the bitmaps it needs exist; until then a
        // timer waits and clicks again. Turning it off shows the plain bitmap of the chosen
        // filter.
        if (view.getId() == R.id.iv_auto_enhance || view.getId() == R.id.iv_auto_enhance_land) {
            // With no bitmap for the chosen filter yet, the timer re-clicks this button once it is
            // ready; the guard keeps a single timer running.
            if ((this.filteredImageDataList == null) || (this.filteredImageDataList.get(currentSelectedEffect) == null)) {
                if(!isTimerStarted){
                    isTimerStarted = true;
                    startCountDownTimerToApplyEnhance(view);
                }
                return;
            } else if (isEnhanced == 0) {
                if (getTotalThumbGenerated() < 4) {
                    // For a filter other than the plain image, enhancement also waits until all
                    // four thumbnails are done.
                    if (currentSelectedEffect != 0) {
                        if(!isTimerStarted){
                            isTimerStarted = true;
                            startCountDownTimerToApplyEnhance(view);
                        }
                        return;
                    }
                }

                // For the plain image while thumbnails are still rendering, enhancement is folded
                // into the running chain: the flag makes a coming read-back render a sharpen pass
                // on the current texture, which holds the plain image, before carrying on with the
                // filters.
                if (currentSelectedEffect == 0 && this.filteredImageDataList.get(currentSelectedEffect + 4) == null && getTotalThumbGenerated()<4) {
                    shouldApplyInhanceOnOrignalImage = true;
                    isEnhanced = 1;

                    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
                    }else{
                              ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_white));
               }
                    mSpinner.show();
                    return;
                }
                // Otherwise enhancement is switched on and the button shows its selected state for
                // the current orientation.
                isEnhanced = 1;
                if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
                }else{
                          ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_white));
            }


                // A stored sharpened copy at the filter's key plus 4 is shown at once; otherwise
                // the surface is rebuilt to make one.
                if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap() != null)) {
                    if ((this.filteredImageDataList.get(currentSelectedEffect + 4) != null) && (this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap() != null)) {
                        if(mSpinner.isShowing()){
                            mSpinner.dismiss();
                        }
                        reDrawImage(this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap());
                    } else {
                        mSpinner.show();
                        mEffectView.destroyDrawingCache();
                        imageToBeUpDatedOnSurface = this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap();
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
                        mCurrentEffect = 5;
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    }
                }
            } else {
                // Turning enhancement off keeps the sharpened copies in the map and shows the
                // plain bitmap of the chosen filter.
                if(mSpinner.isShowing()){
                    mSpinner.dismiss();}
                isEnhanced = 0;

                if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp));
                }else{
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp, 0, 0);
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(Color.TRANSPARENT);
                }

                ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap() != null)) {
                    reDrawImage(this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap());
                }
            }
            Utility.eventDelay(view);
            return;
        }

        // Toggles the filter strip for the current orientation. Hiding it resets the selection to
        // the plain image while keeping enhancement as it is; showing it only highlights tile 1
        // when no filter is chosen.
        if (view.getId() == R.id.tv_filter || view.getId() == R.id.tv_filter_land) {
            if (((this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) && (findViewById(R.id.ll_preview).getVisibility() == View.VISIBLE)) || ((findViewById(R.id.ll_preview_land).getVisibility() == View.VISIBLE) && (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE))) {
                if ((this.filteredImageDataList == null) || (this.filteredImageDataList.get(currentSelectedEffect) == null)) {
                    return;
                } else {
                    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ((TextView) findViewById(R.id.tv_filter_land)).setBackgroundDrawable(null);
                        ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp));
                        setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
                    } else {
                        ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp, 0, 0);
                        ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(Color.TRANSPARENT);
                        ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                        setSelectedEffect(iv_preview1, tv_preview1);

                    }
                    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        // The landscape strip is taken out of the layout, while the portrait one
                        // keeps its space and turns invisible.
                        findViewById(R.id.ll_preview_land).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.ll_preview).setVisibility(View.INVISIBLE);
                    }

                    // Hiding the strip while a filter is chosen goes back to key 0, or to key 4
                    // when enhancement is on, rebuilding the surface if key 4 does not exist yet.
                    if (currentSelectedEffect != 0) {
                        currentSelectedEffect = 0;
                        if(isEnhanced==0) {
                            if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(0).getFilteredImageBitmap() != null)) {
                                currentSelectedEffect = 0;
                                reDrawImage(this.filteredImageDataList.get(0).getFilteredImageBitmap());
                            }
                        } else {
                            if ((this.filteredImageDataList != null) && (this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap() != null)){
                                if ((this.filteredImageDataList.get(currentSelectedEffect + 4) != null) && (this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap() != null)) {
                                    reDrawImage(this.filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap());
                                } else {
                                    mSpinner.show();
                                    imageToBeUpDatedOnSurface = this.filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap();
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
                                    mCurrentEffect = 5;
                                    shouldSaveDataForInhancedImage = true;
                                    mEffectView.requestRender();
                                }
                            }
                        }

                        setSelectedEffect(iv_preview1, tv_preview1);

                    }
                }

            } else {
                // Showing the strip changes no bitmap; only the button style and the strip's
                // visibility change.
                if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);

                }else{
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);

                }
                if (currentSelectedEffect == 0) {
                    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
                    }else{
                        setSelectedEffect(iv_preview1, tv_preview1);
                    }
                }
            }
            Utility.eventDelay(view);
            return;

        }

    }


    /**
     * Shows the spinner and polls once a second for up to 15 seconds. When the key-0 entry exists
     * with tile 1 chosen, or all four thumbnails exist, it clears isTimerStarted and clicks the
     * button again, so that click may start a new timer; if time runs out it only hides the
     * spinner.
     */
    private void startCountDownTimerToApplyEnhance(final View view) {
        mSpinner.show();
        enhanceTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(currentSelectedEffect==0 && (filteredImageDataList.get(0)!=null)){
                    isTimerStarted = false;
                    view.performClick();
                    this.cancel();
                }else if(getTotalThumbGenerated()==4){
                    isTimerStarted = false;
                    view.performClick();
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                Log.e("timer finish", "timer finish");
                mSpinner.dismiss();
                isTimerStarted = false;            }
        }.start();
    }



    /**
     * Starts the full-size render of the chosen look on the UI thread; the path argument is not
     * read. Any exception caught here goes to onSaveFailed.
     */
    private void createFilterForOrignalImage(String orignalImagePath) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadAndResizeOriginalImage();
                }
            });
        } catch (Exception e) {
            onSaveFailed(e);
        }
    }

    /**
     * Loads the photo again at the size derived from the database dimensions and the same downsize
     * ratio, then hands it to appplyFilterOnOriginalImage. A failed load is reported through
     * onSaveFailed.
     */
    private void downloadAndResizeOriginalImage() {
        double reduceRatio = Utility.getDownsizeRatioForEditPhoto(_photoModelInfo.getWidth(), _photoModelInfo.getHeight());
        originalImageWidth =   (int) (_photoModelInfo.getWidth()/reduceRatio);
        originalImageHeight = (int) (_photoModelInfo.getHeight()/reduceRatio);

        Glide.with(this).asBitmap().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888).override(originalImageWidth,originalImageHeight)
                .into(new SimpleTarget<Bitmap>(originalImageWidth,originalImageHeight) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition anim) {
                        // saveJsonData reads the crop view's rectangle and scale, so it runs
                        // before clearImageBitmap puts a placeholder in the crop view and recycles
                        // the filter bitmaps.
                        saveJsonData();
                        clearImageBitmap();
                        // The loaded size becomes the target of the full-size read-back.
                        originalImageWidth =  bitmap.getWidth();
                        originalImageHeight = bitmap.getHeight();
                        appplyFilterOnOriginalImage(bitmap);
                    }
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        onSaveFailed(new Exception("Image load failed"));
                    }
                });
    }


    /**
     * Rebuilds the GL surface around the loaded bitmap and renders the chosen look with
     * shouldSaveDataFororiginalImage set, so getBitmapfromGlSurfaceView scales the result to
     * originalImageWidth by originalImageHeight and saves it instead of storing a thumbnail.
     */
    private void appplyFilterOnOriginalImage(Bitmap loadedImage) {

        imageToBeUpDatedOnSurface = loadedImage;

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

        // Plain plus enhancement needs only the sharpen pass; any other choice renders the filter
        // first, and the read-back runs a second pass for enhancement when isEnhanced is set.
        if (currentSelectedEffect == 0 && isEnhanced == 1) {
            mCurrentEffect = 5;
        } else {
            mCurrentEffect = currentSelectedEffect;
        }

        shouldSaveDataFororiginalImage = true;
        mEffectView.requestRender();


    }

    /**
     * Shows placeholders in the crop view and all eight tiles, then recycles and drops every
     * bitmap in filteredImageDataList, walking integer keys from 0 up to the map's size minus one.
     */
    private void clearImageBitmap() {
        PhotoEditingActivity.this.runOnUiThread(new Runnable() {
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
        for (int i = 0; i < filteredImageDataList.size(); i++) {
            if ((filteredImageDataList.get(i) != null) && (filteredImageDataList.get(i).getFilteredImageBitmap() != null)) {
                filteredImageDataList.get(i).getFilteredImageBitmap().recycle();
                filteredImageDataList.get(i).setFilteredImageBitmap(null);
            }
        }
    }

    /**
     * Clears the border and greys the label on all eight tiles, both orientations, then borders
     * the parent of the given image view and colours the given label.
     */
    private void setSelectedEffect(ImageView imageView, TextView textView) {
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


        ((View) imageView.getParent()).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
        textView.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
    }

    /**
     * Clears borders and label colours on all eight tiles without highlighting any.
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
        ((TextView) findViewById(R.id.tv_preview_effect1_land)).setTextColor(Color.GRAY);

        findViewById(R.id.iv_preview_effect2_p_land).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect2_land)).setTextColor(Color.GRAY);

        findViewById(R.id.iv_preview_effect3_p_land).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect3_land)).setTextColor(Color.GRAY);

        findViewById(R.id.iv_preview_effect4_p_land).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect4_land)).setTextColor(Color.GRAY);

    }

    /**
     * Rotates by one quarter turn: the photo is marked unedited, the cover-fit crop is recomputed
     * for the new angle, and the page, photo box and crop view are rebuilt as in
     * inflateViewForImage. The crop view shows the stored bitmap for the current filter and
     * enhancement, so rotating does not re-render through GL.
     */
    private void reDrawViewForRotation() {


        Log.e("rotation ", "" + rotation);
        // Nothing happens until the chosen filter's bitmap exists.
        if ((filteredImageDataList.get(currentSelectedEffect) == null) || (filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap() == null)) {
            return;
        }
            (bookPageModel.getBookLayoutPhotosResource().get(0))
                    .setEdited(false);
            // With the photo marked unedited, getCroppedDimension stores a fresh crop size, so
            // rotating resets zoom and position to the cover fit.
            LayoutModel lm = getLayoutModel(bookPageModel.getLayoutId());
            int pageHeight = lm.getPageHeight();
            int pageWidth = lm.getPageWidth();
            final ImageAlignModel imageAlignModel = getCroppedDimension();

            ViewGroup.LayoutParams params = albumFramelayout.getLayoutParams();
            params.height = Math.round(pageHeight / PAGE_DOWN_SCALE);

            params = albumFramelayout.getLayoutParams();
            params.width = Math.round(pageWidth / PAGE_DOWN_SCALE);

            FrameLayout photoBoxLayout1 = new FrameLayout(this);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    Math.round(lm.getPhotoBoxes().get(0).getWidth() / PAGE_DOWN_SCALE)
                    , Math.round(lm.getPhotoBoxes().get(0).getHeight() / PAGE_DOWN_SCALE));

            frameParams.leftMargin = Math.round(lm.getPhotoBoxes().get(0).getxCoordinate() / PAGE_DOWN_SCALE);
            frameParams.topMargin = Math.round(lm.getPhotoBoxes().get(0).getyCoordinate() / PAGE_DOWN_SCALE);


            if (albumFramelayout.getChildCount() > 0)
                albumFramelayout.removeAllViews();

            FrameLayout pageLayout1 = new FrameLayout(this);
            FrameLayout.LayoutParams parm = new FrameLayout.LayoutParams((int) (pageWidth / PAGE_DOWN_SCALE), (int) (pageHeight / PAGE_DOWN_SCALE));
            pageLayout1.setLayoutParams(parm);

            albumFramelayout.addView(pageLayout1);

            pageLayout1.setScaleX(getBleedRatioForGivenDiamenstion(pageWidth));
            pageLayout1.setScaleY(getBleedRatioForGivenDiamenstion(pageHeight));

            // An empty frame the size of the page sits under the photo box.
            FrameLayout photoBoxLayout = new FrameLayout(this);
            photoBoxLayout.setLayoutParams(parm);
            pageLayout1.addView(photoBoxLayout);
            pageLayout1.addView(photoBoxLayout1, frameParams);

            cropView = new CropView(this);
            FrameLayout.LayoutParams cropLayoutParams;
            // The crop view always takes the fresh cover-fit size here, never a saved crop size.
            cropLayoutParams = new FrameLayout.LayoutParams(Math.round(imageAlignModel.getWidth() / PAGE_DOWN_SCALE),
                    Math.round(imageAlignModel.getHeight() / PAGE_DOWN_SCALE));

            cropView.setLayoutParams(cropLayoutParams);
            photoBoxLayout1.addView(cropView);

            cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    cropView.setBackgroundColor(0);

                    bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();

                    // The key is the filter plus 4 times the enhancement flag, so filter 2 with
                    // enhancement reads key 6; if that copy does not exist the plain bitmap is
                    // used.
                    if (filteredImageDataList.get(currentSelectedEffect + (4 * isEnhanced)) != null) {
                        cropView.of(filteredImageDataList.get(currentSelectedEffect + (4 * isEnhanced)).getFilteredImageBitmap(),
                                true, rotation)
                                .setCropXY(Math.abs(layoutModel.getPhotoBoxes().get(0).getWidth() / PAGE_DOWN_SCALE),
                                        Math.abs(layoutModel.getPhotoBoxes().get(0).getHeight() / PAGE_DOWN_SCALE)).setEffect(currentSelectedEffect)
                                .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE)).initialize(PhotoEditingActivity.this);
                    } else {
                        cropView.of(filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap(),
                                true, rotation)
                                .setCropXY(Math.abs(layoutModel.getPhotoBoxes().get(0).getWidth() / PAGE_DOWN_SCALE),
                                        Math.abs(layoutModel.getPhotoBoxes().get(0).getHeight() / PAGE_DOWN_SCALE)).setEffect(currentSelectedEffect)
                                .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE)).initialize(PhotoEditingActivity.this);
                    }

                    cropView.setX(imageAlignModel.getX() / PAGE_DOWN_SCALE);
                    cropView.setY(imageAlignModel.getY() / PAGE_DOWN_SCALE);

                    // Here 360 wraps to 90 rather than 0, because the angle just shown was 360,
                    // the same as 0, and the field stays one step ahead of it.
                    if (rotation == 360) {
                        rotation = 90;
                    } else {
                        rotation = rotation + 90;
                    }

                    cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });


        }

    /**
     * Swaps the crop view's image in place; the crop position and zoom stay as they are. A null
     * bitmap is ignored.
     */
    private void reDrawImage(Bitmap bitmap) {
        if (bitmap != null) {
            outputURLOfFilteredImage = bitmap;
            cropView.setImageBitmap(bitmap);
        }
    }


    /**
     * Finishes without saving, so the page keeps its earlier state.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Deletes a file only when it exists; null is allowed.
     */
    private void deleteFileIfExists(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Logs the failure and, on the UI thread, clears isSaveProcessStarted so Save can be tried
     * again, closes the wait dialog and tells the user.
     */
    public void onSaveFailed(final Exception ex) {

        Log.d("Mivitec", ex.getMessage());
        ex.printStackTrace();
        PhotoEditingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isSaveProcessStarted = false;
                pleaseWait.dismiss();
                Toast.makeText(PhotoEditingActivity.this, getResources().getString(R.string.unable_to_save_please_try_again), Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * The surface size recorded here is what the read-back captures; because the view is sized to
     * the source bitmap, this is normally the bitmap's size.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (mTexRenderer != null) {
            mTexRenderer.updateViewSize(width, height);
        }
        GLES20.glViewport(0, 0, width, height);
        width_surface = width;
        height_surface = height;
    }

    /**
     * saveFrame is set only on the unfiltered path; the read-back that follows every frame
     * captures whichever texture was drawn.
     */
    private void renderResult() {
        if (mCurrentEffect != 0) {
            // render the result of applyEffect()
            mTexRenderer.renderTexture(mTextures[1]);
        } else {
            // if no effect is chosen, just render the original bitmap
            saveFrame = true;
            mTexRenderer.renderTexture(mTextures[0]);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    /**
     * Runs on the GL thread for every requested frame: set up once per context, apply the current
     * effect, draw, then read the frame back. Exceptions thrown before the read-back are
     * swallowed, so such a frame stores nothing and requests no further frame.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            long t1 = Calendar.getInstance().getTimeInMillis();
            // mInitialized is false for a new view or after onPause; the effect context must be
            // created while this thread's GL context is current, and loadTextures uploads whatever
            // imageToBeUpDatedOnSurface holds at that moment.
            if (!mInitialized) {
                //Only need to do this once
                mEffectContext = EffectContext.createWithCurrentGlContext();
                mTexRenderer.init();
                loadTextures();
                mInitialized = true;
            }
            // Each frame creates a fresh effect object for mCurrentEffect and writes into texture
            // 1, leaving texture 0 as the source for the next effect in the chain.
            if (mCurrentEffect != 0) {
                //if an effect is chosen initialize it and apply it to the texture
                initEffect();
                applyEffect();
            }
            renderResult();
            // Reading back after every frame is what drives the chain: the read-back stores the
            // bitmap and decides whether to request another frame.
            getBitmapfromGlSurfaceView();
            long t2 = Calendar.getInstance().getTimeInMillis();
            Log.e("EDIT TEST", "On Draw Frame ");
           Log.e("EDIT TEST", (t2 - t1) + "");

        } catch (Exception ex) {
        }
    }

    /**
     * Puts the previous exception handler back only if ours is still installed, stops the enhance
     * timer, closes dialogs, drops view and model references and recycles the held bitmaps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        super.onDetachedFromWindow();
        if (Thread.getDefaultUncaughtExceptionHandler() == uncaughtExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousUncaughtExceptionHandler);
        }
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

        if ((materialDialog != null)) {
            if (materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
            materialDialog = null;
        }
        if (pleaseWait != null && pleaseWait.isShowing()) {
            pleaseWait.dismiss();
            pleaseWait = null;
        }

        displayMetrics = null;
        bookPageModel = null;
        albumFramelayout = null;
        layoutModels = null;
        cropView = null;
        iv_preview1 = null;
        iv_preview2 = null;
        iv_preview3 = null;
        iv_preview4 = null;
        rl_preview1 = null;
        rl_preview2 = null;
        rl_preview3 = null;
        rl_preview4 = null;
        layoutModel = null;
        materialDialog = null;
        tipsPreferences = null;
        orignalImageSrc = null;
        outputURLOfFilteredImage = null;
        imageAlignModel = null;
        photoModel = null;
        mSpinner = null;
        tv_preview1 = null;
        tv_preview2 = null;
        tv_preview3 = null;
        tv_preview4 = null;
        mEffectView = null;
        mTextures = null;
        mEffectContext = null;
        mEffect = null;
        mTexRenderer = null;
        dir_image = null;
        mToolbarTitle = null;
        tipHintsBuilder = null;
        outputBitMapOfFilteredImage = null;
        _photoModelInfo = null;
        // destroyBitmapData recycles the bitmaps before the map is released, and sets the map to
        // null itself.
        destroyBitmapData();
        filteredImageDataList = null;
        System.gc();
    }

    /**
     * Recycles the working and displayed bitmaps and every stored bitmap. Any exception while
     * recycling is ignored, and the finally block still drops the references.
     */
    private void destroyBitmapData() {
        try {

            if (imageToBeUpDatedOnSurface != null) {
                imageToBeUpDatedOnSurface.recycle();
            }
            imageToBeUpDatedOnSurface = null;


            if (outputURLOfFilteredImage != null)
                outputURLOfFilteredImage.recycle();
            outputURLOfFilteredImage = null;

            flushFilteredImageData();
        } catch (Exception ex) {
        } finally {
            imageToBeUpDatedOnSurface = null;
            filteredImageDataList = null;
        }
        System.gc();
    }

    /**
     * Recycles each stored bitmap and clears its slot, looking up integer keys from 0 to the map's
     * size minus one.
     */
    private void flushFilteredImageData() {
        for (int i = 0; i < filteredImageDataList.size(); i++) {
            if (filteredImageDataList.get(i).getFilteredImageBitmap() != null) {
                filteredImageDataList.get(i).getFilteredImageBitmap().recycle();
            }
            filteredImageDataList.get(i).setFilteredImageBitmap(null);
        }
    }

    /**
     * Texture 0 holds the uploaded source image and texture 1 receives the effect output.
     */
    private int[] mTextures = new int[2];


    /**
     * Reads the just-drawn frame into a bitmap and decides what to do next. In the full-size save
     * path the result is scaled to the original size and either sent for a sharpen pass or written
     * to disk. Otherwise it is scaled to the thumbnail size, stored under mCurrentEffect or, for a
     * sharpen pass, under the chosen filter plus 4, and the next frame of the chain is requested.
     * Runs on the GL thread.
     */
    private void getBitmapfromGlSurfaceView() {

        System.gc();
        try {
            GLES20.glDisable(GLES20.GL_DITHER);
            int w = width_surface;
            int h = height_surface;
            Log.i("Output: ", "w:" + w + "-----h:" + h);
            // Two int arrays of width times height, one for the raw read and one for the corrected
            // copy; a 1000 by 750 surface needs 750,000 ints, about 3 MB, in each.
            int bitmapBuffer[] = new int[w * h];
            int bitmapSource[] = new int[w * h];
            IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
            intBuffer.position(0);
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, intBuffer);
            // Flip vertically and swap red and blue channels
            int offset1, offset2;
            // GL's first row is the bottom of the image, so row i is written to row h-1-i; for h =
            // 750, row 0 lands in row 749.
            for (int i = 0; i < h; i++) {
                offset1 = i * w;
                offset2 = (h - i - 1) * w;
                for (int k = 0; k < w; k++) {
                    int texturePixel = bitmapBuffer[offset1 + k];
                    // glReadPixels writes bytes in R, G, B, A order, which an int on a
                    // little-endian device reads as 0xAABBGGRR; swapping the lowest and third
                    // bytes gives the ARGB order Bitmap expects. Bytes 11, 22, 33, FF read as
                    // 0xFF332211 and become 0xFF112233.
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    int pixel = (texturePixel & 0xff00ff00) | red | blue;
                    bitmapSource[offset2 + k] = pixel;
                }
            }

            // A closing screen skips creating bitmaps and storing results.
            if(PhotoEditingActivity.this.isFinishing()){
                return;
            }

            Bitmap sdcardSource = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            sdcardSource.copyPixelsFromBuffer(intBuffer);

            Matrix matrix = new Matrix();
            matrix.postRotate(0);
            // The corrected array becomes the captured image.
            Bitmap sourceFlip = Bitmap.createBitmap(bitmapSource, w, h,
                    Bitmap.Config.ARGB_8888);

            // Full-size save path: the capture is scaled to the size of the reloaded photo and the
            // working bitmap is recycled.
            if (shouldSaveDataFororiginalImage) {
                Log.e("Photo Edit","getting bitmap data");
                Bitmap resizedBitmap = BITMAP_RESIZER(sourceFlip, Math.round( originalImageWidth),  Math.round( originalImageHeight));
                Log.e("Photo Edit",""+resizedBitmap.getHeight());

                // With enhancement and a filter pass just done, the filtered full-size bitmap goes
                // through a second pass for sharpening; after the sharpen pass, or without
                // enhancement, it is written to disk.
                if (isEnhanced != 0 && mCurrentEffect != 5) {
                    if (imageToBeUpDatedOnSurface != null)
                        imageToBeUpDatedOnSurface.recycle();
                    imageToBeUpDatedOnSurface = null;
                    Log.e("done1","okey");
                    Log.e("sssssss","resizedBitmap");
                    applyEnhanceOnThisBitmapData(resizedBitmap);
                    return;
                } else {
                    if (imageToBeUpDatedOnSurface != null)
                        imageToBeUpDatedOnSurface.recycle();
                    imageToBeUpDatedOnSurface = null;
                    Log.e("done","okey");

                    saveOrigionalImageDataInToFile(resizedBitmap);
                    return;
                }
            }else{
                // Zero targets fall back to the working bitmap's size, then to the displayed
                // bitmap's.
                if(THUMBNAIL_WIDTH ==0 && THUMBNAIL_HEIGHT ==0) {
                    if (imageToBeUpDatedOnSurface != null) {
                        THUMBNAIL_HEIGHT = imageToBeUpDatedOnSurface.getHeight();
                        THUMBNAIL_WIDTH = imageToBeUpDatedOnSurface.getWidth();
                    }
                }
            if(THUMBNAIL_WIDTH ==0 && THUMBNAIL_HEIGHT ==0){
                if(outputURLOfFilteredImage!=null) {
                    THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
                    THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
                }
                }

                // Scaling to the thumbnail size keeps every stored bitmap the size of the image in
                // the crop view, whatever size the surface ended up with.
                Bitmap resizedBitmap = BITMAP_RESIZER(sourceFlip, Math.round( THUMBNAIL_WIDTH),  Math.round( THUMBNAIL_HEIGHT));

                FilteredImageData filteredImageData = new FilteredImageData();
                // The filter type is the shared counter, one ahead of mCurrentEffect.
                filteredImageData.setFilterType(Singleton.getInstance(PhotoEditingActivity.this).cureentProcessedFilter);
                filteredImageData.setFilteredImageBitmap(resizedBitmap);

                // A chain frame is stored under its own effect number, 0 to 3 during the chain.
                if (!shouldSaveDataForInhancedImage && mCurrentEffect!=5) {
                    Log.e("mCurrentEffect",""+mCurrentEffect);
                    filteredImageDataList.put(mCurrentEffect, filteredImageData);
                } else if (mCurrentEffect==5) {
                    // A sharpen frame is stored at the chosen filter plus 4 and shown in the crop
                    // view on the UI thread, which also closes the spinner and the loading dialog.
                    Log.e("mCurrentEffect",""+(currentSelectedEffect + 4));
                    filteredImageDataList.put(currentSelectedEffect + 4, filteredImageData);
                    shouldSaveDataForInhancedImage = false;
                    outputURLOfFilteredImage = filteredImageData.getFilteredImageBitmap();

                    PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            PhotoEditingActivity.this.reDrawImage(outputURLOfFilteredImage);
                            if (!isFinishing() && (mSpinner.isShowing())) {
                                mSpinner.dismiss();
                            }
                            if (!isFinishing() && (materialDialog.isShowing())) {
                                materialDialog.dismiss();
                            }
                        }
                    });

                }
                Log.e("getTotalThumbGenerated", "" + getTotalThumbGenerated());
                // Next step: while the chain is unfinished and no sharpen is pending, move to the
                // next effect and render again, refreshing tiles as they arrive. A pending sharpen
                // on the plain image renders effect 5 once; when key 4 exists the chain resumes at
                // the shared counter's effect. Once the chain is complete, tiles are refreshed
                // when the map holds at least four entries.
                if (!shouldSaveDataForInhancedImage && getTotalThumbGenerated() < 4 && !shouldApplyInhanceOnOrignalImage) {
                    Log.e("test_sel_effect", "" + mCurrentEffect);
                    // Both counters advance together, so the next frame renders the next filter
                    // and its bitmap is tagged one higher.
                    mCurrentEffect = mCurrentEffect + 1;
                    Singleton.getInstance(PhotoEditingActivity.this).cureentProcessedFilter = Singleton.getInstance(PhotoEditingActivity.this).cureentProcessedFilter + 1;
                    mEffectView.requestRender();
                    loadImageInToPreview();
                } else if (shouldApplyInhanceOnOrignalImage && filteredImageDataList.get(4) == null) {
                    // The texture still holds the plain image, so this pass sharpens it and the
                    // result is stored at key 4.
                    mCurrentEffect = 5;
                    mEffectView.requestRender();
                    Log.e("test_sel_effect", "" + mCurrentEffect);
                } else if ((shouldApplyInhanceOnOrignalImage) && (filteredImageDataList.get(4) != null)) {
                    shouldApplyInhanceOnOrignalImage = false;
                    Singleton.getInstance(PhotoEditingActivity.this).cureentProcessedFilter = Singleton.getInstance(PhotoEditingActivity.this).cureentProcessedFilter;
                    // The counter still points to the effect after the one stored before the
                    // sharpen pass, so the chain resumes where it left off.
                    mCurrentEffect=Singleton.getInstance(PhotoEditingActivity.this).cureentProcessedFilter;
                    mEffectView.requestRender();
                } else {
                    if(filteredImageDataList.size()>=4){
                        loadImageInToPreview();
                    }
                }
            }
        }catch (Exception ex) {
            // An unexpected exception here closes the screen.
            PhotoEditingActivity.this.onBackPressed();
            ex.printStackTrace();
        }
        catch (OutOfMemoryError
                error) {
            // Running out of memory while building bitmaps closes the screen with a message; any
            // other Error is handled the same way.
            System.gc();
            PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PhotoEditingActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again.", Toast.LENGTH_SHORT).show();
                    PhotoEditingActivity.this.onBackPressed();
                }
            });

        }catch (Error
                error) {
            error.printStackTrace();
            PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.gc();
                    Toast.makeText(PhotoEditingActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again.", Toast.LENGTH_SHORT).show();
                    PhotoEditingActivity.this.onBackPressed();
                }
            });

        }

    }


    /**
     * Compresses the full-size result as JPEG at quality 100, writes it beside the filtered
     * thumbnail file as thumb_file_name plus Constants.ORIGINAL_FILTER_IMAGE_SUBPART, recycles the
     * bitmap and then saves the page and finishes. Any failure goes to onSaveFailed.
     */
    private void saveOrigionalImageDataInToFile(final Bitmap resizedBitmap) {

        try {
            ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputstream);
            byte[] data = outputstream.toByteArray();
            InputStream in_image = new ByteArrayInputStream(data);
            String mivitecImageName = String.valueOf(Calendar.getInstance().getTimeInMillis());
            String original = thumb_file_name + Constants.ORIGINAL_FILTER_IMAGE_SUBPART + ".jpeg";
            // Files live in a folder under the app's private files directory, created on first
            // use.
            dir_image = new File(PhotoEditingActivity.this.getFilesDir(), Constants.directory_folder_filtered_image);
            if (!dir_image.exists()) {
                dir_image.mkdirs();
            }
            File outPutOriginalImageAfterFilterApplied = new File(dir_image, original);
            FileOutputStream out_image = new FileOutputStream(outPutOriginalImageAfterFilterApplied);

            byte[] buffer_image = new byte[1024];
            int length_image = 0;
            // The JPEG bytes are copied to the file in 1 KB chunks.
            while ((length_image = in_image.read(buffer_image)) > 0) {
                out_image.write(buffer_image, 0, length_image);
            }
            Log.e("creating effect ", "orignal");
            in_image.close();
            out_image.close();
            if (resizedBitmap != null) {
                resizedBitmap.recycle();
            }

            saveJsonDataAndFinish();
        } catch (Exception ex) {
            onSaveFailed(ex);

        }
    }

    /**
     * Writes the crop view's state into the page's first photo record: rotation, crop size scaled
     * by the zoom, crop offsets, the edited flag, filter and enhancement, and the crop rectangle
     * converted to the database resolution. The JPEG path is set by the callers.
     */
    private void saveJsonData() {
        double OrigionalBoxDamension = (float) (layoutModel.getPhotoBoxes().get(0)).getWidth();
        double CurrentBoxDamension = cropView.getCropedRec().width();
        double cScale = cropView.getScale();

        // ratio maps working pixels to database pixels: a 4000 pixel wide photo edited at 1000
        // gives 4, so a 500 pixel crop width is saved as 2000.
        double backendimageWidth = SQLiteHelper.getInstance(this).getPhotoDetail(bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId()).getWidth();
        double currentImageWidth = photoModel.getWidth();
        double ratio = (backendimageWidth / currentImageWidth);


        // The field is one quarter turn ahead of the displayed angle, so 90 is taken off.
        bookPageModel.getBookLayoutPhotosResource().get(0).setRotation(rotation - 90);
        // At a quarter turn photoModel's sides are swapped so the offsets below divide by the
        // displayed width and height.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).getRotation() == 90 || bookPageModel.getBookLayoutPhotosResource().get(0).getRotation() == 270) {
            double tempWidth = photoModel.getWidth();
            double tempHeight = photoModel.getHeight();

            photoModel.setHeight(tempWidth);
            photoModel.setWidth(tempHeight);

        }


        // The stored crop size is multiplied by the crop view's current scale, so zooming in makes
        // it larger in layout units.
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() * cropView.getScale());
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth(bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() * cropView.getScale());


        // Offsets are the crop rectangle's position as a fraction of the image times the scaled
        // crop size; a left edge 100 pixels into a 1000 pixel image with a 900 unit crop width
        // gives 90.
        double offsetX = Math.abs(cropView.getCropedRec().left) / photoModel.getWidth() * bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth();
        double offsetY = Math.abs(cropView.getCropedRec().top) / photoModel.getHeight() * bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight();

        bookPageModel.getBookLayoutPhotosResource().get(0).setCropX(offsetX);
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropY(offsetY);


        // Marking the photo edited makes the next visit restore this crop instead of recomputing
        // the cover fit.
        bookPageModel.getBookLayoutPhotosResource().get(0).setEdited(true);
        bookPageModel.getBookLayoutPhotosResource().get(0).setSelectedFilter(currentSelectedEffect);
        bookPageModel.getBookLayoutPhotosResource().get(0).setIsEnhanced(isEnhanced);
        (bookPageModel.getBookLayoutPhotosResource().get(0))
                .setCropWidthoutPutJson(Math.round(cropView.getCropedRecWidth() * ratio));
        (bookPageModel.getBookLayoutPhotosResource().get(0))
                .setCropHeightoutPutJson(Math.round(cropView.getCropedRecHeight() * ratio));
        (bookPageModel.getBookLayoutPhotosResource().get(0))
                .setCropXoutPutJson(cropView.getCropedRecLeft()*ratio);
        (bookPageModel.getBookLayoutPhotosResource().get(0))
                .setCropYoutPutJson(cropView.getCropedRecTop() *ratio);
    }

    /**
     * Stores the page's first photo record; when that succeeds the book is marked as created by
     * the user. Orientation is unlocked and the screen closes without a transition either way.
     */
    private void saveJsonDataAndFinish() {
        if(SQLiteHelper.getInstance(this).updateBookLayOutPhotosTable(bookPageModel.getBookLayoutPhotosResource().get(0),bookPageModel.getId())){
            if(bookPageModel!=null){
                SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookPageModel.getBookId());
            }
        }
            unlockRotation();
            finish();
            overridePendingTransition(0, 0);

    }

    /**
     * Second full-size pass for enhancement: on the UI thread the filtered full-size bitmap
     * becomes the texture source of a rebuilt surface rendering effect 5, and with
     * shouldSaveDataFororiginalImage still set the next read-back writes it to disk.
     */
    private void applyEnhanceOnThisBitmapData(final Bitmap resizedBitmap) {

        PhotoEditingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("Photo Edit","applyEnhanceOnThisBitmapData");

            imageToBeUpDatedOnSurface = resizedBitmap;

                mEffectView.destroyDrawingCache();
            ((ViewGroup) findViewById(R.id.super_frame_with_surface)).removeView(mEffectView);
            mEffectView = new GLSurfaceView(PhotoEditingActivity.this);
                mInitialized = false;


            mCurrentEffect = 5;
            ((ViewGroup) findViewById(R.id.super_frame_with_surface)).addView(mEffectView);
            mEffectView.setEGLContextClientVersion(2);
            mEffectView.setRenderer(PhotoEditingActivity.this);
            mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

            if (imageToBeUpDatedOnSurface != null) {
                mEffectView.getLayoutParams().height = Math.round(imageToBeUpDatedOnSurface.getHeight());
                mEffectView.getLayoutParams().width = Math.round(imageToBeUpDatedOnSurface.getWidth());
            } else {
                mEffectView.getLayoutParams().height = Math.round(photoModel.getHeight());
                mEffectView.getLayoutParams().width = Math.round(photoModel.getWidth());
            }
            mCurrentEffect = 5;

            shouldSaveDataFororiginalImage = true;
            Log.e("Photo Edit","applyEnhanceOnThisBitmapData");

            mEffectView.requestRender();
            }
        });
    }

    /**
     * Counts consecutive thumbnails from key 0: with bitmaps at 0 and 1 but not at 2 it returns 2,
     * whatever keys 3 to 7 hold. A null map returns -1 after posting a message and closing the
     * screen, and -1 is below the 4 the callers wait for.
     */
    private int getTotalThumbGenerated() {
        if(filteredImageDataList!=null) {
            if (filteredImageDataList.get(0) == null || (filteredImageDataList.get(0).getFilteredImageBitmap() == null)) {
                return 0;
            } else if (filteredImageDataList.get(1) == null || (filteredImageDataList.get(1).getFilteredImageBitmap() == null)) {
                return 1;
            } else if (filteredImageDataList.get(2) == null || (filteredImageDataList.get(2).getFilteredImageBitmap() == null)) {
                return 2;
            } else if (filteredImageDataList.get(3) == null || (filteredImageDataList.get(3).getFilteredImageBitmap() == null)) {
                return 3;
            } else {
                return 4;
            }
        }else{
            PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PhotoEditingActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    PhotoEditingActivity.this.onBackPressed();
                }
            });

            return -1;
        }
    }

    /**
     * Scales a bitmap to the given size with one matrix and no filtering: 800 by 600 to 400 by 300
     * uses 0.5 on each axis, and the two axes may differ. On failure it returns null; memory
     * errors also close the screen.
     */
    public Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap scaledBitmap = null;
        try{
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, false);
    }catch (OutOfMemoryError error) {
            PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PhotoEditingActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again.", Toast.LENGTH_SHORT).show();
                    PhotoEditingActivity.this.onBackPressed();
                }
            });
            System.gc();
    }
        catch (Exception ex) {
        ex.printStackTrace();
        }catch (Error
                error) {
            error.printStackTrace();
            System.gc();
            PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PhotoEditingActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again.", Toast.LENGTH_SHORT).show();
                    PhotoEditingActivity.this.onBackPressed();
                }
            });
        }
        return scaledBitmap;
    }


    /**
     * On the UI thread, fills tiles 2 to 4 in both orientations with keys 1 to 3 when present,
     * hides the spinner unless the enhance timer is waiting on it, and half a second later unlocks
     * orientation and closes the loading dialog.
     */
    private void loadImageInToPreview() {

        PhotoEditingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 try {
                    if ((filteredImageDataList.get(1) != null) && (filteredImageDataList.get(1).filteredImageBitmap != null)) {
                        iv_preview2.setImageBitmap(filteredImageDataList.get(1).filteredImageBitmap);
                    }
                    if ((filteredImageDataList.get(2) != null) && (filteredImageDataList.get(2).filteredImageBitmap != null)) {
                        iv_preview3.setImageBitmap(filteredImageDataList.get(2).filteredImageBitmap);
                    }
                    if ((filteredImageDataList.get(3) != null) && (filteredImageDataList.get(3).filteredImageBitmap != null)) {
                        iv_preview4.setImageBitmap(filteredImageDataList.get(3).filteredImageBitmap);
                    }

                    if ((filteredImageDataList.get(1) != null) && (filteredImageDataList.get(1).filteredImageBitmap != null)) {
                        ((ImageView) findViewById(R.id.iv_preview_effect2_land)).setImageBitmap(filteredImageDataList.get(1).filteredImageBitmap);
                    }
                    if ((filteredImageDataList.get(2) != null) && (filteredImageDataList.get(2).filteredImageBitmap != null)) {
                        ((ImageView) findViewById(R.id.iv_preview_effect3_land)).setImageBitmap(filteredImageDataList.get(2).filteredImageBitmap);
                    }
                    if ((filteredImageDataList.get(3) != null) && (filteredImageDataList.get(3).filteredImageBitmap != null)) {
                        ((ImageView) findViewById(R.id.iv_preview_effect4_land)).setImageBitmap(filteredImageDataList.get(3).filteredImageBitmap);
                    }
                    if ((mSpinner != null) && (!isFinishing()) && (mSpinner.isShowing()) && !isTimerStarted) {
                        mSpinner.dismiss();
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockRotation();
                            if ((materialDialog != null) && (!isFinishing()) && (materialDialog.isShowing())) {
                                materialDialog.dismiss();
                            }
                        }
                    }, 500);
                 } catch (Exception ex) {

                 }
            }
        });
    }

    /**
     * True from the Save tap until the screen finishes or onSaveFailed resets it.
     */
    private boolean isSaveProcessStarted = false;
    /**
     * Routes read-backs into the full-size save path; nothing in this class clears it once set.
     */
    private boolean shouldSaveDataFororiginalImage = false;

    /**
     * Writes the chosen bitmap to disk off the main thread, then posts the page update and finish
     * to the UI thread. The result passed to onPostExecute is not used.
     */
    private class SaveImageDataAsyncTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Enhancement on, no sharpened copy in memory, and a recorded filtered file path: the
            // file is kept and only the crop, rotation and flags are saved.
            if ((isEnhanced == 1) && (filteredImageDataList.get(currentSelectedEffect + 4) == null) && (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null) && (!bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl().isEmpty())) {

                PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJsonData();
                        saveJsonDataAndFinish();
                    }
                });
                return true;
            }
            File oldFilteredFile = null;
            File oldOriginalFile = null;
            // The old filtered file and its full-size sibling are located so they can be deleted;
            // for a filtered file named 123.jpeg the sibling is 123 followed by
            // Constants.ORIGINAL_FILTER_IMAGE_SUBPART and .jpeg in the same folder.
            if ((bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null) && (!bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl().isEmpty())) {

                String filteredImageFileName = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getName();
                String oldImageName = filteredImageFileName.substring(0, filteredImageFileName.lastIndexOf("."));
                String appendedImageName = oldImageName + Constants.ORIGINAL_FILTER_IMAGE_SUBPART;
                String orignalFilePath = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getAbsolutePath().replace(oldImageName, appendedImageName);
                File finalFiltredFile = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl());

                oldFilteredFile = finalFiltredFile;
                oldOriginalFile = new File(orignalFilePath);
            }
            // Plain image without enhancement needs no file: old files are deleted and the
            // filtered path cleared, so the page shows the source photo.
            if (isEnhanced == 0 && currentSelectedEffect == 0) {
                deleteFileIfExists(oldFilteredFile);
                deleteFileIfExists(oldOriginalFile);
                bookPageModel.getBookLayoutPhotosResource().get(0).setFilteredImageUrl(null);
                PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJsonData();
                        saveJsonDataAndFinish();
                    }
                });
                return true;

            }
            try {
                ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
                // With enhancement, the bitmap at key + 4 is saved when it exists. Case (1) covers
                // a missing one when an older file is available; otherwise the fallbacks below apply.
                if (isEnhanced == 1 && filteredImageDataList.get(currentSelectedEffect + 4) != null) {
                    filteredImageDataList.get(currentSelectedEffect + 4).getFilteredImageBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputstream);
                } else if (isEnhanced == 1 && filteredImageDataList.get(currentSelectedEffect + 4) == null && outputURLOfFilteredImage != null) {
                    outputURLOfFilteredImage.compress(Bitmap.CompressFormat.JPEG, 100, outputstream);
                } else {
                    // Without enhancement, the plain bitmap of the chosen filter is saved.
                    filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputstream);
                }
                byte[] data = outputstream.toByteArray();
                InputStream in_image = new ByteArrayInputStream(data);
                String mivitecImageName = String.valueOf(Calendar.getInstance().getTimeInMillis());
                // The new file name comes from the current time in milliseconds, and the name is
                // kept for the full-size sibling.
                thumb_file_name = System.currentTimeMillis() + "";
                String thumb = thumb_file_name + ".jpeg";
                dir_image = new File(PhotoEditingActivity.this.getFilesDir(), Constants.directory_folder_filtered_image);
                if (!dir_image.exists()) {
                    dir_image.mkdirs();
                }

                final File finalFiltredFile = new File(dir_image, thumb);
                FileOutputStream out_image = new FileOutputStream(finalFiltredFile);

                byte[] buffer_image = new byte[1024];
                int length_image = 0;
                while ((length_image = in_image.read(buffer_image)) > 0) {
                    out_image.write(buffer_image, 0, length_image);
                }
                in_image.close();
                out_image.close();
                // Old files are deleted only after the new one is fully written, so a failed write
                // leaves the previous result in place.
                deleteFileIfExists(oldFilteredFile);
                deleteFileIfExists(oldOriginalFile);
                // The new path and the crop state are saved on the UI thread, where the crop view
                // is read; clearImageBitmap runs after saveJsonData so the crop view still holds
                // its image while its state is read.
                PhotoEditingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bookPageModel.getBookLayoutPhotosResource().get(0).setFilteredImageUrl(finalFiltredFile.getAbsolutePath());
                        saveJsonData();
                        clearImageBitmap();
                        saveJsonDataAndFinish();
                    }
                });
                return true;
            } catch (Exception ex) {
                onSaveFailed(ex);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean filtered) {

        }
    }

    /**
     * Releases the previous effect and creates the one for mCurrentEffect from the current
     * context's factory, with fixed parameters: black and white levels for 1, grayscale for 2, a
     * fixed tint colour for 3, auto-fix at scale 0.3 for 4 and sharpen at scale 0.2 for 5. Any
     * other value creates nothing.
     */
    private void initEffect() {
        EffectFactory effectFactory = mEffectContext.getFactory();
        if ((mEffect != null)) {
            mEffect.release();
        }
        switch (mCurrentEffect) {
            case 1:
                mEffect = effectFactory
                        .createEffect("android.media.effect.effects.BlackWhiteEffect");

                mEffect.setParameter("black", .1f);
                mEffect.setParameter("white", .8f);
                break;
            case 2:
                mEffect = effectFactory
                        .createEffect("android.media.effect.effects.GrayscaleEffect");
                break;
            case 3:
                mEffect = effectFactory
                        .createEffect("android.media.effect.effects.TintEffect");
                mEffect.setParameter("tint", Color.parseColor("#383737"));
                break;
            case 4:
                mEffect = effectFactory
                        .createEffect("android.media.effect.effects.AutoFixEffect");
                mEffect.setParameter("scale", 0.3f);
                break;
            case 5:
                mEffect = effectFactory
                        .createEffect("android.media.effect.effects.SharpenEffect");
                mEffect.setParameter("scale", 0.2f);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the effect to texture 0 at the image size and writes into texture 1, so the source
     * texture stays unfiltered.
     */
    private void applyEffect() {
        mEffect.apply(mTextures[0], mImageWidth, mImageHeight, mTextures[1]);
    }

    /**
     * Creates both textures and uploads imageToBeUpDatedOnSurface into texture 0; the renderer is
     * told the image size. The bitmap must not be null or recycled when a new context draws its
     * first frame.
     */
    private void loadTextures() {

        // Generate textures
        GLES20.glGenTextures(2, mTextures, 0);

        Bitmap bitmap = imageToBeUpDatedOnSurface;
        mImageWidth = bitmap.getWidth();
        mImageHeight = bitmap.getHeight();
        mTexRenderer.updateTextureSize(mImageWidth, mImageHeight);

        // Bind texture and upload the bitmap
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
        // texImage2D takes the bitmap's own format and size, so the texture matches the dimensions
        // applyEffect passes.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        // Set texture parameters
        GLToolbox.initTexParams();
    }

    /**
     * No data is read from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.gc();
    }

    /**
     * When the activity handles a rotation itself, the tip overlay is hidden and the
     * orientation-specific panels and highlights are reapplied.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        tipHintsBuilder.hideHintView();
        reSetViewOnConfigChanges(newConfig);
    }


    /**
     * Early orientation setup in onCreate, before the image exists: landscape shows the side
     * button panel and the toolbar Save button, portrait shows the bottom panel and hides Save.
     */
    private void setViewForOrentation(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(PhotoEditingActivity.this));
            findViewById(R.id.ll_preview).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.layout_parent_button).setVisibility(View.VISIBLE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_parent_button).setVisibility(View.GONE);
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(PhotoEditingActivity.this));

            findViewById(R.id.next_txt).setVisibility(View.GONE);
        }
    }


    /**
     * Reapplies everything that depends on orientation: panels, the Save button, the shared
     * isPortrait flag, the filter strip and button, the enhance button and the chosen tile. The
     * strip is shown only when a filter other than the plain image is chosen.
     */
    private void reSetViewOnConfigChanges(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(this).isPortrait = false;
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(PhotoEditingActivity.this));

            int toolbarHeight =  (Singleton.getInstance(this).isPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels);

            findViewById(R.id.ll_preview).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.layout_parent_button).setVisibility(View.VISIBLE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);

            if(currentSelectedEffect==0) {
                findViewById(R.id.ll_preview_land).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp));
                    }else{
                findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_parent_button).setVisibility(View.GONE);

            Singleton.getInstance(this).isPortrait = true;

            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(PhotoEditingActivity.this));

            int toolbarHeight =  (!Singleton.getInstance(this).isPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels);

            findViewById(R.id.next_txt).setVisibility(View.GONE);

            if(currentSelectedEffect==0) {
                findViewById(R.id.ll_preview).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp, 0, 0);
                ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_white));
                ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_colorPrimary));
            }else{
                findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp__selected, 0, 0);
                ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));

            }
        }

        // The enhance button reflects isEnhanced in the style of the current orientation.
        if(isEnhanced==1){
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                ((TextView)findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
            }else{
                ((TextView)findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                ((TextView)findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_colorPrimary));
                ((TextView)findViewById(R.id.iv_auto_enhance)).setTextColor(Color.WHITE);
            }
        }else{
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                ((TextView)findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp));
            }else{
                ((TextView)findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp, 0, 0);
                ((TextView)findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_white));
                ((TextView)findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_colorPrimary));
            }
        }

        // Highlights the tile for currentSelectedEffect in the current orientation; any other
        // value leaves the tiles as they are.
        if (currentSelectedEffect == 0) {
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
            }else{
                setSelectedEffect(iv_preview1, tv_preview1);
            }
        } else if (currentSelectedEffect == 1) {
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect2_land), (TextView) findViewById(R.id.tv_preview_effect2_land));
            }else{
                setSelectedEffect(iv_preview2, tv_preview2);
            }
        } else if (currentSelectedEffect == 2) {
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect3_land), (TextView) findViewById(R.id.tv_preview_effect3_land));
            }else{
                setSelectedEffect(iv_preview3, tv_preview3);
            }
        } else if (currentSelectedEffect == 3) {
            if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect4_land), (TextView) findViewById(R.id.tv_preview_effect4_land));
            }else{
                setSelectedEffect(iv_preview4, tv_preview4);
            }
        }
    }


    /**
     * Closing the tip with id 100 hands the tip builder back the title button; other ids are
     * ignored.
     */
    @Override
    public void onTipsButtonClick(int closedId, boolean hasHintAvailable) {
        switch (closedId) {
            case 100:
                tipHintsBuilder.returnPage(mToolbarTitle);
                break;
        }
    }

    /**
     * Only an exact OutOfMemoryError closes the screen. Other throwables are printed and passed
     * to the handler that was installed before this one.
     */
    public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Runs on the thread that failed, so closing the screen is posted to the UI thread.
         */
        @Override
        public void uncaughtException(Thread t, Throwable e)
        {
            if(e.getClass().equals(OutOfMemoryError.class))
            {
                try
                {
                     Log.d("AppMemory: ", "Full");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    });
                }
                catch(Exception ex){ ex.printStackTrace();}
            }
            e.printStackTrace();
            if (!e.getClass().equals(OutOfMemoryError.class) && previousUncaughtExceptionHandler != null) {
                previousUncaughtExceptionHandler.uncaughtException(t, e);
            }
        }
    }


    /**
     * this will lock rotation for current orientation
     */
    public void lockRotation() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Configuration configuration = getResources().getConfiguration();
        // When the configuration disagrees with the usual reading of the rotation, such as
        // landscape at rotation 0, the device's natural orientation is landscape and a different
        // mapping applies: rotation 90 there locks reverse portrait. Otherwise rotation 90 locks
        // landscape and 270 reverse landscape.
        int rotation = wm.getDefaultDisplay().getRotation();
        //Depending on orientation
        if (((configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180))
                || (configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)))) {
            //Lock rotation depending on rotation
            switch (rotation) {
                case Surface.ROTATION_0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    break;
            }
        } else {
            // Natural-portrait device: 0 locks portrait, 90 landscape, 180 reverse portrait, 270
            // reverse landscape.
            switch (rotation) {
                case Surface.ROTATION_0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * this will unlock rotation
     */
    public void unlockRotation() {
        // Returns orientation to the system's choice; called once previews are ready and when the
        // save finishes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Returns the scale that adds a margin of one sixty-fourth of the dimension on each side, at
     * most 37.5 units per side. A 1600 wide page gets 25 per side, giving 1650 over 1600, about
     * 1.031; a 3200 wide page is capped at 37.5, giving 3275 over 3200, about 1.023.
     */
    private float getBleedRatioForGivenDiamenstion(float dimen) {
        float diff = dimen / 64f;
        diff = diff > 37.5f ? 37.5f : diff;
        return (dimen + (2f * diff)) / dimen;
    }
}
