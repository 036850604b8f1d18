package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.helperClass.cropImageHelper.CropView;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Utility;
import java.util.HashMap;

// This part handles the countdown that waits for the enhanced previews, the restoring of
// edit data after the original image loads, the GL filter setup, the preview reset, the
// bitmap size choice, screen rotation locking, and the selection highlight for effects.
// Members used here but declared in other parts:
//   private int getTotalThumbGenerated()
//   public Bitmap BITMAP_RESIZER(Bitmap bitmap, int i, int i1)
//   public void onSaveFailed(Exception e)
public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {

    private TextView tv_preview1, tv_preview2, tv_preview3, tv_preview4;
    private ImageView iv_preview1, iv_preview2, iv_preview3, iv_preview4;
    private RelativeLayout rl_preview1, rl_preview2, rl_preview3, rl_preview4;
    private GLSurfaceView mEffectView;
    private BookPageModel bookPageModel;
    private Bitmap imageToBeUpDatedOnSurface;
    private CropView cropView;
    private String imgUrl;
    int rotation = 0;
    private int mCurrentEffect = 0;
    private int currentSelectedEffect = 0, isEnhanced = 0;
    private TipHintsBuilder tipHintsBuilder;
    private HashMap<Integer, FilteredImageData> filteredImageDataList = new HashMap<Integer, FilteredImageData>();
    private boolean mInitialized = false;
    private boolean shouldSaveDataFororiginalImage = false;
    private PhotoModel _photoModelInfo;

    private void downloadAndResizeOriginalImage() {
        double downsizeRatioForEditPhoto = Utility.getDownsizeRatioForEditPhoto(_photoModelInfo.getWidth(),
                _photoModelInfo.getHeight());
        // Target decode size is the photo's size divided by the edit downsize ratio. It is
        // reassigned once the bitmap arrives.
        originalImageWidth = (int) (_photoModelInfo.getWidth() / downsizeRatioForEditPhoto);
        originalImageHeight = (int) (_photoModelInfo.getHeight() / downsizeRatioForEditPhoto);

        // Both caches are skipped, so every call decodes again from imgUrl.
        Glide.with(this).load(imgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888).override(originalImageWidth, originalImageHeight)
                .into(new SimpleTarget<Bitmap>(originalImageWidth, originalImageHeight) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load goes through the save-failure path.
                        onSaveFailed(e);
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // This reads cropView's scale and crop box, so it runs before
                        // clearImageBitmap swaps the crop view's image for the loading
                        // placeholder. Here that swap runs at once, because this callback is
                        // already on the UI thread.
                        saveJsonData();

                        clearImageBitmap();

                        // Keep the size of the bitmap actually decoded, since it may differ from
                        // the requested override size.
                        originalImageWidth = bitmap.getWidth();
                        originalImageHeight = bitmap.getHeight();

                        appplyFilterOnOriginalImage(bitmap);
                    }
                });
    }

    private void saveJsonData() {
        BookLayoutPhotosModel bookLayoutPhotosModel = (BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0);
        PhotoModel photoModel1 = SQLiteHelper.getInstance(this).getPhotoDetail(bookLayoutPhotosModel.getPhotoId());
        // Ratio of the stored photo's width to the on-screen model's width. For example, 4000 /
        // 1000 = 4.0, so a crop box 500 wide on screen is written as 2000 in the output JSON
        // fields below.
        double zoomedDensity = photoModel1.getWidth() / photoModel.getWidth();
        // The stored rotation is the field's value minus 90, so the default field value of 0 is
        // saved as -90.
        bookLayoutPhotosModel.setRotation((rotation - 90));

        // At 90 or 270 degrees the on-screen model swaps width and height, so the crop fractions
        // below divide by the rotated sides. This changes photoModel in place, and each call swaps
        // it again.
        if (((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getRotation() == 90 ||
                ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getRotation() == 270) {
            double Width = photoModel.getWidth();
            double height = photoModel.getHeight();

            photoModel.setHeight(Width);
            photoModel.setWidth(height);
        }

        Log.e("restoring data", "data");
        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropHeight((((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getCropHeight()) * cropView.getScale() / ratioCoverresolution);
        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropWidth((((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getCropWidth()) * cropView.getScale() / ratioCoverresolution);

        // The crop offset becomes a fraction of the photo side, scaled by the crop size. For
        // example, a left of -200 on a width of 1000 with a crop width of 3000 gives 600.
        double cropX = (Math.abs(cropView.getCropedRec().left) / photoModel.getWidth()) * ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getCropWidth();
        double cropY = (Math.abs(cropView.getCropedRec().top) / photoModel.getHeight()) * ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getCropHeight();

        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropX(cropX);
        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropY(cropY);

        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setEdited(true);

        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setSelectedFilter(currentSelectedEffect);
        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setIsEnhanced(isEnhanced);

        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropWidthoutPutJson(Math.round(cropView.getCropedRecWidth() * (zoomedDensity)));
        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropHeightoutPutJson(Math.round(cropView.getCropedRecHeight() * (zoomedDensity)));
        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropXoutPutJson((cropView.getCropedRecLeft() * (zoomedDensity)));
        ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setCropYoutPutJson((cropView.getCropedRecTop() * (zoomedDensity)));

    }

    private void appplyFilterOnOriginalImage(Bitmap btmap) {
        imageToBeUpDatedOnSurface = btmap;
        mEffectView.destroyDrawingCache();
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).removeView(mEffectView);
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).invalidate();
        // A GLSurfaceView accepts setRenderer only once, so each new original image gets a fresh
        // view. mInitialized is cleared so the renderer sets up again in the new GL context.
        mEffectView = new GLSurfaceView(this);
        mInitialized = false;
        mCurrentEffect = 0;
        ((ViewGroup) findViewById(R.id.super_frame_with_surface)).addView(mEffectView);
        // The client version must be set before setRenderer.
        mEffectView.setEGLContextClientVersion(2);
        mEffectView.setRenderer(this);
        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        if (imageToBeUpDatedOnSurface != null) {
            // The surface is sized in bitmap pixels. The photo model's size is used only when
            // there is no bitmap.
            mEffectView.getLayoutParams().height = Math.round(imageToBeUpDatedOnSurface.getHeight());
            mEffectView.getLayoutParams().width = Math.round(imageToBeUpDatedOnSurface.getWidth());
        } else {
            mEffectView.getLayoutParams().height = (int) Math.round(photoModel.getHeight());
            mEffectView.getLayoutParams().width = (int) Math.round(photoModel.getWidth());
        }
        // Effect 0 with enhancement on is drawn as effect 5.
        if (currentSelectedEffect == 0 && isEnhanced == 1) {
            mCurrentEffect = 5;
        } else {
            mCurrentEffect = currentSelectedEffect;
        }
        // This is set before requestRender so the frame it triggers sees it. In
        // RENDERMODE_WHEN_DIRTY nothing draws without that request.
        shouldSaveDataFororiginalImage = true;
        mEffectView.requestRender();
    }

    private int sampleRatioForOrignalImage = 1;
    private Bitmap outputURLOfFilteredImage;
    private void createFilterForOrignalImage(String url) {

        try {
            // Glide's into() is run on the UI thread. When called from another thread, the
            // runnable is queued, and exceptions thrown inside it do not reach this catch.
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

    private void clearImageBitmap() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both the portrait and the landscape preview sets show the placeholder while new
                // previews are made.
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

        // The loop looks up keys 0 to size-1, so it reaches every bitmap only when the map's keys
        // are consecutive from 0. Missing keys and entries without a bitmap are skipped. Each
        // bitmap is recycled and then set to null so it cannot be drawn again.
        for (int i = 0; i < filteredImageDataList.size(); i++) {
            if (filteredImageDataList.get(i) != null && filteredImageDataList.get(i).getFilteredImageBitmap() != null) {
                filteredImageDataList.get(i).getFilteredImageBitmap().recycle();
                filteredImageDataList.get(i).setFilteredImageBitmap(null);
            }
        }
    }

    boolean isTimerStarted = false;
    ProgressDialog mSpinner;

    private void startCountDownTimerToApplyEnhance(final View v) {

        mSpinner.show();
        // Polls once a second for up to 15 seconds and clicks v again once the needed previews
        // exist. The first check runs right after start.
        new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {

                // With effect 0 selected, only the entry for key 0 is needed. Any other effect
                // waits for all four thumbnails.
                if (currentSelectedEffect == 0 && filteredImageDataList.get(0) != null) {
                    isTimerStarted = false;
                    v.performClick();
                    // cancel() stops onFinish from running, so on this path the timer does not
                    // dismiss the spinner.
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

    private Bitmap BITMAP_RESIZER_FOR_ORIGNAL(Bitmap bitmap, Double newWidth, Double newHeight) {
        int currentTryCount = 1;
        // Getting the width and height ratio of photo resolution
        if (Math.max(newHeight, newWidth) > Constants.MAX_SIZE_FOR_IMAGE) {
            Double ratioHeight = newHeight / THUMBNAIL_HEIGHT, ratioWidth = newWidth / THUMBNAIL_WIDTH;
            // First multiple of the thumbnail size that exceeds the maximum, or -1 if none below 10 does
            int count = -1;
            for (int i = 1; i < 10; i++) {
                // For example, with a 300x400 thumbnail and a limit of 2000, i = 6 gives
                // 1800x2400. That is the first multiple whose larger side passes the limit.
                Double targetWidth = (double) THUMBNAIL_WIDTH * i, targetHeight = (double) THUMBNAIL_HEIGHT * i;
                if (Math.max(targetHeight, targetWidth) > Constants.MAX_SIZE_FOR_IMAGE) {
                    count = i;
                    break;
                }
            }
            // Stays -1 when no multiple below 10 exceeds the limit. The else branch then resizes
            // to the full requested size, and sampleRatioForOrignalImage is set to -1.
            currentTryCount = count;
        }
        sampleRatioForOrignalImage = currentTryCount;
        // A thumbnail already over the limit returns the argument unchanged. The two resizing
        // branches read outputURLOfFilteredImage, not the bitmap argument.
        if (currentTryCount == 1 && Math.max(newHeight, newWidth) > Constants.MAX_SIZE_FOR_IMAGE) {
            return bitmap;
        } else if (Math.max(newHeight, newWidth) > Constants.MAX_SIZE_FOR_IMAGE && currentTryCount > 0) {
            return BITMAP_RESIZER(outputURLOfFilteredImage, Math.round(THUMBNAIL_WIDTH * currentTryCount), Math.round(THUMBNAIL_HEIGHT * currentTryCount));
        } else {
            return BITMAP_RESIZER(outputURLOfFilteredImage, (int) Math.round(newWidth), (int) Math.round(newHeight));
        }


    }

    public void LockRotation() {
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Configuration configuration = this.getResources().getConfiguration();
        // This local shadows the rotation field.
        int rotation = windowManager.getDefaultDisplay().getRotation();

        // Landscape at rotation 0 or 180, or portrait at 90 or 270, means the device's natural
        // orientation is landscape. The first switch maps rotations for such devices, and the
        // second for natural-portrait devices. Either way the screen is fixed to the orientation
        // it is in now.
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

    public void unlockRotation() {
        // Lets the system choose the orientation again after LockRotation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Clears the highlight on all eight previews, portrait and landscape, then highlights the
     * parent of iv. That parent must be a View.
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

    private int THUMBNAIL_HEIGHT, THUMBNAIL_WIDTH;
    private PhotoModel photoModel;
    private float ratioCoverresolution;
    private int originalImageHeight, originalImageWidth;

    @Override
    public void onTipsButtonClick(int quickTipID, boolean isFirstTime) {
        // Only tip 100 is handled; other ids do nothing.
        if (quickTipID == 100) {
            tipHintsBuilder.returnPage(findViewById(R.id.main_toolbar_title));
        }
    }
}
