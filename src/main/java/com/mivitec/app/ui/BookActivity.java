package com.mivitec.app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mivitec.app.R;
import com.mivitec.app.adapters.TrayAdapter;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel;
import com.mivitec.app.models.bookTrayPhotos.BookTrayPhotosModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.books.BooksModel;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shows a book's pages in a FlipView and hosts the photo, page, layout, text and cover editing
 * controls for it. It also receives page-text edits by broadcast.
 */
public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener,TipsListener {

    private FlipView flipView;
    private Toolbar mToolbar;
    private Button mToolbarTitle;
    private TrayAdapter trayAdapter;
    private NoteViewAdapter adapter;
    private RecyclerView recycler_view_tray;
    private TextView recyclerviewTapBtn;

    private RelativeLayout relativeLayout;
    private float distanceanimation = (float) 0;

    private ArrayList<BookTrayPhotosModel> trayPhotoModels;
    private int _position = 1;
    private boolean isEnd = true;
    private boolean isFlipslow = true;
    private FrameLayout rightFramelayout;
    /**
     * Static flags like this one are shared by every instance and keep their values across
     * activity recreation.
     */
    private static boolean isAddPhotoCliccked = false;
    private Button land_text;

    private float scale;
    private ArrayList<BookPageModel> _bookPageModels = new ArrayList<>();
    private ArrayList<BookPageModel> bookPageModels;
    private ArrayList<BookPageModel> bookPageModelsList;
    private BookPageModel bookPageModelforedit;
    private ArrayList<PhotoModel> photoModelsforBook;
    private LinearLayout editingView;
    private BookMakerService bookMakerService;
    private LayoutModelParser layoutModelParser;
    private ArrayList<LayoutModel> layoutModels;
    private ArrayList<BookStructure> bookStructures;
    private String bookID;
    private TextView editingviewtextleft;
    private TextView editingviewtextright;
    private LinearLayout editviewleft;
    private LinearLayout editviewright;
    TextView currentClickedEditText;
    private int createdtype = -1;
    private LinearLayout add_photo_btn;
    private LinearLayout add_pagelayout_btn;
    private LinearLayout add_page_btn;
    private LinearLayout edit_page_btn;
    private static boolean isLeftimageSelected = false;
    private Dialog mBottomSheetDialog;
    private TextView editPhotoTxt;
    private TextView replacePhotoTxt;
    private TextView changeCover;
    private TextView flipCover;
    private LinearLayout trayLayout;
    private String removePhotoid;
    private String removephotoBooklayoutid;
    private TextView price_tag_text;
    private RelativeLayout change_cover_flip_container;
    private View coveroutline;
    private boolean isFlip;
    private BookPageModel bookPageModelcoverView;
    private LayoutModel layoutModelView;
    private int heightcoverView;
    private int widthcoverView;
    private float ratioBook;
    private float coverScale = 2.0F;

    private int width;
    private int height;
    private LinearLayout rl_back;
    private BroadcastReceiver receiver_edit_text_page;
    private IntentFilter filter_broadcast_edit_text_page;
    public static boolean isEditPhotoBookbtnClick  = false;
    private static boolean isFromEditCart;
    private AlertDialogMessage missingPhotosDlg;
    private AlertDialogMessage invalidBookTitleDlg;
    private Button edit_photo_btn;
    private boolean isCover;
    private static boolean isFromCoverpage = true;
    private ImageView cart_button;
    private View booktipsview;
    private TipsPreferences tipsPreferences;
    private TipHintsBuilder tipHintsBuilder;
    private boolean isTipsOpen = false;
    private AlertDialogMessage changeBookTitileDlg;
    private AlertDialogMessage missingPhotoSubTitleDlg;
    private boolean isActivityRecreate;
    private File isExists;
    private Class previousActivity = null;
    private ReplaceCoverModel _replaceCoverModel;
    private boolean isAddToCartButtonClicked = false;
    private long mLastFlipTime = 0L;
    private boolean frontCoverProbablyUpdated = false;
    private ProgressDialog frontCoverScreenshotDialog = null;

    /**
     * Loads the book chosen by createdtype, sizes the flip view for the current orientation from
     * the first page's layout, and then wires the controls and the text-edit receiver.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.booklayout);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Toolbar buttons, including the back and cart buttons, are bound only when the toolbar
        // exists in the layout.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.blanktitle));
            this.mToolbarTitle = (Button) findViewById(R.id.main_toolbar_title);
            land_text = (Button) findViewById(R.id.land_text);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) land_text.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tips_button);
            land_text.setLayoutParams(layoutParams);
            land_text.setText("Edit Photo Book");
            land_text.setOnClickListener(this);
            cart_button = (ImageView) findViewById(R.id.cart_button);
            cart_button.setVisibility(View.INVISIBLE);
            cart_button.setOnClickListener(this);
            rl_back = (LinearLayout) findViewById(R.id.rl_back);
            rl_back.setOnClickListener(this);
            rl_back.setVisibility(View.VISIBLE);
            mToolbarTitle.setText(getResources().getString(R.string.book));
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_info,0);
            mToolbarTitle.setOnClickListener(this);
        }
        initBottomSheet();
        isActivityRecreate = true;
        tipHintsBuilder = new TipHintsBuilder(this);
        tipsPreferences = new TipsPreferences(this);
        layoutModelParser = new LayoutModelParser(this);
        bookMakerService = new BookMakerService(this);
        layoutModels = layoutModelParser.parseLayoutModel();
        booktipsview = findViewById(R.id.booktipsview);
        recycler_view_tray = (RecyclerView) findViewById(R.id.recycler_view_tray);
        recyclerviewTapBtn = (TextView) findViewById(R.id.taptocloseopen);
        recyclerviewTapBtn.setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.container1);
        editviewleft = (LinearLayout) findViewById(R.id.editingleft);
        editviewright = (LinearLayout) findViewById(R.id.editingright);
        editingView = (LinearLayout) findViewById(R.id.editing);
        editingView.setTag("0");
        editingviewtextleft = (TextView) findViewById(R.id.editingviewtextleft);
        editingviewtextright = (TextView) findViewById(R.id.editingviewtextright);
        price_tag_text=(TextView)findViewById(R.id.price_tag_text);
        findViewById(R.id.addtocart_btn).setOnClickListener(this);
        scale = getResources().getDisplayMetrics().density;

        recycler_view_tray.setHasFixedSize(true);

        recycler_view_tray.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coveroutline = findViewById(R.id.coveroutline);

        // A missing createdtype reads as 0 and falls through to the default branch.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle2 = getIntent().getExtras();
            createdtype = bundle2.getInt("createdtype");
            switch (createdtype) {
                // Creates a new book from the selected photos and the passed book model, then
                // loads it back by its new id.
                case 5:
                    isFromEditCart = false;
                    bundle2.getString("albumName");
                    BooksModel booksModelsub = (BooksModel) bundle2 .getSerializable("bookmodel");
                    photoModelsforBook = (ArrayList<PhotoModel>) bundle2.getSerializable("SELECTED_PHOTO_LIST");
                    bookID = bookMakerService.createBook(photoModelsforBook, -1, "", booksModelsub);
                    bookStructures = bookMakerService.getBookData(bookID);
                    // This assumes the new book has at least one structure, its first page exists,
                    // and that page has at least one text resource; otherwise get(0) throws.
                    Singleton.getInstance(this).bookName = getMaxTextCanBeShownInGivenTextModel((BookLayoutTextsModel)bookStructures.get(0).getBookPageModels().get(0).getBookLayoutTextsResource().get(0));
                    break;
                // Opens an existing book by id and marks it as viewed.
                case 6:
                    isFromEditCart = false;
                    bookID = bundle2.getString("bookid");
                    bookStructures = bookMakerService.getBookData(bookID);
                    SQLiteHelper.getInstance(this).setBookViewed(bookID);
                    break;
                // Reopens the book stored as the last cover replacement and marks it as
                // user-created.
                case 8:
                    bookID = Singleton.getInstance(this).lastReplaceCoverBookId;
                    bookStructures = bookMakerService.getBookData(bookID);
                    SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookStructures.get(0).getId());
                    break;
                default:

                    // The null check comes first, so a missing extra goes to the else branch
                    // instead of throwing. An edit from the cart also hides the back button.
                    if(bundle2.getString("editCartBook") != null && bundle2.getString("editCartBook").equals("editBook")){

                        bookID = bundle2.getString("bookid");
                        bookStructures = bookMakerService.getBookData(bookID);
                        isFromEditCart = true;
                        rl_back.setVisibility(View.GONE);
                    }else {
                        bookID = Singleton.getInstance(this).lastReplaceCoverBookId;
                        bookStructures = bookMakerService.getBookData(bookID);
                        SQLiteHelper.getInstance(this).setBookViewed(bookID);
                    }
                    break;
            }
        } else {
            // With no extras at all, the last cover-replacement book is shown.
            bookID = Singleton.getInstance(this).lastReplaceCoverBookId;
            bookStructures = bookMakerService.getBookData(bookID);
        }

        trayLayout = (LinearLayout) findViewById(R.id.trayuiid);
        // The first structure must exist and holds the page list used for the rest of the screen.
        bookPageModels = bookStructures.get(0).getBookPageModels();
        // ratioBook has to be computed before the cover size below, which depends on it.
        ratioBook = getRatio(bookPageModels);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the system bars, so these are the full physical pixel dimensions
        // and not the app window size.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        TypedValue typedValue1 = new TypedValue();
        getResources().getValue(R.dimen.downscalesizeforbook, typedValue1, true);
        typedValue1.getFloat();

        // PAGE_DOWN_SCALE is static and is multiplied again below. Resetting it from the resource
        // on every onCreate keeps it from compounding when the activity is recreated.
        Constants.PAGE_DOWN_SCALE = typedValue1.getFloat();

        flipView = (FlipView) findViewById(R.id.flip_view);
        bookPageModelcoverView = bookPageModels.get(0);
        layoutModelView = getLayoutModel(bookPageModelcoverView.getLayoutId());

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // width holds the shorter side of the screen
            this.width = displayMetrics.widthPixels;
            this.height = displayMetrics.heightPixels;
            if (this.width > this.height) {
                this.width = displayMetrics.heightPixels;
                this.height = displayMetrics.widthPixels;
            }
            Singleton.getInstance(this).isPortrait = true;

            findViewById(R.id.change_cover_flip_container).setVisibility(View.VISIBLE);

            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(BookActivity.this));
            findViewById(R.id.horizontal_cover_menu).setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams frameParams1 = (ViewGroup.MarginLayoutParams) this.relativeLayout.getLayoutParams();

            // 70 dp converted to pixels using the screen density read earlier.
            frameParams1.bottomMargin = (int) (70 * scale);
            recyclerviewTapBtn.setVisibility(View.GONE);
            this.relativeLayout.setLayoutParams(frameParams1);
            findViewById(R.id.edit_book_menu_layout).setBackgroundColor(Color.WHITE);
            // Divides by the shorter screen side, so narrower screens get a larger divisor. For
            // example, a resource value of 2.0 with width 720 gives 2.0 × 1080 / 720 = 3.0.
            Constants.PAGE_DOWN_SCALE = Constants.PAGE_DOWN_SCALE * (1080f / (float)width);
            // Cover size comes from the page size, the book ratio and the scale. For example, page
            // height 1000, ratioBook 1.0 and scale 3.0 give 1000 × 1.0 × 2.2 / 3.0 ≈ 733 px.
            // Portrait uses 2.2 for height and landscape uses 1.7, while width uses 1.3 in both.
            heightcoverView = (int) ((layoutModelView.getPageHeight() * ratioBook*2.2)/ Constants.PAGE_DOWN_SCALE);
            widthcoverView = (int) ((layoutModelView.getPageWidth()*ratioBook*1.3) / Constants.PAGE_DOWN_SCALE);
            RelativeLayout.LayoutParams layoutParamsEdit = new RelativeLayout.LayoutParams(widthcoverView, heightcoverView);
            flipView.setLayoutParams(layoutParamsEdit);

        } else {

            land_text.setVisibility(View.VISIBLE);
            // These swaps leave width as the shorter side in landscape too, so the scaling step
            // below gives the same result for either orientation.
            this.width = displayMetrics.heightPixels;
            this.height = displayMetrics.widthPixels;
            if (this.width > this.height) {
                this.width = displayMetrics.widthPixels;
                this.height = displayMetrics.heightPixels;
            }
            Singleton.getInstance(this).isPortrait = false;
            findViewById(R.id.horizontal_cover_menu).setVisibility(View.GONE);
            findViewById(R.id.change_cover_flip_container).setVisibility(View.GONE);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(BookActivity.this));

            ViewGroup.MarginLayoutParams frameParams1 = (ViewGroup.MarginLayoutParams) this.relativeLayout.getLayoutParams();
            frameParams1.bottomMargin = 0;
            this.relativeLayout.setLayoutParams(frameParams1);
            findViewById(R.id.edit_book_menu_layout).setBackgroundColor (Color.parseColor("#80FFFFFF"));
            Constants.PAGE_DOWN_SCALE = Constants.PAGE_DOWN_SCALE * (1080f / (float)width);
            heightcoverView = (int) ((layoutModelView.getPageHeight() * ratioBook*1.7)/ Constants.PAGE_DOWN_SCALE);
            widthcoverView = (int) ((layoutModelView.getPageWidth()*ratioBook*1.3) / Constants.PAGE_DOWN_SCALE);
            RelativeLayout.LayoutParams layoutParamsEdit = new RelativeLayout.LayoutParams(widthcoverView, heightcoverView);
            flipView.setLayoutParams(layoutParamsEdit);
        }

        adapter = new NoteViewAdapter(BookActivity.this, bookPageModels);
        flipView.setAdapter(adapter);
        flipView.setAnimationContext(this);

        // The add-text editing view is toggled only when the current page is neither the first nor
        // the last.
        if (flipView.getCurrentPage() == 0 || flipView.getCurrentPage() == flipView.getPageCount() - 1) {
        } else {
            toggleAddTextEditText();
        }

        add_photo_btn = (LinearLayout) findViewById(R.id.add_photo_btn);
        add_pagelayout_btn = (LinearLayout) findViewById(R.id.add_pagelayout_btn);
        add_page_btn = (LinearLayout) findViewById(R.id.add_page_btn);
        edit_page_btn = (LinearLayout) findViewById(R.id.edit_page_btn);

        add_photo_btn.setOnClickListener(this);
        add_pagelayout_btn.setOnClickListener(this);
        add_page_btn.setOnClickListener(this);
        edit_page_btn.setOnClickListener(this);


        //for landscape

        findViewById(R.id.flip_view_btn_land).setOnClickListener(this);
        findViewById(R.id.changecover_land).setOnClickListener(this);

        changeCover = (TextView) findViewById(R.id.changecover);
        change_cover_flip_container = (RelativeLayout) findViewById(R.id.change_cover_flip_container);
        flipCover = (TextView) findViewById(R.id.flip_view_btn);
        edit_photo_btn = (Button) findViewById(R.id.edit_photo_btn);

        changeCover.setOnClickListener(this);
        edit_photo_btn.setOnClickListener(this);
        flipCover.setOnClickListener(this);

        filter_broadcast_edit_text_page = new IntentFilter("KEY_FROM_EDIT_BOOK_PAGE_TEXT");
        // Replaces the page model at KEY_POSITION with the edited one and redraws the pages. The
        // position must be a valid index into bookPageModelsList.
        receiver_edit_text_page = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                int position = intent.getExtras().getInt("KEY_POSITION");
                BookPageModel bookPageModel = (BookPageModel) intent.getSerializableExtra("KEY_USER_CLICKED_MODEL");
                bookPageModelsList.set(position, bookPageModel);
                adapter.notifyDataSetChanged();
            }
        };
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver_edit_text_page, filter_broadcast_edit_text_page, ContextCompat.RECEIVER_NOT_EXPORTED);

        findViewById(R.id.bu_add_text_box).setOnClickListener(new BookTextOnClickListner());
        findViewById(R.id.bu_add_text_box_land).setOnClickListener(new BookTextOnClickListner());
        findViewById(R.id.add_photo_btn_land).setOnClickListener(this);
        findViewById(R.id.add_pagelayout_btn_land).setOnClickListener(this);
        findViewById(R.id.add_page_btn_land).setOnClickListener(this);
        findViewById(R.id.edit_page_btn_land).setOnClickListener(this);
        setTrayImagesVisibility();
    }
    /**
     * Downloads and decodes the image at the URL synchronously. Returns null for a malformed URL,
     * an I/O failure, or data that BitmapFactory cannot decode.
     */
    private Bitmap getImageHeightWidth(String url) {
        // This thread policy allows the blocking network read below on the calling thread, and it
        // stays in effect for that thread after this method returns.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {

            URL url1 = new URL(url);

            return BitmapFactory.decodeStream(url1.openConnection()
                    .getInputStream());
        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the reusable bottom dialog with the edit and replace photo options. Cancel only
     * dismisses it.
     */
    private void initBottomSheet(){
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        editPhotoTxt = (TextView)view.findViewById(R.id.editPhotoBtn);
        replacePhotoTxt = (TextView)view.findViewById(R.id.replaceBtn);

        mBottomSheetDialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView, or the window throws.
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Full width with wrap-content height, anchored to the bottom, so the dialog looks like a
        // bottom sheet.
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
    }



}
