/*
 * An Android screen for placing one block of text on a book page preview and saving it as a
 * rendered image. It draws the page at display size by dividing page pixel sizes by
 * PAGE_DOWN_SCALE, puts the page's first photo in it, and adds addedTextView on top. Toolbar and
 * panel buttons cycle the colour, alignment, font and size, and tapping the text opens
 * BookTitleEditTextActivity to edit it. The text model is kept in bookPageModel, with the full
 * text held in wholeText. Saving stores that model and then renders it off screen to a PNG; the
 * save callback writes it to SQLite and closes the screen. Deleting asks for confirmation, removes
 * the stored row and broadcasts the emptied page.
 */
package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.R;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.BookAlertDialog;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.helperClass.ViewTOScreenshot;
import com.mivitec.app.helperClass.cropImageHelper.EditedImageView;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * It is its own click listener for every control and for the text view, the confirm listener of
 * the delete dialog, and the listener that receives the result of the PNG save.
 */
public class InsideTextEditPageActivity extends BaseActivity implements View.OnClickListener, BookAlertDialog.OnAlertDialogItemClick, ViewTOScreenshot.OnSaveResultListener {

    /**
     * The three default margins are in page pixels. The delayed placement divides them by
     * PAGE_DOWN_SCALE and rounds, so at a scale of 4.5 the margins are 60 on the left and 27 on
     * the right and bottom.
     */
    public static final float DEFAULT_LEFT_MARGIN = 270f;
    public static final float DEFAULT_RIGHT_MARGIN = 120f;
    public static final float DEFAULT_BOTTOM_MARGIN = 120f;
    public static float ADDED_TEXT_DEFAULT_PADDING = 30;
    /**
     * The largest text area in page pixels. Fitting measures against these sizes less 20, which is
     * 1840 by 2230, while the live view gets them divided by PAGE_DOWN_SCALE as its maximum size.
     */
    public static int TextMaxWidth = 1860;
    public static int TextMaxHeight = 2250;
    /**
     * Page pixels taken off TextMaxWidth to get the view width when an existing text is shown:
     * (1860 - 100) / 4.5 gives 391.
     */
    public static float Max_margin_side = 100;
    /**
     * The full text the user entered. addedTextView may show only the prefix that fits, so saving
     * and editing use this when it is set, and otherwise use the view's text.
     */
    public String wholeText;
    TextView addedTextView;
    /**
     * The page size on screen: the layout's page size divided by PAGE_DOWN_SCALE and cut to whole
     * pixels in inflateViewForImage. frameHeight matches the page height.
     */
    float frameHeight;
    float frameWidth;
    /**
     * The page size in page pixels from the layout. Together with frameHeight it converts font
     * sizes and positions between page and screen.
     */
    int ORIGINAL_ALBUM_HEIGHT;
    private int ORIGINAL_ALBUM_WIDTH;
    /**
     * The divisor from page pixels to display pixels: 3 times 1080 over the shorter screen side. A
     * 720 pixel side gives 3 × 1.5 = 4.5.
     */
    float PAGE_DOWN_SCALE;

    private ArrayList<LayoutModel> layoutModels;
    FrameLayout leftFramelayout;
    private DisplayMetrics displayMetrics;
    private boolean isFromPortrait;
    private Toolbar mToolbar;
    private Button main_toolbar_title;

    /**
     * A hex string for the colour last set on addedTextView. Stored models get their colour from
     * the view itself.
     */
    String CURRENT_TEXT_COLOR;

    static boolean isClickedOnEditText;

    BookPageModel bookPageModel;
    /**
     * Index into FONT_SIZE for the current size step. It starts at 2, the default for new text
     * without saved preferences, and is moved to the nearest step when a saved size is loaded.
     */
    int CurrentPositionForTextSize = 2;
    int[] FONT_SIZE;
    /**
     * Index into CustomFontsLoader.fontPath. onCreate sets it to 0 before the preview is built, so
     * new text without preferences starts on the first font.
     */
    int CURRENT_FONT_POS_FROM_FONT_ARRAY = 4;
    private ProgressDialog mSpinner;
    String currentFontName = "";
    /**
     * Display pixel position of the text, or null before anything has set it.
     * saveDataOnOrentationChange uses these to keep the position as a fraction of the frame.
     */
    Float positionOfTextFromX, positionOfTextFromY;
    private boolean shouldRefreshView = false;
    private int displayedFrameHeight = 0;
    private int displayedFrameWidth = 0;
    private float resolutionratio;
    /**
     * Alignment code shared with BookLayoutTextsModel: 0 is start, 2 is end, and any other value
     * is shown centred. The default 1 means centred.
     */
    private int ALIGNMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_book_page);

        mToolbar = findViewById(R.id.toolbar);
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle("");
            main_toolbar_title = findViewById(R.id.main_toolbar_title);
            main_toolbar_title.setVisibility(View.VISIBLE);

        }

        // A blocking, uncancellable spinner. It is shown while text is fitted and during a save,
        // and dismissed when fitting returns or the save callback arrives.
        mSpinner = new ProgressDialog(this);
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Loading...");
        mSpinner.setCancelable(false);

        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        // Worked example: on a 1080 by 2160 portrait screen, widthPixels is the shorter side, so
        // the ratio is 1 and the scale stays 3. On a 1440 pixel short side the scale is 3 × 0.75 =
        // 2.25.
        PAGE_DOWN_SCALE = 3;
        if (heightPixels > widthPixels) {
            resolutionratio = ((float) 1080) / ((float) displayMetrics.widthPixels);
        } else {
            resolutionratio = ((float) 1080) / ((float) displayMetrics.heightPixels);
        }
        PAGE_DOWN_SCALE = PAGE_DOWN_SCALE * resolutionratio;
        // Both extras are required. bookPageModel carries the page and any existing text model,
        // and layoutModels is searched by the page's layout id for the page size and photo box.
        bookPageModel = (BookPageModel) getIntent().getExtras().getSerializable("KEY_USER_CLICKED_MODEL");
        layoutModels = (ArrayList<LayoutModel>) getIntent().getExtras().getSerializable("KEY_LAYOUT_MODEL");
        LayoutModel layoutModel = getLayoutModel(bookPageModel.getLayoutId());
        // The page size must be read before inflateViewForImage, because the font size and
        // position conversions divide by these values.
        ORIGINAL_ALBUM_WIDTH = layoutModel.getPageWidth();
        ORIGINAL_ALBUM_HEIGHT = layoutModel.getPageHeight();

        findViewById(R.id.tv_change_color).setOnClickListener(this);
        findViewById(R.id.tv_change_alignment).setOnClickListener(this);
        findViewById(R.id.tv_change_font).setOnClickListener(this);
        findViewById(R.id.tv_change_font_size).setOnClickListener(this);


        ((TextView) findViewById(R.id.main_toolbar_title)).setText("Add Text");
        findViewById(R.id.main_toolbar_title).setVisibility(View.VISIBLE);

        // FONT_SIZE holds the size steps in page pixels. The size button shows each step divided
        // by PAGE_DOWN_SCALE.
        FONT_SIZE = getResources().getIntArray(R.array.FONT_SIZE);
        CURRENT_FONT_POS_FROM_FONT_ARRAY = 0;
        //in landscape
        findViewById(R.id.tv_change_color_land).setOnClickListener(this);
        findViewById(R.id.tv_change_alignment_land).setOnClickListener(this);
        findViewById(R.id.tv_change_font_land).setOnClickListener(this);
        findViewById(R.id.tv_change_font_size_land).setOnClickListener(this);
        findViewById(R.id.bu_save).setOnClickListener(this);
        findViewById(R.id.next_txt).setOnClickListener(this);
        findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Deletion is offered through id_remove_text. The checkConfiguration branches keep
        // iv_delete hidden in both orientations.
        findViewById(R.id.iv_delete).setVisibility(View.GONE);
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String deleteTitle = getResources().getString(R.string.delete_text);
                String deleteMsg = getResources().getString(R.string.delete_book_warning);
                // The activity is passed as the listener, so a confirmed delete runs
                // onPositiveButtonClick. The 0 and empty string are handed back unused.
                BookAlertDialog bookAlertDialog = new BookAlertDialog(InsideTextEditPageActivity.this, deleteTitle, deleteMsg, 0, "", InsideTextEditPageActivity.this);
                bookAlertDialog.show();
            }
        });
        findViewById(R.id.id_remove_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String deleteTitle = getResources().getString(R.string.delete_text);
                String deleteMsg = getResources().getString(R.string.delete_book_warning);
                BookAlertDialog bookAlertDialog = new BookAlertDialog(InsideTextEditPageActivity.this, deleteTitle, deleteMsg, 0, "", InsideTextEditPageActivity.this);
                bookAlertDialog.show();
            }
        });

        // The orientation views are set up first, then the preview is built. inflateViewForImage
        // relies on PAGE_DOWN_SCALE and the page sizes set above.
        checkConfiguration();// shows the landscape or portrait views

        inflateViewForImage();


    }

    /**
     * this method call the screenshot class to capture the text view image
     */
    private void takeScreenShotForThisImage() {

        // Called only from the save branch of onClick, after that branch stored the new model on
        // bookPageModel. The model's sizes are page pixels, so the PNG is drawn at full page
        // resolution and not at preview size.
        BookLayoutTextsModel text_view_model_added_text_page = bookPageModel.getText_view_model_added_text_page();
        View viewScreenshot = getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
        TextView textView = viewScreenshot.findViewById(R.id.text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) text_view_model_added_text_page.getWidth() * 1, (int) text_view_model_added_text_page.getHeight() * 1);
        params.gravity = Gravity.CENTER;
        viewScreenshot.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_view_model_added_text_page.getFontSize() * 1);
        textView.setTextColor(Color.parseColor(text_view_model_added_text_page.getFontColor()));

        // The typeface is copied from the live view, so the PNG uses the font the user last picked
        // without looking the font up by name again.
        textView.setTypeface(addedTextView.getTypeface());
        textView.setWidth((int) (text_view_model_added_text_page.getWidth() * (double) 1));
        textView.setHeight((int) (text_view_model_added_text_page.getHeight() * (double) 1));

        textView.setText(text_view_model_added_text_page.getText());
        // The same 0 / 2 / other mapping is used wherever alignment is applied, so the image
        // matches the preview.
        if (text_view_model_added_text_page.getAlignment() == 0) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setGravity(Gravity.START);

        } else if (text_view_model_added_text_page.getAlignment() == 2) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            textView.setGravity(Gravity.END);


        } else {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER);

        }
        // The view is measured within the model's width and height before capture, so the text
        // wraps the same way as in the saved size.
        textView.measure(
                View.MeasureSpec.makeMeasureSpec((int) text_view_model_added_text_page.getWidth() * 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((int) text_view_model_added_text_page.getHeight() * 1, View.MeasureSpec.AT_MOST));


        // The save runs through ViewTOScreenshot, and onSaveResult gets the outcome. The two empty
        // strings are handed back to the callback unread.
        ViewTOScreenshot.of(viewScreenshot, (int) text_view_model_added_text_page.getWidth() * 1,
                (int) text_view_model_added_text_page.getHeight() * 1).sendThisParameterInCallBack("", "").setOnSaveResultListener(this).toPNG().save();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        // displayMetrics is the object filled in onCreate and is not read again, so this ratio
        // comes from the screen metrics at creation. As in onCreate, the result is not cut to a
        // whole number, so 4.5 stays 4.5.
        PAGE_DOWN_SCALE = 3;
        float ratio;
        if (heightPixels > widthPixels) {
            ratio = ((float) 1080) / ((float) displayMetrics.widthPixels);
        } else {
            ratio = ((float) 1080) / ((float) displayMetrics.heightPixels);
        }
        PAGE_DOWN_SCALE = PAGE_DOWN_SCALE * ratio;

        // Each branch flips the same group of views as checkConfiguration. Portrait also drops the
        // tips button's align-to-end rule, which landscape never adds back.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Singleton.getInstance(this).isPortrait = false;
            Utility.toolbarHeight(mToolbar, main_toolbar_title,
                    Utility.getToolBarHeight(this));

            findViewById(R.id.id_view).setVisibility(View.GONE);
            findViewById(R.id.tv_hint).setVisibility(View.GONE);
            findViewById(R.id.rl_id_land).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);

            ((Button) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((Button) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(0);

            findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_delete).setVisibility(View.GONE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {


            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.tips_button).getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_END);
            findViewById(R.id.tips_button).setLayoutParams(params);

            Singleton.getInstance(this).isPortrait = true;
            Utility.toolbarHeight(mToolbar, main_toolbar_title,
                    Utility.getToolBarHeight(this));
            findViewById(R.id.id_view).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_id_land).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.next_txt).setVisibility(View.GONE);
            findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_delete).setVisibility(View.GONE);

        }

        // The text's current position and style are stored as ratios and the preview is rebuilt,
        // so the text keeps its relative place in the new layout.
        saveDataOnOrentationChange();

    }

    /**
     * this method returns the longest part of the model's text that fits in the maximum text area
     */
    private String getMaxTextCanBeShownInGivenTextModel(BookLayoutTextsModel text_view_model_added_text_page) {
        // Used when showing text that was already saved. It measures at page scale with the
        // model's own font size, font and alignment in a view that is never attached, and the
        // caller puts the result in the live view.
        String maxText = text_view_model_added_text_page.getText();
        View viewScreenshot = getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
        TextView textView = viewScreenshot.findViewById(R.id.text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TextMaxWidth - 20, TextMaxHeight - 20);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_view_model_added_text_page.getFontSize());
        textView.setTextColor(Color.parseColor(text_view_model_added_text_page.getFontColor()));
        // Fonts are matched by file name: first the name plus ".TTF", then the trimmed name plus
        // ".ttf". If neither is found, the default typeface is used for measuring.
        if ((text_view_model_added_text_page.getFontName()) != null) {
            List<String> fonts = Arrays.asList(CustomFontsLoader.fontPath);
            int value = fonts.indexOf(text_view_model_added_text_page.getFontName() + ".TTF");
            if (value == -1) {
                value = fonts.indexOf(text_view_model_added_text_page.getFontName().trim() + ".ttf");
            }
            if (value != -1) {
                CustomFontsLoader.toogleFont(this, textView, value);
            }
        }

        if (text_view_model_added_text_page.getAlignment() == 0) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setGravity(Gravity.START);

        } else if (text_view_model_added_text_page.getAlignment() == 2) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            textView.setGravity(Gravity.END);


        } else {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER);

        }

        String toBeTested = "";
        // The text grows one character at a time and is measured with the width capped at 1840 and
        // the height unbounded. For i equal to 0 and 1 the prefix is the first character only, so
        // the first multi-character test is three characters.
        for (int i = 0; i < maxText.length(); i++) {
            if (i < 2) {
                toBeTested = maxText.substring(0, 1);
            } else {
                toBeTested = maxText.substring(0, i + 1);
            }

            textView.setText(toBeTested.toString());
            int desiredHeight = TextMaxHeight - 20;

            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(TextMaxWidth - 20, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


            // When a prefix first grows taller than 2230 and is longer than 3 characters, the last
            // two characters are dropped. If a 500 character prefix overflows, 498 characters are
            // returned. An overflow at 3 characters or fewer is ignored and the loop goes on.
            if (textView.getMeasuredHeight() > desiredHeight) {
                if (toBeTested.length() > 3) {
                    return toBeTested.substring(0, toBeTested.length() - 2);
                }
            }

        }
        // This is reached when no prefix overflows, and for an empty string, where the loop never
        // runs.
        return maxText;

    }

    /**
     * this method fits the given text in the maximum text area and returns the shown text
     * together with its measured size scaled to the page
     */
    private HashMap<String, Object> setMaxTextShownInGivenTextModel(String maxText) {
        // Same fitting as getMaxTextCanBeShownInGivenTextModel, but the style comes from the live
        // addedTextView scaled up to page pixels. It also returns the measured size back in
        // display pixels for the repositioning in onActivityResult.
        mSpinner.show();
        HashMap<String, Object> returnvalue = new HashMap<>();

        View viewScreenshot = getLayoutInflater().inflate(R.layout.text_screenshot, null, false);
        TextView textView = viewScreenshot.findViewById(R.id.text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TextMaxWidth - 20, TextMaxHeight - 20);

        textView.setLayoutParams(params);
        // Converts the display text size back to page pixels. A 20 pixel size with page height
        // 3000 and frameHeight 666 measures at about 90 pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (addedTextView.getTextSize() * (float) ORIGINAL_ALBUM_HEIGHT) / frameHeight);
        textView.setTextColor(addedTextView.getCurrentTextColor());
        textView.setTypeface(addedTextView.getTypeface());


        textView.setTextAlignment(addedTextView.getTextAlignment());
        textView.setGravity(addedTextView.getGravity());

        String toBeTested = "";
        // As in the other fitting method, indexes 0 and 1 both test a single character.
        for (int i = 0; i < maxText.length(); i++) {
            if (i < 2) {
                toBeTested = maxText.substring(0, 1);
            } else {
                toBeTested = maxText.substring(0, i + 1);
            }

            textView.setText(toBeTested.toString());
            int desiredHeight = TextMaxHeight - 20;

            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(TextMaxWidth - 20, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // The test here is at or above the limit, while the other method needs strictly more.
            // At exactly 2230 pixels this method cuts the text and that one does not.
            if (textView.getMeasuredHeight() >= desiredHeight) {
                if (toBeTested.length() > 3) {
                    textView.setText(toBeTested.substring(0, toBeTested.length() - 2));
                    returnvalue.put("KEY_TEXT", toBeTested.substring(0, toBeTested.length() - 2));
                    // The stored size is from the last measure call, which was the overflowing
                    // prefix, divided by PAGE_DOWN_SCALE. At a scale of 4.5, 2240 page pixels
                    // become about 497.8.
                    returnvalue.put("KEY_HEIGHT", (float) textView.getMeasuredHeight() / PAGE_DOWN_SCALE);
                    returnvalue.put("KEY_WIDTH", (float) textView.getMeasuredWidth() / PAGE_DOWN_SCALE);
                    mSpinner.dismiss();
                    return returnvalue;

                }
            }

            // Each pass overwrites the size, so after the loop the map holds the size of the full
            // text. An empty string leaves the map with KEY_TEXT only.
            returnvalue.put("KEY_HEIGHT", (float) textView.getMeasuredHeight() / PAGE_DOWN_SCALE);
            returnvalue.put("KEY_WIDTH", (float) textView.getMeasuredWidth() / PAGE_DOWN_SCALE);

        }

        returnvalue.put("KEY_TEXT", maxText);

        mSpinner.dismiss();
        return returnvalue;

    }

    /**
     * this builds the page preview with its photo and the textview which is to be added to the page
     */
    private void inflateViewForImage() {

        // Rebuilds the whole preview from bookPageModel. It is also called after every save of the
        // layout ratios, which replaces addedTextView with a new view.
        final BookPageModel bookPageModel = this.bookPageModel;
        LayoutModel layoutModel = getLayoutModel(bookPageModel.getLayoutId());
        // The locals are crossed: bookWidth holds the page height and bookHeight the page width.
        // So frameHeight comes from the page height and frameWidth from the page width.
        int bookWidth = layoutModel.getPageHeight();
        int bookHeight = layoutModel.getPageWidth();

        // Cut to whole pixels: a page height of 3000 at a scale of 4.5 gives 666, not 666.67.
        frameHeight = (int) (bookWidth / PAGE_DOWN_SCALE);
        frameWidth = (int) (bookHeight / PAGE_DOWN_SCALE);
        leftFramelayout = findViewById(R.id.parent_frame_layout);
        leftFramelayout.getLayoutParams().height = Math.round(frameHeight);
        leftFramelayout.getLayoutParams().width = Math.round(frameWidth);

        FrameLayout frame = new FrameLayout(this);
        // Only the layout's first photo box is used. Its size and offset are scaled to display
        // pixels and rounded.
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(Math.round(layoutModel.getPhotoBoxes().get(0).getWidth() / PAGE_DOWN_SCALE), Math.round(layoutModel.getPhotoBoxes().get(0).getHeight() / PAGE_DOWN_SCALE));
        imageLayoutParams.leftMargin = (Math.round(layoutModel.getPhotoBoxes().get(0).getxCoordinate() / PAGE_DOWN_SCALE));
        imageLayoutParams.topMargin = (Math.round(layoutModel.getPhotoBoxes().get(0).getyCoordinate() / PAGE_DOWN_SCALE));

        // Clearing the parent first means each rebuild replaces the old preview rather than
        // stacking another one on top.
        if (leftFramelayout.getChildCount() > 0) {
            leftFramelayout.removeAllViews();
        }

        FrameLayout framelayoutMain = new FrameLayout(this);

        framelayoutMain.setLayoutParams(new FrameLayout.LayoutParams((int) ((float) bookHeight / PAGE_DOWN_SCALE), (int) ((float) bookWidth / PAGE_DOWN_SCALE)));
        leftFramelayout.addView(framelayoutMain);
        // Both axes are enlarged by the bleed ratio, so the page content draws slightly past the
        // frame on every side, as it would with print bleed.
        framelayoutMain.setScaleX(getBleedRatioForGivenDiamenstion((float) bookHeight));
        framelayoutMain.setScaleY(getBleedRatioForGivenDiamenstion((float) bookWidth));
        framelayoutMain.addView(frame, imageLayoutParams);

        new FrameLayout(this);

        ImageView view = new ImageView(this);

        // A page without photo resources shows only a white background, and an empty ImageView is
        // added to the box.
        if (bookPageModel.getBookLayoutPhotosResource() != null && bookPageModel.getBookLayoutPhotosResource().size() > 0) {
            String compathPath = bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
            // The photo id doubles as a local file path in the checks below, and the database row
            // gives the photo's source.
            PhotoModel photoModel = SQLiteHelper.getInstance(this).getPhotoDetail(bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId());
            // Photos from the remote source that are not edited load by URL at medium size, with
            // Glide's full disk caching and a cloud placeholder on error.
            if (photoModel.getSource().equals("costco") && !bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {

                view = new ImageView(this);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view.setAdjustViewBounds(true);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this).load(Utility.getImageUrl(photoModel, MivitecCloudPhotoSize.MEDIUM))
                        .error(R.drawable.bg_cloud_photo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_image_loading)
                        .dontAnimate()
                        .into(view);

            } else if ((new File(compathPath).exists() && !photoModel.getSource().equals("costco")) || (photoModel.getSource().equals("costco") && bookPageModel.getBookLayoutPhotosResource().get(0).isEdited())) {
                // This branch covers a local file that exists, or a remote photo that has been
                // edited. Unedited local files load straight from disk without disk caching.
                if (!bookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {

                    view = new ImageView(this);
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    view.setAdjustViewBounds(true);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this)
                            .load(compathPath)
                            .error(R.drawable.bg_deleted_photo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.bg_image_loading)
                            .dontAnimate()
                            .into(view);

                } else {
                    // Edited photos are sized by their crop rectangle in display pixels rather
                    // than by the photo box.
                    FrameLayout.LayoutParams editedImageLayoutParams = new FrameLayout.LayoutParams((int) (bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() / PAGE_DOWN_SCALE)
                            , (int) (bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() / PAGE_DOWN_SCALE));

                    String pathOfEditedImage = bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                    // A filtered copy is used when one exists and the photo is enhanced or has a
                    // filter. In that case rotation is taken only when it is positive, otherwise
                    // 0.
                    if (bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null
                            && (bookPageModel.getBookLayoutPhotosResource().get(0).getIsEnhanced() != 0
                            || bookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() != 0)) {
                        pathOfEditedImage = bookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl();
                        int currentRotationInDegree = 0;
                        if (bookPageModel.getBookLayoutPhotosResource().get(0).getRotation() > 0) {
                            currentRotationInDegree = currentRotationInDegree + bookPageModel.getBookLayoutPhotosResource().get(0).getRotation();
                        }
                        view = new EditedImageView(this, pathOfEditedImage
                                , currentRotationInDegree, photoModel);
                    } else {
                        view = new EditedImageView(this, pathOfEditedImage, bookPageModel.getBookLayoutPhotosResource().get(0).getRotation()
                                , photoModel);
                    }

                    view.setLayoutParams(editedImageLayoutParams);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);

                    ((EditedImageView) view).of(PhotoEditingActivity.getImageContentUri(this, new File(pathOfEditedImage)), true, bookPageModel.getBookLayoutPhotosResource().get(0).getRotation())
                            .setXY((float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / PAGE_DOWN_SCALE), (float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / PAGE_DOWN_SCALE))
                            .setCropXY((float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() / PAGE_DOWN_SCALE), (float) Math.abs(bookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() / PAGE_DOWN_SCALE))
                            .initialize(this);

                    // Shifting the view by the negative crop offset puts the cropped region at the
                    // box's origin: a crop X of 450 at a scale of 4.5 moves the view 100 pixels
                    // left.
                    view.setX((float) (-bookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / PAGE_DOWN_SCALE));
                    view.setY((float) (-bookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / PAGE_DOWN_SCALE));


                }
            } else {
                // Reached when a local photo's file no longer exists and the photo is not edited.
                // A fixed deleted-photo image is shown instead.
                view = new ImageView(this);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view.setAdjustViewBounds(true);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(this)
                        .load(R.drawable.bg_deleted_photo)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(view);
            }
        } else {

            leftFramelayout.setBackgroundColor(Color.WHITE);
        }

        frame.addView(view);

        // The text view is rebuilt on each call, so any earlier layout params and listeners are
        // lost, and the click listener is added again at the end.
        addedTextView = new TextView(this);
        addedTextView.setClickable(true);

        // The maximum display size is the page limit over the scale: 1860 / 4.5 gives 413 pixels
        // wide.
        addedTextView.setMaxWidth((int) (TextMaxWidth / PAGE_DOWN_SCALE));
        addedTextView.setMaxHeight((int) (TextMaxHeight / PAGE_DOWN_SCALE));


        // An existing text model means the page already has text, or that
        // saveDataOnOrentationChange has just stored one.
        if (bookPageModel.getText_view_model_added_text_page() != null) {
            final BookLayoutTextsModel text_view_model_added_text_page = bookPageModel.getText_view_model_added_text_page();
            FrameLayout.LayoutParams textViewLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The margins are worked out in double and then cut to int. The delayed placement
            // below replaces them with the default bottom anchoring.
            int margin = (int) ((double) text_view_model_added_text_page.getX() * (double) frameWidth) / ORIGINAL_ALBUM_WIDTH;
            textViewLayoutParam.leftMargin = margin;
            textViewLayoutParam.topMargin = (int) ((double) text_view_model_added_text_page.getY() * (double) frameHeight) / ORIGINAL_ALBUM_HEIGHT;
            CURRENT_TEXT_COLOR = text_view_model_added_text_page.getFontColor();

            addedTextView.setTextColor(Color.parseColor(text_view_model_added_text_page.getFontColor()));
            wholeText = text_view_model_added_text_page.getText();
            // The full text is kept in wholeText, while the view shows only the prefix that fits
            // at page scale.
            addedTextView.setText(getMaxTextCanBeShownInGivenTextModel(text_view_model_added_text_page));


            // Converts the stored page pixel size to display pixels: 90 × 666 / 3000 gives about
            // 20.
            addedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_view_model_added_text_page.getFontSize() * frameHeight / (float) ORIGINAL_ALBUM_HEIGHT);
            // Moves the size step to the nearest FONT_SIZE entry, so the next size tap goes on
            // from there.
            setCurrentSelectedTextSize((int) text_view_model_added_text_page.getFontSize());

            Log.e("addedTextView size", "" + text_view_model_added_text_page.getFontSize());
            addedTextView.setMaxWidth((int) (TextMaxWidth / PAGE_DOWN_SCALE));
            addedTextView.setMaxHeight((int) (TextMaxHeight / PAGE_DOWN_SCALE));
            // Uses the same name-to-file lookup as the fitting method. A match also updates the
            // font index and name, so cycling and saving continue from that font.
            if ((text_view_model_added_text_page.getFontName()) != null) {
                List<String> fonts = Arrays.asList(CustomFontsLoader.fontPath);
                int value = fonts.indexOf(text_view_model_added_text_page.getFontName() + ".TTF");
                if (value == -1) {
                    value = fonts.indexOf(text_view_model_added_text_page.getFontName().trim() + ".ttf");
                }
                if (value != -1) {
                    CustomFontsLoader.toogleFont(this, addedTextView, value);
                    CURRENT_FONT_POS_FROM_FONT_ARRAY = value;
                    currentFontName = text_view_model_added_text_page.getFontName();
                }
            }

            framelayoutMain.addView(addedTextView, textViewLayoutParam);
            // The view is kept invisible until the delayed placement has moved it, so it is not
            // seen at its first position.
            addedTextView.setVisibility(View.INVISIBLE);

            // A fixed width of (1860 - 100) / scale. The delayed placement replaces the layout
            // params with a TextMaxWidth wide box.
            addedTextView.setWidth((int) ((TextMaxWidth - Max_margin_side) / PAGE_DOWN_SCALE));


            //here check the Alignment and set it to particular vu
            ALIGNMENT = (text_view_model_added_text_page.getAlignment());
            if (text_view_model_added_text_page.getAlignment() == 0) {
                addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                addedTextView.setGravity(Gravity.START);

            } else if (text_view_model_added_text_page.getAlignment() == 2) {
                addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                addedTextView.setGravity(Gravity.END);

            } else {
                addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                addedTextView.setGravity(Gravity.CENTER);

            }


            // The 100 ms delay lets the parent get its first layout, so the parent width used in
            // measure is not still zero.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    // Both branches end in the same anchoring: full-width box, bottom gravity and
                    // the default margins. Whatever the stored position, the text shows at the
                    // bottom left of the page.
                    final FrameLayout.LayoutParams textViewLayoutParamx = new FrameLayout.LayoutParams((int) (TextMaxWidth / PAGE_DOWN_SCALE), FrameLayout.LayoutParams.WRAP_CONTENT);
                    addedTextView.measure(View.MeasureSpec.makeMeasureSpec(((View) addedTextView.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(((View) addedTextView.getParent()).getWidth(), View.MeasureSpec.AT_MOST));
                    addedTextView.getMeasuredHeight();
                    int leftMargin = Math.round(DEFAULT_LEFT_MARGIN / PAGE_DOWN_SCALE);
                    int rightMargin = Math.round(DEFAULT_RIGHT_MARGIN / PAGE_DOWN_SCALE);
                    int bottommargin = Math.round(DEFAULT_BOTTOM_MARGIN / PAGE_DOWN_SCALE);

                    textViewLayoutParamx.leftMargin = leftMargin;
                    textViewLayoutParamx.rightMargin = rightMargin;
                    textViewLayoutParamx.bottomMargin = bottommargin;
                    textViewLayoutParamx.gravity = Gravity.BOTTOM;

                    addedTextView.setLayoutParams(textViewLayoutParamx);

                    positionOfTextFromX = (float) leftMargin;
                    // getY is read before the layout requested by setLayoutParams has run, so it
                    // holds the position from the previous layout pass.
                    positionOfTextFromY = addedTextView.getY();

                    Log.e("addd", addedTextView.getTop() + "bootom" + addedTextView.getBottom() + "left" + addedTextView.getLeft() + "right" + addedTextView.getRight() + "width"
                            + addedTextView.getWidth() + "height" + addedTextView.getHeight());

                    addedTextView.setVisibility(View.VISIBLE);
                }
            }, 100);

        } else {
            // New text takes the size, font and alignment last saved for this book, when such a
            // row exists.
            BookLayoutTextsModel userSavedTextPrefModel = SQLiteHelper.getInstance(this).getBookLayoutTextUserPref(bookPageModel.getBookId());
            FrameLayout.LayoutParams textViewLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            framelayoutMain.addView(addedTextView, textViewLayoutParam);
            // The text comes from the launching intent. If the extra is missing, wholeText stays
            // null and later code uses the view's text.
            wholeText = getIntent().getStringExtra("KEY_TEXT_FIELD_VALUE");


            addedTextView.setTextColor(Color.BLACK);
            CURRENT_TEXT_COLOR = "#000000";
            if (userSavedTextPrefModel != null) {
                Log.e("userSavedTextPrefModel", "" + userSavedTextPrefModel.getFontSize());
                setCurrentSelectedTextSize((int) userSavedTextPrefModel.getFontSize());
                addedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (userSavedTextPrefModel.getFontSize() * frameHeight) / (float) ORIGINAL_ALBUM_HEIGHT);
            } else {
                // Without preferences the size is FONT_SIZE at index 2, divided by the scale.
                addedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FONT_SIZE[CurrentPositionForTextSize] / PAGE_DOWN_SCALE);
            }


            // Fitting runs before the font is applied below, so it measures with the typeface the
            // view has at this point.
            HashMap<String, Object> vv = setMaxTextShownInGivenTextModel(getIntent().getStringExtra("KEY_TEXT_FIELD_VALUE"));
            addedTextView.setText(vv.get("KEY_TEXT").toString());

            if (userSavedTextPrefModel != null) {
                if ((userSavedTextPrefModel.getFontName()) != null) {
                    List<String> fonts = Arrays.asList(CustomFontsLoader.fontPath);
                    int value = fonts.indexOf(userSavedTextPrefModel.getFontName() + ".TTF");
                    if (value == -1) {
                        value = fonts.indexOf(userSavedTextPrefModel.getFontName().trim() + ".ttf");
                    }
                    if (value != -1) {
                        CustomFontsLoader.toogleFont(this, addedTextView, value);
                        CURRENT_FONT_POS_FROM_FONT_ARRAY = value;
                        currentFontName = userSavedTextPrefModel.getFontName();
                    }
                }
            } else {
                // The default font is the first in fontPath. Its name is stored without the ".ttf"
                // or ".TTF" ending, the form the name lookups add back.
                CustomFontsLoader.toogleFont(this, addedTextView, CURRENT_FONT_POS_FROM_FONT_ARRAY);
                currentFontName = CustomFontsLoader.fontPath[CURRENT_FONT_POS_FROM_FONT_ARRAY];
                currentFontName = currentFontName.replace(".ttf", "");
                currentFontName = currentFontName.replace(".TTF", "");
            }


            addedTextView.setVisibility(View.INVISIBLE);

            if (userSavedTextPrefModel != null) {
                //here check the Alignment and set it to particular vu

                ALIGNMENT = (userSavedTextPrefModel.getAlignment());
                if (userSavedTextPrefModel.getAlignment() == 0) {
                    addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    addedTextView.setGravity(Gravity.START);

                } else if (userSavedTextPrefModel.getAlignment() == 2) {
                    addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                    addedTextView.setGravity(Gravity.END);

                } else {
                    addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    addedTextView.setGravity(Gravity.CENTER);

                }
            } else {
                // New text without preferences is centred. ALIGNMENT keeps its field value.
                addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                addedTextView.setGravity(Gravity.CENTER);
            }

            // This is the same delayed bottom anchoring as in the saved-text branch.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {


                    final FrameLayout.LayoutParams textViewLayoutParamx = new FrameLayout.LayoutParams((int) (TextMaxWidth / PAGE_DOWN_SCALE), FrameLayout.LayoutParams.WRAP_CONTENT);
                    addedTextView.measure(View.MeasureSpec.makeMeasureSpec(((View) addedTextView.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(((View) addedTextView.getParent()).getWidth(), View.MeasureSpec.AT_MOST));
                    addedTextView.getMeasuredHeight();
                    int leftMargin = Math.round(DEFAULT_LEFT_MARGIN / PAGE_DOWN_SCALE);
                    int rightMargin = Math.round(DEFAULT_RIGHT_MARGIN / PAGE_DOWN_SCALE);
                    int bottommargin = Math.round(DEFAULT_BOTTOM_MARGIN / PAGE_DOWN_SCALE);

                    textViewLayoutParamx.leftMargin = leftMargin;
                    textViewLayoutParamx.rightMargin = rightMargin;
                    textViewLayoutParamx.bottomMargin = bottommargin;
                    textViewLayoutParamx.gravity = Gravity.BOTTOM;

                    addedTextView.setLayoutParams(textViewLayoutParamx);

                    positionOfTextFromX = (float) leftMargin;
                    positionOfTextFromY = addedTextView.getY();

                    Log.e("addd", addedTextView.getTop() + "bootom" + addedTextView.getBottom() + "left" + addedTextView.getLeft() + "right" + addedTextView.getRight() + "width"
                            + addedTextView.getWidth() + "height" + addedTextView.getHeight());

                    addedTextView.setVisibility(View.VISIBLE);
                }
            }, 100);
        }

        // Any tap on the text falls through to the TextView branch of onClick, which opens the
        // text editor.
        addedTextView.setOnClickListener(this);

    }

    /**
     * Picks the FONT_SIZE index whose value is closest to the given size, keeping the first on a
     * tie. For steps 40, 60 and 80 a size of 70 gives index 1.
     */
    private void setCurrentSelectedTextSize(int fontsize) {
        int difference = Math.abs(FONT_SIZE[0] - fontsize);
        CurrentPositionForTextSize = 0;
        for (int i = 1; i < FONT_SIZE.length; i++) {
            int toBeCompared = Math.abs(FONT_SIZE[i] - fontsize);
            if (toBeCompared < difference) {
                CurrentPositionForTextSize = i;
                difference = toBeCompared;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The event is only recorded when the SDK's data source has been set up.
        if (Mivitec.dataSource != null) {
            Mivitec.dataSource.trackEvent("Text Options");

        }
    }

    /**
     * Case-insensitive linear search by layout id. Returns null when no layout matches.
     */
    public LayoutModel getLayoutModel(String layoutId) {
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(layoutId)) {
                return layoutModel;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {


        // Colour toggles between two values: white becomes black, and any other colour becomes
        // white. The hex string is kept in step with it.
        if (v.getId() == R.id.tv_change_color || v.getId() == R.id.tv_change_color_land) {
            if (addedTextView.getCurrentTextColor() == Color.WHITE) {
                addedTextView.setTextColor(Color.BLACK);
                CURRENT_TEXT_COLOR = "#000000";
            } else {
                addedTextView.setTextColor(Color.WHITE);
                CURRENT_TEXT_COLOR = "#FFFFFF";
            }


            Utility.eventDelay(v);

        } else if (v.getId() == R.id.tv_change_alignment || v.getId() == R.id.tv_change_alignment_land) {
            // Alignment cycles centre, end, start, then back to centre, and stores codes 1, 2 and
            // 0 to match the model.
            if (addedTextView.getTextAlignment() == View.TEXT_ALIGNMENT_CENTER) {
                addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                addedTextView.setGravity(Gravity.END);
                ALIGNMENT = 2;

            } else if (addedTextView.getTextAlignment() == View.TEXT_ALIGNMENT_VIEW_END) {
                addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                addedTextView.setGravity(Gravity.START);
                ALIGNMENT = 0;
            } else {
                addedTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                addedTextView.setGravity(Gravity.CENTER);
                ALIGNMENT = 1;

            }

            // The new position is stored after the change, so saveDataOnOrentationChange keeps the
            // text where it is now.
            positionOfTextFromY = addedTextView.getY();
            positionOfTextFromX = addedTextView.getX();
            Utility.eventDelay(v);

        } else if (v.getId() == R.id.tv_change_font || v.getId() == R.id.tv_change_font_land) {

            // Font selection wraps round to index 0 after the last font.
            if (CURRENT_FONT_POS_FROM_FONT_ARRAY == CustomFontsLoader.fontPath.length - 1) {
                CURRENT_FONT_POS_FROM_FONT_ARRAY = 0;
            } else {
                CURRENT_FONT_POS_FROM_FONT_ARRAY = CURRENT_FONT_POS_FROM_FONT_ARRAY + 1;
            }
            CustomFontsLoader.toogleFont(this, addedTextView, CURRENT_FONT_POS_FROM_FONT_ARRAY);


            currentFontName = CustomFontsLoader.fontPath[CURRENT_FONT_POS_FROM_FONT_ARRAY];


            currentFontName = currentFontName.replace(".ttf", "");
            currentFontName = currentFontName.replace(".TTF", "");

            // A different font changes line wrapping, so the full text is fitted again and the
            // view shows the new prefix.
            HashMap<String, Object> vv;
            if (wholeText == null) {
                vv = setMaxTextShownInGivenTextModel(addedTextView.getText().toString());
            } else {
                vv = setMaxTextShownInGivenTextModel(wholeText.toString());
            }

            addedTextView.setText(vv.get("KEY_TEXT").toString());

            positionOfTextFromY = addedTextView.getY();
            positionOfTextFromX = addedTextView.getX();
            Utility.eventDelay(v);

        } else if (v.getId() == R.id.tv_change_font_size || v.getId() == R.id.tv_change_font_size_land) {
            // Size steps wrap round from the last FONT_SIZE entry back to 0.
            if (CurrentPositionForTextSize < FONT_SIZE.length - 1) {
                CurrentPositionForTextSize = CurrentPositionForTextSize + 1;
            } else {
                CurrentPositionForTextSize = 0;
            }

            // Unlike the loaded sizes, this sets the step straight from the FONT_SIZE value over
            // the scale, and then fits the full text again at the new size.
            addedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FONT_SIZE[CurrentPositionForTextSize] / PAGE_DOWN_SCALE);
            HashMap<String, Object> results;
            if (wholeText == null) {
                results = setMaxTextShownInGivenTextModel(addedTextView.getText().toString());
            } else {
                results = setMaxTextShownInGivenTextModel(wholeText.toString());
            }


            addedTextView.setText(results.get("KEY_TEXT").toString());

            positionOfTextFromY = addedTextView.getY();
            positionOfTextFromX = addedTextView.getX();
            Utility.eventDelay(v);


            // save the text and capture it as an image
        } else if (v.getId() == R.id.bu_save || v.getId() == R.id.next_txt) {

            // Rotation is locked during the save so that a configuration change cannot rebuild the
            // preview before onSaveResult arrives.
            mSpinner.show();
            lockRotation();
            // The top of the text as a fraction of the frame when it is bottom anchored. With
            // frameHeight 666, text height 100 and a scale of 4.5 the margin rounds to 27, giving
            // (666 - 100 - 27) / 666 ≈ 0.809.
            final float topMargin = (frameHeight - addedTextView.getMeasuredHeight() - Math.round(DEFAULT_BOTTOM_MARGIN / PAGE_DOWN_SCALE)) / frameHeight;

            // Only exact black is saved as "#000000". Every other colour is saved as "#ffffff".
            BookLayoutTextsModel text_view_model_added_text_page = new BookLayoutTextsModel();
            if (addedTextView.getCurrentTextColor() == Color.BLACK) {
                text_view_model_added_text_page.setFontColor("#000000");
            } else {
                text_view_model_added_text_page.setFontColor("#ffffff");
            }
            text_view_model_added_text_page.setFontName(currentFontName);
            // Converts the display size back to page pixels and keeps the float, while
            // saveDataOnOrentationChange truncates to int.
            text_view_model_added_text_page.setFontSize(addedTextView.getTextSize() * ORIGINAL_ALBUM_HEIGHT / frameHeight);

            text_view_model_added_text_page.setRatioOfmarginFromX(DEFAULT_LEFT_MARGIN);
            text_view_model_added_text_page.setRatioOfmarginFromY(topMargin);
            // X is the default left margin in page pixels. Y is the top fraction times the page
            // height, so 0.809 × 3000 gives about 2427.
            text_view_model_added_text_page.setX((double) DEFAULT_LEFT_MARGIN);
            text_view_model_added_text_page.setY(topMargin * ORIGINAL_ALBUM_HEIGHT);
            // Width and height scale the view's laid-out size back to page pixels through the
            // frame-to-page ratio.
            text_view_model_added_text_page.setWidth(((double) addedTextView.getWidth() / (double) frameWidth) * ORIGINAL_ALBUM_WIDTH);
            text_view_model_added_text_page.setHeight(((double) addedTextView.getHeight() / (double) frameHeight) * ORIGINAL_ALBUM_HEIGHT);

            text_view_model_added_text_page.setAlignment(ALIGNMENT);
            if (wholeText == null) {
                text_view_model_added_text_page.setText(addedTextView.getText().toString());
            } else {
                text_view_model_added_text_page.setText(wholeText.toString());
            }
            // The new model must be on bookPageModel before the capture, because
            // takeScreenShotForThisImage reads it from there.
            bookPageModel.setText_view_model_added_text_page(text_view_model_added_text_page);
            takeScreenShotForThisImage();


            Utility.eventDelay(v);

        } else if (v instanceof TextView) {

            // The full text is sent to the editor, not the fitted prefix, and the result comes
            // back in onActivityResult.
            if (wholeText == null) {
                Intent intent = new Intent(this, BookTitleEditTextActivity.class);
                intent.putExtra("KEY_TEXT_FIELD_VALUE", addedTextView.getText().toString());
                startActivityForResult(intent, Constants.request_code_book_title_edit_text);
            } else {
                Intent intent = new Intent(this, BookTitleEditTextActivity.class);
                intent.putExtra("KEY_TEXT_FIELD_VALUE", wholeText.toString());
                startActivityForResult(intent, Constants.request_code_book_title_edit_text);
            }
            Utility.eventDelay(v);

        }
    }

    /**
     * Removes only trailing whitespace: "  ab \n" becomes "  ab".
     */
    public static String replaceAtTheEnd(String value) {
        return value.replaceAll("\\s+$", "");
    }

    /**
     * Finds an exact FONT_SIZE match. Returns 0 when there is none, which cannot be told apart
     * from a match on the first entry.
     */
    public int getPositionOfFontInArray(int currentFontSize) {
        for (int i = 0; i < FONT_SIZE.length; i++) {
            if (FONT_SIZE[i] == currentFontSize) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onNegativeButtonClick(int position) {

    }

    /**
     * Fixes the orientation to the one now on screen. The natural orientation is inferred from the
     * rotation and configuration: rotation 0 or 180 shown in landscape means the device is
     * naturally landscape.
     */
    public void lockRotation() {
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Configuration mConfiguration = this.getResources().getConfiguration(); //Get the configuration of the device
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        //Depending on the rotation and configuration of the device, we can initialize the device orientation.
        if ((((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) ||
                ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT))) {
            // On a naturally landscape device rotation 90 is reverse portrait and 270 is portrait.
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
            }
        } else {
            // On a naturally portrait device rotation 0 is portrait, 90 landscape, 180 reverse
            // portrait and 270 reverse landscape.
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
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        // Only an OK result from the text editor changes the text. Any other result just reapplies
        // the orientation views below.
        if (requestCode == Constants.request_code_book_title_edit_text && resultCode == RESULT_OK) {
            wholeText = data.getStringExtra("KEY_TEXT_FIELD_VALUE");
            // The repositioning waits for the next layout pass so that getX and getY reflect the
            // laid-out view. The listener removes itself after one run.
            addedTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {


                    // The new text is fitted, and the fitting also returns its display size for
                    // the bounds checks.
                    HashMap<String, Object> maxvalue = setMaxTextShownInGivenTextModel(data.getStringExtra("KEY_TEXT_FIELD_VALUE"));
                    Float topPosition = addedTextView.getY();
                    Float leftPositon = addedTextView.getX();
                    int newTextHeight = Math.round((float) maxvalue.get("KEY_HEIGHT"));
                    int newTextWidth = Math.round((float) maxvalue.get("KEY_WIDTH"));
                    // A text that would pass the frame's bottom, with 20 pixels to spare, moves up
                    // by the overflow. Y 600, height 80 and frameHeight 666 give 34, so the top
                    // becomes 566.
                    int isTopoutofReach = (int) (topPosition + newTextHeight + 20.0f - frameHeight);
                    if (isTopoutofReach > 0) {
                        topPosition = topPosition - isTopoutofReach;
                        positionOfTextFromY = topPosition;
                    }
                    // The same check and shift is done for the right edge using the width.
                    int isLeftoutofReach = (int) (leftPositon + newTextWidth + 20.0f - frameWidth);
                    if (isLeftoutofReach > 0) {
                        leftPositon = leftPositon - isLeftoutofReach;
                        positionOfTextFromX = leftPositon;
                    }
                    // Both positions are kept at least 20 pixels from the top and left. The stored
                    // positions are only updated by the overflow shifts above, not by this clamp.
                    if (topPosition < 20.0f) {
                        topPosition = 20.0f;
                    }
                    if (leftPositon < 20.0f) {
                        leftPositon = 20.0f;
                    }

                    // Plain margins replace the bottom-gravity params, so the text sits at the
                    // computed top-left point.
                    FrameLayout.LayoutParams textViewLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    textViewLayoutParam.leftMargin = (int) (Math.abs(leftPositon));

                    textViewLayoutParam.topMargin = (int) Math.abs(topPosition);


                    addedTextView.setLayoutParams(textViewLayoutParam);
                    addedTextView.setText(maxvalue.get("KEY_TEXT").toString());

                    // This stores the new text and position in the model and rebuilds the preview.
                    saveDataOnOrentationChange();

                    addedTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });

        }
        // Runs for every result, so returning from another screen always reapplies the orientation
        // views.
        checkConfiguration();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows either the landscape side panel with a Save button or the portrait bottom bar, and
     * records the orientation locally and in the shared singleton.
     */
    private void checkConfiguration() {
        Configuration mCurrentConfiguration = getResources().getConfiguration();
        if (mCurrentConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utility.toolbarHeight(mToolbar, main_toolbar_title,
                    Utility.getToolBarHeight(this));
            isFromPortrait = false;
            Singleton.getInstance(this).isPortrait = false;
            findViewById(R.id.id_view).setVisibility(View.GONE);
            findViewById(R.id.tv_hint).setVisibility(View.GONE);
            findViewById(R.id.rl_id_land).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_port).setVisibility(View.GONE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);


            ((TextView) findViewById(R.id.next_txt)).setText("Save");
            findViewById(R.id.next_txt).setBackground(null);
            ((TextView) findViewById(R.id.next_txt)).setTextColor(Color.WHITE);
            findViewById(R.id.next_txt).setBackgroundColor(0);


            findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_delete).setVisibility(View.GONE);
            findViewById(R.id.next_txt).setVisibility(View.VISIBLE);


        } else if (mCurrentConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFromPortrait = true;
            Utility.toolbarHeight(mToolbar, main_toolbar_title,
                    Utility.getToolBarHeight(this));
            Singleton.getInstance(this).isPortrait = true;
            findViewById(R.id.id_view).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_hint).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_id_land).setVisibility(View.GONE);
            findViewById(R.id.ll_port).setVisibility(View.VISIBLE);
            findViewById(R.id.next_txt).setVisibility(View.GONE);
            findViewById(R.id.id_remove_text).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_delete).setVisibility(View.GONE);

        }

    }

    @Override
    public void onPositiveButtonClick(int position, String
            title, int pagenumber, Object albumData) {


        // A confirmed delete removes the stored text row. The page, with its text model cleared,
        // is then broadcast with its list position so a listener can update that page.
        SQLiteHelper.getInstance(this).deleteTextTable(bookPageModel.getText_view_model_added_text_page(), bookPageModel.getId());
        Intent brIntent = new Intent("KEY_FROM_EDIT_BOOK_PAGE_TEXT");
        bookPageModel.setText_view_model_added_text_page(null);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_USER_CLICKED_MODEL", bookPageModel);
        bundle.putInt("KEY_POSITION", getIntent().getExtras().getInt("KEY_POSITION"));
        brIntent.putExtras(bundle);
        sendBroadcast(brIntent);
        finish();
    }

    @Override
    public void onSaveResult(boolean b, String location, Object o, String sendThisParameterInCallBack) {
        // On success the image path and page id are added to the model. The model is saved as the
        // page's text and as the book's text preferences, which later new text on this book loads.
        if (b) {
            BookLayoutTextsModel bookLayoutTextsModel = bookPageModel.getText_view_model_added_text_page();
            bookLayoutTextsModel.setCapturedImageLocation(location);
            bookLayoutTextsModel.setBookLayoutId(bookPageModel.getId());
            SQLiteHelper.getInstance(this).updateOrInsertToTableBookLayoutText(bookLayoutTextsModel, bookPageModel.getId());
            SQLiteHelper.getInstance(this).updateOrInsertToTableTextUserPref(bookLayoutTextsModel, bookPageModel.getBookId());
            mSpinner.dismiss();
            finish();
        } else {
            // On failure only the spinner is dismissed, and the user stays on the screen.
            mSpinner.dismiss();
        }

    }

    /**
     * Stores the current text as a model positioned by fractions of the frame, then rebuilds the
     * preview from it. Called after an orientation change and after editing the text.
     */
    private void saveDataOnOrentationChange() {
        float horizontalRatio;
        // The horizontal fraction comes from the stored position, then the model's saved fraction,
        // and finally a centred estimate.
        if (positionOfTextFromX == null) {
            if (bookPageModel.getText_view_model_added_text_page() == null) {
                // A centred view's left edge as a fraction of twice the frame width: a 400 wide
                // frame and a 200 wide text give 200 / 800 = 0.25.
                horizontalRatio = (float) (((FrameLayout) findViewById(R.id.parent_frame_layout)).getWidth() - addedTextView.getWidth()) / (float) (((FrameLayout) findViewById(R.id.parent_frame_layout)).getWidth() * 2);

            } else {
                horizontalRatio = bookPageModel.getText_view_model_added_text_page().getRatioOfmarginFromX();


            }
        } else {
            // calculate the horizontal ratio from current position from x top divided by background
            horizontalRatio = (positionOfTextFromX) / ((FrameLayout) findViewById(R.id.parent_frame_layout)).getWidth();
        }
        float verticalRatio;

        // The vertical fraction uses the same order of fallbacks.
        if (positionOfTextFromY == null) {
            if (bookPageModel.getText_view_model_added_text_page() == null) {
                // Without a position or model, the text is assumed to sit at the bottom: a 666
                // high frame and a 100 high text give 566 / 666 ≈ 0.85.
                verticalRatio = (float) (((FrameLayout) findViewById(R.id.parent_frame_layout)).getHeight() - addedTextView.getHeight()) / (float) (((FrameLayout) findViewById(R.id.parent_frame_layout)).getHeight());

            } else {
                BookLayoutTextsModel bookLayoutTextsModel = bookPageModel.getText_view_model_added_text_page();
                verticalRatio = bookLayoutTextsModel.getRatioOfmarginFromY();


            }

        } else {

            verticalRatio = (positionOfTextFromY) / ((FrameLayout) findViewById(R.id.parent_frame_layout)).getHeight();
        }


        BookLayoutTextsModel text_view_model_added_text_page = new BookLayoutTextsModel();
        if (addedTextView.getCurrentTextColor() == Color.BLACK) {
            text_view_model_added_text_page.setFontColor("#000000");
        } else {
            text_view_model_added_text_page.setFontColor("#ffffff");
        }
        text_view_model_added_text_page.setFontName(currentFontName);
        // The page pixel size is cut to an int here, so 89.9 is stored as 89.
        text_view_model_added_text_page.setFontSize((int) (addedTextView.getTextSize() * ORIGINAL_ALBUM_HEIGHT / frameHeight));
        Log.e("setFontSize", "" + text_view_model_added_text_page.getFontSize());
        Log.e("getWidth", "" + ((FrameLayout) findViewById(R.id.parent_frame_layout)).getWidth());
        Log.e("getHeight", "" + ((FrameLayout) findViewById(R.id.parent_frame_layout)).getHeight());

        text_view_model_added_text_page.setRatioOfmarginFromX(horizontalRatio);
        text_view_model_added_text_page.setRatioOfmarginFromY(verticalRatio);

        text_view_model_added_text_page.setAlignment(ALIGNMENT);

        // Page coordinates are the fractions times the page size: 0.25 × 2000 gives 500.
        text_view_model_added_text_page.setX(horizontalRatio * ORIGINAL_ALBUM_WIDTH);

        text_view_model_added_text_page.setY(verticalRatio * ORIGINAL_ALBUM_HEIGHT);

        // Width and height are scaled against leftFramelayout's laid-out size, which is zero
        // before its first layout.
        text_view_model_added_text_page.setWidth(((double) addedTextView.getWidth() / (double) (leftFramelayout.getWidth())) * ORIGINAL_ALBUM_WIDTH);
        text_view_model_added_text_page.setHeight(((double) addedTextView.getHeight() / (double) (leftFramelayout.getHeight())) * ORIGINAL_ALBUM_HEIGHT);
        if (wholeText == null) {
            text_view_model_added_text_page.setText(addedTextView.getText().toString());
        } else {
            text_view_model_added_text_page.setText(wholeText.toString());
        }

        bookPageModel.setText_view_model_added_text_page(text_view_model_added_text_page);
        // The rebuild creates a new addedTextView from this model. Its delayed placement then
        // anchors it at the bottom again.
        inflateViewForImage();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Grows a dimension by a bleed of 1/64 per side, capped at 37.5 page pixels. Up to 2400 the
     * ratio stays 1.03125; 3000 gives 3075 / 3000 = 1.025.
     */
    private float getBleedRatioForGivenDiamenstion(float dimension) {
        float bleed = dimension / (float) 64;
        if (bleed > 37.5) {
            bleed = (float) 37.5;
        }
        float bleedAreaInGivenDimension = bleed * (float) 2;
        float totalDimensionAfterBleed = dimension + bleedAreaInGivenDimension;
        // The result is a scale factor applied to the preview frame, not a size in pixels.
        return (totalDimensionAfterBleed / dimension);
    }
}
