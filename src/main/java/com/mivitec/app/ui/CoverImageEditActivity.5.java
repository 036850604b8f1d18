package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.effect.EffectContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import com.mivitec.app.R;
import com.mivitec.app.helperClass.cropImageHelper.CropView;
import com.mivitec.app.helperClass.imageFilterHelper.TextureRenderer;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import javax.microedition.khronos.opengles.GL10;

public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {

    private float PAGE_DOWN_SCALE1 = 3.0f;
    private float photoBoxWidth, photoBoxHeight;
    private CropView cropView;
    private FrameLayout albumFramelayout;
    private ReplaceCoverModel _replaceCoverModel;
    private BookPageModel bookPageModel;
    int height_surface, width_surface, rotation = 0;
    private EffectContext mEffectContext;
    private GLSurfaceView mEffectView;
    private Bitmap imageToBeUpDatedOnSurface;
    private int originalImageWidth;
    private int originalImageHeight;
    ProgressDialog mSpinner;
    private ProgressDialog materialDialog;
    private ImageAlignModel imageAlignModel;
    float leftmargin, topmargin;
    private int mCurrentEffect = 0;
    private int[] mTextures = new int[2];
    private TextureRenderer mTexRenderer = new TextureRenderer();
    private boolean mInitialized = false;
    private boolean isoRENTAIONcHANGE = false;
    private boolean shouldSaveDataFororiginalImage = false;

    private void reDrawViewForRotation() {
        float scaledRatioHorizontal;
        if (filteredImageDataList.get(currentSelectedEffect) != null && filteredImageDataList.get(currentSelectedEffect).getFilteredImageBitmap() != null) {
            ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).setEdited(false);

            imageAlignModel = getCroppedDimension();
            ViewGroup.LayoutParams layoutParams2 = albumFramelayout.getLayoutParams();
            // The page is 2400 units square, drawn at 1/3 scale, so the album frame is 800 px per
            // side.
            layoutParams2.height = Math.round(2400f / PAGE_DOWN_SCALE1);
            albumFramelayout.getLayoutParams().width = Math.round(2400f / PAGE_DOWN_SCALE1);

            FrameLayout frameLayout1 = new FrameLayout(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.round(photoBoxWidth / PAGE_DOWN_SCALE1), Math.round(photoBoxHeight / PAGE_DOWN_SCALE1));
            if (photoBoxWidth > photoBoxHeight) {
                // This centres the box on the 2400 square along its shorter side. A photoBoxHeight
                // of 1600 gives topmargin 400, which is 133 px after scaling.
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
            scaledRatioHorizontal = maxBleedAreaInY;

            imageBackGroundFrameLayout.setScaleX(scaledRatioHorizontal);
            Log.e("(maxBleedAreaInX/", "" + (maxBleedAreaInX / PAGE_DOWN_SCALE1));

            if (_replaceCoverModel.getPhotoBoxXCoordinate() - 3300.0f > maxBleedAreaInX) {
                imageBackGroundFrameLayout.setX((maxBleedAreaInX / PAGE_DOWN_SCALE1));
            } else {
                imageBackGroundFrameLayout.setX((maxBleedAreaInX / PAGE_DOWN_SCALE1) / 2);
            }


            // With bleed on both sides, the box is only scaled and stays centred. With bleed on
            // one side, it is also shifted by half the bleed toward that side.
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

            // The crop view can only be initialised once it has a laid-out size. The listener
            // removes itself at the end, so it runs once per redraw.
            cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // If no enhanced variant is stored for the selected effect, the plain effect
                    // bitmap is used.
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
                    // Rotation is passed to the crop view before it is advanced. From 0 it steps
                    // 90, 180, 270, 360 and then wraps to 90, never back to 0.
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

    private void reDrawImage(Bitmap currentFilterUrlToBeApplied) {
        // A null bitmap leaves the current crop image and output unchanged.
        if (currentFilterUrlToBeApplied != null) {
            outputURLOfFilteredImage = currentFilterUrlToBeApplied;
            cropView.setImageBitmap(currentFilterUrlToBeApplied);
        } else {
            return;
        }
    }

    private int THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT;

    public void setViewForOrentation(Configuration configuration) {
        // In landscape, the portrait controls are hidden and next_txt becomes a transparent white
        // "Save" button. In portrait, that button is hidden again.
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

    private void renderResult() {
        // Effect 0 means no effect, and the source texture mTextures[0] is drawn. Any other effect
        // renders from mTextures[1], where applyEffect writes its output.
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
     * This field is written on the GL thread, and volatile makes the write visible to other
     * threads.
     */
    private volatile boolean saveFrame;

    private Bitmap outputURLOfFilteredImage;
    boolean shouldSaveDataForInhancedImage = false;


    private int currentSelectedEffect = 0;
    private int isEnhanced = 0;
    boolean shouldApplyInhanceOnOrignalImage = false;


    private HashMap<Integer, FilteredImageData> filteredImageDataList = new HashMap<>();

    @Override
    public void onDrawFrame(GL10 gl10) {
        // EffectContext needs the GL context that is current on this thread, so it is created on
        // the first frame and never in onCreate. Textures are loaded before mInitialized is set.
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

        // Every frame is read back, and that read-back drives both thumbnail generation and
        // saving.
        getBitmapfromGlSurfaceView();
    }

    private void getBitmapfromGlSurfaceView() {
        try {
            int width = width_surface;
            int height = height_surface;
            // Each pixel takes one int, so a 1080x1920 surface needs two arrays of 2,073,600 ints
            // (about 8 MB each) plus two bitmaps. This is why OutOfMemoryError is caught below.
            int screenshotSize = width * height;
            int[] pixelsBuffer = new int[screenshotSize];
            int[] flippedPixelsBuffer = new int[screenshotSize];
            IntBuffer intBuffer = IntBuffer.wrap(pixelsBuffer);
            ((Buffer) intBuffer).position(0);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    int pixel = pixelsBuffer[row * width + column];
                    // The alpha and green channels' positions are preserved while the red and blue are swapped;
                    // rows are flipped vertically
                    flippedPixelsBuffer[(height - row - 1) * width + column] = (pixel & 0xff00ff00) | ((pixel << 16) & 0x00ff0000) | ((pixel >> 16) & 0x000000ff);
                }
            }
            // This is checked before the bitmaps are allocated, so a closing activity skips the
            // largest allocations.
            if (isFinishing()) {
                return;
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(intBuffer);
            Bitmap bitmap2 = Bitmap.createBitmap(flippedPixelsBuffer, width, height, Bitmap.Config.ARGB_8888);


            if (shouldSaveDataFororiginalImage) {

                Log.e("Photo Edit", "getting bitmap data");
                // Saving the original image rescales the read-back frame to the source image size
                // rather than the thumbnail size.
                Bitmap resizedBitmap = BITMAP_RESIZER(bitmap2, Math.round(originalImageWidth), Math.round(originalImageHeight));
                Log.e("Photo Edit", "" + resizedBitmap.getHeight());
                if ((isEnhanced == 0 || mCurrentEffect == 5)) {
                    // The previous surface image is recycled and the field nulled before saving or
                    // enhancing, so the old bitmap is released before the next step.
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
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap2, Math.round(THUMBNAIL_WIDTH), Math.round(THUMBNAIL_HEIGHT), true);
                FilteredImageData filteredImageData = new FilteredImageData();
                filteredImageData.setFilterType(Singleton.getInstance(this).cureentProcessedFilter);
                filteredImageData.setFilteredImageBitmap(resizedBitmap);
                if (shouldSaveDataForInhancedImage || mCurrentEffect == 5) {
                    if (mCurrentEffect == 5) {
                        // Enhanced results are stored at key 4 + effect index and plain results at
                        // the effect index. Effect 2 enhanced lands at key 6, which is the key
                        // that currentSelectedEffect + isEnhanced * 4 reads back when isEnhanced
                        // is 1.
                        filteredImageDataList.put(4 + currentSelectedEffect, filteredImageData);
                        shouldSaveDataForInhancedImage = false;
                        outputURLOfFilteredImage = resizedBitmap;

                        // onDrawFrame runs on the GL thread, so view and dialog updates are posted
                        // to the UI thread. The orientation flag is cleared before redrawing so
                        // the rebuild runs only once per change.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (isoRENTAIONcHANGE) {
                                    isoRENTAIONcHANGE = false;
                                    reDrawImage1();
                                }

                                reDrawImage(outputURLOfFilteredImage);

                                // Dialogs are dismissed only while the activity is not finishing,
                                // so no dismiss is attempted on a window that is going away.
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


                // Thumbnails are produced one per frame. Each pass stores one result, bumps
                // mCurrentEffect and requests another render, and this continues until four are
                // generated or an enhance pass is pending.
                if (shouldSaveDataForInhancedImage || getTotalThumbGenerated() >= 4 || shouldApplyInhanceOnOrignalImage) {
                    // Key 4 is the enhanced variant of effect 0. Until it exists, the next frame
                    // runs effect 5, the enhance pass, and that frame stores its result there.
                    if (shouldApplyInhanceOnOrignalImage && filteredImageDataList.get(4) == null) {
                        mCurrentEffect = 5;
                        mEffectView.requestRender();
                        Log.e("test_sel_effect", "" + mCurrentEffect);
                    } else if (shouldApplyInhanceOnOrignalImage && filteredImageDataList.get(4) != null) {
                        shouldApplyInhanceOnOrignalImage = false;
                        // This restores mCurrentEffect to the filter recorded in the Singleton
                        // after the enhance pass has finished.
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
            // Any other failure during read-back closes the screen, but only if the activity is
            // still alive.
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


}
