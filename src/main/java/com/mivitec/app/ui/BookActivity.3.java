package com.mivitec.app.ui;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivitec.app.R;
import com.mivitec.app.adapters.ImageAdapter;
import com.mivitec.app.animation.FlipAnimation;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.bookLayouts.BookLayoutsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ============== Book Activity class For Book Editing ================
 */
public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener,TipsListener {

    private ArrayList<LayoutModel> layoutModels;
    private static boolean isLeftimageSelected;
    private ArrayList<BookStructure> bookStructures;
    private boolean isFlipslow=true;

    private boolean frontCoverProbablyUpdated = false;

    private ProgressDialog frontCoverScreenshotDialog = null;

    private ArrayList<BookPageModel> bookPageModels;
    private ArrayList<BookPageModel> bookPageModelsList;
    private NoteViewAdapter adapter;
    private String bookID;
    private BookMakerService bookMakerService;
    private FrameLayout rightFramelayout;
    private LinearLayout trayLayout;

    /**
     * Renders the right page frame into a PNG named Book<bookID>CoverImg.png under
     * filesDir/coverimage, so each book keeps one cover file that is overwritten on every call.
     */
    private void createCoverImage() {
        try {
            File directory = new File(this.getFilesDir(), "/coverimage/");
            directory.mkdirs();
            boolean isHintAdded = false;

            if (rightFramelayout != null) {
                FrameLayout copyFramelayout = (FrameLayout) rightFramelayout.getChildAt(0);
                // Only the first TextView child has its hint cleared, so the "add title"
                // placeholder is not drawn into the cover image; the same child gets the hint back
                // after capture.
                for (int i = 0; i < copyFramelayout.getChildCount(); i++) {
                    if (copyFramelayout.getChildAt(i) instanceof TextView) {
                        ((TextView) copyFramelayout.getChildAt(i)).setHint("");
                        isHintAdded = true;
                        break;
                    }
                }

                rightFramelayout.setDrawingCacheEnabled(true);

                rightFramelayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rightFramelayout.buildDrawingCache(true);

                // The drawing cache is copied here because destroyDrawingCache below releases it
                // while the copy is still needed.
                Bitmap b = Bitmap.createBitmap(rightFramelayout.getDrawingCache());

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                b.compress(Bitmap.CompressFormat.PNG, 100, bytes);


                // The hint is restored only when a TextView was found, which leaves frames without
                // a title field untouched.
                if (isHintAdded) {
                    for (int i = 0; i < copyFramelayout.getChildCount(); i++) {
                        if (copyFramelayout.getChildAt(i) instanceof TextView) {
                            ((TextView) copyFramelayout.getChildAt(i)).setHint(getResources().getString(R.string.add_title));
                            break;
                        }
                    }
                }


                File f = new File(directory, "Book" + bookID + "CoverImg.png");
                try {
                    f.createNewFile();
//write the bytes in file
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                rightFramelayout.destroyDrawingCache();
            }
        } catch (Exception e) {

        } finally {
            // The screenshot dialog is dismissed on every path, including when there is no right
            // frame to capture or the capture throws.
            frontCoverScreenshotDialog.dismiss();
        }
    }


//--------------------------------------- Image Scrolling Recycler View ---------------------------------------

    private TextView recyclerviewTapBtn;

    public void setTrayImagesVisibility() {
        if (!Singleton.getInstance(BookActivity.this).isPortrait) {
            if (!Constants.isCloseTray) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) trayLayout.getLayoutParams();
                // The negative margin of tray_margin slides the tray down by that amount in
                // landscape, and the label offers to open it. In portrait the tray is never
                // adjusted.
                marginLayoutParams.bottomMargin = -(int) getResources().getDimension(R.dimen.tray_margin);
                recyclerviewTapBtn.setText("TAP TO OPEN");
                trayLayout.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) trayLayout.getLayoutParams();
                marginLayoutParams.bottomMargin = 0;
                recyclerviewTapBtn.setText("TAP TO CLOSE");
                trayLayout.setLayoutParams(marginLayoutParams);
            }
        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // A tag of "0" on the editing view means the left page is selected. The result is kept in
        // a static field so it outlives this activity instance.
        if (findViewById(R.id.editing).getTag().equals("0")) {
            isLeftimageSelected = true;
        } else
            isLeftimageSelected = false;

    }

    /**************
     *
     * ADD PHOTO BUTTON CLICK
     *
     ***************/

    private static boolean isAddPhotoCliccked = false;


    /**
     * Shared picker state is reset first so photos counted or checked in an earlier pick do not
     * carry over into this add-photo request.
     */
    private void addPhotoButtonClick() {
        ImageAdapter.photoCounter = 0;
        Singleton.getInstance(BookActivity.this).checkedPhotoModelAddPhoto.clear();
        if (ImageAdapter.tempAddPhotoRequestList != null)
            ImageAdapter.tempAddPhotoRequestList.clear();

        isAddPhotoCliccked = true;
        getPhotosFromBookforAddPhoto();


        // The type stays "cameraroll" unless the service type is 4 with a photo source id, in
        // which case it becomes "other".
        String type = "cameraroll";
        BookStructure bookStructure = bookStructures.get(0);
        if (bookStructure.getServiceType() == 4) {

            if (bookStructure.getPhotosSourceId() == null) {
                type = "cameraroll";
            } else {
                type = "other";
            }
        }

        if (bookID != null)
            Singleton.getInstance(BookActivity.this).lastReplaceCoverBookId = bookID;

        /** Check For ServiceType*/
        if (bookStructure.getServiceType() == 10) {
            Intent intent = new Intent(BookActivity.this, PhotoPickerActivity.class);
            intent.putExtra("serviceType", 10);
            intent.putExtra("type", "costco");
            // This branch passes the book title as "source" and the photos source as "sourceId",
            // and it sets the shared serviceType to -1 before the picker starts.
            intent.putExtra("albumID", bookStructure.getPhotosSourceId());
            intent.putExtra("source", bookStructure.getTitle());
            intent.putExtra("sourceId", bookStructure.getPhotosSource());
            Singleton.getInstance(BookActivity.this).pageFrom = "addPhotoRequest";
            Singleton.getInstance(BookActivity.this).serviceType = -1;
            startActivity(intent);
        } else if (bookStructure.getServiceType() != 0) {
            Intent intent = new Intent(BookActivity.this, PhotoPickerActivity.class);
            intent.putExtra("serviceType", bookStructure.getServiceType());
            intent.putExtra("type", type);
            intent.putExtra("albumID", bookStructure.getPhotosSourceId());
            intent.putExtra("source", bookStructure.getPhotosSource());
            Singleton.getInstance(BookActivity.this).pageFrom = "addPhotoRequest";
            startActivity(intent);

        } else {
            // Service type 0 always opens the device gallery as service type 4.
            Intent intent = new Intent(BookActivity.this, PhotoPickerActivity.class);
            intent.putExtra("serviceType", 4);
            intent.putExtra("type", "cameraroll");
            intent.putExtra("source", "Gallery");
            Singleton.getInstance(BookActivity.this).pageFrom = "addPhotoRequest";
            startActivity(intent);

        }
    }


    //*************************** ADD PAGE  LAYOUT BUTTON CLICK ************************************//

    private int _position = 1;

    private void addPageLayoutButtonClick() {

        // The button stays disabled while the shuffle runs so repeated taps cannot start a second
        // one; it is enabled again at the end.
        findViewById(R.id.add_pagelayout_btn).setEnabled(false);
        /** Check For Which Page We are Shuffling & Perform the same*/
        if (findViewById(R.id.editing).getTag().equals("0")) {


            // Left and right pages of spread _position sit at list indices 2*_position-1 and
            // 2*_position, so _position 1 gives indices 1 and 2 and index 0 is never part of a
            // spread.
            BookPageModel bookPageModel = bookPageModelsList.get((2 * _position - 1));

            /** Get PageLayoutModel For That Page*/
            if (bookPageModel.getBookLayoutPhotosResource().size() > 0 &&
                    !((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).isDeleted()) {
                LayoutModel layoutModeltoShuffle = getPageLayouts(bookPageModel.getLayoutId());
                /** Shuffle the page layout through BookMakerService*/

                String _id = bookPageModel.getId();
                String photoId = ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getPhotoId();
                boolean isPageModelChanged = bookMakerService.shufflePageLayout(layoutModeltoShuffle, _id, photoId, (BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0));
                // A changed layout marks the book as user-created, and then the book is reloaded
                // from the service so the adapter shows the stored state.
                if (isPageModelChanged)
                    SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookPageModel.getBookId());

                if (isPageModelChanged) {
                    // Update Recicler View ...
                    bookStructures = bookMakerService.getBookData(bookID);
                    bookPageModelsList = bookStructures.get(0).getBookPageModels();
                    adapter.notifyDataSetChanged();
                }
            }

        } else {
            /** Get the Right Page Bookmodel from PageModelList*/
            BookPageModel bookPageModel = bookPageModelsList.get((2 * _position));

            /** Get PageLayoutModel For That Page*/
            if (bookPageModel.getBookLayoutPhotosResource().size() > 0
                    && !((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).isDeleted()) {
                LayoutModel layoutModeltoShuffle = getPageLayouts(bookPageModel.getLayoutId());
                /** Shuffle the page layout through BookMakerService*/
                String _id = bookPageModel.getId();
                String photoId = ((BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0)).getPhotoId();
                boolean isPageModelChanged = bookMakerService.shufflePageLayout(layoutModeltoShuffle, _id, photoId, (BookLayoutPhotosModel) bookPageModel.getBookLayoutPhotosResource().get(0));
                if (isPageModelChanged)
                    SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookPageModel.getBookId());

                if (isPageModelChanged) {
                    // Update Recicler View ...
                    bookStructures = bookMakerService.getBookData(bookID);
                    bookPageModelsList = bookStructures.get(0).getBookPageModels();
                    adapter.notifyDataSetChanged();

                }
            }

        }

        findViewById(R.id.add_pagelayout_btn).setEnabled(true);

    }


    //*************************** FLIP VIEW BUTTON CLICK ************************************//

    private FlipView flipView;
    private RelativeLayout relativeLayout;

    private void flipViewButtonClick(boolean isLeftFlip) {

        FlipAnimation flip = new FlipAnimation(flipView, flipView, isLeftFlip, this);

        relativeLayout.startAnimation(flip);

        flip.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isFlipslow is false for the whole flip animation and true again once it ends.
                isFlipslow = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isFlipslow = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //*************************** ADD PAGE BUTTON CLICK ************************************//
    private void addPageButtonClick() {
        //ADDPAGE

        int pageNo = 2 * _position - 2;
        // These are page numbers, not list indices: _position 1 gives pages 0 and 1, while the
        // same spread uses list indices 1 and 2 above.
        int pageNo_ = 2 * _position - 1;
        bookStructures = bookMakerService.getBookData(bookID);
        bookPageModels = bookStructures.get(0).getBookPageModels();

        // Adding is allowed only while fewer than 101 page models exist; each add inserts two, so
        // the count can still step past 100.
        if (bookPageModels.size() < 101) {
            ArrayList<BookPageModel> pageListToAdd = new ArrayList<>();
            ArrayList<BookPageModel> pageListToUpdate = new ArrayList<>();
            boolean shouldUpdatePageNo = false;
            // Assumes models come in page order. The two pages of the current spread are collected
            // for duplication; they and every model after them go into the update list, and models
            // before the match are skipped.
            for (BookPageModel bookPageModel : bookPageModels) {
                if (bookPageModel.getPageNo() == pageNo || bookPageModel.getPageNo() == pageNo_) {
                    pageListToAdd.add(bookPageModel);
                    pageListToUpdate.add(bookPageModel);
                    shouldUpdatePageNo = true;
                } else {
                    if (shouldUpdatePageNo)
                        pageListToUpdate.add(bookPageModel);
                }
            }

//------------------------------------------------------------------------

            boolean isAdded = SQLiteHelper.getInstance(BookActivity.this).updateBooklayoutData(pageListToUpdate);

            if (isAdded)
                SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookStructures.get(0).getId());

//------------------------------------------------------------------------
            if (isAdded) {
                // Each copied page keeps its book id, type and page number and gets the default
                // blank layout, or its old layout when no such layout exists.
                for (BookPageModel bookPageModel : pageListToAdd) {
                    BookLayoutsModel pageModel = new BookLayoutsModel();
                    pageModel.setBookId(bookPageModel.getBookId());
                    pageModel.setType(bookPageModel.getType());
                    pageModel.setPageNo(bookPageModel.getPageNo());
                    String layoutId = getBlankPageLAyoutID();
                    if (layoutId != null)
                        pageModel.setLayoutId(layoutId);
                    else
                        pageModel.setLayoutId(bookPageModel.getLayoutId());

                    // isAdded ends up holding only the result of the last insert, and that result
                    // decides whether the list is reloaded.
                    isAdded = SQLiteHelper.getInstance(BookActivity.this).insertBooklayoutData(pageModel);

                }

            }

//------------------------------------------------------------------------

            if (isAdded) {

                bookStructures = bookMakerService.getBookData(bookID);
                bookPageModelsList = bookStructures.get(0).getBookPageModels();
                adapter.notifyDataSetChanged();
                AlertDialogMessage dialog = new AlertDialogMessage(this, "Add Pages",
                        getResources().getString(R.string.new_pages_set), 4);
                dialog.show();

                // The price is recalculated because it depends on the new page count.
                setBookPrice();
            }

        } else {

            AlertDialogMessage dialog = new AlertDialogMessage(this,
                    getResources().getString(R.string.max_pages_title),
                    getResources().getString(R.string.max_pages_warning_msg), 4);
            dialog.show();
        }

    }

    //*************************** EDIT PAGES BUTTON CLICK ************************************//

    private void editPageButtonClick() {
        Intent intent = new Intent(this, EditPagesRearrangeActivity.class);
        Bundle mBundle = new Bundle();
        /** Retrieve the pages modeles from the DataBase*/
        bookStructures = bookMakerService.getBookData(bookID);
        ArrayList<BookPageModel> data = bookStructures.get(0).getBookPageModels();

        ArrayList<BookPageModel> bookPageModels = new ArrayList<BookPageModel>();
        // Starts at 1, so the model at index 0 is not sent to the rearrange screen.
        for (int j = 1; j < data.size(); j++) {
            bookPageModels.add(data.get(j));
        }

        mBundle.putSerializable("BOOK_PAGE_MODEL", bookPageModels);
        intent.putExtras(mBundle);
        Singleton.getInstance(BookActivity.this).lastReplaceCoverBookId = bookID;
        startActivity(intent);

    }

    //*************************** CHANGE COVER BUTTON CLICK ************************************//

    private void changeCoverButtonClick() {

        // Set before the picker opens, because the cover may change there and this activity cannot
        // tell whether it did.
        frontCoverProbablyUpdated = true;

        Intent intent = new Intent(BookActivity.this, BookCoverPickerActivity.class);
        intent.putExtra("bookid", bookID);
        startActivity(intent);
    }

    //*************************** HELPER FUNCTIONS ************************************//

    /**************
     *
     * GET LAYOUT ID FOR BLANK PAGE LAYOUT FROM lAYOUTMODEL
     *
     ***************/

    private String getBlankPageLAyoutID() {

        String layoutID = null;

        // Returns the first layout that is default, enabled, of type "page" and has at least one
        // photo box, or null when none matches.
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getType().equalsIgnoreCase("page") &&
                    layoutModel.getNumOfPhotoBoxes() != 0) {
                layoutID = layoutModel.get_id();
                return layoutID;
            }

        }
        return null;
    }

    /**************
     *
     * APPROXIMTE NUMBER OF CHARACTERS BE SHOWN INSIDE IMAGE TEXT
     *
     ***************/

    private String getMaxTextCanBeShownInGivenTextModel(BookLayoutTextsModel tb) {

        LayoutInflater layoutInflater = getLayoutInflater();
        final View popupView = layoutInflater.inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) popupView.findViewById(R.id.text);
        // The width is reduced by 100 px, and measuring below uses the same reduced width, so
        // fitted text leaves that margin inside the box.
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) (tb.getWidth() - 100), ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tb.getFontSize());
        textView.setTextColor(Color.parseColor(tb.getFontColor()));
        textView.setLineSpacing(tb.getLineHeight(), 1);


        if (tb.getFontName() != null) {
            List<String> fontPath = Arrays.asList(CustomFontsLoader.fontPath);
            // The font file is matched first as name plus ".TTF", then as the trimmed name plus
            // ".ttf"; with no match, font index 3 is used.
            int position = fontPath.indexOf(tb.getFontName() + ".TTF");
            if (position == -1) {
                position = fontPath.indexOf(tb.getFontName().trim() + ".ttf");
            }

            if (position != -1)
                CustomFontsLoader.toogleFont(this, textView, position);
            else
                CustomFontsLoader.toogleFont(this, textView, 3);
        } else {
            CustomFontsLoader.toogleFont(this, textView, 3);
        }


        // Grows a prefix one character at a time in an off-screen TextView and returns the longest
        // prefix whose wrapped height fits the box. Empty text skips the loop and is returned
        // unchanged.
        for (int i = 0; i < tb.getText().length(); i++) {
            String tempString;
            // For i 0 and 1 only the first character is measured, so the loop checks prefixes of
            // length 1, 1, 3, 4 and so on. For "Hello", with "Hell" too tall, "Hel" is returned.
            if (i < 2) {
                tempString = tb.getText().substring(0, 1);
            } else {
                tempString = tb.getText().substring(0, i + 1);
            }

            textView.setText(tempString.toString());
            textView.measure(View.MeasureSpec.makeMeasureSpec((int) tb.getWidth() - 100, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            if (textView.getMeasuredHeight() > tb.getHeight()) {
                return tempString.substring(0, tempString.length() - 1);
            }
        }
        return tb.getText().toString();
    }

    private String getMaxTextCanBeShownInGivenTextModelInsidePages(BookLayoutTextsModel tb) {

        LayoutInflater layoutInflater = getLayoutInflater();
        final View popupView = layoutInflater.inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) popupView.findViewById(R.id.text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(InsideTextEditPageActivity.TextMaxWidth - 200, InsideTextEditPageActivity.TextMaxHeight - 200));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tb.getFontSize());
        textView.setTextColor(Color.parseColor(tb.getFontColor()));

        int width = View.MeasureSpec.makeMeasureSpec(InsideTextEditPageActivity.TextMaxWidth - 200, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        if (tb.getFontName() != null) {
            List<String> fontPath = Arrays.asList(CustomFontsLoader.fontPath);
            int position = fontPath.indexOf(tb.getFontName() + ".TTF");
            if (position == -1) {
                position = fontPath.indexOf(tb.getFontName().trim() + ".ttf");
            }


            // No default font is applied here when the name has no match, unlike the other two
            // measurers.
            if (position != -1)
                CustomFontsLoader.toogleFont(this, textView, position);
        }

        // color holds the alignment code: 0 aligns to start, 2 to end, and any other value
        // centres.
        int color = tb.getAlignment();
        if (color == 0) {
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
            textView.setGravity(Gravity.START);
        } else if (color == 2) {
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_END);
            textView.setGravity(Gravity.END);
        } else {
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            textView.setGravity(Gravity.CENTER);
        }


        for (int i = 0; i < tb.getText().length(); i++) {
            String tempString;
            if (i < 2) {
                tempString = tb.getText().substring(0, 1);
            } else {
                tempString = tb.getText().substring(0, i + 1);
            }

            textView.setText(tempString.toString());
            textView.measure(width, height);

            if (textView.getMeasuredHeight() > InsideTextEditPageActivity.TextMaxHeight - 200) {
                // Unlike the other two measurers, this one drops two characters on overflow and
                // measures against TextMaxHeight-200 instead of the box height.
                return tempString.substring(0, tempString.length() - 2);
            }
        }
        return tb.getText().toString();
    }

    private String getMaxTextCanBeShownInGivenTextModel(TextBoxModel tb, String defaultText) {

        LayoutInflater layoutInflater = getLayoutInflater();
        final View popupView = layoutInflater.inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) popupView.findViewById(R.id.text);
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) (tb.getWidth() - 100), (int) tb.getHeight()));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tb.getFontSize());
        textView.setTextColor(Color.parseColor(tb.getFontColor()));


        if (tb.getFont() != null) {
            List<String> fontPath = Arrays.asList(CustomFontsLoader.fontPath);
            int position = fontPath.indexOf(tb.getFont() + ".TTF");
            if (position == -1) {
                position = fontPath.indexOf(tb.getFont().trim() + ".ttf");
            }

            if (position != -1)
                CustomFontsLoader.toogleFont(this, textView, position);
            else
                CustomFontsLoader.toogleFont(this, textView, 3);
        } else {
            CustomFontsLoader.toogleFont(this, textView, 3);
        }

        textView.setLineSpacing(tb.getLineHeight(), 1);

        // Measures the given defaultText with the box's font and size, not the box's own text.
        for (int i = 0; i < defaultText.length(); i++) {
            String tempString;
            if (i < 2) {
                tempString = defaultText.substring(0, 1);

            } else {
                tempString = defaultText.substring(0, i + 1);
            }

            textView.setText(tempString.toString());
            textView.measure(View.MeasureSpec.makeMeasureSpec((int) tb.getWidth() - 100, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (textView.getMeasuredHeight() > tb.getHeight()) {
                return tempString.substring(0, tempString.length() - 1);
            }
        }

        return defaultText;

    }

    private void addEmptyPageLayout(FrameLayout parentFrameAdd, String tag) {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inflated_empty_page_layout, null);

        RelativeLayout layoutAdd = (RelativeLayout) view.findViewById(R.id.no_photo_layout);

        ImageView addPhoto = (ImageView) layoutAdd.findViewById(R.id.add_photo);
        // Both buttons carry the same tag so their click handlers can tell which page they belong
        // to.
        addPhoto.setTag(tag);

        addPhoto.setOnClickListener(this);

        ImageView addText = (ImageView) layoutAdd.findViewById(R.id.add_text);
        addText.setTag(tag);
        addText.setOnClickListener(new BookTextOnClickListner());

        ((ViewGroup) parentFrameAdd.getParent()).addView(view);
    }


}
