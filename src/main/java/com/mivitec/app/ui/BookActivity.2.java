package com.mivitec.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mivitec.app.R;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.core.OutputJson;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;
import java.io.File;
import java.util.ArrayList;

/**
 * Shows a book as a FlipView of spreads. Flip page 0 is the front cover and flip page size/2 + 1
 * is the back cover, where size is the length of bookPageModelsList. An inner flip page p maps to
 * model index 2p - 1 on its left half and 2p on its right half.
 */
public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener, TipsListener {

    private FlipView flipView;
    private String bookID;

    private LinearLayout rl_back, add_photo_btn,add_page_btn,trayLayout,add_pagelayout_btn,edit_page_btn,editviewleft,editviewright;

    private TextView recyclerviewTapBtn,replacePhotoTxt,editPhotoTxt;
    private Button edit_photo_btn;
    private ImageView cart_button;
    /**
     * Current flip page. The cover checks below compare it with 0 and with
     * bookPageModelsList.size()/2 + 1.
     */
    private int _position = 1;
    private ArrayList<BookPageModel> bookPageModelsList;
    private BookMakerService bookMakerService;
    private Class previousActivity = null;
    private View booktipsview;
    private boolean isTipsOpen = false;

    private Button land_text;

    private TipHintsBuilder tipHintsBuilder;

    private AlertDialogMessage missingPhotosDlg,invalidBookTitleDlg,changeBookTitileDlg,missingPhotoSubTitleDlg;

    /**
     * Static, so the value is shared by every instance of this activity and outlives it.
     */
    public static boolean isEditPhotoBookbtnClick = false;
    private boolean isAddToCartButtonClicked = false;

    // Photo Edit Variables ...
    private BookPageModel bookPageModelforedit;

    private File isExists;
    private String removePhotoid,removephotoBooklayoutid;

    private boolean frontCoverProbablyUpdated = false;

    private ReplaceCoverModel _replaceCoverModel;

    private Dialog mBottomSheetDialog;

    //bottom sheet
    public void hideShowBottomSheet(int type) {
        mBottomSheetDialog.show();
        if (type == 3) {

            replacePhotoTxt.setText(getResources().getString(R.string.replace_photo));

            // Any failure here hides the edit option rather than crashing, for example an empty
            // lookup result or a null _replaceCoverModel.
            try {
                BookLayoutPhotosModel obj = SQLiteHelper.getInstance(BookActivity.this).getBookLayoutPhotosDataBasisOnBookID(_replaceCoverModel.getBookLayoutId(), _replaceCoverModel.getPhotoId()).get(0);
                if (obj.isDeleted()) {
                    editPhotoTxt.setVisibility(View.GONE);
                } else {
                    editPhotoTxt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                editPhotoTxt.setVisibility(View.GONE);
            }
        } else if (type == 4) {
            replacePhotoTxt.setText(getResources().getString(R.string.remove_photo));
            try {
                // Tag "0" marks the left half of the spread. For example, on flip page 3 the left
                // half is model 5 and the right half is model 6.
                if(findViewById(R.id.editing).getTag().equals("0")){
                    bookPageModelforedit = bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage() - 1);
                }else {
                    bookPageModelforedit = bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage());
                }

                BookLayoutPhotosModel obj = bookPageModelforedit.getBookLayoutPhotosResource().get(0);

                if (obj.isDeleted()) {
                    editPhotoTxt.setVisibility(View.GONE);
                } else {
                    editPhotoTxt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                editPhotoTxt.setVisibility(View.GONE);
            }
        }

        // Both listeners are set again on every call, which replaces the previous ones. A click
        // therefore acts on the state present when the sheet was last shown.
        editPhotoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(BookActivity.this, BookImageEditActivity.class);
                // Inner pages take their model from bookPageModelsList. The first and last flip
                // pages are covers and are built from _replaceCoverModel instead.
                if (flipView.getCurrentPage() != 0 && flipView.getCurrentPage() != flipView.getPageCount() - 1) {
                    if (findViewById(R.id.editing).getTag().equals("0")) {

                        bookPageModelforedit = bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage() - 1);

                        //load the image path based on it's source type
                        String photoId = bookPageModelforedit.getBookLayoutPhotosResource().get(0).getPhotoId();


                        PhotoModel photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(photoId);

                        // Only "costco" photos get a path extra. Photos from other sources go
                        // without KEY_BOOK_PAGE_PATH.
                        if(photoModel.getSource().equals("costco"))
                        {
                            String url = Utility.getImageUrl(photoModel, MivitecCloudPhotoSize.ORIGINAL);
                            if(url == null){
                                showImageExistPopup();
                            }else {
                                intent.putExtra("KEY_BOOK_PAGE_PATH", url);
                            }
                        }

                        intent.putExtra("KEY_POSITION", (flipView.getCurrentPage() + flipView.getCurrentPage() - 1));
                    } else {

                        bookPageModelforedit = bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage());

                        //load the image path based on it's source type
                        String photoId = bookPageModelforedit.getBookLayoutPhotosResource().get(0).getPhotoId();


                        PhotoModel photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(photoId);

                        if(photoModel.getSource().equals("costco"))
                        {
                            String url = Utility.getImageUrl(photoModel, MivitecCloudPhotoSize.ORIGINAL);


                            if(url == null){
                                showImageExistPopup();
                            }else {
                                intent.putExtra("KEY_BOOK_PAGE_PATH", url);
                            }
                        }


                        intent.putExtra("KEY_POSITION", (flipView.getCurrentPage() + flipView.getCurrentPage()));
                    }
                    Utility utility = new Utility(BookActivity.this);
                    LayoutModel layoutModel = utility.getLayoutModel(bookPageModelforedit.getLayoutId());
                    // This local shadows the field of the same name, so the field keeps its cover
                    // data. Only the first photo box of the layout is passed on.
                    ReplaceCoverModel _replaceCoverModel = new ReplaceCoverModel();
                    _replaceCoverModel.setPhotoBoxWidth(layoutModel.getPhotoBoxes().get(0).getWidth());
                    _replaceCoverModel.setPhotoBoxHeight(layoutModel.getPhotoBoxes().get(0).getHeight());
                    _replaceCoverModel.setPhotoBoxXCoordinate(layoutModel.getPhotoBoxes().get(0).getxCoordinate());
                    _replaceCoverModel.setPhotoBoxYCoordinate(layoutModel.getPhotoBoxes().get(0).getyCoordinate());
                    intent.putExtra("KEY_LAYOUT_MODEL", _replaceCoverModel);
                    intent.putExtra(Constants.KEY_FROM_COVER_PAGE, false);
                } else {

                    if(_position == 0){
                        frontCoverProbablyUpdated = true;
                    }

                    // Covers have no entry to edit directly, so a page model of type 3 is
                    // assembled from the cover's layout and photo ids.
                    bookPageModelforedit = new BookPageModel();
                    bookPageModelforedit.setId(_replaceCoverModel.getBookLayoutId());
                    bookPageModelforedit.setBookId(bookID);
                    bookPageModelforedit.setType(3);
                    bookPageModelforedit.setLayoutId(_replaceCoverModel.getLayoutID());

                    ArrayList<BookLayoutPhotosModel> bookLayoutPhotosModels = SQLiteHelper.getInstance(BookActivity.this)
                            .getBookLayoutPhotosDataBasisOnBookID(_replaceCoverModel.getBookLayoutId(), _replaceCoverModel.getPhotoId());

                    //load the image path based on it's source type
                    String photoId = bookLayoutPhotosModels.get(0).getPhotoId();


                    PhotoModel photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(photoId);

                    if(photoModel.getSource().equals("costco"))
                    {
                        String url = Utility.getImageUrl(photoModel, MivitecCloudPhotoSize.ORIGINAL);


                        if(url == null){
                            showImageExistPopup();
                        }else {
                            intent.putExtra("KEY_BOOK_PAGE_PATH", url);
                        }
                    }


                    bookPageModelforedit.setBookLayoutPhotosResource(bookLayoutPhotosModels);
                    intent.putExtra("KEY_LAYOUT_MODEL", _replaceCoverModel);
                    intent.putExtra(Constants.KEY_FROM_COVER_PAGE, true);
                }
                intent.putExtra("KEY_BOOK_PAGE_MODEL", bookPageModelforedit);
                startActivity(intent);
            }
        });

        replacePhotoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();

                if(_position == 0){
                    frontCoverProbablyUpdated = true;
                }

                // On either cover, the photo is replaced through PhotoPickerActivity, which gets
                // its input from the Singleton fields set below. On inner pages the photo is
                // removed instead.
                if(_position == 0 || _position == (bookPageModelsList.size()/2)+1){

                    getPhotosFromBookforCover();

                    if(bookID != null){
                        Singleton.getInstance(BookActivity.this).lastReplaceCoverBookId = bookID;
                    }

                    Singleton.getInstance(BookActivity.this).pageFrom = "book";

                    Singleton.getInstance(BookActivity.this).serviceType = 8;
                    Singleton.getInstance(BookActivity.this).replaceCoverModel = _replaceCoverModel;
                    Intent intent = new Intent(BookActivity.this, PhotoPickerActivity.class);
                    startActivity(intent);
                }else {
                    removePagePhoto(removePhotoid,removephotoBooklayoutid);
                }
            }
        });
    }

    /**
     * Built once so that each later show() can check isShowing() and avoid stacking a second copy
     * of the same dialog.
     */
    private void initDialogMessages() {

        invalidBookTitleDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.almostthere), getResources().getString(R.string.pleaseensure), 4);

        changeBookTitileDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.invalidbooktitle), getResources().getString(R.string.pleasechangetitle), 4);

        missingPhotosDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.missingphotostitle), getResources().getString(R.string.missingphotossubtitle), 4);

        missingPhotoSubTitleDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.missingphotostitle), getResources().getString(R.string.missingphotossubtitle), 4);

    }

    /**
     * Checks the book before export, in this order: no empty page after page 0, no placeholder
     * title, and no missing local photo file. The first check that fails shows its dialog and
     * stops. Every exit resets isAddToCartButtonClicked so the user can tap again.
     */
    private void addToCart(){
        boolean isemptyCoverAndBackPage = false;
        boolean isvalidTitle = false;
        // Reads the book from bookMakerService, not from bookPageModelsList, so the checks see the
        // stored state.
        BookStructure book = bookMakerService.getBookData(bookID).get(0);
        ArrayList<BookPageModel> bookPageModels = book.getBookPageModels();
        for(int i = 1 ; i < bookPageModels.size(); i++){
            BookPageModel bookPageModel = bookPageModels.get(i);
            int photoSize = bookPageModel.getBookLayoutPhotosResource().size();
            int textSize = bookPageModel.getBookLayoutTextsResource().size();
            if (photoSize == 0 && textSize == 0) {
                // Every page after the first must hold a photo or a text
                isemptyCoverAndBackPage = true;
                break;
            }
        }

        if(isemptyCoverAndBackPage){
            if (!invalidBookTitleDlg.isShowing()) {
                invalidBookTitleDlg.show();
            }
            isAddToCartButtonClicked = false;
            return;
        }

        // isvalidTitle is set when the first text on page 0 still holds the placeholder. Later
        // text boxes are not compared.
        int titleSize = bookPageModels.get(0).getBookLayoutTextsResource().size();
        for (int j = 0; j < titleSize; j++) {
            BookLayoutTextsModel text = bookPageModels.get(0).getBookLayoutTextsResource().get(j);
            String title = text.getText();

            if (title != null && j == 0 && title.equalsIgnoreCase("Your Title Here")) {
                isvalidTitle = true;
                break;
            }
        }

        if (isvalidTitle) {
            if (!changeBookTitileDlg.isShowing()) {
                changeBookTitileDlg.show();
            }
            isAddToCartButtonClicked = false;
            return;
        }

        for (int j = 0; j < bookPageModels.size(); j++) {
            BookPageModel pageModel = bookPageModels.get(j);
            int photoSize = pageModel.getBookLayoutPhotosResource().size();
            if (photoSize != 0) {
                String photoId;
                ArrayList<BookLayoutPhotosModel> photos = pageModel.getBookLayoutPhotosResource();
                if (photos != null) {
                    for (BookLayoutPhotosModel photo : photos) {
                        photoId = photo.getPhotoId();

                        PhotoModel photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(photoId);

                        // For sources other than "costco", the photo id is used as a local file
                        // path, and a missing file blocks the export.
                        if(!photoModel.getSource().equals("costco")){

                            isExists = new File(photoId);
                            if (!isExists.exists()) {

                                if (!missingPhotosDlg.isShowing()) {
                                    missingPhotosDlg.show();
                                }
                                isAddToCartButtonClicked = false;
                                return;
                            }
                        }
                    }
                }
            }
        }
        isAddToCartButtonClicked = false;
        //Create the output json file
        OutputJson outputJson = new OutputJson(BookActivity.this);
        // The book is read again here, so the JSON reflects the stored data at this moment.
        outputJson.processDataToOutputJson(bookMakerService.getBookData(bookID).get(0));

    }

    /**
     * Every click is ignored while an add-to-cart check is running. Most buttons are also ignored
     * while the tips are open.
     */
    public void onClick(View v) {

        if (isAddToCartButtonClicked)
            return;

        if(v.getId() == R.id.land_text){
            if (!isTipsOpen) {

                String buttonLabel = land_text.getText().toString();
                if (buttonLabel.equalsIgnoreCase("Edit Photo Book")) {
                    isEditPhotoBookbtnClick = true;
                    if (_position == 0) {
                        // This duration is a static on FlipView and applies to every flip after
                        // this one. Each caller sets it right before it flips.
                        FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 1000;
                        flipView.smoothFlipTo(1);
                    } else {
                        FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 1000;
                        // From the back cover this goes to the last inner spread. For example,
                        // with 10 models it flips to 5, while the back cover is 6.
                        flipView.smoothFlipTo(bookPageModelsList.size() / 2);
                    }
                } else if (buttonLabel.equalsIgnoreCase("Add To Cart")) {
                   if(isAddToCartButtonClicked) return;

                    isAddToCartButtonClicked = true;

                    addToCart();

                    Utility.eventDelay(v);
                }
            }
        }

        else if (v.getId() == R.id.main_toolbar_title){
            if (isTipsOpen) {
                return;
            }

            isTipsOpen = true;
            // Touches are blocked for the 200 ms delay until the tips are built, so no other
            // action can slip in before the overlay appears.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Covers get the cover tip. All other pages get the page tip in both
                    // orientations.
                    if (_position == 0 || _position == flipView.getPageCount() - 1) {
                        tipHintsBuilder.coverBookTip(booktipsview);
                    } else {
                        if (BookActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            tipHintsBuilder.bookPageTip(booktipsview);
                        } else {
                            tipHintsBuilder.bookPageTip(booktipsview);
                        }
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }, 200L);
        }
        else if ( v.getId() == R.id.rl_back) {
            freeMemory();

            // From either cover, "back" leaves for previousActivity, or BookSelfActivity when it
            // is null. From an inner spread, it returns to the front cover instead.
            if (_position == 0 || _position == (bookPageModelsList.size()/2)+1) {
                
                if(previousActivity != null) {
                    Intent intent = new Intent(BookActivity.this, previousActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    previousActivity = null;
                    finish();
                }else {
                    Intent intent = new Intent(BookActivity.this, BookSelfActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            } else {
                editviewleft.setVisibility(View.INVISIBLE);
                editviewright.setVisibility(View.INVISIBLE);
                // Jumping to page 1 first means the animated flip back to the cover covers only a
                // single page.
                flipView.flipTo(1);
                FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 600;
                flipView.smoothFlipTo( 0 );
            }

            Utility.eventDelay(v);

        } 
        else if(v.getId() == R.id.changecover){
            if (!isTipsOpen) {
                changeCoverButtonClick();

                Utility.eventDelay(v);
            }
        }

        else if (v.getId() == R.id.edit_photo_btn) {
            if (!isTipsOpen) {

                isEditPhotoBookbtnClick = true;
                if (_position == 0) {
                    FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 1000;
                    flipView.smoothFlipTo(1);
                } else {
                    FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 1000;
                    flipView.smoothFlipTo(bookPageModelsList.size() / 2);
                }

                Utility.eventDelay(v);

            }
        }
        else if (v.getId() == R.id.flip_view_btn) {
            if (!isTipsOpen) {

                if (_position == 0) {
                    flipViewButtonClick(true);
                } else {
                    flipViewButtonClick(false);
                }

                Utility.eventDelay(v);
            }
        } else if(v.getId() == R.id.flip_view_btn_land){
            if (!isTipsOpen) {

                if (_position == 0) {
                    flipViewButtonClick(true);
                } else {
                    flipViewButtonClick(false);
                }

                Utility.eventDelay(v);
            }
        } else if (v.getId() == R.id.add_page_btn) {
            if (!isTipsOpen) {
                addPageButtonClick();
                Utility.eventDelay(v);
            }

        } else if(v.getId() == R.id.add_page_btn_land){

            if (!isTipsOpen) {
                addPageButtonClick();
                Utility.eventDelay(v);
            }

        } else if(v.getId() == R.id.changecover_land){
            if (!isTipsOpen) {
                changeCoverButtonClick();
                Utility.eventDelay(v);
            }
        }
        else if (v.getId() == R.id.add_photo_btn || v.getId() == R.id.add_photo_btn_land) {
            if (!isTipsOpen) {
                addPhotoButtonClick();
                Utility.eventDelay(v);
            }
        } else if (v.getId() == R.id.add_photo) {
            // The photo is added only when seteditingView accepts the tapped view.
            if (!isTipsOpen && seteditingView(v)) {
                addPhotoButtonClick();
            }
        } else if (v.getId() == R.id.add_pagelayout_btn || v.getId() == R.id.add_pagelayout_btn_land) {
            if (!isTipsOpen) {
                addPageLayoutButtonClick();
            }
        } else if(v.getId() == R.id.edit_page_btn || v.getId() == R.id.edit_page_btn_land){
            if (!isTipsOpen) {

                editPageButtonClick();

                Utility.eventDelay(v);
            }
        }
        else if (v.getId() == R.id.addtocart_btn) {

            if(isAddToCartButtonClicked || isTipsOpen)
                return;

            isAddToCartButtonClicked = true;

            addToCart();

            Utility.eventDelay(v);

        } else if(v.getId() == R.id.taptocloseopen){

            // The tray only toggles in landscape. A tap in portrait does nothing.
            if(!Singleton.getInstance(BookActivity.this).isPortrait) {

                // Here isCloseTray being true means the tray is open and the next tap closes it. A
                // negative bottom margin of tray_margin slides the tray below the screen edge.
                if (Constants.isCloseTray) {
                    Constants.isCloseTray = false;

                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) trayLayout.getLayoutParams();

                    mlp.bottomMargin = -(int) getResources().getDimension(R.dimen.tray_margin);
                    recyclerviewTapBtn.setText("TAP TO OPEN");
                    trayLayout.setLayoutParams(mlp);

                } else {
                    Constants.isCloseTray = true;

                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) trayLayout.getLayoutParams();

                    mlp.bottomMargin = 0;
                    recyclerviewTapBtn.setText("TAP TO CLOSE");
                    trayLayout.setLayoutParams(mlp);

                }

            }

        }

        else if(v.getId() == R.id.cart_button){
            if (isTipsOpen) {
                return;
            }

            // When no dataSource is set, tapping the cart does nothing.
            if (Mivitec.dataSource != null) {
                Mivitec.dataSource.viewCart(this);

            }
        }
    }
}
