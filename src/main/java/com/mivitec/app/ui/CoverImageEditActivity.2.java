package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.SocialDailog;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.helperClass.cropImageHelper.CropView;
import com.mivitec.app.helperClass.imageFilterHelper.TextureRenderer;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.ImageAlignModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {
    private ArrayList<LayoutModel> layoutModels;
    private BookPageModel bookPageModel;
    private FrameLayout albumFramelayout;
    private CropView cropView;
    private float PAGE_DOWN_SCALE;
    private float photoBoxHeight;
    private float photoBoxWidth;
    float leftmargin = 0;
    float topmargin = 0;
    private ImageAlignModel imageAlignModel;
    private PhotoModel photoModel;
    private ImageView iv_preview1;
    private ImageView iv_preview2;
    private ImageView iv_preview3;
    private ImageView iv_preview4;
    private RelativeLayout rl_preview1;
    private RelativeLayout rl_preview2;
    private RelativeLayout rl_preview3;
    private RelativeLayout rl_preview4;
    private ProgressDialog materialDialog;
    private SocialDailog pleaseWait;
    private TipsPreferences tipsPreferences;
    private String orignalImageSrc;
    private Bitmap outputURLOfFilteredImage;
    ProgressDialog mSpinner;
    private HashMap<Integer, FilteredImageData> filteredImageDataList = new HashMap<>();
    private TextView tv_preview1;
    private TextView tv_preview2;
    private TextView tv_preview3;
    private TextView tv_preview4;
    private GLSurfaceView mEffectView;
    private int[] mTextures = new int[2];
    private EffectContext mEffectContext;
    private Effect mEffect;
    private TextureRenderer mTexRenderer = new TextureRenderer();
    private int THUMBNAIL_WIDTH;
    private int THUMBNAIL_HEIGHT;
    private TipHintsBuilder tipHintsBuilder;
    private File thumb_file;
    private Bitmap imageToBeUpDatedOnSurface;
    private PhotoModel _photoModelInfo;
    private DisplayMetrics displayMetrics;
    private float PAGE_DOWN_SCALE1 = 3.0F;
    private float ratioCoverresolution;
    private ReplaceCoverModel _replaceCoverModel;
    private PhotoModel _photoModel;
    int rotation = 0;
    /**
     * Builds the view tree frame, hider, inner frame and CropView for the cover photo, then places
     * the bitmap once the CropView has been laid out. It runs getCroppedDimension first, which
     * sets PAGE_DOWN_SCALE, photoBoxWidth and photoBoxHeight; everything below depends on those.
     */
    private void inflateViewForImage(Bitmap outputURLOfFilteredImage) {
        imageAlignModel = getCroppedDimension();
        ViewGroup.LayoutParams layoutParams=albumFramelayout.getLayoutParams();
        // Work space is a 2400 square shown at 1/PAGE_DOWN_SCALE1. With 3.0 the frame is 800 x 800
        // px.
        layoutParams.height= Math.round((float) 2400/PAGE_DOWN_SCALE1);
        albumFramelayout.getLayoutParams().width=  Math.round((float) 2400/PAGE_DOWN_SCALE1);
        // "Helper" box that keeps track of image layout
        FrameLayout fl_box = new FrameLayout(this);
        // A default rotation of 90 or 270 swaps the photo's width and height on the GL surface.
        if(Constants.defaultrotation== 90 || Constants.defaultrotation==270){
            mEffectView.getLayoutParams().height= (int) Math.round(_photoModel.getWidth());
            mEffectView.getLayoutParams().width= (int) Math.round(_photoModel.getHeight());
        }else{
            mEffectView.getLayoutParams().height= (int) Math.round(_photoModel.getHeight());
            mEffectView.getLayoutParams().width= (int) Math.round(_photoModel.getWidth());
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Math.round(photoBoxWidth/PAGE_DOWN_SCALE1), Math.round(photoBoxHeight/PAGE_DOWN_SCALE1));


        // check for proper margins
        if (photoBoxWidth > photoBoxHeight) {
            topmargin = 1200 - (photoBoxHeight / 2);
            leftmargin = 0;
        } else {
            leftmargin = 1200 - (photoBoxWidth / 2);
            topmargin = 0;
        }

        params.leftMargin = Math.round(leftmargin/PAGE_DOWN_SCALE1);
        params.topMargin = Math.round(topmargin/PAGE_DOWN_SCALE1);

        // Clears earlier children so a repeated inflate does not stack a second box.
        if (albumFramelayout.getChildCount() > 0) {
            albumFramelayout.removeAllViews();
        }
        albumFramelayout.addView(fl_box, params);

        float scaledRatioAndBleedForX = getScaledRatioAndBleedForX(_replaceCoverModel);
        float scaledRatioForThisBox = getScaledRatioForThisBox();
        // "Hider" box that clips the layout
        FrameLayout fl_hider = new FrameLayout(this);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(Math.round(photoBoxWidth/PAGE_DOWN_SCALE1), Math.round(photoBoxHeight/PAGE_DOWN_SCALE1));
        fl_hider.setLayoutParams(params1);
        fl_box.addView(fl_hider);

        fl_hider.setScaleX(scaledRatioForThisBox);
        Log.e("(maxBleedAreaInX/",""+scaledRatioAndBleedForX/PAGE_DOWN_SCALE1);
        // Shifts the hider by the full bleed when the box X coordinate, less 3300, is above it,
        // and by half the bleed otherwise.
        if (_replaceCoverModel.getPhotoBoxXCoordinate()-3300 > scaledRatioAndBleedForX)
            fl_hider.setX(scaledRatioAndBleedForX/ PAGE_DOWN_SCALE1);
        else
            fl_hider.setX(scaledRatioAndBleedForX/ PAGE_DOWN_SCALE1 / 2);

        // Bleed on both Y sides only scales. Bleed on one side also shifts by half the bleed value
        // toward that side.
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

        // An edited photo reuses its saved crop size. Otherwise it uses the default cover-fit size
        // from getCroppedDimension.
        FrameLayout.LayoutParams params2 = bookPageModel.getBookLayoutPhotosResource().get(0).isEdited() ? new FrameLayout.LayoutParams((int)Math.round(bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth()/PAGE_DOWN_SCALE1), (int)Math.round( bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight()/PAGE_DOWN_SCALE1)) : new FrameLayout.LayoutParams(Math.round( imageAlignModel.getWidth()/PAGE_DOWN_SCALE1), Math.round( imageAlignModel.getHeight()/PAGE_DOWN_SCALE1));

        cropView.setLayoutParams(params2);
        fl.addView(cropView);
        // Waits for the CropView to be measured before loading the bitmap. The listener removes
        // itself at the end, so it runs once per inflate.
        cropView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {


                if (bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY((float) (Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX()/PAGE_DOWN_SCALE1)), (float)(Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY()/PAGE_DOWN_SCALE1)))
                            .setCropXY((Math.abs(photoBoxWidth/PAGE_DOWN_SCALE1)), (Math.abs(photoBoxHeight/PAGE_DOWN_SCALE1)))
                            .initialize(CoverImageEditActivity.this);
                    // Crop offsets are stored as magnitudes, so the view is moved left and up by
                    // them.
                    cropView.setX((float) -(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX()/PAGE_DOWN_SCALE1));
                    cropView.setY((float) -(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY()/PAGE_DOWN_SCALE1));
                }
                else
                {

                    cropView.of(outputURLOfFilteredImage, true, rotation)
                            .setXY(Math.abs(imageAlignModel.getX()/PAGE_DOWN_SCALE1), Math.abs(imageAlignModel.getY()/PAGE_DOWN_SCALE1))
                            .setCropXY((Math.abs(photoBoxWidth/PAGE_DOWN_SCALE1)), (Math.abs(photoBoxHeight/PAGE_DOWN_SCALE1)))
                            .initialize(CoverImageEditActivity.this);
                    cropView.setX( -Math.abs((imageAlignModel.getX()))/PAGE_DOWN_SCALE1);
                    cropView.setY(-Math.abs((imageAlignModel.getY()))/PAGE_DOWN_SCALE1);
                }

                cropView.setBackgroundColor(Color.TRANSPARENT);
                // The rotation used on the next pass cycles 0, 90, 180, 270, 360 and back to 0.
                // Only 90 and 270 swap sides in getCroppedDimension.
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
     * Shows the filtered bitmap in both previews, sizes the GL surface and triggers a redraw. The
     * busy dialog and the rotation lock are released together.
     */
    private void loadImageIntoPreview(Bitmap imageToBeDisplayed) {
        if (!CoverImageEditActivity.this.isFinishing())
            iv_preview1.setImageBitmap(imageToBeDisplayed);
        ((ImageView) findViewById(R.id.iv_preview_effect1_land)).setImageBitmap(imageToBeDisplayed);
        if(Constants.defaultrotation== 90 || Constants.defaultrotation==270){
            mEffectView.getLayoutParams().height= (int) Math.round(_photoModel.getWidth());
            mEffectView.getLayoutParams().width= (int) Math.round(_photoModel.getHeight());
        }else{
            mEffectView.getLayoutParams().height= (int) Math.round(_photoModel.getHeight());
            mEffectView.getLayoutParams().width= (int) Math.round(_photoModel.getWidth());
        }
        if (!CoverImageEditActivity.this.isFinishing())
            if (materialDialog.isShowing()) {
                materialDialog.dismiss();
                unlockRotation();
            }
        Singleton.getInstance(CoverImageEditActivity.this).cureentProcessedFilter=1;
        mEffectView.requestRender();
    }


    public static String getImageContentUri(Context context, File imageFile) {
        return imageFile.getAbsolutePath();
    }


    /**
     * Returns the first layout whose id matches without regard to case, or null when none matches.
     */
    public LayoutModel getLayoutModel(String layoutId) {
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(layoutId))
                return layoutModel;
        }
        return null;
    }



    /**
     * Scales the cover photo box so its longer side is 2400 and returns the default crop for the
     * thumbnail at that scale. For example, a 1200 x 1800 box gives a ratio of 2400/1800 ≈ 1.333
     * and becomes 1600 x 2400. Each call multiplies PAGE_DOWN_SCALE by that ratio.
     */
    private ImageAlignModel getCroppedDimension()  {
        ImageAlignModel cropBox= new ImageAlignModel();
        float photoBoxHeight = _replaceCoverModel.getPhotoBoxHeight();
        float photoBoxWidth =_replaceCoverModel.getPhotoBoxWidth();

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
        // The real size is read before photoModel is overwritten with thumbnail dimensions,
        // because the zoom limit needs the real shorter side.
        double photoOriginalHeight =photoModel.getHeight();
        double photoOriginalWidth =  photoModel.getWidth();

        photoModel.setHeight(THUMBNAIL_HEIGHT);
        photoModel.setWidth(THUMBNAIL_WIDTH);
        ImageAlignModel photoSize=new ImageAlignModel();

        float height = (float) photoModel.getHeight() * ratioCoverresolution;
        float width = (float) photoModel.getWidth() * ratioCoverresolution;

        if(rotation==90 || rotation==270)
        {
            photoSize.setHeight(width);
            photoSize.setWidth(height);
        }else
        {
            photoSize.setHeight(height);
            photoSize.setWidth(width);
        }
        setMaxZoomRatioForImage(Math.min( photoOriginalHeight,photoOriginalWidth ),getDefaultCrop(cropBox, photoSize));
        return getDefaultCrop(cropBox, photoSize);
    }

    /**
     * Sets the zoom limits as static fields on CropView, so they apply to every CropView until
     * they are set again. The maximum is the shorter real side divided by 640, capped at
     * Constants.Max_ZOOM_RATIO. For example, 1920 / 640 = 3.0. It is never below 1.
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


        // For an edited photo, the maximum is divided by the ratio of the saved crop's shorter
        // side to the default crop's shorter side, with a floor of 1. The minimum becomes the
        // saved crop's shorter side over the real shorter side.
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
     * Scales the photo by the larger of the two box-to-photo ratios, so it covers the box on both
     * axes, and centres the overflow on the other axis. For example, a 1600 x 2400 box with a 1000
     * x 1000 photo gives a ratio of 2.4 and a size of 2400 x 2400. X is then (2400 - 1600) / 2 =
     * 400, stored as -400.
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

        // Widths within 2 px count as a match, so the overflow is vertical.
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
        // A photo not yet edited gets the default crop size saved as its crop size.
        if(!bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
            // write data if not initialize means used first time
            Log.e("restoring data", "data");
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropHeight(defaultCrop.getHeight());
            bookPageModel.getBookLayoutPhotosResource().get(0).setCropWidth(defaultCrop.getWidth());
        }



        return defaultCrop;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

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
        filteredImageDataList=null;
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
        Runtime.getRuntime().gc();
    }

    /**
     * Any exception while recycling is swallowed. The finally block clears the references either
     * way.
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


    private void flushAllTemproryData1() {
        // Walks keys 0 to size - 1, so it expects the map's keys to form that contiguous range.
        for(int i=0; i<filteredImageDataList.size(); i++) {
            if(filteredImageDataList.get(i).getFilteredImageBitmap()!=null)
                filteredImageDataList.get(i).getFilteredImageBitmap().recycle();

            filteredImageDataList.get(i).setFilteredImageBitmap(null);
        }

    }


}
