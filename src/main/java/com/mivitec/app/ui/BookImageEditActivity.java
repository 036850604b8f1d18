package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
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
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity is its own GL renderer, click listener and tips listener. The GL callbacks run on
 * the GLSurfaceView's thread, not the UI thread, so every result they produce is handed back with
 * runOnUiThread, and every render is started by an event queued onto that thread.
 */
public class BookImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {
    private CropView cropView;
    private ImageView iv_preview1, iv_preview2, iv_preview3, iv_preview4;
    /**
     * PAGE_DOWN_SCALE1 is the divisor that turns 2400-unit page coordinates into on-screen pixels.
     * initDisplayMatrix sets it and replaces the 3.0 start value. PAGE_DOWN_SCALE starts at the
     * same number, but getCroppedDimension multiplies it again on each call, and the layout code
     * divides only by PAGE_DOWN_SCALE1.
     */
    private float PAGE_DOWN_SCALE, PAGE_DOWN_SCALE1 = 3.0f;
    private RelativeLayout rl_preview1, rl_preview2, rl_preview3, rl_preview4;
    private ImageAlignModel imageAlignModel;
    /**
     * photoBoxWidth and photoBoxHeight hold the photo box size in edit-space units, that is, the
     * layout model's box size times ratioCoverresolution. getCroppedDimension sets them, and both
     * layout builders and the CropView crop size read them.
     */
    private float photoBoxWidth;
    private float photoBoxHeight;
    /**
     * topmargin and leftmargin hold the box position on the 2400-unit page before it is divided by
     * PAGE_DOWN_SCALE1. Cover edits centre the box; other edits take the model's X and Y.
     */
    private float topmargin;
    private float leftmargin;
    /**
     * Holds the rotation in degrees that the next CropView will be given. Each layout pass
     * advances it by 90 after use, so saveJsonData stores rotation - 90. For example, a stored 90
     * is passed to the view, the field becomes 180, and a save without rotating writes 90 again.
     */
    private int rotation = 0;
    private BookPageModel bookPageModel;
    private DisplayMetrics displayMetrics;
    private FrameLayout albumFramelayout;
    private ReplaceCoverModel _replaceCoverModel;
    private PhotoModel photoModel, _photoModel;

    private File dir_image;
    private float resolutionratio;
    private String thumb_file_name;
    private ProgressDialog materialDialog;
    private TipsPreferences tipsPreferences;
    /**
     * Holds the bitmap currently shown in the crop view: plain, filtered or enhanced. Rotation
     * redraws reuse it, and the save task compresses it to the JPEG that becomes the filtered
     * image.
     */
    private Bitmap outputURLOfFilteredImage;
    /**
     * Effect number read by initEffect on the GL thread: 0 no effect, 1 black-and-white, 2
     * grayscale, 3 tint, 5 sharpen. The UI thread sets it before queuing a render. The
     * button-thumbnail chain also advances it from the GL thread.
     */
    private int mCurrentEffect = 0;
    /**
     * Index of the selected preview button, 0 to 3. It is stored as the page's selected filter on
     * save, and 0 means no filter. Preview button n maps to effect number n - 1 except button 1,
     * which shows the unfiltered image.
     */
    private int currentSelectedEffect = 0;
    /**
     * Auto-enhance state, 0 or 1. When set together with a filter, the filtered result goes
     * through a second sharpen pass (effect 5). It is stored on save and compared with the stored
     * value to decide whether a new file is needed.
     */
    private int isEnhanced = 0;
    /**
     * Multiplier from the cover layout's box units to the 2400-unit edit space, or 1 for non-cover
     * edits. onCreate and getCroppedDimension set it; saveJsonData divides the crop size by it to
     * return to box units.
     */
    private float ratioCoverresolution;

    private ProgressDialog mSpinner;
    /**
     * imageToBeUpDatedOnSurface is the working bitmap at THUMBNAIL size and the texture source for
     * previewUI renders; applyEffectAndDisplayThumbImage replaces it with whatever bitmap it is
     * asked to filter. buttonImagePreview is the small copy used for all four button thumbnails
     * and for buttonUI renders.
     */
    private Bitmap imageToBeUpDatedOnSurface, buttonImagePreview = null;

    private TextView tv_preview1, tv_preview2, tv_preview3, tv_preview4;
    private GLSurfaceView mEffectView;
    private int mImageWidth;
    private int mImageHeight;
    /**
     * Texture names from glGenTextures: index 0 receives the uploaded bitmap, and index 1 receives
     * the effect output that getBitmapfromGlSurfaceView draws when an effect is active.
     */
    private int[] mTextures = new int[2];
    private EffectContext mEffectContext;
    private Effect mEffect;
    private TextureRenderer mTexRenderer = new TextureRenderer();
    /**
     * Tells onDrawFrame whether the current GL context already has its EffectContext, renderer
     * setup and textures. It is cleared whenever that context may be gone: on pause, and when the
     * GLSurfaceView is replaced.
     */
    private boolean mInitialized = false;
    /**
     * Blocks a second save while one runs. Only onSaveFailed clears it; a successful save finishes
     * the activity instead.
     */
    private boolean isSaveProcessStarted = false;
    private boolean isFromCoverImageEdit = false;
    /**
     * Unfiltered bitmap as first decoded. Filter clicks and turning enhance off start from it, so
     * effects never stack on an already filtered image. It can be the same object as the working
     * bitmap when no resize happened.
     */
    private Bitmap originalImageThumb;
    /**
     * Size of the working bitmap. Every previewUI readback is scaled to this size, so the crop
     * view keeps the same pixel dimensions whichever filter is chosen.
     */
    private int THUMBNAIL_HEIGHT;
    private int THUMBNAIL_WIDTH;
    /**
     * Set when a filter is applied while enhance is on. The next previewUI readback clears it and
     * runs the result through effect 5 instead of displaying it, which makes the enhanced filter a
     * two-pass render.
     */
    private boolean shouldNeedToEnhancedFilterImage = false;
    private SocialDailog pleaseWait;
    /**
     * Time of the last accepted click, compared against the elapsed-time clock to drop taps that
     * arrive within 500 ms of it.
     */
    private long mLastClickTime = 0;


    /**
     * Chooses what a GL render is for: buttonUI renders the small preview into button thumbnails,
     * and previewUI renders the working bitmap into the image shown for cropping.
     */
    enum FilterPurpose {
        buttonUI,
        previewUI
    }

    /**
     * Read on the GL thread by loadTextures (which bitmap to upload) and
     * getBitmapfromGlSurfaceView (where the result goes). The UI thread sets it before queuing the
     * render.
     */
    private FilterPurpose filterPurpose = FilterPurpose.buttonUI;
    /**
     * Surface size reported by onSurfaceChanged; glReadPixels reads exactly this many pixels, and
     * the two int arrays are sized from it.
     */
    private int width_surface;
    private int height_surface;
    private TipHintsBuilder tipHintsBuilder;
    /**
     * Gate for onDrawFrame. It is set only by the events queued in onPostCreate,
     * applyEffectAndDisplayThumbImage and the thumbnail chain, so frames drawn for any other
     * reason return at once without reading pixels or changing images.
     */
    private boolean isRenderingRequested = false;
    /**
     * Process-wide handler installed in onCreate and put back to its predecessor in onDestroy.
     */
    private MyUncaughtExceptionHandler uncaughtExceptionHandler;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_photo_editing);
        // setDefaultUncaughtExceptionHandler is static and sets the handler for every thread in
        // the process, not just the current one, until onDestroy puts the earlier one back.
        uncaughtExceptionHandler = new MyUncaughtExceptionHandler();
        Thread.currentThread().setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        tipsPreferences = new TipsPreferences(this);
        pleaseWait = new SocialDailog(BookImageEditActivity.this, "book");
        pleaseWait.setCancelable(false);
        int m = getMaxRenderSize();
        // Edit-space size for cover boxes: the longer side of the box is scaled to this many
        // units.
        float editBoxHeight = 2400;
        bookPageModel = (BookPageModel) getIntent().getSerializableExtra("KEY_BOOK_PAGE_MODEL");
        _replaceCoverModel = (ReplaceCoverModel) getIntent().getSerializableExtra("KEY_LAYOUT_MODEL");
        isFromCoverImageEdit = getIntent().getBooleanExtra(Constants.KEY_FROM_COVER_PAGE, false);
        // For a cover edit the box is scaled so its longer side becomes 2400. For example, a 1200
        // x 800 box gives ratioCoverresolution 2400 / 1200 = 2.
        if (isFromCoverImageEdit) {

            float _BoxHeight = _replaceCoverModel.getPhotoBoxHeight(), _BoxWidth = _replaceCoverModel.getPhotoBoxWidth();
            if (_BoxHeight > _BoxWidth) {
                ratioCoverresolution = editBoxHeight / _BoxHeight;
            } else {
                ratioCoverresolution = editBoxHeight / _BoxWidth;
            }
            // A saved crop is stored in box units, so it is moved into edit space here;
            // saveJsonData divides by the same ratio when saving. With ratio 2, a stored crop X of
            // 50 becomes 100.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() * ratioCoverresolution);
                bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth(bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() * ratioCoverresolution);
                bookPageModel.getBookLayoutPhotosResource().get(0).setCropX(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX() * ratioCoverresolution);
                bookPageModel.getBookLayoutPhotosResource().get(0).setCropY(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY() * ratioCoverresolution);
            }
        }
        materialDialog = new ProgressDialog(this);
        materialDialog.setMessage(getResources().getString(R.string.please_wait));
        materialDialog.setCancelable(false);
        if (!materialDialog.isShowing()) {
            materialDialog.show();
        }
        // Orientation is pinned during loading so the layout built in onPostCreate matches the
        // screen it was measured on; unlockRotation releases it after the thumbnails are done.
        LockRotation();
        tipHintsBuilder = new TipHintsBuilder(BookImageEditActivity.this);
        // Rotation is read from the first layout photo, and a negative stored value is treated as
        // 0.
        rotation = bookPageModel.getBookLayoutPhotosResource().get(0).getRotation();
        rotation = rotation < 0 ? 0 : rotation;
        // The same photo id is looked up twice: photoModel is read for the original size, and
        // _photoModel is later given the working size.
        photoModel = SQLiteHelper.getInstance(this).getPhotoDetail(bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId());
        _photoModel = SQLiteHelper.getInstance(this).getPhotoDetail(bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId());

        // For one particular source value the image is loaded from the path passed in the intent;
        // for every other source the photo id itself is given to Glide as the load target.
        String url = photoModel.getSource().equals("costco") ? getIntent().getExtras().getString("KEY_BOOK_PAGE_PATH") : bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
        Configuration config = new Configuration();
        config.orientation = getResources().getConfiguration().orientation;
        setViewForOrentation(config);
        // The Glide request is limited to this width and height, derived from the original size
        // and the ratio from Utility.
        double downsizeratio = Utility.getDownsizeRatioForEditPhoto(photoModel.getWidth(), photoModel.getHeight());
        final int width = (int) (photoModel.getWidth() / downsizeratio);
        final int height = (int) (photoModel.getHeight() / downsizeratio);
        // Raw bytes are loaded with no disk or memory caching, so each visit decodes a fresh copy,
        // and the decode options stay under this code's control.
        Glide.with(this).as(byte[].class).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .override(width, height).into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(final byte[] resource, Transition<? super byte[]> transition) {
                        final byte[] finalResource = resource;
                        final int processTargetSize = m;
                        // Decoding a large image is done on a plain worker thread so the UI thread
                        // is not blocked; all view work is posted back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                imageToBeUpDatedOnSurface = BitmapFactory.decodeByteArray(finalResource, 0, finalResource.length, options);
                                // originalImageThumb keeps the decoded bitmap. If the resize below
                                // runs, imageToBeUpDatedOnSurface is replaced by the smaller
                                // bitmap while originalImageThumb stays at the decoded size.
                                originalImageThumb = imageToBeUpDatedOnSurface;
                                options.inSampleSize = 1;
                                options.inJustDecodeBounds = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the ARGB_8888 decode failed, the bytes are decoded
                                        // once more with default options; if that also yields
                                        // null, the else branch below shows an error and leaves.
                                        if (imageToBeUpDatedOnSurface == null) {
                                            imageToBeUpDatedOnSurface = BitmapFactory.decodeByteArray(finalResource, 0, finalResource.length);
                                        }
                                        if (imageToBeUpDatedOnSurface != null) {
                                            THUMBNAIL_HEIGHT = imageToBeUpDatedOnSurface.getHeight();
                                            THUMBNAIL_WIDTH = imageToBeUpDatedOnSurface.getWidth();
                                            // When either side exceeds the GL limit, the longer
                                            // original side is scaled to that limit. For example,
                                            // an 8000 x 6000 photo with a 4096 limit gives a ratio
                                            // of about 1.95 and a 4096 x 3072 working bitmap.
                                            if ((THUMBNAIL_HEIGHT > processTargetSize) || (THUMBNAIL_WIDTH > processTargetSize)) {
                                                Double downsizeRatio;
                                                if (photoModel.getWidth() > photoModel.getHeight()) {
                                                    downsizeRatio = (double) photoModel.getWidth() / processTargetSize;
                                                } else {
                                                    downsizeRatio = (double) photoModel.getHeight() / processTargetSize;
                                                }
                                                int tmpImageWidth = width;
                                                int tmpImageHeight = height;
                                                if (tmpImageWidth > processTargetSize || tmpImageHeight > processTargetSize) {
                                                    tmpImageWidth = (int) (photoModel.getWidth() / downsizeRatio);
                                                    tmpImageHeight = (int) (photoModel.getHeight() / downsizeRatio);
                                                }
                                                imageToBeUpDatedOnSurface = BITMAP_RESIZER(imageToBeUpDatedOnSurface, tmpImageWidth, tmpImageHeight);
                                                THUMBNAIL_HEIGHT = imageToBeUpDatedOnSurface.getHeight();
                                                THUMBNAIL_WIDTH = imageToBeUpDatedOnSurface.getWidth();
                                                // A working bitmap with a side under 640 pixels is
                                                // rejected: a toast is shown and the screen closes
                                                // before onPostCreate can run.
                                                if (THUMBNAIL_HEIGHT < 640 || THUMBNAIL_WIDTH < 640) {
                                                    Toast.makeText(BookImageEditActivity.this, getResources().getString(R.string.Unable_to_access_photo), Toast.LENGTH_LONG).show();
                                                    onBackPressed();
                                                    return;
                                                }
                                            }

                                            _photoModel.setHeight(THUMBNAIL_HEIGHT);
                                            _photoModel.setWidth(THUMBNAIL_WIDTH);

                                            // The preview thumbnail is scaled so its shorter side
                                            // is about 100. For example, a 4000 x 3000 photo gives
                                            // a ratio near 30 and a preview near 133 x 100.
                                            double downSizeRatio;
                                            if (photoModel.getWidth() < photoModel.getHeight()) {
                                                downSizeRatio = photoModel.getWidth() / 100;
                                            } else {
                                                downSizeRatio = photoModel.getHeight() / 100;
                                            }
                                            int width_tmp = (int) (photoModel.getWidth() / downSizeRatio);
                                            int height_tmp = (int) (photoModel.getHeight() / downSizeRatio);

                                            buttonImagePreview = BITMAP_RESIZER(imageToBeUpDatedOnSurface, width_tmp, height_tmp);
                                            // onPostCreate reads imageToBeUpDatedOnSurface and
                                            // buttonImagePreview, so it may run only after both
                                            // are set here.
                                            onPostCreate();
                                        } else {
                                            Toast.makeText(BookImageEditActivity.this, getResources().getString(R.string.Unable_to_access_photo), Toast.LENGTH_LONG).show();
                                            onBackPressed();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(BookImageEditActivity.this, getResources().getString(R.string.Unable_to_access_photo), Toast.LENGTH_LONG).show();
                                onBackPressed();
                            }
                        });
                    }
                });
    }

    /**
     * Returns an X offset, in 2400-unit terms, for a box that starts at X 3300 or beyond.
     * remaining = 6600 - x - width, and when remaining is between 0 and 75 the offset is 75 -
     * remaining. For example, x 3400 and width 3150 give remaining 50, offset 25, and a result of
     * 25 / 3300 x 2400, about 18.2. Any other box returns 0.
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
     * True when the box's top edge lies between 0 and 37.5 units inclusive; a box at Y 20
     * qualifies, and one at Y 40 does not.
     */
    private boolean isBleedAvilableForPlusY() {
        float yCoordinate = _replaceCoverModel.getPhotoBoxYCoordinate();
        if (yCoordinate >= 0 && yCoordinate <= 37.5) {
            return true;
        }
        return false;
    }

    /**
     * True when the box's bottom edge reaches at least 3300 - 37.5 = 3262.5 units. For example, Y
     * 1700 with height 1600 ends at 3300 and qualifies.
     */
    private boolean isBleedAvilableForMinusY() {
        if ((_replaceCoverModel.getPhotoBoxYCoordinate() + _replaceCoverModel.getPhotoBoxHeight()) >= 3300 - 75 / 2F) {
            return true;
        }
        return false;
    }


    /**
     * When both the top and bottom edges qualify, the full factor 1.02272727 (1 + 75/3300) is
     * returned. Otherwise the extra 0.02272727 is scaled by the box height over 3300, so a
     * 1650-unit box gives about 1.0114.
     */
    private float getScaledRatioForThisBoxInY() {
        if (isBleedAvilableForPlusY() && isBleedAvilableForMinusY()) {
            return 1.02272727F;
        }
        return (1.02272727F - 1) * _replaceCoverModel.getPhotoBoxHeight() / 3300F + 1;
    }

    /**
     * Horizontal counterpart that always scales by width: 1 + 0.02272727 x width / 3300. A
     * 3300-wide box gets the full 1.0227, and a 1650-wide box gets about 1.0114.
     */
    private float getScaledRatioForThisBox() {
        return (1.02272727F - 1) * _replaceCoverModel.getPhotoBoxWidth() / 3300F + 1;

    }

    /**
     * First runs only after the image is ready. It creates the views, restores the saved enhance
     * and filter state, picks the image for the crop view, then starts the GL thumbnail chain and
     * applies the layout for the current orientation.
     */
    private void onPostCreate() {
        initDisplayMatrix();
        initViews();
        intObjects();
        // Saved state is restored when the page was edited before or has a filtered file path;
        // otherwise the screen starts with no filter and the unfiltered working bitmap.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited() || bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null) {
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

            // The saved filter index (0 to 3) picks which preview button is highlighted and
            // whether the filter strip starts open. resetAllPreviewBg and reSetViewOnConfigChanges
            // at the end redo these highlights from currentSelectedEffect.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 0) {
                currentSelectedEffect = 0;
                rl_preview1.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                tv_preview1.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
            } else if (bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() == 1) {
                (findViewById(R.id.iv_preview_effect1_p_land)).setBackground(null);
                (findViewById(R.id.iv_preview_effect1_p)).setBackground(null);
                tv_preview1.setTextColor(Color.GRAY);
                ((TextView) findViewById(R.id.tv_preview_effect1_land)).setTextColor(Color.GRAY);
                currentSelectedEffect = 1;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                    ((TextView) (findViewById(R.id.tv_preview_effect2_land))).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    (findViewById(R.id.iv_preview_effect2_p_land)).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));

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

                (findViewById(R.id.iv_preview_effect1_p_land)).setBackground(null);
                (findViewById(R.id.iv_preview_effect1_p)).setBackground(null);
                tv_preview1.setTextColor(Color.GRAY);
                ((TextView) findViewById(R.id.tv_preview_effect1_land)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    ((TextView) (findViewById(R.id.tv_preview_effect3_land))).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    (findViewById(R.id.iv_preview_effect3_p_land)).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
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
                (findViewById(R.id.iv_preview_effect1_p_land)).setBackground(null);
                (findViewById(R.id.iv_preview_effect1_p)).setBackground(null);
                tv_preview1.setTextColor(Color.GRAY);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    (findViewById(R.id.iv_preview_effect4_p_land)).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
                    ((TextView)(findViewById(R.id.tv_preview_effect4_land))).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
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

            // A saved filtered file, if it still exists and can be decoded, becomes the crop
            // view's image. Otherwise the unfiltered working bitmap is used.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).exists()) {
                outputURLOfFilteredImage = loadBitmapSafety(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl(), 1);
                if (outputURLOfFilteredImage == null) {
                    outputURLOfFilteredImage = this.imageToBeUpDatedOnSurface;
                }
                inflateViewForImage(outputURLOfFilteredImage);
            } else {
                outputURLOfFilteredImage = this.imageToBeUpDatedOnSurface;

                // THUMBNAIL sizes are taken again from the working bitmap, which fixes the size
                // that every later GL readback is scaled to.
                THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();

                THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();

                inflateViewForImage(this.imageToBeUpDatedOnSurface);
            }
        } else {
            currentSelectedEffect = 0;
            rl_preview1.setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
            tv_preview1.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
            outputURLOfFilteredImage = this.imageToBeUpDatedOnSurface;

            THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();

            THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();

            inflateViewForImage(this.imageToBeUpDatedOnSurface);
        }

        // The first button needs no GL pass: it shows the unfiltered preview bitmap directly in
        // both the portrait and landscape layouts.
        iv_preview1.setImageBitmap(buttonImagePreview);
        ((ImageView) findViewById(R.id.iv_preview_effect1_land)).setImageBitmap(buttonImagePreview);
        // The GL view is sized to the preview bitmap, so the surface and its readback match the
        // texture that buttonUI renders upload.
        mEffectView.getLayoutParams().height = Math.round(buttonImagePreview.getHeight());
        mEffectView.getLayoutParams().width = Math.round(buttonImagePreview.getWidth());
        // The thumbnail chain starts at effect 1; getBitmapfromGlSurfaceView fills button 2, moves
        // on to effect 2 for button 3, and stops there.
        filterPurpose = FilterPurpose.buttonUI;
        mCurrentEffect = 1;
        // The flag is set and the render requested from inside the GL thread's queue, so
        // onDrawFrame sees the flag and the chosen effect in the same thread that reads them.
        mEffectView.queueEvent(new Runnable() {
            @Override
            public void run() {
                isRenderingRequested = true;
                mEffectView.requestRender();
            }
        });
        // All highlights are cleared first so that reSetViewOnConfigChanges leaves exactly one
        // preview button highlighted, the one matching currentSelectedEffect.
        resetAllPreviewBg();
        Configuration config = new Configuration();
        config.orientation = getResources().getConfiguration().orientation;
        reSetViewOnConfigChanges(config);
    }

    /**
     * Clears the highlight frame and greys the label of every preview button in both orientation
     * layouts. setSelectedEffect does the same before marking one button.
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

        (findViewById(R.id.iv_preview_effect1_p_land)).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect1_land)).setTextColor(Color.GRAY);
        (findViewById(R.id.iv_preview_effect2_p_land)).setBackground(null);
        ((TextView) (findViewById(R.id.tv_preview_effect2_land))).setTextColor(Color.GRAY);
        (findViewById(R.id.iv_preview_effect3_p_land)).setBackground(null);
        ((TextView) (findViewById(R.id.tv_preview_effect3_land))).setTextColor(Color.GRAY);
        (findViewById(R.id.iv_preview_effect4_p_land)).setBackground(null);
        ((TextView) (findViewById(R.id.tv_preview_effect4_land))).setTextColor(Color.GRAY);
    }


    /**
     * Sets the page divisor from the screen's long side. For example, a portrait height of 1920
     * gives ratio 1 and divisor 3.5, cut to 3; a height of 1280 gives 1.5, then 5.25, cut to 5. A
     * 2400-unit page then spans 800 or 480 pixels.
     */
    private void initDisplayMatrix() {
        displayMetrics = new DisplayMetrics(); //get the metrics of the screen.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PAGE_DOWN_SCALE = 3.5f;
        float editBoxHeight = 1920;
        // Orientation value 1 is portrait, so in portrait the height is used and otherwise the
        // width.
        resolutionratio = editBoxHeight / (getResources().getConfiguration().orientation == 1 ? displayMetrics.heightPixels : displayMetrics.widthPixels);
        PAGE_DOWN_SCALE = (int) (PAGE_DOWN_SCALE * resolutionratio);
        this.PAGE_DOWN_SCALE1 = PAGE_DOWN_SCALE;
    }

    /**
     * Finds the preview buttons for both orientations and routes all taps to onClick. It then
     * creates the GLSurfaceView in code and adds it to its container.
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
        (findViewById(R.id.iv_preview_effect1_land)).setOnClickListener(this);
        (findViewById(R.id.iv_preview_effect2_land)).setOnClickListener(this);
        (findViewById(R.id.iv_preview_effect3_land)).setOnClickListener(this);
        (findViewById(R.id.iv_preview_effect4_land)).setOnClickListener(this);
        (findViewById(R.id.iv_auto_enhance_land)).setOnClickListener(this);
        (findViewById(R.id.tv_rotate_img_land)).setOnClickListener(this);
        (findViewById(R.id.tv_filter_land)).setOnClickListener(this);
        (findViewById(R.id.tv_filter)).setOnClickListener(this);
        (findViewById(R.id.iv_auto_enhance_land)).setOnClickListener(this);
        tv_preview1 = (TextView) findViewById(R.id.tv_preview_effect1);
        tv_preview2 = (TextView) findViewById(R.id.tv_preview_effect2);
        tv_preview3 = (TextView) findViewById(R.id.tv_preview_effect3);
        tv_preview4 = (TextView) findViewById(R.id.tv_preview_effect4);
        (findViewById(R.id.iv_auto_enhance)).setOnClickListener(this);
        (findViewById(R.id.bu_save)).setOnClickListener(this);

        // setEGLContextClientVersion must come before setRenderer. Render mode WHEN_DIRTY means a
        // frame is drawn only after requestRender, so onDrawFrame runs only when this code asks.
        mEffectView = new GLSurfaceView(this);
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).addView(mEffectView);
        mEffectView.setEGLContextClientVersion(2);
        mEffectView.setRenderer(this);
        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    }

    /**
     * Builds the spinner shown during filter renders (dismissed in reDrawImage) and sets the
     * landscape Save button or the portrait toolbar.
     */
    private void intObjects() {
        mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");
        mSpinner.setCancelable(false);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Button) findViewById(R.id.next_txt)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ((TextView) (((Toolbar) findViewById(R.id.toolbar)).findViewById(R.id.main_toolbar_title))), Utility.getToolBarHeight(this));

        } else {
            ((Button) findViewById(R.id.next_txt)).setVisibility(View.GONE);
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ((TextView) (((Toolbar) findViewById(R.id.toolbar)).findViewById(R.id.main_toolbar_title))), Utility.getToolBarHeight(this));

        }
    }

    /**
     * Builds a nested view tree: a square page frame, a box frame at the page margins, a frame
     * that the bleed scale and shift apply to, and inside it the CropView sized to the crop and
     * offset so the crop origin sits at the box corner. Any earlier tree is removed first, so
     * calling it again replaces the view.
     */
    private void inflateViewForImage(final Bitmap outputURLOfFilteredImage) {
        imageAlignModel = getCroppedDimension();
        // The page square is 2400 units divided by PAGE_DOWN_SCALE1; with a divisor of 3 that is
        // 800 x 800 pixels.
        albumFramelayout.getLayoutParams().height = Math.round(2400 / PAGE_DOWN_SCALE1);
        albumFramelayout.getLayoutParams().width = Math.round(2400 / PAGE_DOWN_SCALE1);
        if (albumFramelayout.getChildCount() > 0) {
            albumFramelayout.removeAllViews();
        }
        FrameLayout baseFrameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams baseLinearLayout = new FrameLayout.LayoutParams((Math.round(2400 / PAGE_DOWN_SCALE1)), (Math.round(2400 / PAGE_DOWN_SCALE1)));
        albumFramelayout.addView(baseFrameLayout, baseLinearLayout);
        FrameLayout frameLayoutLayout = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight / PAGE_DOWN_SCALE1));
        // Cover boxes are centred on the page along their shorter side. After scaling, the longer
        // side is 2400, so a 2400 x 1800 box gets a top margin of 1200 - 900 = 300 and a left
        // margin of 0.
        if (isFromCoverImageEdit) {
            if (photoBoxWidth > photoBoxHeight) {
                topmargin = 1200 - (photoBoxHeight / 2);
                leftmargin = 0;
            } else {
                leftmargin = 1200 - (photoBoxWidth / 2);
                topmargin = 0;
            }
        } else {
            topmargin = _replaceCoverModel.getPhotoBoxYCoordinate();
            leftmargin = _replaceCoverModel.getPhotoBoxXCoordinate();
        }
        // Margins are converted to pixels; a top margin of 300 with divisor 3 becomes 100 pixels.
        frameLayout.leftMargin = Math.round(leftmargin / PAGE_DOWN_SCALE1);
        frameLayout.topMargin = Math.round(topmargin / PAGE_DOWN_SCALE1);
        baseFrameLayout.addView(frameLayoutLayout, frameLayout);
        FrameLayout bleedingFrameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams bleedingLayout = new FrameLayout.LayoutParams(Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight / PAGE_DOWN_SCALE1));
        bleedingFrameLayout.setLayoutParams(bleedingLayout);
        frameLayoutLayout.addView(bleedingFrameLayout);
        // Cover boxes get a per-axis scale and shift from the bleed helpers. For example, with a
        // bleed of about 18.2 units, x 3400 and divisor 3: 3400 - 3300 = 100 exceeds 18.2, so the
        // frame moves by 18.2 / 3, about 6.1 pixels.
        if (isFromCoverImageEdit) {
            float partOfBleedavilable = getScaledRatioAndBleedForX(_replaceCoverModel);
            bleedingFrameLayout.setScaleX(getScaledRatioForThisBox());
            if ((_replaceCoverModel.getPhotoBoxXCoordinate() - 3300) > partOfBleedavilable) {
                bleedingFrameLayout.setX(partOfBleedavilable / PAGE_DOWN_SCALE1);
            } else {
                bleedingFrameLayout.setX(partOfBleedavilable / PAGE_DOWN_SCALE1 / 2);
            }
            // The vertical scale always comes from getScaledRatioForThisBoxInY. A shift is added
            // only when just one edge qualifies, upward or downward by half the X bleed in pixels.
            // A box that touches neither edge keeps its default vertical scale.
            if (isBleedAvilableForMinusY() && isBleedAvilableForPlusY()) {
                bleedingFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
            } else if (isBleedAvilableForPlusY()) {
                bleedingFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
                bleedingFrameLayout.setY(partOfBleedavilable / PAGE_DOWN_SCALE1 / 2);
            } else if (isBleedAvilableForMinusY()) {
                bleedingFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
                bleedingFrameLayout.setY(-partOfBleedavilable / PAGE_DOWN_SCALE1 / 2);
            }
        } else {
            // Non-cover pages scale the whole page frame by
            // getBleedRatioForGivenDiamenstion(2400), about 1.031 on both axes.
            baseFrameLayout.setScaleX(getBleedRatioForGivenDiamenstion(2400));
            baseFrameLayout.setScaleY(getBleedRatioForGivenDiamenstion(2400));
        }
        FrameLayout elementFrameLayoutLayout = new FrameLayout(this);
        elementFrameLayoutLayout.setLayoutParams(bleedingLayout);
        bleedingFrameLayout.addView(elementFrameLayoutLayout);
        cropView = new CropView(this);
        FrameLayout.LayoutParams elementLayout;
        // An edited page reuses its stored crop size (already in edit space for covers), and a new
        // page uses the cover-fit size from getCroppedDimension.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            elementLayout = new FrameLayout.LayoutParams((int) Math.round(bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() / PAGE_DOWN_SCALE1), (int) Math.round(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() / PAGE_DOWN_SCALE1));
        } else {
            elementLayout = new FrameLayout.LayoutParams(Math.round(imageAlignModel.getWidth() / PAGE_DOWN_SCALE1), Math.round(imageAlignModel.getHeight() / PAGE_DOWN_SCALE1));
        }
        cropView.setLayoutParams(elementLayout);
        elementFrameLayoutLayout.addView(cropView);
        // CropView is set up only after layout, once it has a measured size. The listener removes
        // itself, so the setup and the rotation step run once per build.
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The crop view is moved up and left by the crop offset, so the chosen part of the
                // image lines up with the box. setXY gets the same offset as positive values.
                if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY((float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / PAGE_DOWN_SCALE1), (float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / PAGE_DOWN_SCALE1))
                            .setCropXY(Math.abs(photoBoxWidth / PAGE_DOWN_SCALE1), Math.abs(photoBoxHeight / PAGE_DOWN_SCALE1)).initialize(BookImageEditActivity.this);
                    cropView.setX((float) -(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / PAGE_DOWN_SCALE1));
                    cropView.setY((float) -(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / PAGE_DOWN_SCALE1));
                } else {
                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE1), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE1))
                            .setCropXY(Math.abs(photoBoxWidth / PAGE_DOWN_SCALE1), Math.abs(photoBoxHeight / PAGE_DOWN_SCALE1)).initialize(BookImageEditActivity.this);
                    cropView.setX(-Math.abs(imageAlignModel.getX()) / PAGE_DOWN_SCALE1);
                    cropView.setY(-Math.abs(imageAlignModel.getY()) / PAGE_DOWN_SCALE1);
                }
                cropView.setBackgroundColor(Color.TRANSPARENT);
                // The field moves one step ahead of the rotation just applied, 90 degrees at a
                // time, and 360 wraps to 0.
                if (rotation == 360) {
                    rotation = 0;
                } else {
                    rotation = rotation + 90;
                }
                cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Computes the box size in edit space, the working image size in the same space (with width
     * and height swapped for 90 or 270), sets CropView's zoom limits, and returns the cover-fit
     * crop from getDefaultCrop.
     */
    private ImageAlignModel getCroppedDimension() {
        ImageAlignModel imageAlignModel = new ImageAlignModel();
        float editBoxHeight;
        float _BoxHeight = _replaceCoverModel.getPhotoBoxHeight();
        float _BoxWidth = _replaceCoverModel.getPhotoBoxWidth();

        // Cover boxes are scaled so the longer side is 2400; non-cover boxes keep their own units
        // with ratio 1. For example, a 1600 x 1200 box gives ratio 1.5 and a 2400 x 1800 box.
        if (isFromCoverImageEdit) {
            if (_BoxHeight > _BoxWidth) {
                editBoxHeight = 2400;
                ratioCoverresolution = editBoxHeight / _BoxHeight;
            } else {
                editBoxHeight = 2400;
                ratioCoverresolution = editBoxHeight / _BoxWidth;
            }
        } else {

            ratioCoverresolution = 1;
        }
        PAGE_DOWN_SCALE = PAGE_DOWN_SCALE * (ratioCoverresolution);
        photoBoxHeight = _BoxHeight * ratioCoverresolution;
        photoBoxWidth = _BoxWidth * ratioCoverresolution;
        imageAlignModel.setHeight(photoBoxHeight);
        imageAlignModel.setWidth(photoBoxWidth);
        bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
        Double ImgHeight = (double) photoModel.getHeight();
        Double imgWidth = (double) photoModel.getWidth();
        ImageAlignModel _imagesCrop = new ImageAlignModel();
        // The working image size is scaled by the same ratio, so the box and the image are
        // compared in the same units.
        float boxHeight = _photoModel.getHeight() * ratioCoverresolution;
        float boxWidth = _photoModel.getWidth() * ratioCoverresolution;
        // At 90 or 270 degrees the image's width and height trade places, so the fit is computed
        // for the turned image.
        if (rotation == 90 || rotation == 270) {
            _imagesCrop.setHeight(boxWidth);
            _imagesCrop.setWidth(boxHeight);
        } else {
            _imagesCrop.setHeight(boxHeight);
            _imagesCrop.setWidth(boxWidth);
        }
        // The zoom limits are based on the original photo's shorter side, not the working one, so
        // a larger source allows more zoom.
        setMaxZoomRatioForImage(Math.min(ImgHeight, imgWidth), getDefaultCrop(imageAlignModel, _imagesCrop));
        return getDefaultCrop(imageAlignModel, _imagesCrop);
    }

    /**
     * Sets CropView's static zoom limits, which apply to every CropView that reads them. The
     * maximum is the shorter original side over 640, capped at Constants.Max_ZOOM_RATIO and never
     * below 1. The midpoint is half the maximum. For an edited page, the maximum is divided by how
     * much larger the saved crop is than the default, and the minimum is the saved crop's shorter
     * side over the original's.
     */
    private void setMaxZoomRatioForImage(double imgheight, ImageAlignModel imageAlignModel) {
        float finalRatio = 1;
        float startwithRatio = 0;
        float middleRatio = 1;
        // For example, a shorter side of 2560 gives 4. If the cap allows it, the maximum is 4, the
        // midpoint is (0 + 4) / 2 = 2, and the largest scaled dimension is 2560 x 4 = 10240.
        float resolutionratio = (float) (imgheight / 640);
        float mimimumRatio = 1;
        if (resolutionratio > 1) {
            middleRatio = finalRatio = resolutionratio;
        }
        // These logs read outputURLOfFilteredImage, so this method may run only after that bitmap
        // is set; onPostCreate and the rotation redraw both set it first.
        Log.e("outputURLO", outputURLOfFilteredImage.getWidth() + "");

        Log.e("outputURLO", outputURLOfFilteredImage.getHeight() + "");

        Log.e("cropheight", bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() + "");

        Log.e("cropWidth", bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() + "");
        if (finalRatio > Constants.Max_ZOOM_RATIO) {
            middleRatio = finalRatio = Constants.Max_ZOOM_RATIO;
        }
        // For example, a saved crop whose shorter side is 3000, against a default of 2400, turns a
        // maximum of 4 into 4 / 1.25 = 3.2. The minimum becomes 3000 / 2560, about 1.17.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            double ImageCurrentHeight = Math.min(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight(), bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth());
            float cropedHeight = (Math.min(imageAlignModel.getWidth(), imageAlignModel.getHeight()));
            finalRatio = (float) (finalRatio / (ImageCurrentHeight / cropedHeight));
            if (finalRatio <= 1) {
                finalRatio = 1;
            }
            float imageCropedHeight = (float) (Math.min(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight(), bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()));
            mimimumRatio = (float) (imageCropedHeight / imgheight);
        }
        middleRatio = (startwithRatio + finalRatio) / 2;
        CropView.DEFAULT_MAX_SCALE = finalRatio;
        CropView.DEFAULT_MID_SCALE = middleRatio;
        CropView.DEFAULT_MIN_SCALE = mimimumRatio;
        CropView.setMaxScalingDiamention = imgheight * finalRatio;
    }

    /**
     * Returns the cover-fit crop: the image is scaled until both sides cover the box, centred on
     * the axis that overflows, and the offset is returned as a negative X or Y. For a page not yet
     * edited, the scaled size is also written into the model as the crop size.
     */
    private ImageAlignModel getDefaultCrop(ImageAlignModel imageAlignModel, ImageAlignModel imgangle) {
        ImageAlignModel _newImageAlignModel = new ImageAlignModel();
        _newImageAlignModel.setWidth(0);
        _newImageAlignModel.setHeight(0);
        _newImageAlignModel.setX(0);
        _newImageAlignModel.setY(0);
        // For example, a 2400 x 1800 box and a 3000 x 2000 image give scale max(0.8, 0.9) = 0.9,
        // which makes the image 2700 x 1800 and covers both sides.
        float scalefactor = Math.max(((imageAlignModel.getWidth()) / imgangle.getWidth()), ((imageAlignModel.getHeight()) / imgangle.getHeight()));
        float scaledWidth = imgangle.getWidth() * scalefactor;
        float scaledHeight = imgangle.getHeight() * scalefactor;
        // When the scaled width matches the box within 2 units, the overflow is vertical and is
        // centred in Y; otherwise it is centred in X. In the example, 2700 vs 2400 gives X = 150,
        // returned as -150.
        if (Math.abs(scaledWidth - imageAlignModel.getWidth()) < 2) {
            _newImageAlignModel.setWidth(scaledWidth);
            _newImageAlignModel.setHeight(scaledHeight);
            _newImageAlignModel.setY((scaledHeight - imageAlignModel.getHeight()) / 2);
        } else {
            _newImageAlignModel.setWidth(scaledWidth);
            _newImageAlignModel.setHeight(scaledHeight);
            _newImageAlignModel.setX((scaledWidth - imageAlignModel.getWidth()) / 2);
        }
        _newImageAlignModel.setWidth(_newImageAlignModel.getWidth());
        _newImageAlignModel.setHeight(_newImageAlignModel.getHeight());
        _newImageAlignModel.setX(-_newImageAlignModel.getX());
        _newImageAlignModel.setY(-_newImageAlignModel.getY());
        // Only a page not yet edited gets the default crop size written into its model, so a saved
        // crop is kept; the rotation redraw clears the edited flag first so a new default is
        // written.
        if (!bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            Log.e("restoring data", "data");
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight(_newImageAlignModel.getHeight());
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth(_newImageAlignModel.getWidth());
        }
        return _newImageAlignModel;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The GL context is lost while paused, so the next draw uploads the textures again.
        if (mEffectView != null) {
            // While paused the GL thread stops, and the context may be lost with it. Clearing the
            // flag makes the next requested frame rebuild the EffectContext and textures.
            mEffectView.onPause();
            mInitialized = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mEffectView != null) {
            // Only the GL thread is resumed; nothing renders until an event sets
            // isRenderingRequested.
            mEffectView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The earlier handler is put back, so the process-wide handler no longer holds this screen.
        if (uncaughtExceptionHandler != null && Thread.getDefaultUncaughtExceptionHandler() == uncaughtExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler.previousHandler);
        }
        // Each dialog still showing is dismissed before the fields are cleared, so no dialog
        // window is left attached to the finished activity.
        if (mSpinner != null) {
            if (mSpinner.isShowing())
                mSpinner.dismiss();
            mSpinner = null;
        }
        if (materialDialog != null) {
            if (materialDialog.isShowing())
                materialDialog.dismiss();
            materialDialog = null;
        }
        if (pleaseWait != null && pleaseWait.isShowing()) {
            pleaseWait.dismiss();
            pleaseWait = null;
        }
        displayMetrics = null;
        bookPageModel = null;
        albumFramelayout = null;
        cropView = null;
        iv_preview1 = null;
        iv_preview2 = null;
        iv_preview3 = null;
        iv_preview4 = null;
        rl_preview1 = null;
        rl_preview2 = null;
        rl_preview3 = null;
        rl_preview4 = null;
        _replaceCoverModel = null;
        photoModel = null;
        _photoModel = null;
        dir_image = null;
        thumb_file_name = null;
        materialDialog = null;
        tipsPreferences = null;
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
        tipHintsBuilder = null;
        // Bitmaps are recycled after the views that drew them have been dropped.
        onDestroy1();
        Runtime.getRuntime().gc();
    }

    /**
     * Recycles the working, original, preview and displayed bitmaps. Several fields can point at
     * the same bitmap (the working and original bitmaps share one when no resize happened), so one
     * object may be reached more than once. Any exception is caught so cleanup continues.
     */
    private void onDestroy1() {
        try {
            if (imageToBeUpDatedOnSurface != null)
                imageToBeUpDatedOnSurface.recycle();
            imageToBeUpDatedOnSurface = null;
            if (originalImageThumb != null)
                originalImageThumb.recycle();
            originalImageThumb = null;
            if (buttonImagePreview != null) {
                buttonImagePreview.recycle();
            }
            buttonImagePreview = null;
            if (outputURLOfFilteredImage != null) {
                outputURLOfFilteredImage.recycle();
            }
            outputURLOfFilteredImage = null;
        } catch (Exception e) {

        } finally {
            imageToBeUpDatedOnSurface = null;
        }
        Runtime.getRuntime().gc();
    }

    @Override
    public void onClick(final View view) {

        // Any tap within 500 ms of the last accepted one is ignored; for example, a second tap 300
        // ms later does nothing, and a tap at 600 ms is handled.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // The toolbar title shows the crop hint over the page frame.
        if (view.getId() == R.id.main_toolbar_title) {
            tipHintsBuilder.cropImage(findViewById(R.id.parent_frame_layout));
            Utility.eventDelay(view);
        } else if (view.getId() == R.id.tv_rotate_img || view.getId() == R.id.tv_rotate_img_land) {
            reDrawViewForRotation();
            Utility.eventDelay(view);
        } else if (view.getId() == R.id.bu_save || view.getId() == R.id.next_txt) {
            // The flag stops a second save from starting a second task while the first one runs;
            // orientation is locked and the wait dialog shown until the task finishes or fails.
            if (!isSaveProcessStarted) {
                isSaveProcessStarted = true;
                LockRotation();
                pleaseWait.show();
                new SaveImageDataAsyncTask().execute("");
            }
        } else if (view.getId() == R.id.iv_preview_effect1 || view.getId() == R.id.iv_preview_effect1_land) {

            // Tapping the selected button does nothing. Button 1 shows the unfiltered image
            // directly when enhance is off, or sharpens the unfiltered image (effect 5) when
            // enhance is on.
            if (currentSelectedEffect == 0) {
                return;
            }

            currentSelectedEffect = 0;
            if (isEnhanced == 0) {
                reDrawImage(originalImageThumb);
            } else {
                applyEffectAndDisplayThumbImage(originalImageThumb, 5, false);

            }
            if (view.getId() == R.id.iv_preview_effect1_land) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
            } else {
                setSelectedEffect(iv_preview1, tv_preview1);
            }

            Utility.eventDelay(view);
        } else if (view.getId() == R.id.iv_preview_effect2 || view.getId() == R.id.iv_preview_effect2_land) {

            // Button 2 applies effect 1 to the unfiltered image. With enhance on, the true flag
            // makes the readback send the result through a second sharpen pass.
            if (currentSelectedEffect == 1) {

                return;
            }
            currentSelectedEffect = 1;
            if (isEnhanced == 0) {
                applyEffectAndDisplayThumbImage(originalImageThumb, 1, false);
            } else {
                applyEffectAndDisplayThumbImage(originalImageThumb, 1, true);
            }
            if (view.getId() == R.id.iv_preview_effect2_land) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect2_land), (TextView) findViewById(R.id.tv_preview_effect2_land));
            } else {
                setSelectedEffect(iv_preview2, tv_preview2);
            }
            Utility.eventDelay(view);
        } else if (view.getId() == R.id.iv_preview_effect3 || view.getId() == R.id.iv_preview_effect3_land) {
            // Button 3 applies effect 2 (grayscale) to the unfiltered image, with an extra sharpen
            // pass when enhance is on.
            if (currentSelectedEffect == 2) {

                return;
            }
            currentSelectedEffect = 2;
            if (isEnhanced == 0) {
                applyEffectAndDisplayThumbImage(originalImageThumb, 2, false);
            } else {
                applyEffectAndDisplayThumbImage(originalImageThumb, 2, true);
            }
            if (view.getId() == R.id.iv_preview_effect3_land) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect3_land), (TextView) findViewById(R.id.tv_preview_effect3_land));
            } else {
                setSelectedEffect(iv_preview3, tv_preview3);
            }
            Utility.eventDelay(view);
        } else if (view.getId() == R.id.iv_preview_effect4 || view.getId() == R.id.iv_preview_effect4_land) {

            // Button 4 applies effect 3 (tint) to the unfiltered image, with an extra sharpen pass
            // when enhance is on.
            if (currentSelectedEffect == 3) {

                return;
            }
            currentSelectedEffect = 3;

            if (isEnhanced == 0) {
                applyEffectAndDisplayThumbImage(originalImageThumb, 3, false);
            } else {
                applyEffectAndDisplayThumbImage(originalImageThumb, 3, true);
            }
            if (view.getId() == R.id.iv_preview_effect4_land) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect4_land), (TextView) findViewById(R.id.tv_preview_effect4_land));
            } else {
                setSelectedEffect(iv_preview4, tv_preview4);
            }
            Utility.eventDelay(view);
        } else if (view.getId() == R.id.iv_auto_enhance || view.getId() == R.id.iv_auto_enhance_land) {

            // Turning enhance on sharpens the image currently shown, which keeps the selected
            // filter. Turning it off re-renders the unfiltered image with the selected effect, and
            // effect 0 simply redraws the unfiltered texture.
            if (isEnhanced == 0) {
                isEnhanced = 1;
                applyEffectAndDisplayThumbImage(outputURLOfFilteredImage, 5, false);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp_selected_landscape));
                } else {
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_white));
                }
            } else {
                isEnhanced = 0;
                applyEffectAndDisplayThumbImage(originalImageThumb, currentSelectedEffect, false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.iv_auto_enhance_land)).setBackground(getResources().getDrawable(R.drawable.ic_auto_enhance_photo_36dp));
                    ((TextView) findViewById(R.id.iv_auto_enhance_land)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));

                } else {
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_auto_enhance_photo_36dp, 0, 0);
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    ((TextView) findViewById(R.id.iv_auto_enhance)).setBackgroundColor(Color.TRANSPARENT);
                }

            }
            Utility.eventDelay(view);
        } else if (view.getId() == R.id.tv_filter || view.getId() == R.id.tv_filter_land) {

            // The filter strip counts as open when the strip for the current orientation is
            // visible. Closing it also resets the selection to button 1 and, when a filter was
            // active, redraws the image without it (sharpened if enhance is on).
            if (((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) && findViewById(R.id.ll_preview).getVisibility() == View.VISIBLE) || (findViewById(R.id.ll_preview_land).getVisibility() == View.VISIBLE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    findViewById(R.id.ll_preview_land).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackgroundDrawable(null);
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp));
                    setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
                } else {
                    findViewById(R.id.ll_preview).setVisibility(View.INVISIBLE);
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(Color.TRANSPARENT);
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    setSelectedEffect(iv_preview1, tv_preview1);
                }
                if (currentSelectedEffect != 0) {
                    currentSelectedEffect = 0;
                    if (isEnhanced == 0) {
                        reDrawImage(originalImageThumb);
                    } else {
                        applyEffectAndDisplayThumbImage(originalImageThumb, 5, false);
                    }
                }

            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((TextView) findViewById(R.id.tv_filter_land)).setBackground(getResources().getDrawable(R.drawable.ic_filter_photo_36dp_selected_landscape));
                    findViewById(R.id.ll_preview_land).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findViewById(R.id.tv_filter)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_filter_photo_36dp_selected, 0, 0);
                    ((TextView) findViewById(R.id.tv_filter)).setBackgroundColor(getResources().getColor(R.color.mivitec_socialtextcolor));
                    ((TextView) findViewById(R.id.tv_filter)).setTextColor(getResources().getColor(R.color.mivitec_white));
                    findViewById(R.id.ll_preview).setVisibility(View.VISIBLE);
                }
            }
            Utility.eventDelay(view);
        }
    }

    /**
     * Starts a previewUI render of the given bitmap: the GL view is replaced, sized to the working
     * image, and a render of effectNo is queued. The result comes back through
     * getBitmapfromGlSurfaceView to reDrawImage, or through one more call here when isEnhanced
     * asks for the sharpen pass.
     */
    private void applyEffectAndDisplayThumbImage(Bitmap bitmap, final int effectNo, boolean isEnhanced) {
        mSpinner.show();
        imageToBeUpDatedOnSurface = bitmap;
        // The old GLSurfaceView is removed and a new one added, so the render runs in a fresh GL
        // context. Clearing mInitialized makes onDrawFrame upload this bitmap as the new texture.
        mEffectView.destroyDrawingCache();
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).removeView(mEffectView);
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).invalidate();
        mEffectView = new GLSurfaceView(this);
        mInitialized = false;
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).addView(mEffectView);
        mEffectView.setEGLContextClientVersion(2);
        mEffectView.setRenderer(this);
        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // The surface is sized to the working image so the readback has full working resolution
        // before it is scaled to THUMBNAIL size.
        mEffectView.getLayoutParams().height = Math.round(_photoModel.getHeight());
        mEffectView.getLayoutParams().width = Math.round(_photoModel.getWidth());

        // Fields read by the GL thread are set before the event is queued, so the frame sees the
        // values for this request.
        shouldNeedToEnhancedFilterImage = isEnhanced;
        filterPurpose = FilterPurpose.previewUI;
        mCurrentEffect = effectNo;
        mEffectView.queueEvent(new Runnable() {
            @Override
            public void run() {
                isRenderingRequested = true;
                mEffectView.requestRender();
            }
        });

    }

    /**
     * Converts the crop on screen back into stored units and writes it, the rotation, the filter
     * and the enhance state into the first layout photo. It reads cropView, so it must run on the
     * UI thread, and it must run before saveJsonDataAndFinish writes the row.
     */
    private void saveJsonData() {
        // ratio is original width over working width; for example, 4000 / 2000 = 2, so a crop rect
        // 800 pixels wide is written as 1600 in the output fields.
        double ratio = (((double) (photoModel.getWidth()) / (double) (_photoModel.getWidth())));
        // The field is one step ahead of the displayed rotation, so 90 is subtracted to store the
        // rotation actually shown.
        bookPageModel.getBookLayoutPhotosResource().get(0).setRotation(rotation - 90);
        // For a turned image, the working width and height are swapped so the crop offsets below
        // are divided along the matching axes.
        if (bookPageModel.getBookLayoutPhotosResource().get(0).getRotation() == 90 || bookPageModel.getBookLayoutPhotosResource().get(0).getRotation() == 270) {
            double tempheight = _photoModel.getWidth();
            double tempwidth = _photoModel.getHeight();
            _photoModel.setHeight(tempheight);
            _photoModel.setWidth(tempwidth);
        }
        Log.e("restoring data", "data");
        // The crop size is multiplied by CropView's current zoom and divided by
        // ratioCoverresolution, which undoes the edit-space scaling from onCreate and
        // getCroppedDimension.
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight(((bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() * cropView.getScale()) / ratioCoverresolution));
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth(((bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() * cropView.getScale()) / ratioCoverresolution));
        // Crop offsets are stored as fractions of the working size times the new crop size. For
        // example, a left edge at -500 on a 2000-wide image with a 3000 crop width gives X 750.
        double xratio = Math.abs(cropView.getCropedRec().left) / (_photoModel.getWidth());
        double yratio = Math.abs(cropView.getCropedRec().top) / (_photoModel.getHeight());
        double x = (xratio * bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth());
        double y = (yratio * bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight());
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropX(x);
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropY(y);
        bookPageModel.getBookLayoutPhotosResource().get(0).setEdited(true);
        bookPageModel.getBookLayoutPhotosResource().get(0).setSelectedFilter(currentSelectedEffect);
        bookPageModel.getBookLayoutPhotosResource().get(0).setIsEnhanced(isEnhanced);
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidthoutPutJson((Math.round((double) (cropView.getCropedRecWidth()) * ratio)));
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeightoutPutJson((Math.round((double) (cropView.getCropedRecHeight()) * ratio)));
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropXoutPutJson(((double) (cropView.getCropedRecLeft()) * ratio));
        bookPageModel.getBookLayoutPhotosResource().get(0).setCropYoutPutJson(((double) (cropView.getCropedRecTop()) * ratio));
    }

    /**
     * Pins the orientation the screen has now, including the reversed variants. A landscape
     * configuration at rotation 0 or 180, or portrait at 90 or 270, marks a device whose natural
     * orientation is landscape, which uses the first mapping. For example, such a device at
     * ROTATION_90 is pinned to reverse portrait.
     */
    public void LockRotation() {
        final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final Configuration configuration = getResources().getConfiguration();
        final int rotation = windowManager.getDefaultDisplay().getRotation();
        // Search for the natural position of the device
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) || configuration.orientation == Configuration.ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_90 ||
                rotation == Surface.ROTATION_270)) {
            // Natural position is Landscape 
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
            // Natural position is Portrait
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
     * Gives orientation control back to the system. It is called after the thumbnails are ready
     * and before the screen finishes after a save.
     */
    public void unlockRotation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Marks exactly one button as selected: every preview in both layouts is cleared, then the
     * parent of the given image view gets the frame and the given label gets the highlight color.
     */
    private void setSelectedEffect(ImageView selectedImageView, TextView selectedTextView) {
        rl_preview1.setBackground(null);
        tv_preview1.setTextColor(Color.GRAY);
        rl_preview2.setBackground(null);
        tv_preview2.setTextColor(Color.GRAY);
        rl_preview3.setBackground(null);
        tv_preview3.setTextColor(Color.GRAY);
        rl_preview4.setBackground(null);
        tv_preview4.setTextColor(Color.GRAY);

        (findViewById(R.id.iv_preview_effect1_p_land)).setBackground(null);
        ((TextView) findViewById(R.id.tv_preview_effect1_land)).setTextColor(Color.GRAY);
        (findViewById(R.id.iv_preview_effect2_p_land)).setBackground(null);
        ((TextView) (findViewById(R.id.tv_preview_effect2_land))).setTextColor(Color.GRAY);
        (findViewById(R.id.iv_preview_effect3_p_land)).setBackground(null);
        ((TextView) (findViewById(R.id.tv_preview_effect3_land))).setTextColor(Color.GRAY);
        (findViewById(R.id.iv_preview_effect4_p_land)).setBackground(null);
        ((TextView) (findViewById(R.id.tv_preview_effect4_land))).setTextColor(Color.GRAY);


        ((View) selectedImageView.getParent()).setBackground(getResources().getDrawable(R.drawable.border_rec_frame));
        selectedTextView.setTextColor(getResources().getColor(R.color.mivitec_socialtextcolor));
    }


    /**
     * Tips id 100 returns the hint to the toolbar title.
     */
    @Override
    public void onTipsButtonClick(int albumId, boolean insteractionValue) {
        if (albumId == 100) {
            tipHintsBuilder.returnPage(findViewById(R.id.main_toolbar_title));
        }
    }

    /**
     * Rebuilds the crop layout like inflateViewForImage, but always from a default crop. Clearing
     * the edited flag makes getCroppedDimension and getDefaultCrop compute and store a fresh fit
     * for the turned image, so the user's earlier pan and zoom are discarded.
     */
    private void reDrawViewForRotation() {
        bookPageModel.getBookLayoutPhotosResource().get(0).setEdited(false);
        imageAlignModel = getCroppedDimension();
        albumFramelayout.getLayoutParams().height = Math.round(2400 / PAGE_DOWN_SCALE1);
        albumFramelayout.getLayoutParams().width = Math.round(2400 / PAGE_DOWN_SCALE1);
        if (albumFramelayout.getChildCount() > 0) {
            albumFramelayout.removeAllViews();
        }
        FrameLayout baseFrameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams baseLinearLayout = new FrameLayout.LayoutParams((Math.round(2400 / PAGE_DOWN_SCALE1)), (Math.round(2400 / PAGE_DOWN_SCALE1)));
        albumFramelayout.addView(baseFrameLayout, baseLinearLayout);
        FrameLayout frameLayoutLayout = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight / PAGE_DOWN_SCALE1));
        if (isFromCoverImageEdit) {
            if (photoBoxWidth > photoBoxHeight) {
                topmargin = 1200 - (photoBoxHeight / 2);
                leftmargin = 0;
            } else {
                leftmargin = 1200 - (photoBoxWidth / 2);
                topmargin = 0;
            }
        } else {
            topmargin = _replaceCoverModel.getPhotoBoxYCoordinate();
            leftmargin = _replaceCoverModel.getPhotoBoxXCoordinate();
        }
        frameLayout.leftMargin = Math.round(leftmargin / PAGE_DOWN_SCALE1);
        frameLayout.topMargin = Math.round(topmargin / PAGE_DOWN_SCALE1);
        baseFrameLayout.addView(frameLayoutLayout, frameLayout);
        FrameLayout bleedingFrameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams bleedingLayout = new FrameLayout.LayoutParams(Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight / PAGE_DOWN_SCALE1));
        bleedingFrameLayout.setLayoutParams(bleedingLayout);
        frameLayoutLayout.addView(bleedingFrameLayout);
        if (isFromCoverImageEdit) {
            float partOfBleedavilable = getScaledRatioAndBleedForX(_replaceCoverModel);
            bleedingFrameLayout.setScaleX(getScaledRatioForThisBox());
            if ((_replaceCoverModel.getPhotoBoxXCoordinate() - 3300) > partOfBleedavilable) {
                bleedingFrameLayout.setX(partOfBleedavilable / PAGE_DOWN_SCALE1);
            } else {
                bleedingFrameLayout.setX(partOfBleedavilable / PAGE_DOWN_SCALE1 / 2);
            }
            if (isBleedAvilableForMinusY() && isBleedAvilableForPlusY()) {
                bleedingFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
            } else if (isBleedAvilableForPlusY()) {
                bleedingFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
                bleedingFrameLayout.setY(partOfBleedavilable / PAGE_DOWN_SCALE1 / 2);
            } else if (isBleedAvilableForMinusY()) {
                bleedingFrameLayout.setScaleY(getScaledRatioForThisBoxInY());
                bleedingFrameLayout.setY(-partOfBleedavilable / PAGE_DOWN_SCALE1 / 2);
            }
        } else {
            baseFrameLayout.setScaleX(getBleedRatioForGivenDiamenstion(2400));
            baseFrameLayout.setScaleY(getBleedRatioForGivenDiamenstion(2400));
        }
        FrameLayout elementFrameLayoutLayout = new FrameLayout(this);
        elementFrameLayoutLayout.setLayoutParams(bleedingLayout);
        bleedingFrameLayout.addView(elementFrameLayoutLayout);
        cropView = new CropView(this);
        // The crop view always takes the default fit size here, never the stored crop size.
        FrameLayout.LayoutParams elementLayout = new FrameLayout.LayoutParams(Math.round(imageAlignModel.getWidth() / PAGE_DOWN_SCALE1), Math.round(imageAlignModel.getHeight() / PAGE_DOWN_SCALE1));
        cropView.setLayoutParams(elementLayout);
        elementFrameLayoutLayout.addView(cropView);
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The displayed image is reused, so the current filter survives rotation; the
                // unfiltered bitmap is a fallback when no displayed image is set.
                if (outputURLOfFilteredImage != null) {
                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE1), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE1))
                            .setCropXY(Math.abs(photoBoxWidth / PAGE_DOWN_SCALE1), Math.abs(photoBoxHeight / PAGE_DOWN_SCALE1)).initialize(BookImageEditActivity.this);

                } else {
                    cropView.of(originalImageThumb, true, rotation)
                            .setXY(Math.abs(imageAlignModel.getX() / PAGE_DOWN_SCALE1), Math.abs(imageAlignModel.getY() / PAGE_DOWN_SCALE1))
                            .setCropXY(Math.abs(photoBoxWidth / PAGE_DOWN_SCALE1), Math.abs(photoBoxHeight / PAGE_DOWN_SCALE1)).initialize(BookImageEditActivity.this);
                }
                cropView.setX(-Math.abs(imageAlignModel.getX()) / PAGE_DOWN_SCALE1);
                cropView.setY(-Math.abs(imageAlignModel.getY()) / PAGE_DOWN_SCALE1);
                cropView.setBackgroundColor(Color.TRANSPARENT);
                // Here 360 wraps to 90 rather than 0; otherwise the step is the same 90 degrees as
                // in inflateViewForImage.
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
     * Returns the page scale that adds a bleed margin on both sides. For 2400, integer division
     * gives 2400 / 64 = 37, below the 37.5 cap, so the result is 1 + 74 / 2400, about 1.0308.
     * Larger sizes stop at 37.5 per side.
     */
    private float getBleedRatioForGivenDiamenstion(int diamenstion) {
        float bleedingwidth = diamenstion / 64;
        if (bleedingwidth > 37.5f) {
            bleedingwidth = 37.5f;
        }
        return 1 + (bleedingwidth * 2) / diamenstion;
    }

    /**
     * Shows a finished render. The spinner from applyEffectAndDisplayThumbImage is dismissed, the
     * given bitmap becomes outputURLOfFilteredImage, and the crop view shows it. A null bitmap
     * leaves the image unchanged.
     */
    private void reDrawImage(Bitmap bitmap) {
        if (!isFinishing()) {
            if (mSpinner.isShowing()) {
                mSpinner.dismiss();
            }
        }
        if (bitmap != null) {
            // When a filter or enhance is active, the crop view is first cleared and the old
            // reference dropped before the new bitmap is set.
            if (currentSelectedEffect != 0 || isEnhanced == 1) {
                cropView.setImageBitmap(null);

                if (outputURLOfFilteredImage != null) outputURLOfFilteredImage = null;
            }
            outputURLOfFilteredImage = bitmap;
            cropView.setImageBitmap(outputURLOfFilteredImage);
        }
    }


    /**
     * Picks the landscape or portrait button panel, then sets the toolbar with the title button
     * that opens the crop hint and a cancel label that leaves through onBackPressed.
     */
    public void setViewForOrentation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            findViewById(R.id.ll_preview).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.layout_parent_button).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_parent_button).setVisibility(View.GONE);
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            ((Button) findViewById(R.id.next_txt)).setVisibility(View.GONE);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * Runs on the GL thread. It does nothing unless a queued event asked for this frame, builds
     * the effect setup when the context is new, runs the current effect, and hands the frame to
     * getBitmapfromGlSurfaceView.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // The flag is cleared before any work so one request produces exactly one readback;
        // surface creation or resize redraws skip the pipeline.
        if (!isRenderingRequested) {

            return;
        }

        isRenderingRequested = false;
        // The EffectContext and textures belong to the GL context, so they are built again after a
        // pause or after the view is replaced, both of which clear the flag.
        if (!mInitialized) {
            //Only need to do this once
            mEffectContext = EffectContext.createWithCurrentGlContext();
            mTexRenderer.init();
            loadTextures();
            mInitialized = true;
        }

        if (mCurrentEffect != 0) {
            //if no effect is chosen, just render the original bitmap
            initEffect();
        }

        // The readback runs in the same frame, while the rendered image is still in the surface.
        getBitmapfromGlSurfaceView();

    }
    /**
     * Draws the effect output (texture 1) or, for effect 0, the input (texture 0), reads the
     * surface into a Bitmap and sends it on according to filterPurpose. Any failure, including
     * running out of memory, leads back out of the screen.
     */
    private void getBitmapfromGlSurfaceView() {
        if (mCurrentEffect != 0) {
            mTexRenderer.renderTexture(mTextures[1]);
        } else {
            mTexRenderer.renderTexture(mTextures[0]);
        }
        try {
            // Two int arrays of the surface size are allocated; a 4096 x 3072 surface needs about
            // 12.6 million ints, some 50 MB each, which is where an OutOfMemoryError below can
            // come from.
            int b[] = new int[width_surface * height_surface];
            int bt[] = new int[width_surface * height_surface];
            IntBuffer ib = IntBuffer.wrap(b);
            ib.position(0);
            // Reads the whole surface as RGBA bytes, bottom row first, into the int buffer.
            GLES20.glReadPixels(0, 0, width_surface, height_surface, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);

            // Swap red and blue channels and flip the rows vertically
            for (int i = 0, k = 0; i < height_surface; i++, k++)
                for (int j = 0; j < width_surface; j++) {
                    // For example, a read value of 0xFF112233 gives pb 0x11 and pr 0x330000, so
                    // the pixel becomes 0xFF332211: alpha and green stay, and the bytes at bits 0
                    // and 16 trade places. Row i is written to row height - 1 - i.
                    int pix = b[i * width_surface + j];
                    int pb = (pix >> 16) & 0xff;
                    int pr = (pix << 16) & 0x00ff0000;
                    int pix1 = (pix & 0xff00ff00) | pr | pb;
                    bt[(height_surface - k - 1) * width_surface + j] = pix1;
                }
            // No bitmap is built once the activity is finishing, so a late frame does not post
            // work to a closing screen.
            if (!isFinishing()) {
                Bitmap sb = Bitmap.createBitmap(bt, width_surface, height_surface,
                        Bitmap.Config.ARGB_8888);
                // A previewUI result is scaled to the working size. With the enhance flag set it
                // goes through one more render with effect 5, and otherwise it is shown; the flag
                // is cleared first so the second pass is shown rather than looped.
                if (filterPurpose == FilterPurpose.previewUI) {
                    if (shouldNeedToEnhancedFilterImage) {
                        shouldNeedToEnhancedFilterImage = false;
                        final Bitmap resizedBitmap = Bitmap.createScaledBitmap(sb, Math.round(THUMBNAIL_WIDTH), Math.round(THUMBNAIL_HEIGHT), true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                applyEffectAndDisplayThumbImage(resizedBitmap, 5, false);
                            }
                        });
                    } else {
                        final Bitmap resizedBitmap = Bitmap.createScaledBitmap(sb, Math.round(THUMBNAIL_WIDTH), Math.round(THUMBNAIL_HEIGHT), true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reDrawImage(resizedBitmap);
                            }
                        });
                    }
                    return;
                }
                // The buttonUI path scales the thumbnail render to the working size as well before
                // it is shown in the button.
                final Bitmap resizedBitmap = Bitmap.createScaledBitmap(sb, Math.round(THUMBNAIL_WIDTH), Math.round(THUMBNAIL_HEIGHT), true);
                // The effect number is copied because mCurrentEffect may be advanced below before
                // the UI runnable runs; the copy keeps each thumbnail on the button it was
                // rendered for.
                final int cEffect = mCurrentEffect;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Effect 1 fills the second button, and any other value (effect 2 here)
                        // fills the third.
                        if (cEffect == 1) {
                            iv_preview2.setImageBitmap(resizedBitmap);
                            ((ImageView) findViewById(R.id.iv_preview_effect2_land)).setImageBitmap(resizedBitmap);
                        } else {
                            iv_preview3.setImageBitmap(resizedBitmap);
                            ((ImageView) findViewById(R.id.iv_preview_effect3_land)).setImageBitmap(resizedBitmap);
                            // The third button's thumbnail ends loading: the load dialog is
                            // dismissed, rotation is unlocked, and the crop hint is shown on the
                            // first visit only, recorded in tips preferences.
                            if (!isFinishing() && materialDialog.isShowing()) {
                                materialDialog.dismiss();
                                unlockRotation();
                            }
                            if (tipsPreferences != null && !tipsPreferences.iTipsPageVisited(TipsPage.EDIT_PHOTO)) {
                                tipHintsBuilder.cropImage(findViewById(R.id.parent_frame_layout));
                                tipsPreferences.storeTipsPage(true, TipsPage.EDIT_PHOTO);
                            }
                        }
                    }
                });

                // The thumbnail chain renders effects 1 and 2 and then stops; the next render
                // reuses the already loaded texture because mInitialized stays true.
                if (mCurrentEffect < 2) {
                    mCurrentEffect = mCurrentEffect + 1;
                    mEffectView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            isRenderingRequested = true;
                            mEffectView.requestRender();
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Runtime.getRuntime().gc();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed() && !isFinishing()) {
                        onBackPressed();
                    }
                }
            });

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Runtime.getRuntime().gc();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BookImageEditActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again."
                            , Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            });
        } catch (Error e) {
            e.printStackTrace();
            Runtime.getRuntime().gc();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BookImageEditActivity.this, "This image appears to be too large, please reduce the image size outside of this app and try again."
                            , Toast.LENGTH_SHORT).show();
                    onBackPressed();

                }
            });
        }
    }

    /**
     * Scales by a matrix with independent X and Y factors and no filtering. For example, 4000 x
     * 3000 to 2000 x 1500 uses 0.5 on both axes.
     */
    public Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, false);
    }


    /**
     * Only an exception whose class is exactly OutOfMemoryError, thrown off the main thread,
     * triggers a back press; everything else is printed and passed to the earlier handler.
     */
    public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        /**
         * Initialized while onCreate constructs the handler and before it is installed, so this is
         * the handler that was in place earlier; onDestroy restores it.
         */
        private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // The back press is posted to the UI thread because this callback runs on the failing
            // thread.
            boolean backPressed = ex.getClass().equals(OutOfMemoryError.class) && thread != Looper.getMainLooper().getThread();
            if (backPressed) {
                try {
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
            ex.printStackTrace();
            // In the back-press case the earlier handler is not called, so the process keeps
            // running and only the screen closes.
            if (!backPressed && previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Called from the save task's background thread. The flag reset, dialog dismissal and toast
     * run on the UI thread, and clearing isSaveProcessStarted lets the user tap Save again.
     */
    public void onSaveFailed(Exception e) {
        // logging
        Log.d("Mivitec", e.getMessage());
        e.printStackTrace();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isSaveProcessStarted = false;
                pleaseWait.dismiss();
                Toast.makeText(BookImageEditActivity.this, getResources().getString(R.string.unable_to_save_please_try_again), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds the effect for mCurrentEffect and renders texture 0 into texture 1 at the uploaded
     * image size. Case 6 picks the same effects as the four preview buttons, according to
     * currentSelectedEffect.
     */
    private void initEffect() {
        EffectFactory effectFactory = mEffectContext.getFactory();
        // The previous Effect is released before a new one is created, since each holds resources
        // in the GL context.
        if (mEffect != null) {
            mEffect.release();
        }

        switch (mCurrentEffect) {

            case 0:

                break;

            // Effect 1 is black-and-white with the black and white levels set to 0.1 and 0.7.
            case 1:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BLACKWHITE);

                mEffect.setParameter("black", .1f);
                mEffect.setParameter("white", .7f);
                break;


            case 2:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
                break;

            // Effect 3 is a tint with the color parsed from the given string.
            case 3:

                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
                mEffect.setParameter("tint", Color.parseColor("#383737"));

                break;

            case 4:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
                mEffect.setParameter("scale", .5f);
                break;
            // Effect 5 is a sharpen at scale 0.2; it is the enhance pass, and button 1 uses it
            // when enhance is on.
            case 5:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
                mEffect.setParameter("scale", .2f);
                break;
            case 6:
                if (currentSelectedEffect == 0) {

                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
                    mEffect.setParameter("scale", .3f);
                } else if (currentSelectedEffect == 1) {
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BLACKWHITE);

                    mEffect.setParameter("black", .1f);
                    mEffect.setParameter("white", .7f);
                } else if (currentSelectedEffect == 2) {
                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
                } else if (currentSelectedEffect == 3) {

                    mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
                    mEffect.setParameter("tint", Color.parseColor("#383737"));
                }


                break;
            case 7:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
                mEffect.setParameter("scale", .3f);
                break;

            default:
                break;

        }

        // The result goes into texture 1, which getBitmapfromGlSurfaceView draws whenever an
        // effect is active.
        mEffect.apply(mTextures[0], mImageWidth, mImageHeight, mTextures[1]);

    }

    /**
     * Creates two texture names and uploads only the source bitmap into the first. The second is
     * left for the effect output. The renderer is told the image size so the quad keeps the
     * image's proportions.
     */
    private void loadTextures() {
        // Generate textures
        GLES20.glGenTextures(2, mTextures, 0);
        // Load input bitmap
        Bitmap bitmap;
        // buttonUI renders upload the small preview, and previewUI renders upload the working
        // bitmap that applyEffectAndDisplayThumbImage set.
        if (filterPurpose == FilterPurpose.buttonUI) {
            bitmap = buttonImagePreview;
        } else {
            bitmap = this.imageToBeUpDatedOnSurface;
        }

        mImageWidth = bitmap.getWidth();
        mImageHeight = bitmap.getHeight();
        mTexRenderer.updateTextureSize(mImageWidth, mImageHeight);
        // Upload to texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // Set texture parameters
        GLToolbox.initTexParams();

    }


    /**
     * Decodes a file with the given sample size. On OutOfMemoryError it retries with a sample size
     * 4 larger (1, then 5, then 9), and any other exception returns null, which onPostCreate
     * answers by falling back to the working bitmap.
     */
    private Bitmap loadBitmapSafety(String filename, int samplingsize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = samplingsize;
        options.inDither = false;
        options.inPurgeable = true;
        try {
            return BitmapFactory.decodeFile(filename, options);
        } catch (OutOfMemoryError e) {
            if (samplingsize == 4) return null;
            return loadBitmapSafety(filename, samplingsize + 4);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Records the surface size for glReadPixels and sets the viewport to fill it. The renderer is
     * told too, so the texture is fitted to the new size.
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
     * Nothing is set up here; GL setup waits for the first requested frame in onDrawFrame.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    /**
     * Builds a name from the current millisecond clock value followed by .png.
     */
    private String getFilename() {
        return String.valueOf(System.currentTimeMillis() + ".png");
    }

    /**
     * Writes the filtered image, if any, on a background thread. The model update, saveJsonData
     * and the database write are posted to the UI thread, which also finishes the screen.
     */
    private class SaveImageDataAsyncTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(final String... sUrl) {

            // When neither the filter nor enhance changed since the last save, only the crop is
            // saved and the existing filtered file is kept. For example, a page saved with filter
            // 2 and enhance 1 that is only panned writes no new file.
            if (currentSelectedEffect == bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() && isEnhanced == bookPageModel.getBookLayoutPhotosResource().get(0).getIsEnhanced()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveJsonData();
                        saveJsonDataAndFinish();
                    }
                });

                return true;
            }
            // The earlier filtered file and its companion are located now, but deleted only after
            // the outcome below is known.
            File previousFilteredFile = null;
            File previousOriginalFilteredFile = null;
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && !(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl().isEmpty())) {

                String finalfiltredimageName = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getName();
                // The companion file name inserts ORIGINAL_FILTER_IMAGE_SUBPART after the base
                // name. For example, ".../123.jpeg" becomes ".../123" + subpart + ".jpeg". Both
                // the file and its companion are deleted, after the new file is written when one
                // replaces them.
                String subpartToRemove = finalfiltredimageName.substring(0, finalfiltredimageName.lastIndexOf("."));
                String partToReplace = subpartToRemove + Constants.ORIGINAL_FILTER_IMAGE_SUBPART;
                String finaloriginalfiltredimagePath = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).getAbsolutePath().replace(subpartToRemove, partToReplace);
                previousFilteredFile = new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl());
                previousOriginalFilteredFile = new File(finaloriginalfiltredimagePath);
            }
            // With no filter and no enhance, no filtered file is needed: both earlier files are
            // deleted and the path is cleared, so the page falls back to the plain photo.
            if (isEnhanced == 0 && currentSelectedEffect == 0) {
                deleteFileIfExists(previousFilteredFile);
                deleteFileIfExists(previousOriginalFilteredFile);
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
            // The displayed bitmap is compressed to JPEG at quality 100 and copied in 1024-byte
            // chunks into internal storage, in the filtered-image folder, under a
            // millisecond-clock name.
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                outputURLOfFilteredImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bitmapdata = bos.toByteArray();
                final ByteArrayInputStream bs = new ByteArrayInputStream(bitmapdata);

                thumb_file_name = "" + System.currentTimeMillis();
                String fileName = thumb_file_name + ".jpeg";
                dir_image = new File(getFilesDir(), Constants.directory_folder_filtered_image);
                dir_image.mkdirs();
                final File finalFiltredFile = new File(dir_image, fileName);
                FileOutputStream output = new FileOutputStream(finalFiltredFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = bs.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
                bs.close();
                output.close();
                // The old files are deleted only after the new file is closed; if writing throws,
                // they remain and onSaveFailed lets the user try again.
                deleteFileIfExists(previousFilteredFile);
                deleteFileIfExists(previousOriginalFilteredFile);
                // The new path is set on the model on the UI thread together with saveJsonData,
                // which reads the crop view there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bookPageModel.getBookLayoutPhotosResource().get(0).setFilteredImageUrl(finalFiltredFile.getAbsolutePath());
                        saveJsonData();
                        saveJsonDataAndFinish();
                    }
                });

            } catch (Exception e) {
                onSaveFailed(e);
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        }
    }

    /**
     * Deletes a file when it is given and still exists; null or missing files are skipped, and the
     * result of delete is not checked.
     */
    private void deleteFileIfExists(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private void saveJsonDataAndFinish() {
        // Writes the first layout photo's row for this page. Only when that write reports success
        // is the whole book marked as created by the user.
        boolean _tmp = SQLiteHelper.getInstance(BookImageEditActivity.this).updateBookLayOutPhotosTable(bookPageModel.getBookLayoutPhotosResource().get(0), bookPageModel.getId());
        if (_tmp) {
            if (bookPageModel != null) {
                SQLiteHelper.getInstance(BookImageEditActivity.this).updateAutoCreatedBookAsUserCreated(bookPageModel.getBookId());
            }
        }
        // Rotation is released and the screen closes with no transition animation.
        unlockRotation();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * When the activity receives the new configuration itself, the hint is hidden and the layout
     * is switched to the panel for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        tipHintsBuilder.hideHintView();
        reSetViewOnConfigChanges(newConfig);
    }

    /**
     * Shows the landscape or portrait controls, then reapplies the filter-strip state, the enhance
     * button look and the selected preview highlight for the new orientation. All of this follows
     * currentSelectedEffect and isEnhanced, so the chosen state survives a turn.
     */
    private void reSetViewOnConfigChanges(Configuration newConfig) {
        int width = 0;
        int height;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(BookImageEditActivity.this).isPortrait = false;
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            if (Singleton.getInstance(BookImageEditActivity.this).isPortrait) {
                width = displayMetrics.widthPixels;
            } else {
                height = displayMetrics.heightPixels;
            }

            findViewById(R.id.ll_preview).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.layout_parent_button).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.next_txt)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((TextView) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.next_txt).setOnClickListener(this);

            // In landscape the filter strip is hidden when no filter is chosen and shown when one
            // is; in portrait it is made invisible rather than gone, so its space stays in the
            // layout.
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
            Singleton.getInstance(BookImageEditActivity.this).isPortrait = true;
            Utility.toolbarHeight((Toolbar) findViewById(R.id.toolbar), ZoomedSlidePhotoActivity.main_toolbar_title, Utility.getToolBarHeight(this));
            if (!Singleton.getInstance(BookImageEditActivity.this).isPortrait) {
                width = displayMetrics.widthPixels;
            } else {
                height = displayMetrics.heightPixels;
            }
            ((Button) findViewById(R.id.next_txt)).setVisibility(View.GONE);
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
        // The enhance button's look is redrawn from isEnhanced in whichever layout is now active.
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
        // The highlight is reapplied to the button for currentSelectedEffect in the active
        // layout's set of preview buttons.
        if (currentSelectedEffect == 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
            } else {
                setSelectedEffect(iv_preview1, tv_preview1);
            }
        } else if (currentSelectedEffect == 1) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect2_land), (TextView) findViewById(R.id.tv_preview_effect2_land));
            } else {
                setSelectedEffect(iv_preview2, tv_preview2);
            }
        } else if (currentSelectedEffect == 2) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect3_land), (TextView) findViewById(R.id.tv_preview_effect3_land));
            } else {
                setSelectedEffect(iv_preview3, tv_preview3);
            }
        } else if (currentSelectedEffect == 3) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect4_land), (TextView) findViewById(R.id.tv_preview_effect4_land));
            } else {
                setSelectedEffect(iv_preview4, tv_preview4);
            }
        }


    }

    // Largest pbuffer width over all EGL configs, at least 2048
    public int getMaxRenderSize() {
        // Initializes the default EGL display on its own, terminates it when done, and leaves the
        // GLSurfaceView's context alone.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        egl.eglInitialize(display, version);
        int[] totalConfigurations = new int[1];
        // The first call asks only for the number of configs; the second fills an array of that
        // size.
        egl.eglGetConfigs(display, null, 0, totalConfigurations);
        EGLConfig[] configs = new EGLConfig[totalConfigurations[0]];
        egl.eglGetConfigs(display, configs, totalConfigurations[0], totalConfigurations);
        int maxSize = 0;
        int[] value = new int[1];
        // For example, configs reporting 4096 and 8192 give 8192, and if none reports more than
        // 2048, the result is 2048.
        for (int i = 0; i < totalConfigurations[0]; i++) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
            if (maxSize < value[0])
                maxSize = value[0];
        }
        egl.eglTerminate(display);
        return Math.max(maxSize, 2048);
    }

}
