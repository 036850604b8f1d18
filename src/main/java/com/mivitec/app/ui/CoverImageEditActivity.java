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

/**
 * Screen for editing a page's cover photo, with four filter previews, auto-enhance, rotate and
 * save. The activity is also the OpenGL renderer of its own surface view, so the Renderer
 * callbacks run on the GL thread, not the UI thread.
 */
public class CoverImageEditActivity extends BaseActivity implements GLSurfaceView.Renderer, View.OnClickListener, TipsListener {

    private FrameLayout albumFramelayout;
    private GLSurfaceView mEffectView;
    private DisplayMetrics displayMetrics;
    private float resolutionratio;
    private int albumWidth;
    private int albumHeight;
    ProgressDialog mSpinner;
    private ImageView iv_preview1, iv_preview2, iv_preview3, iv_preview4;
    private TextView tv_preview1, tv_preview2, tv_preview3, tv_preview4;
    private RelativeLayout rl_preview1, rl_preview2, rl_preview3, rl_preview4;
    private Bitmap imageToBeUpDatedOnSurface;
    private float PAGE_DOWN_SCALE;
    private float PAGE_DOWN_SCALE1 = 3;
    /**
     * Index of the selected filter preview, from 0 to 3. Preview 0 is the unfiltered one.
     */
    private int currentSelectedEffect = 0;

    private int THUMBNAIL_WIDTH;
    private int THUMBNAIL_HEIGHT;
    /**
     * When restoring state, only the value 1 counts as enhanced.
     */
    private int isEnhanced = 0;
    private TipHintsBuilder tipHintsBuilder;
    private TipsPreferences tipsPreferences;
    private BookPageModel bookPageModel;
    private PhotoModel photoModelForSharpenImage = new PhotoModel();
    private Bitmap outputURLOfFilteredImage;

    /**
     * Requires imageToBeUpDatedOnSurface to be loaded and bookPageModel to hold at least one
     * photo, since both are read without null or size checks. The init calls must come first
     * because the branches below use the preview views that initViews looks up.
     */
    private void onPostCreate() {
        initDisplayMatrix();
        initViews();
        intObjects();

        // Replaced so the dimensions come only from the image opened now.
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


        // Only the first photo of the page is read. A photo that was never edited and has no
        // filtered file opens on preview 0 with the original bitmap.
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
            // Restores the saved enhance flag and filter so the toolbar and preview highlight
            // match the last edit.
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

            // A filter value outside 0 to 3 matches no branch and leaves currentSelectedEffect
            // unchanged.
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

            if (outputURLOfFilteredImage != null) {
                THUMBNAIL_HEIGHT = outputURLOfFilteredImage.getHeight();
                THUMBNAIL_WIDTH = outputURLOfFilteredImage.getWidth();
            }
            // If a filtered path is stored but its file is gone, this falls back to the original
            // bitmap, as for an unedited photo.
            if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && new File(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl()).exists()) {
                outputURLOfFilteredImage = loadBitmapSafety(bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl(), 1);

                // Same width and height swap as above, now measured on the filtered bitmap that
                // will be displayed.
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
        // The previews are always built from the original image, never from the filtered one, so
        // each filter is shown against the same source.
        loadImageIntoPreview(imageToBeUpDatedOnSurface);
        // Clears every preview highlight set above. currentSelectedEffect still records the choice
        // for the orientation handler called next.
        resetAllPreviewBg();
        // Reuses the rotation handler so the first layout matches the current orientation. Only
        // the orientation field of this new Configuration is filled in.
        Configuration configuration = new Configuration();
        configuration.orientation = getResources().getConfiguration().orientation;
        reSetViewOnConfigChanges(configuration);
        // Show the crop tip once, after the layout has settled
        new Handler().postDelayed(new Runnable() {
            // A Handler created this way is bound to the creating thread's looper, so run executes
            // on the UI thread and can look up views.
            @Override
            public void run() {

                if (!tipsPreferences.iTipsPageVisited(TipsPage.EDIT_PHOTO)) {

                    tipHintsBuilder.cropImage(findViewById(R.id.parent_frame_layout));
                    // The page is marked visited only after the tip has been shown.
                    tipsPreferences.storeTipsPage(true, TipsPage.EDIT_PHOTO);
                }
            }
        }, 500);

    }

    /**
     * Touches the portrait and landscape preview views alike, so the layout for either orientation
     * must contain all of these ids. A missing id makes findViewById return null and the call
     * throw.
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
     * Derives PAGE_DOWN_SCALE from the screen's portrait height relative to 1920 px.
     */
    private void initDisplayMatrix() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PAGE_DOWN_SCALE = 3.5f;
        // In landscape, width and height are swapped so that height is always the portrait-height
        // side.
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

        // For example, a screen 1280 px tall gives 1920 / 1280 = 1.5.
        resolutionratio = 1920.0f / height;

        // The base value is 3.5 in every orientation, so only the ratio varies.
        PAGE_DOWN_SCALE = 3.5f;

        // The int cast truncates. 3.5 × 1.5 = 5.25 becomes 5, a 1920 px screen gives 3.5, which
        // becomes 3, and a 2560 px screen gives 2.625, which becomes 2.
        PAGE_DOWN_SCALE = (int) (PAGE_DOWN_SCALE * resolutionratio);
        // Kept equal to PAGE_DOWN_SCALE, replacing its initial 3.
        PAGE_DOWN_SCALE1 = PAGE_DOWN_SCALE;
    }

    /**
     * Wires both the portrait and the landscape controls to this activity's onClick. Setting the
     * same listener again just replaces it.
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
        // The GL surface is created in code and added to the frame rather than declared in the
        // layout.
        mEffectView = new GLSurfaceView(this);
        final ViewGroup frame = (ViewGroup) findViewById(R.id.super_frame_with_surface);
        frame.addView(mEffectView);

        // Specify the version of OpenGL ES.
        mEffectView.setEGLContextClientVersion(2);
        // Must follow setEGLContextClientVersion, because GLSurfaceView rejects a version change
        // once a renderer is set.
        mEffectView.setRenderer(this);
        // Only valid after setRenderer. With WHEN_DIRTY a frame is drawn only on requestRender or
        // a surface change, not continuously.
        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    }


    /**
     * Sets the album size, builds the loading dialog and adapts the toolbar to the orientation.
     */
    private void intObjects() {
        // Fixed square album size of 2400 × 2400 px.
        albumHeight = 2400;
        albumWidth = 2400;

        mSpinner = new ProgressDialog(this);
        // Has to come before the dialog is shown, since window features cannot be requested once
        // its content is set.
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");
        // Not cancelable, so Back does not dismiss it while work is running.
        mSpinner.setCancelable(false);

        // In landscape the toolbar's next_txt button acts as the Save control. In portrait it is
        // hidden, and bu_save, wired in initViews, is the save button.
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
}
