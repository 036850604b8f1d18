package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.SocialDailog;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.helperClass.cropImageHelper.CropView;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.FilteredImageData;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.utility.Utility;
import java.util.HashMap;

/**
 * This activity is its own GL renderer and click handler. filteredImageDataList keeps the bitmap
 * for effect i under key i (0 to 3) and its enhanced copy under key i+4. currentSelectedEffect is
 * the effect index 0 to 3, and isEnhanced is the enhance toggle. Each preview, enhance and filter
 * action checks that the map has the entry it needs and returns early otherwise.
 */
public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {

    private GLSurfaceView mEffectView;

    private int mCurrentEffect = 0;

    private ImageView  iv_preview1,iv_preview2,iv_preview3 ,iv_preview4 ;

    private TextView tv_preview1,tv_preview2,tv_preview3,tv_preview4;

    private TipHintsBuilder tipHintsBuilder;

    private PhotoModel _photoModel;

    ProgressDialog mSpinner ;
    private SocialDailog pleaseWait;

     private CropView cropView;

    /**
     * Set true on each enhancement rebuild in onClick.
     */
    boolean shouldSaveDataForInhancedImage  =  false;

    private  int currentSelectedEffect = 0 ;

    /**
     * 0 means off and 1 means on; onClick assigns no other value.
     */
    private int isEnhanced = 0 ;

    /**
     * Set only when effect 0 is enhanced before the thumbnails finish.
     */
    boolean shouldApplyInhanceOnOrignalImage = false;

    /**
     * Holds the bitmap the rebuilt surface starts from.
     */
    private Bitmap imageToBeUpDatedOnSurface ;

    /**
     * Keys 0 to 3 are the effect bitmaps and 4 to 7 their enhanced copies; a missing key means
     * that bitmap is not ready yet.
     */
    private HashMap<Integer, FilteredImageData> filteredImageDataList =  new HashMap<Integer, FilteredImageData>() ;

    /**
     * Cleared on each surface rebuild because the new surface has a new GL context.
     */
    private boolean mInitialized = false;

    /**
     * Once set, onClick never resets it, so later save taps are ignored.
     */
    private boolean isSaveProcessStarted = false;

    /**
     * Keeps at most one enhance timer pending; onClick never clears it.
     */
    boolean isTimerStarted = false;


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
            // Saving needs the entry for the current effect; without it the tap is ignored.
            if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect) == null)
               return;

            // The flag is set first so repeated taps cannot start a second SaveImageDataAsyncTask.
            // onClick never resets it.
            if(!isSaveProcessStarted ) {
                isSaveProcessStarted = true ;
                LockRotation();
                pleaseWait.show();
                new SaveImageDataAsyncTask().execute("");
            }
        } else
        if (view.getId() == R.id.iv_preview_effect1 || view.getId() == R.id.iv_preview_effect1_land) {

            // Tapping the preview that is already selected returns at once, with no redraw,
            // highlight change or eventDelay.
            if(this.currentSelectedEffect == 0){
                return;
            } else {

                if(filteredImageDataList == null || filteredImageDataList.get(0) == null){
                    return;
                }

                // With enhance off, the plain bitmap at key i is drawn; with it on, the copy at
                // key i+4 is drawn or built.
                if (isEnhanced == 0) {

                    // The index moves to 0 before the bitmap check, so it changes even when
                    // nothing is drawn. Previews 3 and 4 move the index only after their check.
                    this.currentSelectedEffect = 0;

                    if (filteredImageDataList == null || filteredImageDataList.get(0).getFilteredImageBitmap() == null) {
                        // nothing to do
                    } else {
                        this.currentSelectedEffect = 0;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap());

                    }

                } else {


                    // With enhance on, a preview is only switched once all four thumbnails exist.
                    // Before that the tap returns without moving the highlight or calling
                    // eventDelay.
                    int totalThumbGenerated = getTotalThumbGenerated();

                    if(totalThumbGenerated < 4){
                        return;
                    }

                    if (filteredImageDataList == null || filteredImageDataList.get(0).getFilteredImageBitmap() == null) {
                        return;
                    }

                    // Key i+4 holds the enhanced copy of effect i, e.g. effect 0 at key 4. If that
                    // copy is missing, the GL surface is rebuilt to produce it; otherwise the
                    // cached copy is drawn directly.
                    if(filteredImageDataList.get(0+4) == null || filteredImageDataList.get(0+4).getFilteredImageBitmap() == null){
                        // need to apply enhance then set its on render to book for preview
                        this.currentSelectedEffect = 0;
                        mEffectView.destroyDrawingCache();
                        mSpinner.show();
                        // The unenhanced bitmap of the chosen effect is the source for the new
                        // surface.
                        imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).removeView(mEffectView);
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).invalidate();
                        // The old surface is dropped and a new GLSurfaceView is built, which
                        // brings a fresh GL context. mInitialized goes back to false and
                        // mCurrentEffect to 0 until the new surface is set up.
                        mEffectView = new GLSurfaceView(this);
                        mInitialized = false;
                        mCurrentEffect =0;
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                        // The order follows GLSurfaceView rules. The EGL client version must be
                        // set before setRenderer, and setRenderMode only works once setRenderer
                        // has created the render thread. With RENDERMODE_WHEN_DIRTY the surface
                        // does not redraw continuously, so a frame is asked for with requestRender
                        // at the end of this block.
                        mEffectView.setEGLContextClientVersion(2);
                        mEffectView.setRenderer(this);
                        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                        // addView runs before this so getLayoutParams is not null, since a view
                        // gets layout params when added to a parent. At 90 or 270 degrees the
                        // photo's width and height swap: an 800x600 photo gives a surface 600 wide
                        // and 800 high. Math.round picks the nearest whole pixel, so 599.6 becomes
                        // 600.
                        if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getWidth());

                        }

                        // mCurrentEffect is set only after the surface is attached, configured and
                        // sized, and it replaces the 0 from the reset above.
                        mCurrentEffect = 5;
                        // Set on every enhancement rebuild; nothing in onClick clears it.
                        shouldSaveDataForInhancedImage = true;
                        mEffectView.requestRender();
                    } else {
                        this.currentSelectedEffect = 0;

                        reDrawImage(filteredImageDataList.get(this.currentSelectedEffect+4).getFilteredImageBitmap());
                    }

                }

            }

            // Landscape previews are looked up by id on each tap; portrait ones use the cached
            // fields.
            if(view.getId() == R.id.iv_preview_effect1_land){
                 setSelectedEffect((ImageView) findViewById(R.id.iv_preview_effect1_land), (TextView) findViewById(R.id.tv_preview_effect1_land));
            } else {
                setSelectedEffect(iv_preview1, tv_preview1);
            }

            Utility.eventDelay(view);

        } else if (view.getId() == R.id.iv_preview_effect2 || view.getId() == R.id.iv_preview_effect2_land) {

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
                        // Same rebuild as for preview 1, here for effect 1 with its enhanced copy
                        // at key 5.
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

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getWidth());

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

                    // unlike the other previews, this one is still marked selected when nothing can be drawn yet
                    if (totalThumbGenerated >= 4 && filteredImageDataList != null && filteredImageDataList.get(2).getFilteredImageBitmap() != null) {

                        if (filteredImageDataList.get(2 + 4) == null || filteredImageDataList.get(2 + 4).getFilteredImageBitmap() == null) {
                            // need to apply enhance then set its on render to book for preview
                            this.currentSelectedEffect = 2;
                            // Same rebuild for effect 2, enhanced copy at key 6.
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

                                mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getWidth());
                                mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getHeight());

                            } else {

                                mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getHeight());
                                mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getWidth());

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
                        // Same rebuild for effect 3, enhanced copy at key 7.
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

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getWidth());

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


            // While the current effect has no entry yet, enhancing is deferred to a countdown
            // timer. isTimerStarted keeps repeated taps from starting more than one timer.
            if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect) == null ) {

                if (!isTimerStarted) {
                    isTimerStarted = true;
                    startCountDownTimerToApplyEnhance(view);
                }

                return;
            }

            if(isEnhanced == 0 ){

                int totalThumbGenerated = getTotalThumbGenerated();

                // Until all four thumbnails exist, only effect 0 can be enhanced at once; other
                // effects wait for the timer.
                if(totalThumbGenerated < 4  && currentSelectedEffect != 0 ){

                    if (!isTimerStarted) {
                        isTimerStarted = true;
                        startCountDownTimerToApplyEnhance(view);
                    }

                    return;

                } else if(currentSelectedEffect == 0 && filteredImageDataList.get(currentSelectedEffect+4) == null && totalThumbGenerated < 4){

                    // This branch covers effect 0 with no cached enhanced copy while thumbnails
                    // are still pending. The toggle is turned on and marked to apply to the
                    // original image, the button is highlighted and the spinner shown, but nothing
                    // is redrawn here.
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

                if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap() == null ) {
                    // nothing to do
                } else {

                    // The first enhance of this effect builds a new surface; later ones reuse the
                    // cached copy at key i+4.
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
                        // Same rebuild for the current effect; isEnhanced is already 1 before the
                        // surface is replaced.
                        mEffectView = new GLSurfaceView(this);
                        mInitialized = false;
                        mCurrentEffect =0;
                        (((ViewGroup) findViewById(R.id.super_frame_with_surface))).addView(mEffectView);
                        mEffectView.setEGLContextClientVersion(2);
                        mEffectView.setRenderer(this);
                        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

                        if (Constants.defaultrotation == 90 || Constants.defaultrotation == 270) {

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getWidth());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getHeight());

                        } else {

                            mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getHeight());
                            mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getWidth());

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
                // Turning enhance off redraws the unenhanced bitmap. Cached enhanced copies stay
                // in the map, so turning it on again for the same effect skips the GL rebuild.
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

            // The filter button does nothing until the current effect has an entry.
            if (filteredImageDataList == null || filteredImageDataList.get(this.currentSelectedEffect) == null) {
                return;
            }

            // If the preview row is open in the current orientation, this tap closes it; otherwise
            // it opens it.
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
                    // GONE gives up the landscape row's space, while INVISIBLE keeps the portrait
                    // row's space, so the portrait layout does not shift.
                    findViewById(R.id.ll_preview_land).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_preview).setVisibility(View.INVISIBLE);
                }

                if(this.currentSelectedEffect == 0){

                } else {
                    // Closing the row returns to effect 0. With enhance on, effect 0's enhanced
                    // copy at key 4 is drawn or built.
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

                                // The dialog is not shown once the activity is finishing, so no
                                // dialog is attached to a window that is going away.
                                if(!isFinishing())
                                    mSpinner.show();

                                // need to apply enhance then set its on render to book for preview
                                imageToBeUpDatedOnSurface =  filteredImageDataList.get(this.currentSelectedEffect).getFilteredImageBitmap();
                                // Same rebuild for effect 0, enhanced copy at key 4.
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

                                    mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getWidth());
                                    mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getHeight());

                                } else {

                                    mEffectView.getLayoutParams().height = (int) Math.round(_photoModel.getHeight());
                                    mEffectView.getLayoutParams().width = (int) Math.round(_photoModel.getWidth());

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

            // This runs after opening or closing, so whenever effect 0 is current, the first
            // preview of the current orientation is shown selected.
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
}
