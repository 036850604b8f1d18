/*
 * Loads one photo book through BookMakerService into a FlipView, where NoteViewAdapter draws the
 * front cover, each inner spread and the back cover from bookPageModelsList. Taps select a side of
 * the current spread through the editing view's tag, then open a bottom sheet or another activity
 * to edit photos, text, layouts, covers or pages. Each database change is followed by a reload of
 * bookStructures and bookPageModelsList and a notifyDataSetChanged. The adapter's getItemId writes
 * _position, which the FlipView callbacks and flipOnVertical read, together with
 * distanceanimation, to slide, scale and turn the book.
 */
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
import android.os.Handler;
import com.mivitec.app.core.OutputJson;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCloudPhotoSize;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import com.mivitec.app.adapters.ImageAdapter;
import com.mivitec.app.animation.FlipAnimation;
import com.mivitec.app.helperClass.CustomFontsLoader;
import com.mivitec.app.models.bookLayouts.BookLayoutsModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.KeyEvent;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.helperClass.ViewTOScreenshot;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.Surface;
import android.widget.BaseAdapter;
import com.mivitec.app.nowvelsdk.MivitecCallBack;
import java.text.DecimalFormat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivitec.app.helperClass.cropImageHelper.EditedImageView;
import com.mivitec.app.models.photoLayout.PhotoBoxModel;
import com.mivitec.app.models.photoLayout.StaticBoxModel;
import static com.mivitec.app.constants.Constants.PAGE_DOWN_SCALE;
import android.view.ViewTreeObserver;
import android.net.Uri;

/**
 * Shows a book's pages in a FlipView and hosts the photo, page, layout, text and cover editing
 * controls for it. It also receives page-text edits by broadcast.
 *
 * Shows a book as a FlipView of spreads. Flip page 0 is the front cover and flip page size/2 + 1
 * is the back cover, where size is the length of bookPageModelsList. An inner flip page p maps to
 * model index 2p - 1 on its left half and 2p on its right half.
 *
 * ============== Book Activity class For Book Editing ================
 *
 * Screen showing a book. This part lays out the front cover, drawing every layout element whose x
 * falls on the right half of the cover spread into the right frame.
 *
 * Book screen that binds each spread of two facing pages from bookPageModelsList, and lets a
 * tapped page's photo be picked for editing or removal.
 */
public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener,TipsListener {

    /**
     * Holds every spread. Many handlers double its getCurrentPage() (2p - 1 or 2p) to reach a page
     * model. onCreate and onConfigurationChanged recompute its layout size from the cover layout.
     */
    private FlipView flipView;
    private Toolbar mToolbar;
    /**
     * Toolbar title button. It shows the book name cut to R.integer.title_restrict characters and
     * opens the tips when tapped.
     */
    private Button mToolbarTitle;
    /**
     * Tray adapter. onResume and removePagePhoto replace it with a new instance, and
     * recyclerViewListClicked refreshes it in place.
     */
    private TrayAdapter trayAdapter;
    /**
     * Draws the spreads. Every handler that reloads the book from the database ends with
     * notifyDataSetChanged on it.
     */
    private NoteViewAdapter adapter;
    /**
     * Horizontal list of tray photos, hidden together with trayLayout when the tray is empty.
     */
    private RecyclerView recycler_view_tray;
    /**
     * The "TAP TO OPEN" / "TAP TO CLOSE" toggle for the tray, shown only in landscape while the
     * tray has photos.
     */
    private TextView recyclerviewTapBtn;

    /**
     * Container the FlipAnimation runs on. Its bottom margin is 70 dp in portrait and 0 in
     * landscape.
     */
    private RelativeLayout relativeLayout;
    /**
     * The last translationX target given to flipView, and the start point of the next move.
     *
     * last translationX target set by updateCoverCenter, used as the start of the next translation
     */
    private float distanceanimation = 0;

    /**
     * Photos waiting in the tray for this book, reloaded from SQLiteHelper.getTrayData after every
     * tray change. onResume drops rows whose local file no longer exists.
     */
    private ArrayList<BookTrayPhotosModel> trayPhotoModels;
    /**
     * Current flip page. The cover checks below compare it with 0 and with
     * bookPageModelsList.size()/2 + 1.
     *
     * Positions 0 and bookPageModelsList.size()/2 + 1 are the outer positions. They trigger the
     * turns in getDegrees and the jumps in changeView; 1 and size()/2 are the positions next to
     * them.
     *
     * 0 is the front cover spread; inner spreads count up from 1
     *
     * Starts at the first inner spread, not the outer position 0.
     */
    private int _position = 1;
    /**
     * Gates all of flipOnVertical. It starts true, and no code in this class assigns it
     * afterwards.
     */
    private boolean isEnd = true;
    /**
     * False while a FlipAnimation turns the container. flipOnVertical then gives its translations
     * 5 ms instead of 500 ms.
     */
    private boolean isFlipslow = true;
    /**
     * Right frame of the front cover spread, set each time getFrontCoverView runs.
     * createCoverImage captures it to a PNG.
     */
    private FrameLayout rightFramelayout;
    /**
     * Static flags like this one are shared by every instance and keep their values across
     * activity recreation.
     *
     ************
     *
     * ADD PHOTO BUTTON CLICK
     *
     **************
     */
    private static boolean isAddPhotoCliccked = false;
    /**
     * Landscape toolbar button. Its label is set to "Edit Photo Book" on covers and "Add To Cart"
     * on inner spreads, and onClick picks the action from that label.
     */
    private Button land_text;

    /**
     * Display density, used to turn the 70 dp portrait margin into pixels.
     */
    private float scale;
    /**
     * Scratch list that getPhotosFromBookforCover, getPhotosFromBookforAddPhoto and setBookPrice
     * reassign from the current bookStructures.
     */
    private ArrayList<BookPageModel> _bookPageModels = new ArrayList<>();
    /**
     * The page list loaded in onCreate. The adapter constructor stores this same list as
     * bookPageModelsList; addPageButtonClick and onResume reassign it later.
     */
    private ArrayList<BookPageModel> bookPageModels;
    /**
     * The list the adapter draws from. Index 0 is the cover model, used for both covers, and the
     * inner pages follow. Reloads replace the whole list with a fresh one from getBookData; only
     * the text-edit receiver sets a single entry.
     */
    private ArrayList<BookPageModel> bookPageModelsList;
    // Photo Edit Variables ...
    private BookPageModel bookPageModelforedit;
    /**
     * Photos chosen for a new book; only the createdtype 5 branch of onCreate sets it.
     */
    private ArrayList<PhotoModel> photoModelsforBook;
    private LinearLayout editingView;
    /**
     * Service whose getBookData(bookID) is the source every reload uses.
     */
    private BookMakerService bookMakerService;
    private LayoutModelParser layoutModelParser;
    /**
     * All layouts, parsed once in onCreate. getLayoutModel looks them up by id, and getPageLayouts
     * and getBlankPageLAyoutID scan them in list order.
     */
    private ArrayList<LayoutModel> layoutModels;
    /**
     * Result of getBookData; element 0 is the book being shown.
     */
    private ArrayList<BookStructure> bookStructures;
    private String bookID;
    private TextView editingviewtextleft;
    private TextView editingviewtextright;
    /**
     * Highlight over the left page. On an inner spread the handlers show at most one of the two
     * highlights, matching the editing view's tag; on covers both are hidden.
     */
    private LinearLayout editviewleft;
    /**
     * Highlight over the right page, paired with editviewleft.
     */
    private LinearLayout editviewright;
    /**
     * Text view whose edit was last started from BookTextOnClickListner. onActivityResult writes
     * the edited text back into it and reads its position and text_id tags.
     */
    TextView currentClickedEditText;
    /**
     * The "createdtype" extra. It is -1 until onCreate reads it, and 0 when the extra is missing,
     * which takes the default branch.
     */
    private int createdtype = -1;
    private LinearLayout add_photo_btn;
    private LinearLayout add_pagelayout_btn;
    private LinearLayout add_page_btn;
    private LinearLayout edit_page_btn;
    /**
     * Static record of the selected side, taken in onPause: true when the editing tag was "0".
     * When the front cover shows again, flipOnVertical sets the tag to "0" only if this is false.
     */
    private static boolean isLeftimageSelected = false;
    /**
     * Bottom sheet built once in initBottomSheet and reused. hideShowBottomSheet relabels it and
     * attaches its two listeners again on each show.
     */
    private Dialog mBottomSheetDialog;
    private TextView editPhotoTxt;
    private TextView replacePhotoTxt;
    private TextView changeCover;
    private TextView flipCover;
    private LinearLayout trayLayout;
    /**
     * Photo id of the inner photo last tapped on an already selected side. The click listeners in
     * getInsidePageView set it just before hideShowBottomSheet(4).
     */
    private String removePhotoid;
    /**
     * Page id saved together with removePhotoid. The remove action passes it as the second
     * argument of removePagePhoto, which uses that argument for the lookup and the delete.
     */
    private String removephotoBooklayoutid;
    /**
     * Price label. setBookPrice clears it and fills it from the price callback.
     */
    private TextView price_tag_text;
    private RelativeLayout change_cover_flip_container;
    /**
     * Outline view. Each drawing method sizes it to one page, flipOnVertical and
     * onConfigurationChanged scale it, and getDegrees and isVisibleBookShadow show or hide it.
     */
    private View coveroutline;
    /**
     * Set when flipOnVertical slides to the back cover and cleared when it slides back from the
     * last inner spread. The slide back to translationX 0 therefore runs only after a visit to the
     * back cover.
     */
    private boolean isFlip;
    /**
     * Cover model (index 0) from onCreate. The page size of its layout, layoutModelView, drives
     * the FlipView size in both orientations.
     */
    private BookPageModel bookPageModelcoverView;
    private LayoutModel layoutModelView;
    /**
     * FlipView size in pixels from onCreate or onConfigurationChanged. The cover translations use
     * a share of widthcoverView as their offset.
     */
    private int heightcoverView;
    private int widthcoverView;
    /**
     * Cover scale factor from getRatio. Cover frames, boxes, fonts and the tips view multiply
     * layout units by it before dividing by PAGE_DOWN_SCALE; inner pages do not use it.
     */
    private float ratioBook;
    /**
     * Glide decodes cover photos at this multiple of their on-screen box size, so a 150x100 px box
     * is requested at 300x200.
     *
     * This is the multiplier applied to box pixel size when decoding cover photos.
     */
    private float coverScale = 2f;

    /**
     * Shorter and longer screen side in real pixels. Both orientation branches of onCreate put the
     * shorter side into width.
     */
    private int width;
    private int height;
    private LinearLayout rl_back;
    /**
     * Receives KEY_FROM_EDIT_BOOK_PAGE_TEXT broadcasts. It is registered in onCreate and onResume
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver_edit_text_page;
    private IntentFilter filter_broadcast_edit_text_page;

    /**
     * Static flag. The "edit photo book" actions set it before flipping to the spreads, and
     * isVisibleBookShadow codes 0 and 1 clear it when they change the outline.
     */
    public static boolean isEditPhotoBookbtnClick = false;
    /**
     * Static; true when the intent asked for "editBook" from the cart. The back button is then
     * hidden on covers, and the back key does nothing there.
     */
    private static boolean isFromEditCart;
    /**
     * Alert dialogs for addToCart, rebuilt in initDialogMessages on each onResume.
     */
    private AlertDialogMessage missingPhotosDlg;
    private AlertDialogMessage invalidBookTitleDlg;
    private Button edit_photo_btn;
    /**
     * False while a cover scale-up runs and true once its scaleY animator ends. Until then
     * getDegrees ignores the -1 turn request.
     */
    private boolean isCover;
    /**
     * Static flag. It is set when the front-cover slide ends and when the back-cover slide starts.
     * The next slide toward spread 1 or the last spread consumes it and reveals the highlight for
     * the selected side once.
     */
    private static boolean isFromCoverpage = true;
    private ImageView cart_button;
    /**
     * Anchor view for tips. getItemId resizes it for each position and orientation.
     */
    private View booktipsview;
    private TipsPreferences tipsPreferences;
    private TipHintsBuilder tipHintsBuilder;
    /**
     * True while a tip overlay is up. Most onClick branches, the back key and the cart button do
     * nothing while it is set. Tip id 100 and onConfigurationChanged clear it.
     */
    private boolean isTipsOpen = false;
    private AlertDialogMessage changeBookTitileDlg;
    private AlertDialogMessage missingPhotoSubTitleDlg;
    /**
     * True after onCreate and false after onStop. onResume therefore reloads the book only when
     * the activity comes back from another screen; the first onResume uses the data onCreate
     * loaded.
     */
    private boolean isActivityRecreate;
    /**
     * Shared File used for existence checks of local photos. Each check overwrites it, so a later
     * read sees the last path tested.
     */
    private File isExists;
    /**
     * When non-null, leaving from a cover goes back to this activity class; otherwise it goes to
     * BookSelfActivity. It is reset to null after use.
     */
    private Class previousActivity = null;
    /**
     * Box and photo of the cover photo last tapped, set by the cover click listeners.
     * hideShowBottomSheet(3) and the edit and replace actions read it.
     */
    private ReplaceCoverModel _replaceCoverModel;
    /**
     * Re-entry guard for add to cart. onClick returns at once while it is set, every exit of
     * addToCart clears it, and onResume clears it again.
     */
    private boolean isAddToCartButtonClicked = false;
    /**
     * Time of the last accepted call to timeDelay, in elapsedRealtime milliseconds.
     */
    private long mLastFlipTime = 0L;
    /**
     * Set before leaving for an action that may change the front cover: changing the cover,
     * editing or replacing a front-cover photo, or editing cover text 0 or 1. The next onResume
     * captures the cover image again and clears the flag.
     */
    private boolean frontCoverProbablyUpdated = false;
    /**
     * Progress dialog created lazily in onResume. createCoverImage dismisses it in its finally
     * block.
     */
    private ProgressDialog frontCoverScreenshotDialog = null;

    /**
     * The order matters. layoutModels must be parsed before getRatio and getLayoutModel run, the
     * book must be loaded before the FlipView is sized, and PAGE_DOWN_SCALE must hold its final
     * value before the adapter builds any page. The intent extras decide which book is loaded and
     * whether it is created first.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.booklayout);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.blanktitle));
            this.mToolbarTitle = (Button) findViewById(R.id.main_toolbar_title);
            land_text = (Button) findViewById(R.id.land_text);
            // Places land_text to the left of the tips button in the toolbar's RelativeLayout.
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
            // Shows the info icon at the end of the title; tapping the title starts the tips.
            mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_info,0);
            mToolbarTitle.setOnClickListener(this);
        }
        // Builds the bottom sheet before any page is drawn, since photo taps call
        // hideShowBottomSheet.
        initBottomSheet();
        isActivityRecreate = true;
        tipHintsBuilder = new TipHintsBuilder(this);
        tipsPreferences = new TipsPreferences(this);
        layoutModelParser = new LayoutModelParser(this);
        bookMakerService = new BookMakerService(this);
        // Parsed once; every layout lookup in this activity searches this list.
        layoutModels = layoutModelParser.parseLayoutModel();
        booktipsview = findViewById(R.id.booktipsview);
        recycler_view_tray = (RecyclerView) findViewById(R.id.recycler_view_tray);
        recyclerviewTapBtn = (TextView) findViewById(R.id.taptocloseopen);
        recyclerviewTapBtn.setOnClickListener(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.container1);
        editviewleft = (LinearLayout) findViewById(R.id.editingleft);
        editviewright = (LinearLayout) findViewById(R.id.editingright);
        editingView = (LinearLayout) findViewById(R.id.editing);
        // "0" selects the left page of a spread and "1" the right one. Handlers pick model 2p - 1
        // or 2p from this tag.
        editingView.setTag("0");
        editingviewtextleft = (TextView) findViewById(R.id.editingviewtextleft);
        editingviewtextright = (TextView) findViewById(R.id.editingviewtextright);
        price_tag_text=(TextView)findViewById(R.id.price_tag_text);
        findViewById(R.id.addtocart_btn).setOnClickListener(this);
        // Pixels per dp. At 3.0, for example, the 70 dp margin below becomes 210 px.
        scale = getResources().getDisplayMetrics().density;

        recycler_view_tray.setHasFixedSize(true);

        recycler_view_tray.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coveroutline = findViewById(R.id.coveroutline);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle2 = getIntent().getExtras();
            // getInt returns 0 when the extra is absent, which falls into the default branch.
            createdtype = bundle2.getInt("createdtype");
            switch (createdtype) {
                // Creates a new book from the selected photos and the passed BooksModel, then
                // loads it. The book name in Singleton becomes the first cover text, cut to what
                // fits its box by getMaxTextCanBeShownInGivenTextModel.
                case 5:
                    isFromEditCart = false;
                    bundle2.getString("albumName");
                    BooksModel booksModelsub = (BooksModel) bundle2 .getSerializable("bookmodel");
                    photoModelsforBook = (ArrayList<PhotoModel>) bundle2.getSerializable("SELECTED_PHOTO_LIST");
                    bookID = bookMakerService.createBook(photoModelsforBook, -1, "", booksModelsub);
                    bookStructures = bookMakerService.getBookData(bookID);
                    Singleton.getInstance(this).bookName = getMaxTextCanBeShownInGivenTextModel(bookStructures.get(0).getBookPageModels().get(0).getBookLayoutTextsResource().get(0));
                    break;
                // Opens an existing book by the "bookid" extra and marks it viewed.
                case 6:
                    isFromEditCart = false;
                    bookID = bundle2.getString("bookid");
                    bookStructures = bookMakerService.getBookData(bookID);
                    SQLiteHelper.getInstance(this).setBookViewed(bookID);
                    break;
                // Opens the book named in Singleton.lastReplaceCoverBookId and marks it as
                // user-created.
                case 8:
                    bookID = Singleton.getInstance(this).lastReplaceCoverBookId;
                    bookStructures = bookMakerService.getBookData(bookID);
                    SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookStructures.get(0).getId());
                    break;
                default:

                    // When the "editCartBook" extra equals "editBook", the book is opened by id
                    // from the cart and the back button is hidden. Otherwise the Singleton id is
                    // used and the book is marked viewed.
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
            // Without extras, the Singleton id is the only source of the book.
            bookID = Singleton.getInstance(this).lastReplaceCoverBookId;
            bookStructures = bookMakerService.getBookData(bookID);
        }

        trayLayout = (LinearLayout) findViewById(R.id.trayuiid);
        // The book's page list; index 0 is the cover.
        bookPageModels = bookStructures.get(0).getBookPageModels();
        // A cover layout 3300 units high and a page layout 3000 high give 3000 / 3300, about
        // 0.909.
        ratioBook = getRatio(bookPageModels);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics include the system bars, so width and height are the full panel size.
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        TypedValue typedValue1 = new TypedValue();
        // Reads the base PAGE_DOWN_SCALE from a dimen. The value is static and shared, and each
        // onCreate resets it from the dimen before scaling, so repeated creation does not compound
        // it.
        getResources().getValue(R.dimen.downscalesizeforbook, typedValue1, true);
        typedValue1.getFloat();

        Constants.PAGE_DOWN_SCALE = typedValue1.getFloat();

        flipView = (FlipView) findViewById(R.id.flip_view);
        // The cover model and its layout size the FlipView below.
        bookPageModelcoverView = bookPageModels.get(0);
        layoutModelView = getLayoutModel(bookPageModelcoverView.getLayoutId());

        // Both branches put the shorter screen side into width, pick the menus for the orientation
        // and size the FlipView from the cover layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // width holds the shorter side of the screen
            this.width = displayMetrics.widthPixels;
            this.height = displayMetrics.heightPixels;
            if (this.width > this.height) {
                this.width = displayMetrics.heightPixels;
                this.height = displayMetrics.widthPixels;
            }
            // Drawing and animation code read Singleton.isPortrait later instead of the
            // configuration.
            Singleton.getInstance(this).isPortrait = true;

            findViewById(R.id.change_cover_flip_container).setVisibility(View.VISIBLE);

            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(BookActivity.this));
            findViewById(R.id.horizontal_cover_menu).setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams frameParams1 = (ViewGroup.MarginLayoutParams) this.relativeLayout.getLayoutParams();

            // Leaves room under the book for the portrait edit menu.
            frameParams1.bottomMargin = (int) (70 * scale);
            recyclerviewTapBtn.setVisibility(View.GONE);
            this.relativeLayout.setLayoutParams(frameParams1);
            findViewById(R.id.edit_book_menu_layout).setBackgroundColor(Color.WHITE);
            // Scales by the shorter side: a base of 4 on a 1440 px side gives 4 x 1080 / 1440 = 3,
            // so a 3000-unit page becomes 1000 px. Since width is the shorter side in both
            // orientations, the value does not depend on rotation.
            Constants.PAGE_DOWN_SCALE = Constants.PAGE_DOWN_SCALE * (1080f / (float)width);
            // With scale 3, ratioBook 1 and a 3000 x 6000 cover layout, the view is 3000 x 2.2 / 3
            // = 2200 px high and 6000 x 1.3 / 3 = 2600 px wide.
            heightcoverView = (int) ((layoutModelView.getPageHeight() * ratioBook*2.2)/ Constants.PAGE_DOWN_SCALE);
            widthcoverView = (int) ((layoutModelView.getPageWidth()*ratioBook*1.3) / Constants.PAGE_DOWN_SCALE);
            RelativeLayout.LayoutParams layoutParamsEdit = new RelativeLayout.LayoutParams(widthcoverView, heightcoverView);
            flipView.setLayoutParams(layoutParamsEdit);

        } else {

            land_text.setVisibility(View.VISIBLE);
            // In landscape, heightPixels is normally the shorter side. The check below swaps back
            // if it is not, so width again holds the shorter side.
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
            // Same scaling as portrait; only the height factor differs, 1.7 instead of 2.2.
            Constants.PAGE_DOWN_SCALE = Constants.PAGE_DOWN_SCALE * (1080f / (float)width);
            heightcoverView = (int) ((layoutModelView.getPageHeight() * ratioBook*1.7)/ Constants.PAGE_DOWN_SCALE);
            widthcoverView = (int) ((layoutModelView.getPageWidth()*ratioBook*1.3) / Constants.PAGE_DOWN_SCALE);
            RelativeLayout.LayoutParams layoutParamsEdit = new RelativeLayout.LayoutParams(widthcoverView, heightcoverView);
            flipView.setLayoutParams(layoutParamsEdit);
        }

        // The constructor sets bookPageModelsList, so no code may read bookPageModelsList before
        // this line.
        adapter = new NoteViewAdapter(BookActivity.this, bookPageModels);
        flipView.setAdapter(adapter);
        // The activity implements AnimationInterfaceClass. Its getDegrees, changeView and
        // isVisibleBookShadow methods below act on flip progress.
        flipView.setAnimationContext(this);

        // The add/edit text label only concerns inner spreads, so covers skip it.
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

        // The text editors send the changed page back with the model index they were given as
        // KEY_POSITION. The receiver puts it into that slot and redraws.
        filter_broadcast_edit_text_page = new IntentFilter("KEY_FROM_EDIT_BOOK_PAGE_TEXT");
        receiver_edit_text_page = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // KEY_POSITION is a model index, not a flip position: the right page of spread 3
                // is slot 6.
                int position = intent.getExtras().getInt("KEY_POSITION");
                BookPageModel bookPageModel = (BookPageModel) intent.getSerializableExtra("KEY_USER_CLICKED_MODEL");
                bookPageModelsList.set(position, bookPageModel);
                adapter.notifyDataSetChanged();
            }
        };
        // RECEIVER_NOT_EXPORTED keeps out broadcasts from other apps.
        ContextCompat.registerReceiver(this, receiver_edit_text_page, filter_broadcast_edit_text_page, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The add-text buttons go to BookTextOnClickListner, which opens the page text editors,
        // not to onClick.
        findViewById(R.id.bu_add_text_box).setOnClickListener(new BookTextOnClickListner());
        findViewById(R.id.bu_add_text_box_land).setOnClickListener(new BookTextOnClickListner());
        findViewById(R.id.add_photo_btn_land).setOnClickListener(this);
        findViewById(R.id.add_pagelayout_btn_land).setOnClickListener(this);
        findViewById(R.id.add_page_btn_land).setOnClickListener(this);
        findViewById(R.id.edit_page_btn_land).setOnClickListener(this);
        // Applies the stored tray state; portrait leaves the tray as laid out.
        setTrayImagesVisibility();
    }
    /**
     * Opens a connection to url and decodes the whole stream into a Bitmap on the calling thread.
     * Returns null when the URL is malformed or the read fails.
     */
    private Bitmap getImageHeightWidth(String url) {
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
     * The sheet has an edit button and a replace/remove button; cancel only dismisses it. It spans
     * the screen width at the bottom on a transparent background.
     */
    private void initBottomSheet(){
        final View view = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        editPhotoTxt = (TextView)view.findViewById(R.id.editPhotoBtn);
        replacePhotoTxt = (TextView)view.findViewById(R.id.replaceBtn);

        mBottomSheetDialog = new Dialog(this);
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBottomSheetDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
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

    //bottom sheet
    public void hideShowBottomSheet(int type) {
        // Type 3 comes from cover photos and labels the second button "replace"; type 4 comes from
        // inner photos and labels it "remove". In both, the edit button is hidden when the photo
        // row is flagged deleted or the lookup throws. Both listeners are set again on every show
        // so they read the current state.
        mBottomSheetDialog.show();
        if (type == 3) {

            replacePhotoTxt.setText(getResources().getString(R.string.replace_photo));

            try {
                // get(0) throws on an empty result, and the catch turns that into a hidden edit
                // button.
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
            // Picks the selected page of the current spread: on spread 3, tag "0" gives model 5
            // and tag "1" gives model 6.
            replacePhotoTxt.setText(getResources().getString(R.string.remove_photo));
            try {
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

        // Opens BookImageEditActivity. Inner pages send the selected page model and its model
        // index; covers send a page model built from _replaceCoverModel. Both send the photo box
        // geometry and whether the edit came from a cover.
        editPhotoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(BookActivity.this, BookImageEditActivity.class);
                // Inner-spread check; page 0 and the last page are the covers.
                if (flipView.getCurrentPage() != 0 && flipView.getCurrentPage() != flipView.getPageCount() - 1) {
                    if (findViewById(R.id.editing).getTag().equals("0")) {

                        bookPageModelforedit = bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage() - 1);

                        //load the image path based on it's source type
                        String photoId = bookPageModelforedit.getBookLayoutPhotosResource().get(0).getPhotoId();


                        PhotoModel photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(photoId);

                        // A photo whose PhotoModel source marks it as a cloud photo gives the edit
                        // screen its ORIGINAL-size URL as KEY_BOOK_PAGE_PATH. When no URL is
                        // found, the not-found popup runs instead of setting the extra.
                        if(photoModel.getSource().equals("costco"))
                        {
                            String url = Utility.getImageUrl(photoModel, MivitecCloudPhotoSize.ORIGINAL);
                            if(url == null){
                                showImageExistPopup();
                            }else {
                                intent.putExtra("KEY_BOOK_PAGE_PATH", url);
                            }
                        }

                        // The same model index the text-edit receiver uses, for example 5 for the
                        // left page of spread 3.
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
                    // Only the layout's first photo box is passed, the same box getInsidePageView
                    // draws the page photo into.
                    Utility utility = new Utility(BookActivity.this);
                    LayoutModel layoutModel = utility.getLayoutModel(bookPageModelforedit.getLayoutId());
                    // This local model shadows the field, so the field keeps the last tapped cover
                    // photo.
                    ReplaceCoverModel _replaceCoverModel = new ReplaceCoverModel();
                    _replaceCoverModel.setPhotoBoxWidth(layoutModel.getPhotoBoxes().get(0).getWidth());
                    _replaceCoverModel.setPhotoBoxHeight(layoutModel.getPhotoBoxes().get(0).getHeight());
                    _replaceCoverModel.setPhotoBoxXCoordinate(layoutModel.getPhotoBoxes().get(0).getxCoordinate());
                    _replaceCoverModel.setPhotoBoxYCoordinate(layoutModel.getPhotoBoxes().get(0).getyCoordinate());
                    intent.putExtra("KEY_LAYOUT_MODEL", _replaceCoverModel);
                    intent.putExtra(Constants.KEY_FROM_COVER_PAGE, false);
                } else {

                    // Editing a front-cover photo may change the cover image, so onResume captures
                    // it again.
                    if(_position == 0){
                        frontCoverProbablyUpdated = true;
                    }

                    // Builds a page model for the cover from the tapped box: the cover page id,
                    // the book, type 3, the layout and the matching photo rows.
                    bookPageModelforedit = new BookPageModel();
                    bookPageModelforedit.setId(_replaceCoverModel.getBookLayoutId());
                    bookPageModelforedit.setBookId(bookID);
                    bookPageModelforedit.setType(3);
                    bookPageModelforedit.setLayoutId(_replaceCoverModel.getLayoutID());

                    // Rows for this cover page and photo id; the first row gives the photo id to
                    // resolve.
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

        // On a cover, starts the photo picker to replace the tapped photo. On an inner spread,
        // moves the photo from the page back to the tray.
        replacePhotoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();

                // Replacing a front-cover photo changes the cover image, so it is captured again
                // on return.
                if(_position == 0){
                    frontCoverProbablyUpdated = true;
                }

                if(_position == 0 || _position == (bookPageModelsList.size()/2)+1){

                    // Fills the Singleton photo lists that the picker reads, before it starts.
                    getPhotosFromBookforCover();

                    if(bookID != null){
                        Singleton.getInstance(BookActivity.this).lastReplaceCoverBookId = bookID;
                    }

                    // The picker reads pageFrom, serviceType 8 and replaceCoverModel from
                    // Singleton.
                    Singleton.getInstance(BookActivity.this).pageFrom = "book";

                    Singleton.getInstance(BookActivity.this).serviceType = 8;
                    Singleton.getInstance(BookActivity.this).replaceCoverModel = _replaceCoverModel;
                    Intent intent = new Intent(BookActivity.this, PhotoPickerActivity.class);
                    startActivity(intent);
                }else {
                    // Passes the ids saved by the inner photo listener; removePagePhoto uses only
                    // the second, the page id.
                    removePagePhoto(removePhotoid,removephotoBooklayoutid);
                }
            }
        });
    }

    /**
     * Built again in every onResume. Two of the dialogs share the missing-photos text.
     */
    private void initDialogMessages() {

        invalidBookTitleDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.almostthere), getResources().getString(R.string.pleaseensure), 4);

        changeBookTitileDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.invalidbooktitle), getResources().getString(R.string.pleasechangetitle), 4);

        missingPhotosDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.missingphotostitle), getResources().getString(R.string.missingphotossubtitle), 4);

        missingPhotoSubTitleDlg = new AlertDialogMessage(BookActivity.this, getResources().getString(R.string.missingphotostitle), getResources().getString(R.string.missingphotossubtitle), 4);

    }

    /**
     * Checks the book loaded fresh from the database, in order: no empty inner page, a cover title
     * other than the placeholder, and every local photo file present. The first failure shows its
     * dialog, clears the re-entry guard and returns. If all checks pass, OutputJson writes the
     * book out.
     */
    private void addToCart(){
        boolean isemptyCoverAndBackPage = false;
        boolean isvalidTitle = false;
        BookStructure book = bookMakerService.getBookData(bookID).get(0);
        ArrayList<BookPageModel> bookPageModels = book.getBookPageModels();
        for(int i = 1 ; i < bookPageModels.size(); i++){
            BookPageModel bookPageModel = bookPageModels.get(i);
            int photoSize = bookPageModel.getBookLayoutPhotosResource().size();
            int textSize = bookPageModel.getBookLayoutTextsResource().size();
            // One empty page is enough to stop.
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

        // Only the first cover text counts. The loop breaks when text 0 equals "Your Title Here",
        // ignoring case; later texts are read but cannot match because j must be 0.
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

        // Local photos are stored by file path, so a missing file stops the order. Photos with the
        // cloud source are not checked.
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
        // Cleared before writing, so the guard is down on every path out of this method.
        isAddToCartButtonClicked = false;
        //Create the output json file
        OutputJson outputJson = new OutputJson(BookActivity.this);
        // Loads the book again rather than reusing the list checked above.
        outputJson.processDataToOutputJson(bookMakerService.getBookData(bookID).get(0));

    }

    /**
     * Single handler for the toolbar, menu, tray and cart buttons. Nothing runs while an add to
     * cart is in progress, and most actions are skipped while a tip is open. Button actions call
     * Utility.eventDelay on the tapped view afterwards.
     */
    public void onClick(View v) {

        if (isAddToCartButtonClicked)
            return;

        // land_text does two jobs. Its current label, set in getItemId and onConfigurationChanged,
        // picks the action.
        if(v.getId() == R.id.land_text){
            if (!isTipsOpen) {

                String buttonLabel = land_text.getText().toString();
                if (buttonLabel.equalsIgnoreCase("Edit Photo Book")) {
                    isEditPhotoBookbtnClick = true;
                    // From the front cover the book opens at spread 1. From the back cover it
                    // opens at the last inner spread, size / 2, which is spread 10 for 21 models.
                    // The static flip duration is raised to 1000 ms first.
                    if (_position == 0) {
                        FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 1000;
                        flipView.smoothFlipTo(1);
                    } else {
                        FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 1000;
                        flipView.smoothFlipTo(bookPageModelsList.size() / 2);
                    }
                } else if (buttonLabel.equalsIgnoreCase("Add To Cart")) {
                   if(isAddToCartButtonClicked) return;

                    // Set before addToCart, so a second tap during the checks returns at the top
                    // of onClick.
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

            // Blocks touches on the whole window for the 200 ms before the tip shows, so no other
            // button fires in between.
            isTipsOpen = true;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A cover shows the cover tip; an inner spread shows the page tip in either
                    // orientation.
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
            // Requests finalization and garbage collection before leaving or flipping.
            freeMemory();

            // From a cover the activity leaves; from an inner spread it returns to the front cover
            // instead.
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
                // Jumps to spread 1 without animation, then animates the single step to the front
                // cover at 600 ms. Going back from spread 7 therefore turns one page, not seven.
                flipView.flipTo(1);
                FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 600;
                flipView.smoothFlipTo( 0 );
            }

            Utility.eventDelay(v);

        } 
        else if(v.getId() == R.id.changecover){
            if (!isTipsOpen) {
                // Sets frontCoverProbablyUpdated and opens the cover picker.
                changeCoverButtonClick();

                Utility.eventDelay(v);
            }
        }

        else if (v.getId() == R.id.edit_photo_btn) {
            if (!isTipsOpen) {

                // Same action as the "Edit Photo Book" label of land_text.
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

                // The turn direction follows the cover shown: true from the front cover, false
                // from the back.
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
                // Adds two pages after the current spread, up to the page cap.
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
                // Opens the photo picker to add photos to the book.
                addPhotoButtonClick();
                Utility.eventDelay(v);
            }
        } else if (v.getId() == R.id.add_photo) {
            // Placeholder button on an empty page. seteditingView returns true only when its side
            // is already selected, so the first tap selects the page and the second opens the
            // picker.
            if (!isTipsOpen && seteditingView(v)) {
                addPhotoButtonClick();
            }
        } else if (v.getId() == R.id.add_pagelayout_btn || v.getId() == R.id.add_pagelayout_btn_land) {
            if (!isTipsOpen) {
                // Swaps the layout of the selected page. This branch skips eventDelay.
                addPageLayoutButtonClick();
            }
        } else if(v.getId() == R.id.edit_page_btn || v.getId() == R.id.edit_page_btn_land){
            if (!isTipsOpen) {

                editPageButtonClick();

                Utility.eventDelay(v);
            }
        }
        else if (v.getId() == R.id.addtocart_btn) {

            // Same guard and checks as the "Add To Cart" label of land_text.
            if(isAddToCartButtonClicked || isTipsOpen)
                return;

            isAddToCartButtonClicked = true;

            addToCart();

            Utility.eventDelay(v);

        } else if(v.getId() == R.id.taptocloseopen){

            // The tray toggle only acts in landscape; in portrait it is hidden.
            if(!Singleton.getInstance(BookActivity.this).isPortrait) {

                // isCloseTray true means the tray is shown ("TAP TO CLOSE"). A negative bottom
                // margin of tray_margin slides the tray down out of view.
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

            // Opens the cart through dataSource when one is set; otherwise nothing happens.
            if (Mivitec.dataSource != null) {
                Mivitec.dataSource.viewCart(this);

            }
        }
    }

    /**
     * Saves the right frame of the front cover as a PNG under filesDir/coverimage, named like
     * Book42CoverImg.png. The first text view's hint is cleared before the capture so it is not
     * drawn into the image, then put back. Any exception is swallowed, and the progress dialog is
     * dismissed in finally.
     */
    private void createCoverImage() {
        try {
            // mkdirs does nothing when the folder already exists.
            File directory = new File(this.getFilesDir(), "/coverimage/");
            directory.mkdirs();
            boolean isHintAdded = false;

            // rightFramelayout stays null until the front cover has been drawn, and then nothing
            // is written.
            if (rightFramelayout != null) {
                // Child 0 is the page holder added by getFrontCoverView, which holds the photos,
                // static images and texts.
                FrameLayout copyFramelayout = (FrameLayout) rightFramelayout.getChildAt(0);
                for (int i = 0; i < copyFramelayout.getChildCount(); i++) {
                    if (copyFramelayout.getChildAt(i) instanceof TextView) {
                        ((TextView) copyFramelayout.getChildAt(i)).setHint("");
                        isHintAdded = true;
                        break;
                    }
                }

                rightFramelayout.setDrawingCacheEnabled(true);

                // Measures with no limits before building the drawing cache.
                rightFramelayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rightFramelayout.buildDrawingCache(true);

                // Copies the cache so the bitmap stays valid after destroyDrawingCache below.
                Bitmap b = Bitmap.createBitmap(rightFramelayout.getDrawingCache());

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument has no effect.
                b.compress(Bitmap.CompressFormat.PNG, 100, bytes);


                // Puts back the add_title hint that getFrontCoverView sets on the title.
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

                // Frees the cache built above.
                rightFramelayout.destroyDrawingCache();
            }
        } catch (Exception e) {

        } finally {
            frontCoverScreenshotDialog.dismiss();
        }
    }

//--------------------------------------- Image Scrolling Recycler View ---------------------------------------

    public void setTrayImagesVisibility() {
        // Portrait skips this, and the tray stays at its laid-out position.
        if (!Singleton.getInstance(BookActivity.this).isPortrait) {
            if (!Constants.isCloseTray) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) trayLayout.getLayoutParams();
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




    /**
     * Records the selected side for flipOnVertical to read when the front cover shows again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (findViewById(R.id.editing).getTag().equals("0")) {
            isLeftimageSelected = true;
        } else
            isLeftimageSelected = false;

    }


    /**
     * Resets the picker's static counter and request list and the Singleton add-photo selection,
     * and marks the book's current photos as checked. It then starts PhotoPickerActivity with
     * extras chosen from the book's service type, and stores bookID in Singleton so the flow can
     * find the book again.
     */
    private void addPhotoButtonClick() {
        ImageAdapter.photoCounter = 0;
        Singleton.getInstance(BookActivity.this).checkedPhotoModelAddPhoto.clear();
        if (ImageAdapter.tempAddPhotoRequestList != null)
            ImageAdapter.tempAddPhotoRequestList.clear();

        isAddPhotoCliccked = true;
        // Fills checkedPhotoModelList with the photos already in the book and the tray.
        getPhotosFromBookforAddPhoto();


        // "other" is used only for service type 4 with a photo source id; every other case sends
        // "cameraroll".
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
            // Service type 10 sends the cloud source type, the source id as album, the title as
            // source and the photos source as sourceId. It also sets Singleton.serviceType to -1.
            Intent intent = new Intent(BookActivity.this, PhotoPickerActivity.class);
            intent.putExtra("serviceType", 10);
            intent.putExtra("type", "costco");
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
            // Service type 0 opens the gallery as type 4.
            Intent intent = new Intent(BookActivity.this, PhotoPickerActivity.class);
            intent.putExtra("serviceType", 4);
            intent.putExtra("type", "cameraroll");
            intent.putExtra("source", "Gallery");
            Singleton.getInstance(BookActivity.this).pageFrom = "addPhotoRequest";
            startActivity(intent);

        }
    }

    //*************************** ADD PAGE  LAYOUT BUTTON CLICK ************************************//

    private void addPageLayoutButtonClick() {

        // The portrait button is disabled while the shuffle runs and enabled again at the end.
        findViewById(R.id.add_pagelayout_btn).setEnabled(false);
        /** Check For Which Page We are Shuffling & Perform the same*/
        if (findViewById(R.id.editing).getTag().equals("0")) {


            // For spread 3 this is model 5.
            BookPageModel bookPageModel = bookPageModelsList.get((2 * _position - 1));

            /** Get PageLayoutModel For That Page*/
            if (bookPageModel.getBookLayoutPhotosResource().size() > 0 &&
                    !bookPageModel.getBookLayoutPhotosResource().get(0).isDeleted()) {
                // Only a page whose first photo exists and is not flagged deleted gets a new
                // layout; pages without a photo keep theirs.
                LayoutModel layoutModeltoShuffle = getPageLayouts(bookPageModel.getLayoutId());
                /** Shuffle the page layout through BookMakerService*/

                String _id = bookPageModel.getId();
                String photoId = bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                // The service returns whether the page row changed. Only then is the book marked
                // user-created and reloaded.
                boolean isPageModelChanged = bookMakerService.shufflePageLayout(layoutModeltoShuffle, _id, photoId, bookPageModel.getBookLayoutPhotosResource().get(0));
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
                    && !bookPageModel.getBookLayoutPhotosResource().get(0).isDeleted()) {
                // Same as the left branch, with model 2p (6 for spread 3).
                LayoutModel layoutModeltoShuffle = getPageLayouts(bookPageModel.getLayoutId());
                /** Shuffle the page layout through BookMakerService*/
                String _id = bookPageModel.getId();
                String photoId = bookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                boolean isPageModelChanged = bookMakerService.shufflePageLayout(layoutModeltoShuffle, _id, photoId, bookPageModel.getBookLayoutPhotosResource().get(0));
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

        // Re-enabled on every path, including when nothing changed.
        findViewById(R.id.add_pagelayout_btn).setEnabled(true);

    }

    //*************************** FLIP VIEW BUTTON CLICK ************************************//

    private void flipViewButtonClick(boolean isLeftFlip) {

        // Turns the whole container, not just the FlipView. isFlipslow is false while the turn
        // runs.
        FlipAnimation flip = new FlipAnimation(flipView, flipView, isLeftFlip, this);

        relativeLayout.startAnimation(flip);

        flip.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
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
        // Page numbers of the current spread's two pages, matched against getPageNo: spread 3
        // gives 4 and 5.
        int pageNo_ = 2 * _position - 1;
        // Works on a fresh load, since the adapter list may be stale.
        bookStructures = bookMakerService.getBookData(bookID);
        bookPageModels = bookStructures.get(0).getBookPageModels();

        // Pages are added only while the book has 100 models or fewer. At 101 or more, the
        // max-pages dialog shows instead.
        if (bookPageModels.size() < 101) {
            ArrayList<BookPageModel> pageListToAdd = new ArrayList<>();
            ArrayList<BookPageModel> pageListToUpdate = new ArrayList<>();
            boolean shouldUpdatePageNo = false;
            // The two matching pages go into both lists. Every page after the first match also
            // goes into the update list, which updateBooklayoutData receives before the inserts
            // run.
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

            // Any successful add marks an auto-created book as user-created.
            if (isAdded)
                SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookStructures.get(0).getId());

//------------------------------------------------------------------------
            if (isAdded) {
                // Inserts one new page row per matching page, with the same book, type and page
                // number. The row gets the first blank page layout, or the page's own layout when
                // none exists. isAdded ends as the result of the last insert.
                for (BookPageModel bookPageModel : pageListToAdd) {
                    BookLayoutsModel pageModel = new BookLayoutsModel();
                    pageModel.setBookId(bookPageModel.getBookId());
                    pageModel.setType(bookPageModel.getType());
                    pageModel.setPageNo(bookPageModel.getPageNo());
                    // getBlankPageLAyoutID returns null when no layout fits, and the page's own
                    // layout is used instead.
                    String layoutId = getBlankPageLAyoutID();
                    if (layoutId != null)
                        pageModel.setLayoutId(layoutId);
                    else
                        pageModel.setLayoutId(bookPageModel.getLayoutId());

                    isAdded = SQLiteHelper.getInstance(BookActivity.this).insertBooklayoutData(pageModel);

                }

            }

//------------------------------------------------------------------------

            if (isAdded) {

                // Reloads, redraws, shows the confirmation and requests the price again, since the
                // page count changed.
                bookStructures = bookMakerService.getBookData(bookID);
                bookPageModelsList = bookStructures.get(0).getBookPageModels();
                adapter.notifyDataSetChanged();
                AlertDialogMessage dialog = new AlertDialogMessage(this, "Add Pages",
                        getResources().getString(R.string.new_pages_set), 4);
                dialog.show();

                setBookPrice();
            }

        } else {

            // Shown when the book already has 101 or more models.
            AlertDialogMessage dialog = new AlertDialogMessage(this,
                    getResources().getString(R.string.max_pages_title),
                    getResources().getString(R.string.max_pages_warning_msg), 4);
            dialog.show();
        }

    }

    //*************************** EDIT PAGES BUTTON CLICK ************************************//

    private void editPageButtonClick() {
        // Hands every page except the cover (index 0) to EditPagesRearrangeActivity, reading them
        // fresh from the database. It also stores bookID in Singleton.lastReplaceCoverBookId.
        Intent intent = new Intent(this, EditPagesRearrangeActivity.class);
        Bundle mBundle = new Bundle();
        /** Retrieve the pages modeles from the DataBase*/
        bookStructures = bookMakerService.getBookData(bookID);
        ArrayList<BookPageModel> data = bookStructures.get(0).getBookPageModels();

        ArrayList<BookPageModel> bookPageModels = new ArrayList<BookPageModel>();
        // Starts at 1 to leave out the cover.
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

        // The cover may change, so onResume captures it again.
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

        // Returns the id of the first layout, in list order, that is default, enabled, of type
        // "page" and has photo boxes; returns null when there is none.
        String layoutID = null;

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

        // Builds an off-screen TextView with the box's font size, color, line spacing and font,
        // and its width less 100 px. It then measures growing prefixes of the text until one is
        // taller than the box. Empty text returns "" without measuring.
        LayoutInflater layoutInflater = getLayoutInflater();
        final View popupView = layoutInflater.inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) popupView.findViewById(R.id.text);
        textView.setLayoutParams(new LinearLayout.LayoutParams((int) (tb.getWidth() - 100), ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tb.getFontSize());
        textView.setTextColor(Color.parseColor(tb.getFontColor()));
        textView.setLineSpacing(tb.getLineHeight(), 1);


        // Looks for "<name>.TTF" first, then "<trimmed name>.ttf". If neither is in fontPath,
        // index 3 is used, as it is when no font is named.
        if (tb.getFontName() != null) {
            List<String> fontPath = Arrays.asList(CustomFontsLoader.fontPath);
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


        // Each pass measures one more character, so the cost grows with the text length.
        for (int i = 0; i < tb.getText().length(); i++) {
            String tempString;
            // Each pass measures the first i + 1 characters. For "Hello", with "Hell" too tall,
            // "Hel" is returned.
            if (i < 1) {
                tempString = tb.getText().substring(0, 1);
            } else {
                tempString = tb.getText().substring(0, i + 1);
            }

            textView.setText(tempString.toString());
            textView.measure(View.MeasureSpec.makeMeasureSpec((int) tb.getWidth() - 100, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Width is AT_MOST the box width less 100 and height is unlimited, so only wrapping
            // makes the text taller.
            if (textView.getMeasuredHeight() > tb.getHeight()) {
                return tempString.substring(0, tempString.length() - 1);
            }
        }
        // The whole text fits.
        return tb.getText().toString();
    }

    private String getMaxTextCanBeShownInGivenTextModelInsidePages(BookLayoutTextsModel tb) {

        // Like the overload above, but measured against the inside-page limits from
        // InsideTextEditPageActivity, each less 200 px. It has no fallback font and uses the box
        // alignment: 0 start, 2 end, anything else centered.
        LayoutInflater layoutInflater = getLayoutInflater();
        final View popupView = layoutInflater.inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) popupView.findViewById(R.id.text);
        // Width is InsideTextEditPageActivity.TextMaxWidth - 200; a limit of 1000 gives 800 px.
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


            if (position != -1)
                CustomFontsLoader.toogleFont(this, textView, position);
        }

        // color holds getAlignment(), not a color.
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


        // Passes 0 and 1 both measure only the first character.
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
                // Drops the last two characters: if "Hell" is too tall, "He" is returned.
                return tempString.substring(0, tempString.length() - 2);
            }
        }
        return tb.getText().toString();
    }

    private String getMaxTextCanBeShownInGivenTextModel(TextBoxModel tb, String defaultText) {

        // Measures defaultText, the text the user entered, against the layout's text box instead
        // of a stored text model. onActivityResult uses it for cover texts.
        LayoutInflater layoutInflater = getLayoutInflater();
        final View popupView = layoutInflater.inflate(R.layout.text_screenshot, null, false);
        TextView textView = (TextView) popupView.findViewById(R.id.text);
        // The view gets the box's full height and its width less 100 px; the check below compares
        // the measured height with the full box height.
        textView.setLayoutParams(new LinearLayout.LayoutParams((tb.getWidth() - 100), tb.getHeight()));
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

        // Same growing-prefix search as above; an empty defaultText returns "".
        for (int i = 0; i < defaultText.length(); i++) {
            String tempString;
            if (i < 1) {
                tempString = defaultText.substring(0, 1);

            } else {
                tempString = defaultText.substring(0, i + 1);
            }

            textView.setText(tempString.toString());
            textView.measure(View.MeasureSpec.makeMeasureSpec(tb.getWidth() - 100, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (textView.getMeasuredHeight() > tb.getHeight()) {
                return tempString.substring(0, tempString.length() - 1);
            }
        }

        return defaultText;

    }

    private void addEmptyPageLayout(FrameLayout parentFrameAdd, String tag) {

        // Inflates the empty-page placeholder with add-photo and add-text buttons. Both are tagged
        // with the side, "0" left or "1" right, for seteditingView.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inflated_empty_page_layout, null);

        RelativeLayout layoutAdd = (RelativeLayout) view.findViewById(R.id.no_photo_layout);

        ImageView addPhoto = (ImageView) layoutAdd.findViewById(R.id.add_photo);
        // onClick routes add_photo through seteditingView to addPhotoButtonClick.
        addPhoto.setTag(tag);

        addPhoto.setOnClickListener(this);

        ImageView addText = (ImageView) layoutAdd.findViewById(R.id.add_text);
        addText.setTag(tag);
        // The add-text image goes to the ImageView branch of BookTextOnClickListner.
        addText.setOnClickListener(new BookTextOnClickListner());

        ((ViewGroup) parentFrameAdd.getParent()).addView(view);
    }

    /**
     * Slides and scales the FlipView for the position in _position. Spread 1 slides to the given
     * distance and shrinks to the spread size. The front cover slides left and grows, and the back
     * cover slides right and grows. The last inner spread, after a visit to the back cover, slides
     * back to 0. Each slide starts at distanceanimation and stores its target there, so the next
     * one continues from where this one ended.
     */
    public void flipOnVertical(final View view, float distance) {


        if (isEnd) {
            // When getItemId reports spread 1 it calls getDegrees(0), which passes a distance of 0
            // here; getDegrees may pass other values while at spread 1.
            if (_position == 1) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX",
                        distanceanimation, distance);
                // 500 ms normally, 5 ms while a FlipAnimation turns the container.
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                objectAnimator.start();
                // Stored at start, so a slide started before this one ends still begins at this
                // target.
                distanceanimation = distance;
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only the first arrival after a cover slide reveals the highlight; the
                        // flag is cleared at once.
                        if (isFromCoverpage) {
                            isFromCoverpage = false;
                            if (editviewleft != null&& editviewright != null) {

                                if (findViewById(R.id.editing).getTag().equals("0")) {
                                    editviewleft.setVisibility(View.VISIBLE);
                                    editviewright.setVisibility(View.INVISIBLE);
                                } else {
                                    editviewleft.setVisibility(View.INVISIBLE);
                                    editviewright.setVisibility(View.VISIBLE);
                                }
                                    toggleAddTextEditText();


                            }
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // Portrait: book and edit view at scale 1, outline at 2.2 x 1.19. Landscape: book
                // and edit view at 1.2, outline at 2.68 x 1.4, and italic edit labels.
                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1f);
                    editingY.setDuration(500);
                    editingY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.2f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.19f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                } else {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.2f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.2f);
                    editingY.setDuration(500);
                    editingY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.68f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    editingviewtextright.setTypeface(editingviewtextright.getTypeface(), Typeface.ITALIC);
                    editingviewtextleft.setTypeface(editingviewtextleft.getTypeface(), Typeface.ITALIC);
                }

            }
            // Front cover: hides both highlights, slides left and scales the cover up.
            if (_position == 0) {
                // Sets the tag to "0" unless onPause last recorded "0".
                if (!isLeftimageSelected) {
                    findViewById(R.id.editing).setTag("0");

                }
                editviewleft.setVisibility(View.INVISIBLE);
                editviewright.setVisibility(View.INVISIBLE);

                // The offset is 31 percent of widthcoverView in portrait and 23 percent in
                // landscape: 2600 px gives 806 px or 598 px.
                int j;
                if (Singleton.getInstance(this).isPortrait) {
                    j = widthcoverView * 31 / 100;
                } else {
                    j = widthcoverView * 23 / 100;
                }

                // A negative target moves the book left, bringing the front cover's right half to
                // the middle.
                final float animDistance = -j;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flipView,
                        "translationX", distanceanimation,
                        animDistance);
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                objectAnimator.start();
                distanceanimation = animDistance;

                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Lets the next arrival at spread 1 reveal the highlight.
                        isFromCoverpage = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f);
                    coverX.setDuration(500);
                    coverX.start();
                    // After 500 ms, clears any view Animation left on the book.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.clearAnimation();
                        }
                    }, coverX.getDuration());
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f);
                    coverY.setDuration(500);
                    coverY.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.clearAnimation();
                        }
                    }, coverY.getDuration());
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.85f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coveroutline.clearAnimation();
                        }
                    }, coveroutlineX.getDuration());
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.85f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    // Blocks the -1 turn in getDegrees until the cover has finished growing.
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    // Landscape cover scale is 1.2 with the outline at 1.4; the edit view is set
                    // to 1.2 within 10 ms.
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.4f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.2f);
                    editingX.setDuration(10);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.2f);
                    editingY.setDuration(10);
                    editingY.start();
                }
            }

            // Back cover: slides right by the same share of widthcoverView and scales up. isFlip
            // marks the visit.
            if (_position == bookPageModelsList.size() / 2 + 1) {
                isFromCoverpage = true;
                editviewleft.setVisibility(View.INVISIBLE);
                editviewright.setVisibility(View.INVISIBLE);
                isFlip = true;
                int animDelayedDistance;
                if (Singleton.getInstance(this).isPortrait) {
                    animDelayedDistance = widthcoverView * 31 / 100;
                } else {
                    animDelayedDistance = widthcoverView * 23 / 100;
                }
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flipView,
                        "translationX", distanceanimation,
                        animDelayedDistance);
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                objectAnimator.start();
                distanceanimation = animDelayedDistance;

                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Both highlights are hidden again when the slide ends.
                        editviewleft.setVisibility(View.INVISIBLE);
                        editviewright.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });


                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.85f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.85f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.4f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                    isCover = false;
                    coverY.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isCover = true;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
            }

            // Coming back from the back cover: slides to 0 and restores the spread scale. isFlip
            // is consumed, so this runs once per visit.
            if (_position == bookPageModelsList.size() / 2 && isFlip) {
                isFlip = false;
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(flipView,
                        "translationX", distanceanimation,
                        0);
                if (isFlipslow) {
                    objectAnimator.setDuration(500);
                } else {
                    objectAnimator.setDuration(5);
                }
                // Set before start, unlike the other slides.
                distanceanimation = 0;

                objectAnimator.start();
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isFromCoverpage) {
                            isFromCoverpage = false;
                            if (findViewById(R.id.editing).getTag().equals("0")) {
                                editviewleft.setVisibility(View.VISIBLE);
                                editviewright.setVisibility(View.INVISIBLE);
                            }else {
                                editviewleft.setVisibility(View.INVISIBLE);
                                editviewright.setVisibility(View.VISIBLE);
                            }

                        }
                        // Runs at every end, not only when the highlight is revealed.
                        toggleAddTextEditText();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // Same spread scales as spread 1, except the portrait outline height is 1.15.
                if (Singleton.getInstance(this).isPortrait) {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.0f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.0f);
                    editingY.setDuration(500);
                    editingY.start();
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.2f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.15f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                } else {
                    ObjectAnimator coverX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
                    coverX.setDuration(500);
                    coverX.start();
                    ObjectAnimator coverY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
                    coverY.setDuration(500);
                    coverY.start();
                    ObjectAnimator editingX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.2f);
                    editingX.setDuration(500);
                    editingX.start();
                    ObjectAnimator editingY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.2f);
                    editingY.setDuration(500);
                    editingY.start();
                    editingviewtextright.setTypeface(editingviewtextright.getTypeface(), Typeface.ITALIC);
                    editingviewtextleft.setTypeface(editingviewtextleft.getTypeface(), Typeface.ITALIC);
                    ObjectAnimator coveroutlineX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.68f);
                    coveroutlineX.setDuration(500);
                    coveroutlineX.start();
                    ObjectAnimator coveroutlineY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
                    coveroutlineY.setDuration(500);
                    coveroutlineY.start();
                }
            }

        }

    }

    /**
     * Sets the first child of the add-text button to "edit text" when the selected page already
     * has added text, and to "add text" otherwise. The page is 2p - 1 when the left highlight
     * shows, else 2p. Exceptions, such as an index past the end on a cover, are ignored.
     */
    private void toggleAddTextEditText() {
        try {
            if (editviewleft.getVisibility() == View.VISIBLE) {
                if (bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage() - 1).getText_view_model_added_text_page() != null) {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                } else {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                }
            } else {
                if (bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage()).getText_view_model_added_text_page() != null) {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                } else {
                    ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                }
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * Routes FlipView's values. 0, or any value other than -2 while at spread 1, goes to
     * flipOnVertical as the distance. -2 hides the outline. -1 on a cover, once isCover is true,
     * turns the container toward the other cover: left from the front, right from the back. Other
     * values elsewhere do nothing.
     */
    @Override
    public void getDegrees(float fdegrees) {
        if (fdegrees != 0 && (_position != 1 || fdegrees == -2)) {
            if (fdegrees == -2f) {
                if (coveroutline.getVisibility() == View.VISIBLE)
                    coveroutline.setVisibility(View.INVISIBLE);
            } else if (fdegrees == -1F && isCover) {

                if (_position == 0) {
                    // true turns left from the front cover, as flipViewButtonClick(true) does.
                    final FlipAnimation flipAnimation = new FlipAnimation(flipView, flipView, true, this);
                    relativeLayout.startAnimation(flipAnimation);
                    flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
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
                } else if (_position == bookPageModelsList.size() / 2 + 1) {
                    // false turns right from the back cover.
                    final FlipAnimation flipAnimation = new FlipAnimation(flipView, flipView, false, this);
                    relativeLayout.startAnimation(flipAnimation);
                    flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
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
            }
        } else {
            flipOnVertical(flipView, fdegrees);
        }


    }

    /**
     * Returns at once unless FlipAnimation.isChangeViewagain is set. Otherwise swaps covers
     * without page animation, front (0) to back (size / 2 + 1) and back to front; with 21 models
     * that is 0 and 11.
     */
    @Override
    public void changeView(boolean isvisible) {
        if (!FlipAnimation.isChangeViewagain) return;

        if (_position == 0) {
            flipView.flipTo(bookPageModelsList.size() / 2 + 1);
        } else if (_position == bookPageModelsList.size() / 2 + 1) {
            flipView.flipTo(0);
        }
    }

    /**
     * Codes: 0 hides the outline and 1 shows it, and both clear isEditPhotoBookbtnClick when they
     * change it. -1 and 2 show the outline, 3 hides it, and 4 hides both page highlights.
     */
    @Override
    public void isVisibleBookShadow(int position) {
        if (position == 0) {
            if (coveroutline != null && coveroutline.getVisibility() == View.VISIBLE) {
                isEditPhotoBookbtnClick = false;
                coveroutline.setVisibility(View.INVISIBLE);
            }

        } else if (position == 1) {
            if (coveroutline != null && coveroutline.getVisibility() == View.INVISIBLE) {
                isEditPhotoBookbtnClick = false;

                coveroutline.setVisibility(View.VISIBLE);
            }
        } else if (position == -1) {
            if (coveroutline != null && coveroutline.getVisibility() == View.INVISIBLE) {
                coveroutline.setVisibility(View.VISIBLE);
            }
        } else if (position == 2) {
            coveroutline.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            coveroutline.setVisibility(View.INVISIBLE);
        } else if (position == 4) {
            editviewleft.setVisibility(View.INVISIBLE);
            editviewright.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Case-insensitive linear search of layoutModels by id. Returns null when none matches, and
     * most callers use the result without a check.
     */
    public LayoutModel getLayoutModel(String layoutId) {
        for (LayoutModel layoutModel : layoutModels) {
            if (layoutModel.get_id().equalsIgnoreCase(layoutId))
                return layoutModel;
        }

        return null;
    }

	/**
	 * Divides the height of the second model's layout by the cover's. With fewer than two models
	 * the ratio is 0, which makes every cover size 0.
	 */
	public float getRatio(ArrayList<BookPageModel> _bookPageModels) {
		float ratio = 0;
		if (_bookPageModels.size() >= 2) {
			BookPageModel bookPageModel1 = _bookPageModels.get(0);
			BookPageModel bookPageModel2 = _bookPageModels.get(1);

			String bookPageModel1LayoutId = bookPageModel1.getLayoutId();
			String bookPageModel2LayoutId = bookPageModel2.getLayoutId();
			LayoutModel model1 = getLayoutModel(bookPageModel1LayoutId);
			LayoutModel model2 = getLayoutModel(bookPageModel2LayoutId);

			float height1 = model1.getPageHeight();
			float height2 = model2.getPageHeight();
			ratio = height2 / height1;
		}
		return ratio;
	}

	/**
	 * Handles the back key like the back button, with the edit-cart and tips checks added. HOME
	 * and BACK both return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			// destroy objects in activity
			freeMemory();

            // Back is ignored while an add to cart runs.
            if(isAddToCartButtonClicked){
                return false;
            }

			// In edit-cart mode, back acts only on inner spreads; while tips are open it does
			// nothing.
			boolean isInsidePage = _position != 0 && _position != flipView.getPageCount() - 1;
			if ((!isFromEditCart || isInsidePage) && !isTipsOpen) {
				if ((_position == 0 || _position == bookPageModelsList.size() / 2 + 1)) {
					if (previousActivity != null) {
						Intent intent = new Intent(this, previousActivity);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
						previousActivity = null;

					} else {
						Intent intent = new Intent(this, BookSelfActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}

				} else {
					// Same jump-then-step as the back button: lands on spread 1, then animates to
					// the front cover.
					flipView.flipTo(1);
					FlipView.MAX_SINGLE_PAGE_FLIP_ANIM_DURATION = 600;
					flipView.smoothFlipTo(0);
				}
			}

			return false;
		}
		return false;
	}

	// destroy objects in activity
	private void releaseObjects() {
		// Drops references after onDestroy. setBookPrice's callback checks price_tag_text for
		// null, so a price that arrives after this point is ignored.
		this._bookPageModels = null;
		bookStructures = null;
		bookPageModels = null;
		bookMakerService = null;
		isExists = null;
		tipsPreferences = null;
		replacePhotoTxt = null;
		coveroutline = null;
		editPhotoTxt = null;
		mBottomSheetDialog = null;
		rightFramelayout = null;
		price_tag_text = null;
		bookPageModelforedit = null;
		booktipsview = null;
		tipHintsBuilder = null;
		layoutModelView = null;
		bookPageModelcoverView = null;
		editingView = null;
		editviewleft = null;
		editviewright = null;
		previousActivity = null;

		trayLayout = null;
		trayAdapter = null;
		trayPhotoModels = null;
		recycler_view_tray = null;
		bookPageModelsList = null;
		this._replaceCoverModel = null;
		adapter = null;
		filter_broadcast_edit_text_page = null;
		add_photo_btn = null;
		add_pagelayout_btn = null;
		add_page_btn = null;
		edit_page_btn = null;
		edit_photo_btn = null;
		changeCover = null;
		flipCover = null;
		recyclerviewTapBtn = null;
		change_cover_flip_container = null;
		flipView = null;
		relativeLayout = null;
		layoutModelParser = null;
		layoutModels = null;
		bookPageModels = null;
		photoModelsforBook = null;
		mToolbar = null;
		editingviewtextleft = null;
		editingviewtextright = null;
		mToolbarTitle = null;
		rl_back = null;

		cart_button = null;
		land_text = null;
		bookID = null;
		removePhotoid = null;
		removephotoBooklayoutid = null;
		invalidBookTitleDlg = null;
		changeBookTitileDlg = null;
		missingPhotosDlg = null;
		missingPhotoSubTitleDlg = null;

		frontCoverScreenshotDialog = null;

		// Requests a collection; the runtime decides whether one runs.
		Runtime.getRuntime().gc();
	}

	// to onclick of editing section
	private boolean seteditingView(View v) {
		// v's tag names the tapped side. Returns true only when that side is already selected,
		// after refreshing its highlight and label. Otherwise it selects the side and returns
		// false. With the right page selected, a tap on the left photo selects it, and a second
		// tap acts.
		if (v.getTag().equals("0") && findViewById(R.id.editing).getTag().equals("0")) {
			editviewleft.setVisibility(View.VISIBLE);
			editviewright.setVisibility(View.INVISIBLE);
			toggleAddTextEditText();
			return true;
		} else if (v.getTag().equals("1") && findViewById(R.id.editing).getTag().equals("1")) {
			editviewleft.setVisibility(View.INVISIBLE);
			editviewright.setVisibility(View.VISIBLE);
			toggleAddTextEditText();
			return true;
		} else if (v.getTag().equals("0")) {
			if (!findViewById(R.id.editing).getTag().equals("0")) {
				editviewleft.setVisibility(View.VISIBLE);
				editviewright.setVisibility(View.INVISIBLE);
				findViewById(R.id.editing).setTag("0");
				toggleAddTextEditText();
				return false;

			}
		} else if (v.getTag().equals("1")) {
			if (!findViewById(R.id.editing).getTag().equals("1")) {
				editviewleft.setVisibility(View.INVISIBLE);
				editviewright.setVisibility(View.VISIBLE);
				findViewById(R.id.editing).setTag("1");
				toggleAddTextEditText();
				return false;
			}
		}
		// Tags other than "0" and "1" change nothing.
		return false;
	}

	// finds the cover text box that the clicked text belongs to
	private TextBoxModel getTextBoxModel() {

		// Front-cover texts carry position 0 and back-cover texts size / 2 + 1, both set in the
		// cover drawing methods.
		final int position = (int) currentClickedEditText.getTag(R.id.position);
		final String text_id = String.valueOf(currentClickedEditText.getTag(R.id.text_id));

		// check for front and back page edit text
		if (position == 0 || position == flipView.getPageCount() - 1) {

			// Both covers are drawn from model 0, so their text boxes are in that layout.
			BookPageModel _tempbookPageModel = bookPageModelsList.get(0);
			LayoutModel _tempLayoutModel = getLayoutModel(_tempbookPageModel.getLayoutId());
			ArrayList<TextBoxModel> _textBoxModels = _tempLayoutModel.getTextBoxes();

			if (_textBoxModels != null) {
				for (int i = 0; i < _textBoxModels.size(); i++) {
					if (_textBoxModels.get(i).get_id().trim().equals(text_id.trim())) {
						return _textBoxModels.get(i);

					}
				}
			}
		}
		return null;
	}

	/**
	 * Runs on first show and on every return. It resets the cart guard, rebuilds the dialogs,
	 * cleans and shows the tray, registers the text receiver and shows the first-visit cover tip.
	 * It then updates the title, reloads the book after a stop, captures the cover again if
	 * flagged and requests the price.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isAddToCartButtonClicked = false;
		initDialogMessages();
		findViewById(R.id.addtocart_btn).setEnabled(true);
		// The tray is rebuilt from the database each time.
		ArrayList<BookTrayPhotosModel> _tempPhotoModels = SQLiteHelper.getInstance(this).getTrayData(bookID);

		if (_tempPhotoModels != null) {
			ArrayList<BookTrayPhotosModel> arrayList = new ArrayList<>();
			for (BookTrayPhotosModel bookTrayPhotosModel : _tempPhotoModels) {
				String photoId = bookTrayPhotosModel.getPhotoId();
				PhotoModel photo = SQLiteHelper.getInstance(this).getPhotoDetail(photoId);
				// A local tray photo whose file is gone is deleted from the tray table. Only rows
				// whose delete succeeded are taken out of the list.
				if (!photo.getSource().equals("costco")) {
					isExists = new File(photoId);
					if (!isExists.exists()) {
						if (SQLiteHelper.getInstance(this).removeDeletePhotoFromBookTrayTable(bookTrayPhotosModel.getId())) {
							// remove this from list once the loop is done
							arrayList.add(bookTrayPhotosModel);
						}
					}
				}
			}
			_tempPhotoModels.removeAll(arrayList);

			trayPhotoModels = _tempPhotoModels;
			// A new adapter is set each time; the tap button shows only in landscape.
			if (trayPhotoModels.size() > 0) {
				recycler_view_tray.setVisibility(View.VISIBLE);
				trayLayout.setVisibility(View.VISIBLE);
				trayAdapter = new TrayAdapter(this, trayPhotoModels);
				recycler_view_tray.setAdapter(trayAdapter);
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

					recyclerviewTapBtn.setVisibility(View.GONE);
				} else {
					recyclerviewTapBtn.setVisibility(View.VISIBLE);
				}
			} else {
				trayLayout.setVisibility(View.GONE);
				recycler_view_tray.setVisibility(View.GONE);
				recyclerviewTapBtn.setVisibility(View.GONE);
			}
		} else {
			trayLayout.setVisibility(View.GONE);
			recycler_view_tray.setVisibility(View.GONE);
			recyclerviewTapBtn.setVisibility(View.GONE);
		}
		// Sends an analytics event through dataSource when one is set.
		if (Mivitec.dataSource != null)
			Mivitec.dataSource.trackEvent("Photo Book Edit");

		ContextCompat.registerReceiver(this, receiver_edit_text_page, filter_broadcast_edit_text_page, ContextCompat.RECEIVER_NOT_EXPORTED);

		// Shows the cover tip once and records that it was seen.
		if (!tipsPreferences.iTipsPageVisited(TipsPage.BOOK_ACTIVITY_COVER)) {
			tipHintsBuilder.coverBookTip(booktipsview);
			tipsPreferences.storeTipsPage(true, TipsPage.BOOK_ACTIVITY_COVER);
		}

		// Shows the name cut to R.integer.title_restrict characters.
		if (Singleton.getInstance(this).bookName != null)
			mToolbarTitle.setText(Utility.abbreviateString(Singleton.getInstance(this).bookName, getResources().getInteger(R.integer.title_restrict)));

		// Skipped on the first resume, which uses the data onCreate loaded.
		if (!isActivityRecreate) {
			bookStructures = bookMakerService.getBookData(bookID);
			bookPageModelsList = bookStructures.get(0).getBookPageModels();
			bookPageModels = bookStructures.get(0).getBookPageModels();
			adapter.notifyDataSetChanged();
		}


		// No highlight on the front cover.
		if (flipView.getCurrentPage() == 0) {
			editviewleft.setVisibility(View.INVISIBLE);
			editviewright.setVisibility(View.INVISIBLE);
		}

		// The capture runs 1750 ms later on the main thread, after the redraw requested above has
		// had time to rebuild the cover. The non-cancelable dialog stays up meanwhile. The flag is
		// cleared, so one return triggers one capture.
		if (frontCoverProbablyUpdated) {

			if (frontCoverScreenshotDialog == null) {
				frontCoverScreenshotDialog = new ProgressDialog(BookActivity.this);
				frontCoverScreenshotDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				frontCoverScreenshotDialog.setMessage("Loading...");
				frontCoverScreenshotDialog.setCancelable(false);
			}

			frontCoverScreenshotDialog.show();

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					createCoverImage();
				}
			}, 1750);

			frontCoverProbablyUpdated = false;
		}

		// The page count may have changed while the activity was away.
		setBookPrice();
	}

	/**
	 * Marks the next onResume as a return, so it reloads the book.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		isActivityRecreate = false;
	}

	/**
	 * Handles the title editor's result. It shows the entered text when non-empty and keeps the
	 * full text as KEY_ORIGNAL_TEXT. On a cover it cuts the text to fit the box, updates the book
	 * name for the title box, stores the full text in the layout's TextBoxModel and saves a PNG of
	 * the text at twice the box size. onSaveResult then writes the text to the database.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.request_code_book_title_edit_text && resultCode == BaseActivity.RESULT_OK) {
			if (data.getStringExtra("KEY_TEXT_FIELD_VALUE").length() > 0) {
				currentClickedEditText.setText(data.getStringExtra("KEY_TEXT_FIELD_VALUE"));
			}

			// Kept even when the visible text is cut later, so the editor reopens with the full
			// text.
			currentClickedEditText.setTag(R.id.KEY_ORIGNAL_TEXT, data.getStringExtra("KEY_TOTAL_TEXT_ENTERED"));

			// Creating a Screenshot of the Text
			LayoutInflater inflater = getLayoutInflater();
			final int position = (int) currentClickedEditText.getTag(R.id.position);
			final String text_id = String.valueOf(currentClickedEditText.getTag(R.id.text_id));
			// check for front and back page edit text
			if (position == 0 || position == flipView.getPageCount() - 1) {

				BookPageModel _tempbookPageModel = bookPageModelsList.get(0);
				LayoutModel _tempLayoutModel = getLayoutModel(_tempbookPageModel.getLayoutId());
				ArrayList<TextBoxModel> _textBoxModels = _tempLayoutModel.getTextBoxes();

				if (_textBoxModels != null) {
					for (int i = 0; i < _textBoxModels.size(); i++) {
						if (_textBoxModels.get(i).get_id().trim().equals(text_id.trim())) {
							TextBoxModel _textBoxModel = _textBoxModels.get(i);
							View temp_View = inflater.inflate(R.layout.text_screenshot, null, false);
							TextView temp_textView = (TextView) temp_View.findViewById(R.id.text);

							// a tag of "0" marks the book title
							String book_title_layout_text_tag = _textBoxModels.get(i).getTag();
							// The cut text is shown. The full text goes into the model below when
							// the tag holds it.
							String new_text = getMaxTextCanBeShownInGivenTextModel(_textBoxModels.get(i), data.getStringExtra("KEY_TEXT_FIELD_VALUE"));
							if (book_title_layout_text_tag != null && book_title_layout_text_tag.equalsIgnoreCase("0")) {
								Singleton.getInstance(this).bookName = new_text;
							}

							currentClickedEditText.setText(new_text);
							if (currentClickedEditText.getTag(R.id.KEY_ORIGNAL_TEXT) != null) {
								_textBoxModel.setText(currentClickedEditText.getTag(R.id.KEY_ORIGNAL_TEXT).toString());
							} else {
								_textBoxModel.setText(currentClickedEditText.getText().toString().trim());
							}

							// Doubles the box: a 400 x 100 box with font 40 renders at 800 x 200
							// with font 80.
							LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(_textBoxModel.getWidth() * 2, _textBoxModel.getHeight() * 2);
							layout_param.gravity = Gravity.CENTER;
							temp_View.setLayoutParams(layout_param);
							temp_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _textBoxModel.getFontSize() * 2);
							temp_textView.setTextColor(Color.parseColor(_textBoxModel.getFontColor()));
							Typeface typeface = currentClickedEditText.getTypeface();
							temp_textView.setTypeface(typeface);
							temp_textView.setLineSpacing(_textBoxModel.getLineHeight(), 1);
							temp_textView.setWidth(_textBoxModel.getWidth() * 2);
							temp_textView.setHeight(_textBoxModel.getHeight() * 2);
							temp_textView.setText(currentClickedEditText.getText().toString());
							temp_textView.measure(View.MeasureSpec.makeMeasureSpec(_textBoxModel.getWidth() * 2,
									View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(_textBoxModel.getHeight() * 2, View.MeasureSpec.AT_MOST));

							// The text box and the cover page id ride along to onSaveResult, which
							// stores the PNG path and the text.
							ViewTOScreenshot.of(temp_View, _textBoxModel.getWidth() * 2, _textBoxModel.getHeight() * 2)
									.sendThisParameterInCallBack(_textBoxModel, _tempbookPageModel.getId())
									.setOnSaveResultListener(new BookTextOnClickListner()).toPNG().save();
						}
					}
				}
			}
		}

		// Called last so the base class sees every result.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Prepares the picker's selection for a cover replace. checkedPhotoModelList gets the cover
	 * photos and replaceBookImagesPhotos the inner page photos. Rows flagged deleted are skipped,
	 * local photos count only when their file exists, and width and height are the crop size.
	 */
	private void getPhotosFromBookforCover() {
		if (Singleton.getInstance(this).checkedPhotoModelList.size() > 0) {
			Singleton.getInstance(this).checkedPhotoModelList.clear();
		}
		if (Singleton.getInstance(this).replaceBookImagesPhotos.size() > 0) {
			Singleton.getInstance(this).replaceBookImagesPhotos.clear();
		}
		// Reads the book as last loaded into bookStructures.
		_bookPageModels = bookStructures.get(0).getBookPageModels();

		ArrayList<BookLayoutPhotosModel> photos = _bookPageModels.get(0).getBookLayoutPhotosResource();
		for (int i = 0; i < photos.size(); i++) {
			BookLayoutPhotosModel photo = photos.get(i);
			String photoURL = photo.getPhotoId();
			if (photo.isDeleted()) {
				continue;
			}
			PhotoModel model = new PhotoModel();
			String photoId = photo.getPhotoId();
			double height = photo.getCropHeight();
			double width = photo.getCropWidth();
			model.setUrl(photoId);
			model.setWidth(width);
			model.setHeight(height);
			model.setChecked(true);
			PhotoModel modelphoto = SQLiteHelper.getInstance(this).getPhotoDetail(photoURL);
			if (!modelphoto.getSource().equals("costco")) {
				isExists = new File(photoURL);
				if (isExists.exists()) {
					Singleton.getInstance(this).checkedPhotoModelList.add(model);
				}
			} else {
				Singleton.getInstance(this).checkedPhotoModelList.add(model);
			}
		}
		// Index 0 is the cover, handled above.
		for (int i = 1; i < _bookPageModels.size(); i++) {
			ArrayList<BookLayoutPhotosModel> photoIDs = _bookPageModels.get(i).getBookLayoutPhotosResource();
			for (int k = 0; k < photoIDs.size(); k++) {
				BookLayoutPhotosModel photoID = photoIDs.get(k);
				String photoId = photoID.getPhotoId();
				double height = photoID.getCropHeight();
				double width = photoID.getCropWidth();

				PhotoModel modelphoto1 = new PhotoModel();
				modelphoto1.setUrl(photoId);
				modelphoto1.setWidth(width);
				modelphoto1.setHeight(height);
				PhotoModel modelPhotoFromDB = SQLiteHelper.getInstance(this).getPhotoDetail(photoId);
				if (!photoID.isDeleted()) {
					if (!modelPhotoFromDB.getSource().equals("costco")) {

						isExists = new File(photoId);
						if (isExists.exists()) {
							Singleton.getInstance(this).replaceBookImagesPhotos.add(modelphoto1);
						}
					} else {
						Singleton.getInstance(this).replaceBookImagesPhotos.add(modelphoto1);
					}
				}
			}
		}
	}

    /**
     * Unlike the cover version, every inner page's first photo is added without a deleted or file
     * check, and tray photos are added as their database PhotoModel.
     */
    private void getPhotosFromBookforAddPhoto() {
        // Clears any earlier selection so only this book's photos are checked.
        if (Singleton.getInstance(this).checkedPhotoModelList.size() > 0) {
            Singleton.getInstance(this).checkedPhotoModelList.clear();
        }
        _bookPageModels = bookStructures.get(0).getBookPageModels();
        // the first photo of every page (except the cover) counts as already chosen
        for (int index = 1; index < _bookPageModels.size(); index++) {
            ArrayList<BookLayoutPhotosModel> layoutPhotos = _bookPageModels.get(index).getBookLayoutPhotosResource();
            if (layoutPhotos != null && layoutPhotos.size() > 0) {
                BookLayoutPhotosModel layoutPhoto = layoutPhotos.get(0);
                PhotoModel photoModel = new PhotoModel();
                String photoId = layoutPhoto.getPhotoId();
                double cropHeight = layoutPhoto.getCropHeight();
                double cropWidth = layoutPhoto.getCropWidth();
                photoModel.setUrl(photoId);
                photoModel.setWidth(cropWidth);
                photoModel.setHeight(cropHeight);
                photoModel.setChecked(true);
                Singleton.getInstance(this).checkedPhotoModelList.add(photoModel);
            }
        }
        // photos waiting in the tray are chosen as well
        if (trayPhotoModels != null && trayPhotoModels.size() > 0) {
            for (BookTrayPhotosModel trayPhoto : trayPhotoModels) {
                PhotoModel photoDetail = SQLiteHelper.getInstance(this).getPhotoDetail(trayPhoto.getPhotoId());
                photoDetail.setChecked(true);
                Singleton.getInstance(this).checkedPhotoModelList.add(photoDetail);
            }
        }
    }

    /**
     * Unregisters before super.onDestroy and releases the fields after, so the receiver is gone
     * before its fields are nulled.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver_edit_text_page);
        super.onDestroy();
        releaseObjects();
    }

    /**
     * Runs instead of recreation when the activity handles the rotation itself, so _position, the
     * lists and the FlipView survive. It recomputes the FlipView size with the same factors as
     * onCreate, resets scales and menus for the new orientation and position, centers a cover
     * again and redraws. PAGE_DOWN_SCALE is kept, since it depends only on the shorter screen
     * side.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        tipHintsBuilder.hideHintView();
        String bookName = Singleton.getInstance(this).bookName;
        if (bookName != null) {
            mToolbarTitle.setText(Utility.abbreviateString(bookName, getResources().getInteger(R.integer.title_restrict)));
        }
        // Any open tip was hidden above, so clicks are allowed again.
        isTipsOpen = false;
        float density = getResources().getDisplayMetrics().density;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(this).isPortrait = false;
            // Landscape factors, as in onCreate: 1.7 for height and 1.3 for width.
            heightcoverView = (int) (layoutModelView.getPageHeight() * ratioBook * 1.7 / Constants.PAGE_DOWN_SCALE);
            widthcoverView = (int) (layoutModelView.getPageWidth() * ratioBook * 1.3 / Constants.PAGE_DOWN_SCALE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthcoverView, heightcoverView);
            flipView.setLayoutParams(params);
            land_text.setVisibility(View.VISIBLE);
            if (trayPhotoModels != null && trayPhotoModels.size() > 0) {
                recyclerviewTapBtn.setVisibility(View.VISIBLE);
                recycler_view_tray.setVisibility(View.VISIBLE);
                trayLayout.setVisibility(View.VISIBLE);
            } else {
                trayLayout.setVisibility(View.GONE);
                recycler_view_tray.setVisibility(View.GONE);
                recyclerviewTapBtn.setVisibility(View.GONE);
            }
            // The 10 ms animators apply the landscape scale almost at once.
            ObjectAnimator flipScaleX = ObjectAnimator.ofFloat(flipView, "scaleX", 1.2f);
            flipScaleX.setDuration(10);
            flipScaleX.start();
            ObjectAnimator flipScaleY = ObjectAnimator.ofFloat(flipView, "scaleY", 1.2f);
            flipScaleY.setDuration(10);
            flipScaleY.start();
            ObjectAnimator editingScaleX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.2f);
            editingScaleX.setDuration(10);
            editingScaleX.start();
            ObjectAnimator editingScaleY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.2f);
            editingScaleY.setDuration(10);
            editingScaleY.start();
            ObjectAnimator outlineScaleX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.68f);
            outlineScaleX.setDuration(500);
            outlineScaleX.start();
            ObjectAnimator outlineScaleY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.4f);
            outlineScaleY.setDuration(500);
            outlineScaleY.start();
            editingviewtextright.setTypeface(editingviewtextright.getTypeface(), Typeface.ITALIC);
            editingviewtextleft.setTypeface(editingviewtextleft.getTypeface(), Typeface.ITALIC);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            relativeLayout.setLayoutParams(layoutParams);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
            // Inner spread: page menu, and land_text becomes "Add To Cart". Cover: cover menu, and
            // land_text becomes "Edit Photo Book".
            if (_position != 0 && _position != flipView.getPageCount() - 1) {
                // inner page
                land_text.setText("Add To Cart");
                change_cover_flip_container.setVisibility(View.GONE);
                findViewById(R.id.horizontal_page_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.edit_book_menu_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.edit_book_menu_layout).setBackgroundColor(Color.parseColor("#80FFFFFF"));
                findViewById(R.id.edit_book_menuitemid).setVisibility(View.GONE);
                findViewById(R.id.addtocart_btn).setVisibility(View.GONE);
                findViewById(R.id.trayuiid).setVisibility(View.VISIBLE);
            } else {
                // front or back cover
                land_text.setText("Edit Photo Book");
                change_cover_flip_container.setVisibility(View.GONE);
                findViewById(R.id.horizontal_page_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.edit_book_menu_layout).setVisibility(View.GONE);
                findViewById(R.id.horizontal_page_menu).setVisibility(View.GONE);
                findViewById(R.id.horizontal_cover_menu).setVisibility(View.VISIBLE);
            }
            // Moves a shown cover to its landscape offset.
            updateCoverCenter();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait factors: 2.2 for height and 1.3 for width.
            Singleton.getInstance(this).isPortrait = true;
            heightcoverView = (int) (layoutModelView.getPageHeight() * ratioBook * 2.2 / Constants.PAGE_DOWN_SCALE);
            widthcoverView = (int) (layoutModelView.getPageWidth() * ratioBook * 1.3 / Constants.PAGE_DOWN_SCALE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthcoverView, heightcoverView);
            flipView.setLayoutParams(params);
            land_text.setVisibility(View.GONE);
            ((ViewGroup.MarginLayoutParams) trayLayout.getLayoutParams()).bottomMargin = 0;
            recyclerviewTapBtn.setVisibility(View.GONE);
            if (trayPhotoModels != null && trayPhotoModels.size() > 0) {
                trayLayout.setVisibility(View.VISIBLE);
                recycler_view_tray.setVisibility(View.VISIBLE);
            } else {
                recycler_view_tray.setVisibility(View.GONE);
                trayLayout.setVisibility(View.GONE);
            }
            // Inner spreads return to scale 1; covers use 1.6 with the outline at 1.85.
            if (_position != 0 && _position != bookPageModelsList.size() / 2 + 1) {
                ObjectAnimator flipScaleX = ObjectAnimator.ofFloat(flipView, "scaleX", 1.0f);
                flipScaleX.setDuration(10);
                flipScaleX.start();
                ObjectAnimator flipScaleY = ObjectAnimator.ofFloat(flipView, "scaleY", 1.0f);
                flipScaleY.setDuration(10);
                flipScaleY.start();
                ObjectAnimator editingScaleX = ObjectAnimator.ofFloat(editingView, "scaleX", 1.0f);
                editingScaleX.setDuration(10);
                editingScaleX.start();
                ObjectAnimator editingScaleY = ObjectAnimator.ofFloat(editingView, "scaleY", 1.0f);
                editingScaleY.setDuration(10);
                editingScaleY.start();
                ObjectAnimator outlineScaleX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 2.2f);
                outlineScaleX.setDuration(500);
                outlineScaleX.start();
                ObjectAnimator outlineScaleY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.19f);
                outlineScaleY.setDuration(500);
                outlineScaleY.start();
            } else {
                ObjectAnimator flipScaleX = ObjectAnimator.ofFloat(flipView, "scaleX", 1.6f);
                flipScaleX.setDuration(10);
                flipScaleX.start();
                ObjectAnimator flipScaleY = ObjectAnimator.ofFloat(flipView, "scaleY", 1.6f);
                flipScaleY.setDuration(10);
                flipScaleY.start();
                ObjectAnimator outlineScaleX = ObjectAnimator.ofFloat(coveroutline, "scaleX", 1.85f);
                outlineScaleX.setDuration(500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coveroutline.clearAnimation();
                    }
                }, outlineScaleX.getDuration());
                outlineScaleX.start();
                ObjectAnimator outlineScaleY = ObjectAnimator.ofFloat(coveroutline, "scaleY", 1.85f);
                outlineScaleY.setDuration(500);
                outlineScaleY.start();
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
            // 70 dp under the book for the portrait menu.
            layoutParams.bottomMargin = (int) (density * 70);
            relativeLayout.setLayoutParams(layoutParams);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, Utility.getToolBarHeight(this));
            if (_position != 0 && _position != flipView.getPageCount() - 1) {
                change_cover_flip_container.setVisibility(View.GONE);
                findViewById(R.id.horizontal_page_menu).setVisibility(View.GONE);
                findViewById(R.id.edit_book_menu_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.edit_book_menu_layout).setBackgroundColor(Color.WHITE);
                findViewById(R.id.edit_book_menuitemid).setVisibility(View.VISIBLE);
                findViewById(R.id.addtocart_btn).setVisibility(View.VISIBLE);
            } else {
                change_cover_flip_container.setVisibility(View.VISIBLE);
                findViewById(R.id.horizontal_page_menu).setVisibility(View.GONE);
                findViewById(R.id.edit_book_menu_layout).setVisibility(View.GONE);
                findViewById(R.id.horizontal_cover_menu).setVisibility(View.GONE);
            }
        }
        // Reapplies the tray state, the cover offset and the page sizes for the new orientation.
        setTrayImagesVisibility();
        updateCoverCenter();
        adapter.notifyDataSetChanged();
    }

    // shifts the flip view so a lone cover page is shown centered
    private void updateCoverCenter() {
        // Only covers move: the front slides left and the back right, by 31 percent of
        // widthcoverView in portrait or 22 percent in landscape, over 50 ms. A 2600 px view in
        // landscape moves 572 px. The target is stored in distanceanimation.
        if (_position == 0) {
            int offset = Singleton.getInstance(this).isPortrait ? widthcoverView * 31 / 100 : widthcoverView * 22 / 100;
            float target = -offset;
            ObjectAnimator translation = ObjectAnimator.ofFloat(flipView, "translationX", distanceanimation, target);
            translation.setDuration(50);
            translation.start();
            distanceanimation = target;
        } else if (_position == bookPageModelsList.size() / 2 + 1) {
            int offset = Singleton.getInstance(this).isPortrait ? widthcoverView * 31 / 100 : widthcoverView * 22 / 100;
            float target = offset;
            ObjectAnimator translation = ObjectAnimator.ofFloat(flipView, "translationX", distanceanimation, target);
            translation.setDuration(50);
            translation.start();
            distanceanimation = target;
        }
    }

    // returns the next default, enabled page layout with photo boxes after the given one
    private LayoutModel getPageLayouts(String layoutId) {
        new LayoutModel();
        // Walks layoutModels as a ring. currentFound turns true on meeting the current id or after
        // one full lap, and the next eligible layout after that is returned. With eligible layouts
        // A, B, C and current C, it returns A. When the current layout is the only eligible one,
        // the walk passes 2n steps and returns the current layout.
        int index = 0;
        boolean currentFound = false;
        int steps = 0;
        while (true) {
            if (index >= layoutModels.size()) {
                index = 0;
            }
            // After one lap without meeting the current id, as with a non-eligible or unknown
            // layout, the first eligible layout on the next lap is returned.
            if (steps == layoutModels.size()) {
                currentFound = true;
            } else if (steps > 2 * layoutModels.size()) {
                // No other eligible layout exists.
                return getLayoutModel(layoutId);
            }
            steps++;
            LayoutModel layoutModel = layoutModels.get(index);
            if (layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getType().equalsIgnoreCase("page")
                    && layoutModel.getNumOfPhotoBoxes() != 0) {
                if (!layoutModel.get_id().equals(layoutId)) {
                    if (currentFound) {
                        return layoutModel;
                    }
                } else {
                    currentFound = true;
                }
            }
            index++;
        }
    }

    /**
     * A tray tap puts that photo on the selected page of the current spread when the page has no
     * photo; otherwise an error dialog shows. On success the tray row is deleted, the tray and
     * book are reloaded and redrawn, and the tray scrolls near the removed item.
     */
    @Override
    public void recyclerViewListClicked(View view, final int position) {
        new ArrayList<>();
        BookTrayPhotosModel trayPhoto = trayPhotoModels.get(position);
        BookPageModel pageModel;
        // Left page 2p - 1 or right page 2p of _position: spread 4 gives 7 or 8.
        if (findViewById(R.id.editing).getTag().equals("0")) {
            pageModel = bookPageModelsList.get(_position + _position - 1);
        } else {
            pageModel = bookPageModelsList.get(_position + _position);
        }
        String pageId = pageModel.getId();
        ArrayList<BookLayoutPhotosModel> layoutPhotos = pageModel.getBookLayoutPhotosResource();
        // A filled page refuses the tray photo.
        if (layoutPhotos != null && layoutPhotos.size() > 0) {
            new AlertDialogMessage(this, getResources().getString(R.string.TRAY_TITLE_ERROR_MESSAGE),
                    getResources().getString(R.string.max_photo_tray_error_msg), 4).show();
        } else if (bookMakerService.addPhotointoBookLayoutPhotostable(pageId, trayPhoto)) {
            // Filled only when empty, so an id set elsewhere is kept.
            if (Singleton.getInstance(this).lastReplaceCoverBookId == null) {
                Singleton.getInstance(this).lastReplaceCoverBookId = bookID;
            }
            // Deletes the tray row, then reloads the tray from the database.
            if (SQLiteHelper.getInstance(this).deleteTrayInfo(trayPhotoModels.get(position).getId())) {
                ArrayList<BookTrayPhotosModel> trayData = SQLiteHelper.getInstance(this).getTrayData(bookID);
                if (trayPhoto != null) {
                    trayPhotoModels.clear();
                    trayPhotoModels = trayData;
                    if (trayPhotoModels.size() > 0) {
                        trayLayout.setVisibility(View.VISIBLE);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Refreshes the existing adapter with the new list.
                                trayAdapter.refresh(BookActivity.this, trayPhotoModels);
                            }
                        });
                    } else {
                        trayLayout.setVisibility(View.GONE);
                        recycler_view_tray.setVisibility(View.GONE);
                        recyclerviewTapBtn.setVisibility(View.GONE);
                    }
                    bookStructures = bookMakerService.getBookData(bookID);
                    bookPageModelsList = bookStructures.get(0).getBookPageModels();
                    adapter.notifyDataSetChanged();
                    // Scrolls now and again after 100 ms, once the refreshed adapter has laid out.
                    recycler_view_tray.getLayoutManager().scrollToPosition(position - 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recycler_view_tray.getLayoutManager().scrollToPosition(position - 1);
                        }
                    }, 100);
                }
            }
        }
    }

    // removes the photo from the page and moves it back into the tray
    private void removePagePhoto(String pageId, String bookLayoutPhotoId) {
        // Reads the photo rows for the page id before the delete, so their edit state can be
        // copied into the tray.
        ArrayList<BookLayoutPhotosModel> layoutPhotos = SQLiteHelper.getInstance(this)
                .getBookLayoutPhotosDataBasisOnBookID(bookLayoutPhotoId);
        // Any successful delete marks the book as user-created.
        boolean success = SQLiteHelper.getInstance(this).deletePhotoFromBook(bookLayoutPhotoId);
        if (success) {
            SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookStructures.get(0).getId());
        }
        // Only a photo that was not flagged deleted goes back to the tray. A missing photo is
        // dropped, and the book just reloads.
        if (success && layoutPhotos != null && layoutPhotos.size() > 0 && !layoutPhotos.get(0).isDeleted()) {
            ArrayList<BookTrayPhotosModel> trayList = new ArrayList<>();
            // Each tray row keeps the book, photo id, edit flag, rotation, enhancement, filtered
            // image and filter.
            for (BookLayoutPhotosModel layoutPhoto : layoutPhotos) {
                BookTrayPhotosModel trayPhoto = new BookTrayPhotosModel();
                trayPhoto.setBookId(bookID);
                trayPhoto.setPhotoId(layoutPhoto.getPhotoId());
                trayPhoto.setEdited(layoutPhoto.isEdited());
                trayPhoto.setRotation(layoutPhoto.getRotation());
                trayPhoto.setIsEnhanced(layoutPhoto.getIsEnhanced());
                trayPhoto.setFilteredImageUrl(layoutPhoto.getFilteredImageUrl());
                trayPhoto.setSelectedFilter(layoutPhoto.getSelectedFilter());
                trayList.add(trayPhoto);
            }
            success = SQLiteHelper.getInstance(this).insertTrayData(trayList);
            if (success) {
                trayPhotoModels = SQLiteHelper.getInstance(this).getTrayData(bookID);
                if (trayPhotoModels != null) {
                    if (trayPhotoModels.size() > 0) {
                        trayLayout.setVisibility(View.VISIBLE);
                        recycler_view_tray.setVisibility(View.VISIBLE);
                        if (Singleton.getInstance(this).isPortrait) {
                            recyclerviewTapBtn.setVisibility(View.GONE);
                        } else {
                            recyclerviewTapBtn.setVisibility(View.VISIBLE);
                        }
                        // A new tray adapter shows the list with the returned photo.
                        trayAdapter = new TrayAdapter(this, trayPhotoModels);
                        recycler_view_tray.setAdapter(trayAdapter);
                    } else {
                        trayLayout.setVisibility(View.GONE);
                        recycler_view_tray.setVisibility(View.GONE);
                        recyclerviewTapBtn.setVisibility(View.GONE);
                    }
                    bookStructures = bookMakerService.getBookData(bookID);
                    bookPageModelsList = bookStructures.get(0).getBookPageModels();
                    adapter.notifyDataSetChanged();
                }
                // Scrolls to the last tray item now and again after 100 ms.
                recycler_view_tray.getLayoutManager().scrollToPosition(trayAdapter.getItemCount() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_view_tray.getLayoutManager().scrollToPosition(trayAdapter.getItemCount() - 1);
                    }
                }, 100);
            }
        } else {
            // Reloads and redraws when nothing moved to the tray.
            bookStructures = bookMakerService.getBookData(bookID);
            bookPageModelsList = bookStructures.get(0).getBookPageModels();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tip ids: 1 cover tip, 2 flip-cover tip, 3 swipe tip, 4 add text, 5 page layout, 6 rearrange,
     * 7 add page, each anchored on the button for the current orientation. 100 ends the tips,
     * clears isTipsOpen and hands the hint back to the title.
     */
    @Override
	public void onTipsButtonClick(int _tipID, boolean isTipVisible) {
		if (1 == _tipID) {
			tipHintsBuilder.coverBookTip(booktipsview);
		} else if (2 == _tipID) {
            if(Singleton.getInstance(BookActivity.this).isPortrait)
                tipHintsBuilder.bookFlipCoverTip(findViewById(R.id.flip_view_btn));
            else
                tipHintsBuilder.bookFlipCoverTip(findViewById(R.id.flip_view_btn_land));

		} else if (3 == _tipID) {
            if(getResources().getConfiguration().orientation != 1) {
                tipHintsBuilder.bookPageSwipePageTip(booktipsview);
            }
            else{
                tipHintsBuilder.bookPageSwipePageTip(booktipsview);
            }
		} else if (4 == _tipID) {
            if(Singleton.getInstance(BookActivity.this).isPortrait)
                tipHintsBuilder.bookAddTextTip(findViewById(R.id.bu_add_text_box));
            else
                tipHintsBuilder.bookAddTextTip(findViewById(R.id.bu_add_text_box_land));

		} else if (5 == _tipID) {
            if(Singleton.getInstance(BookActivity.this).isPortrait)
                tipHintsBuilder.bookPageLayoutTip(findViewById(R.id.add_pagelayout_btn));
            else
                tipHintsBuilder.bookPageLayoutTip(findViewById(R.id.add_pagelayout_btn_land));

		} else if (6 == _tipID) {
            if(Singleton.getInstance(BookActivity.this).isPortrait)
                tipHintsBuilder.bookPageEditRearrangeTip(findViewById(R.id.edit_page_btn));
            else
                tipHintsBuilder.bookPageEditRearrangeTip(findViewById(R.id.edit_page_btn_land));
			
		} else if (7 == _tipID) {
            if(Singleton.getInstance(BookActivity.this).isPortrait)
                tipHintsBuilder.bookPageAddPageTip(findViewById(R.id.add_page_btn));
            else
                tipHintsBuilder.bookPageAddPageTip(findViewById(R.id.add_page_btn_land));
			
		} else if (100 == _tipID) {
            isTipsOpen = false;
			tipHintsBuilder.returnPage(mToolbarTitle);
		}
	}

    /**
     * Clears the price, then asks dataSource for the price of the book's SKU with the page count
     * less the cover; 21 models ask for 20 pages. The callback shows "$" and the price with at
     * most two decimals, so 24.5 becomes "$24.5". A price of zero or less shows nothing.
     */
    private void setBookPrice()
    {
        TextView data = price_tag_text;
        if(data != null)
        {
            data.setText("");
        }
        if (bookStructures != null && bookStructures.size() > 0) {
            _bookPageModels = bookStructures.get(0).getBookPageModels();

            if (_bookPageModels != null && _bookPageModels.size() > 0) {
                if (Mivitec.dataSource != null) {
                    int pages = (_bookPageModels.size() - 1);
                    MivitecCallBack callback = new MivitecCallBack() {
                        @Override
                        public void asyncCallback(Object data) {
                            if(price_tag_text != null) {
                                // The callback's data is cast to double, so it must be a Double.
                                double priceInDouble = (double)data;
                                if (priceInDouble > 0) {
                                    DecimalFormat df = new DecimalFormat("##.##");
                                    String priceWithCurrency = ("$" + df.format(priceInDouble));
                                    price_tag_text.setText(priceWithCurrency);
                                } else {
                                    price_tag_text.setText("");
                                }
                            }
                        }

                        @Override
                        public void asyncCallback(Object data, Object data2) {

                        }
                    };
                    // The answer arrives through the callback, which checks the label for null
                    // since releaseObjects may have cleared it.
                    Mivitec.dataSource.requestPrice(bookStructures.get(0).getSku(), pages, callback);
                }
            }
        }
    }

    /**
     * Locks the screen to the current orientation when the display rotation is 0 or 90 degrees,
     * and leaves it unlocked for 180 or 270.
     */
    public void LockRotation() {
        int currentOrientation = getResources().getConfiguration().orientation;
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            // if rotation is 0 or 90, fix the current orientation
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:
                // set the fixed orientation corresponding to the current orientation
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            // if rotation is 180 or 270, leave the orientation unlocked
            case Surface.ROTATION_180:
            case Surface.ROTATION_270:
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
        }
    }


    /**
     * Flags the first photo of bookPageModelforedit as deleted in the database if it is not
     * flagged yet. Then, on the UI thread, it reloads and redraws the book, which shows the
     * deleted placeholder, and shows a not-found dialog. Exceptions are ignored.
     */
    private void showImageExistPopup() {
        try {

            if (bookPageModelforedit != null && bookPageModelforedit.getBookLayoutPhotosResource().get(0) != null) {
                if (!bookPageModelforedit.getBookLayoutPhotosResource().get(0).isDeleted())
                    SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(bookPageModelforedit.getBookLayoutPhotosResource().get(0), true);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bookStructures = bookMakerService.getBookData(bookID);
                    bookPageModelsList = bookStructures.get(0).getBookPageModels();
                    adapter.notifyDataSetChanged();
                    new AlertDialogMessage(BookActivity.this, "Not found", "Image not exists", 4).show();
                }
            });
        }
        catch (Exception e){}

    }

    /**
     * A call on a cover within 1000 ms of the last accepted call hides both highlights; otherwise
     * the time is recorded. The time only moves forward on calls at least 1000 ms apart.
     */
    private void timeDelay() {
        freeMemory();
        long actualTime = SystemClock.elapsedRealtime();
        if (actualTime - mLastFlipTime < 1000) {

            boolean baseCondition = (_position == 0 || _position == flipView.getPageCount() - 1) ? false : true;
            if(!baseCondition)
            {
                editviewleft.setVisibility(View.INVISIBLE);
                editviewright.setVisibility(View.INVISIBLE);
            }
        } else {
            mLastFlipTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Requests finalization and two collections; the runtime decides what runs.
     */
    private void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns the scale that adds twice dimension / 64 to the dimension, with the per-side amount
     * capped at 37.5. For 1200: 18.75 doubled gives 1237.5 / 1200 = 1.03125. From 2400 upward the
     * cap holds: 3300 gives 3375 / 3300, about 1.0227.
     */
    private float getBleedRatioForGivenDiamenstion(float actualDimension) {
        float bleed = actualDimension / 64.0f;
        bleed = bleed > 37.5f ? 37.5f : bleed;
        bleed = 2 * bleed;
        return (actualDimension + bleed)/actualDimension;
    }



    /**
     * Tapping a page frame selects that side: it sets the editing tag, shows the highlight and
     * updates the add/edit text label. Covers ignore the tap.
     */
    private class OnBookPageItemClickListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (_position == 0 || _position == 1 + bookPageModelsList.size()/2 )
            {
                // no page editing on the first and last spread
            } else if (v.getId() == R.id.framelayoutleft) {
                findViewById(R.id.editing).setTag("0");
                editviewleft.setVisibility(View.VISIBLE);
                editviewright.setVisibility(View.INVISIBLE);
                try {
                    if (bookPageModelsList.get((flipView.getCurrentPage()+flipView.getCurrentPage()) - 1).getText_view_model_added_text_page() != null) {
                        ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                    } else {
                        ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                    }
                } catch (Exception e) {
                }
            } else if (v.getId() == R.id.framelayoutright) {
                findViewById(R.id.editing).setTag("1");
                editviewleft.setVisibility(View.INVISIBLE);
                editviewright.setVisibility(View.VISIBLE);
                try {
                    if (bookPageModelsList.get(flipView.getCurrentPage()+flipView.getCurrentPage()).getText_view_model_added_text_page() != null)
                        ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                    else
                        ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                } catch (Exception e) {
                }
            }
        }


    }

    /**
     * One listener for cover texts, the text image overlay, the add-text placeholder, the add-text
     * buttons and the text screenshot callback. Cover texts open BookTitleEditTextActivity. Inner
     * pages open InsideTextEditPageActivity when the page already has added text, else
     * BookTitleEditTextActivity. All use the same request code.
     */
    private class BookTextOnClickListner implements View.OnClickListener, ViewTOScreenshot.OnSaveResultListener {
        @Override
        public void onClick(View v) {
            // Only cover texts carry a position tag, set in the cover drawing methods.
            if (v instanceof TextView && v.getTag(R.id.position) != null) {
                currentClickedEditText = (TextView) v;
                // The tag is the text index on the cover. Editing text 0 or 1 may change the cover
                // image.
                int tag = (int) v.getTag(R.id.tag);
                if(tag == 0 || tag == 1) {
                    frontCoverProbablyUpdated = true;
                }
                Intent textEditFactory = new Intent(BookActivity.this, BookTitleEditTextActivity.class);
                textEditFactory.putExtra("KEY_TAG", (int) v.getTag(R.id.tag));
                TextBoxModel textBoxModel = getTextBoxModel();
                textEditFactory.putExtra("KEY_TEXT_MODEL", textBoxModel);
                // Prefers the full text saved in KEY_ORIGNAL_TEXT over the visible, possibly cut
                // text.
                if(currentClickedEditText.getTag(R.id.KEY_ORIGNAL_TEXT)!=null &&  ((String)currentClickedEditText.getTag(R.id.KEY_ORIGNAL_TEXT)).length()>0)
                {
                    textEditFactory.putExtra("KEY_TEXT_FIELD_VALUE", currentClickedEditText.getTag(R.id.KEY_ORIGNAL_TEXT).toString());
                }
                else{
                    textEditFactory.putExtra("KEY_TEXT_FIELD_VALUE", ((TextView) v).getText().toString().trim());
                }
                startActivityForResult(textEditFactory, Constants.request_code_book_title_edit_text);
            }else if(v.getId() == R.id.image_text_id){
                // forward the click to the sibling text view with the same tag
                ViewGroup viewGroup = (ViewGroup)v.getParent();
                // Forwards the tap to the sibling TextView with the same R.id.tag, which then
                // takes the branch above.
                int childCount = viewGroup.getChildCount();
                for(int count = 0; count < childCount; count++){
                    if(((ViewGroup)v.getParent()).getChildAt(count) instanceof TextView) {
                        if((int)v.getTag(R.id.tag) == (int)((ViewGroup)v.getParent()).getChildAt(count).getTag(R.id.tag)){
                            ((ViewGroup)v.getParent()).getChildAt(count).performClick();
                            break;
                        }
                    }
                }
            }
            else if (v instanceof ImageView && (v.getTag().equals("0") || v.getTag().equals("1"))) {
                // The placeholder's tag names its side. seteditingView makes the first tap select
                // and the second open the editor.
                if (v instanceof ImageView && v.getTag() != null) {
                    if(seteditingView(v)) {
                        BookPageModel bookPageModel;
                        if (findViewById(R.id.editing).getTag().equals("0"))
                            bookPageModel = bookPageModelsList.get((flipView.getCurrentPage()+flipView.getCurrentPage()) - 1);
                        else {
                            // With an even model count, the last inner spread has no right model:
                            // 20 models at spread 10 would need index 20, so nothing opens.
                            if (bookPageModelsList.size() <= flipView.getCurrentPage() + flipView.getCurrentPage()) {
                                return;
                            }
                            bookPageModel = bookPageModelsList.get(flipView.getCurrentPage()+flipView.getCurrentPage());
                        }
                        Intent intentTextEdit;
                        // A page with added text edits it. A page without one starts a new text
                        // with KEY_FROM_ADD_TEXT_FIELD true.
                        if (bookPageModel.getText_view_model_added_text_page() != null && bookPageModel.getText_view_model_added_text_page().getText() != null) {
                            intentTextEdit = new Intent(BookActivity.this, InsideTextEditPageActivity.class);
                        } else {
                            intentTextEdit = new Intent(BookActivity.this, BookTitleEditTextActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        intentTextEdit.putExtra("KEY_FROM_INNER_PAGES", true);
                        if (bookPageModel.getText_view_model_added_text_page() != null && bookPageModel.getText_view_model_added_text_page().getText() != null) {
                            bundle.putBoolean("KEY_FROM_ADD_TEXT_FIELD", false);
                            bundle.putString("KEY_USER_ENTERED_TEXT", bookPageModel.getText_view_model_added_text_page().getText());
                            if (v instanceof TextView) {
                                bundle.putString("KEY_TEXT_FIELD_VALUE", ((TextView) v).getText().toString().trim());
                            }
                        } else {
                            bundle.putBoolean("KEY_FROM_ADD_TEXT_FIELD", true);
                        }
                        // The receiver gets the changed page back under the KEY_POSITION sent
                        // below.
                        bundle.putSerializable("KEY_USER_CLICKED_MODEL", bookPageModel);
                        bundle.putSerializable("KEY_LAYOUT_MODEL", layoutModels);
                        if (findViewById(R.id.editing).getTag().equals("0"))
                            bundle.putInt("KEY_POSITION", (flipView.getCurrentPage()+flipView.getCurrentPage()) - 1);
                        else
                            bundle.putInt("KEY_POSITION", flipView.getCurrentPage()+flipView.getCurrentPage());

                        intentTextEdit.putExtras(bundle);
                        startActivityForResult(intentTextEdit, Constants.request_code_book_title_edit_text);
                    }
                }
            }else if(v.getId() == R.id.bu_add_text_box_land || v.getId() == R.id.bu_add_text_box) {
                BookPageModel bookPageModel;
                if (findViewById(R.id.editing).getTag().equals("0"))
                    bookPageModel = bookPageModelsList.get((flipView.getCurrentPage()+flipView.getCurrentPage()) - 1);
                else {
                    if (bookPageModelsList.size() <= flipView.getCurrentPage() + flipView.getCurrentPage()) {
                        return;
                    }
                    bookPageModel = bookPageModelsList.get(flipView.getCurrentPage()+flipView.getCurrentPage());
                }

                Intent intentTextEdit;
                if (bookPageModel.getText_view_model_added_text_page() != null && bookPageModel.getText_view_model_added_text_page().getText() != null) {
                    intentTextEdit = new Intent(BookActivity.this, InsideTextEditPageActivity.class);
                } else {
                    intentTextEdit = new Intent(BookActivity.this, BookTitleEditTextActivity.class);
                }
                Bundle bundle = new Bundle();
                intentTextEdit.putExtra("KEY_FROM_INNER_PAGES", true);
                if (bookPageModel.getText_view_model_added_text_page() != null && bookPageModel.getText_view_model_added_text_page().getText() != null) {
                    bundle.putBoolean("KEY_FROM_ADD_TEXT_FIELD", false);
                    bundle.putString("KEY_USER_ENTERED_TEXT", bookPageModel.getText_view_model_added_text_page().getText());
                    if (v instanceof TextView) {
                        bundle.putString("KEY_TEXT_FIELD_VALUE", ((TextView) v).getText().toString().trim());
                    }
                } else {
                    bundle.putBoolean("KEY_FROM_ADD_TEXT_FIELD", true);
                }
                bundle.putSerializable("KEY_USER_CLICKED_MODEL", bookPageModel);
                bundle.putSerializable("KEY_LAYOUT_MODEL", layoutModels);
                if (findViewById(R.id.editing).getTag().equals("0"))
                    bundle.putInt("KEY_POSITION", (flipView.getCurrentPage()+flipView.getCurrentPage()) - 1);
                else
                    bundle.putInt("KEY_POSITION", flipView.getCurrentPage()+flipView.getCurrentPage());

                intentTextEdit.putExtras(bundle);
                startActivityForResult(intentTextEdit, Constants.request_code_book_title_edit_text);

            }
        }

        /**
         * Stores the PNG path on the text box and writes the trimmed text and the box for this
         * text id to the database. It then marks the book user-created, reloads and redraws.
         */
        @Override
        public void onSaveResult(boolean isSuccess, String pathToEditTextImage, Object model, String hintString) {
            TextBoxModel textBoxModel = (TextBoxModel) model;
            String enteredUserName = hintString.trim();
            String textId = textBoxModel.get_id();
            textBoxModel.setCapturedImageForText(pathToEditTextImage.trim());
            SQLiteHelper.getInstance(BookActivity.this).updateTableBookLayoutText(bookID, enteredUserName, textId, textBoxModel);
            SQLiteHelper.getInstance(BookActivity.this).updateAutoCreatedBookAsUserCreated(bookID);

            bookStructures = bookMakerService.getBookData(bookID);
            bookPageModelsList = bookStructures.get(0).getBookPageModels();
            adapter.notifyDataSetChanged();
            String textId1 = String.valueOf(currentClickedEditText.getTag(R.id.text_id));
        }
    }

    /**
     * List adapter for the book pages. The method below fills a reused row view with the front
     * cover.
     *
     * Adapter that builds one spread per row: a left and a right page, each showing its first
     * photo and an optional added text image.
     */
    public class NoteViewAdapter extends BaseAdapter {
        /**
         * Inflater for the bookpage row.
         */
        private LayoutInflater inflater;

        /**
         * Two covers plus one spread per pair of models. 21 models give 12 positions: front,
         * spreads 1 to 10, back at 11. 20 models also give 12.
         */
        @Override
        public int getCount() {
            return bookPageModelsList.size()/2+2;
        }

        /**
         * Returns the position itself; the adapter keeps no item objects.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        /**
         * Stores the list as the activity's bookPageModelsList, so both share one list until a
         * reload replaces it.
         */
        public NoteViewAdapter(Context mContext, ArrayList<BookPageModel> bookPageModels) {
            inflater = LayoutInflater.from(mContext);
            bookPageModelsList = bookPageModels;
        }

        /**
         * Besides returning the position, this sets _position and updates the tips view size, the
         * menus, the back button, the first-visit page tip and the text label for that position.
         * For positions 0 and 1, the back cover and the last inner spread it also starts the
         * slide.
         */
        @Override
        public long getItemId(int position) {
            // Every call overwrites _position, and the rest of the activity reads it as the
            // current spread.
            _position = position;

            // Sizes come from 3300 units times ratioBook. Covers are square, at 1.6 in portrait
            // and 1.2 in landscape. Spreads are 1 x 2 in portrait and 1.2 x 2.4 in landscape. With
            // ratio 1 and scale 3, the portrait cover tip area is 1760 px square.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) booktipsview.getLayoutParams();

            if (position == 0 || position == flipView.getPageCount() - 1) {
                if (Singleton.getInstance(BookActivity.this).isPortrait) {
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) * 1.6 / Constants.PAGE_DOWN_SCALE);
                    booktipsview.getLayoutParams().width = (int) ((ratioBook * 3300) * 1.6 / Constants.PAGE_DOWN_SCALE);
                } else {
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) * 1.2 / Constants.PAGE_DOWN_SCALE);
                    booktipsview.getLayoutParams().width = (int) ((ratioBook * 3300) * 1.2 / Constants.PAGE_DOWN_SCALE);
                }
            } else {
                if (Singleton.getInstance(BookActivity.this).isPortrait) {
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) / Constants.PAGE_DOWN_SCALE);
                    booktipsview.getLayoutParams().width = (int) (((ratioBook * 3300) * 2) / Constants.PAGE_DOWN_SCALE);
                } else {
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) * 1.2 / Constants.PAGE_DOWN_SCALE);
                    booktipsview.getLayoutParams().width = (int) ((ratioBook * 3300) * 2.4 / Constants.PAGE_DOWN_SCALE);
                }
            }

            // Sets the same params object that was changed above, so the new size takes effect.
            booktipsview.setLayoutParams(param);

            // Covers show the cover menus and, in landscape, hide the tray. In edit-cart mode the
            // back button stays hidden on covers.
            if (position == 0 || position == flipView.getPageCount() - 1) {
                if (isFromEditCart) {
                    rl_back.setVisibility(View.GONE);
                }
                if (Singleton.getInstance(BookActivity.this).isPortrait) {
                    findViewById(R.id.edit_book_menu_layout).setVisibility(View.GONE);
                    findViewById(R.id.change_cover_flip_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.change_cover_flip_container).setBackgroundDrawable(null);
                    findViewById(R.id.change_cover_flip_container).setBackgroundColor(Color.WHITE);
                } else {
                    land_text.setText("Edit Photo Book");
                    findViewById(R.id.edit_book_menuitemid).setVisibility(View.GONE);
                    findViewById(R.id.change_cover_flip_container).setVisibility(View.GONE);
                    findViewById(R.id.horizontal_page_menu).setVisibility(View.GONE);
                    findViewById(R.id.horizontal_cover_menu).setVisibility(View.VISIBLE);
                    findViewById(R.id.edit_book_menu_layout).setVisibility(View.GONE);
                    findViewById(R.id.edit_book_menuitemid).setVisibility(View.GONE);
                    findViewById(R.id.trayuiid).setVisibility(View.GONE);
                }
            } else {
                rl_back.setVisibility(View.VISIBLE);

                // First visit to an inner spread: isTipsOpen is set at once, and the page tip
                // shows 500 ms later and is recorded as seen.
                if (!tipsPreferences.iTipsPageVisited(TipsPage.BOOK_ACTIVITY_INSIDE)) {
                    isTipsOpen = true;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                tipHintsBuilder.bookPageTip(booktipsview);
                            } else {
                                tipHintsBuilder.bookPageTip(booktipsview);
                            }
                            tipsPreferences.storeTipsPage(true, TipsPage.BOOK_ACTIVITY_INSIDE);

                        }
                    }, 500);


                }

                editingviewtextright.setTypeface(editingviewtextright.getTypeface(), Typeface.ITALIC);
                editingviewtextleft.setTypeface(editingviewtextleft.getTypeface(), Typeface.ITALIC);

                // Portrait shows the bottom edit menu with add to cart. Landscape shows the
                // horizontal page menu and the tray, and land_text becomes "Add To Cart".
                if (Singleton.getInstance(BookActivity.this).isPortrait) {

                    findViewById(R.id.edit_book_menu_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.edit_book_menuitemid).setVisibility(View.VISIBLE);
                    findViewById(R.id.addtocart_btn).setVisibility(View.VISIBLE);
                    findViewById(R.id.change_cover_flip_container).setVisibility(View.GONE);
                    findViewById(R.id.horizontal_cover_menu).setVisibility(View.GONE);
                } else {
                    land_text.setText("Add To Cart");
                    findViewById(R.id.horizontal_page_menu).setVisibility(View.VISIBLE);
                    findViewById(R.id.horizontal_cover_menu).setVisibility(View.GONE);
                    findViewById(R.id.edit_book_menu_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.edit_book_menuitemid).setVisibility(View.GONE);
                    findViewById(R.id.addtocart_btn).setVisibility(View.GONE);
                    findViewById(R.id.trayuiid).setVisibility(View.VISIBLE);
                }
                // Same label rule as toggleAddTextEditText.
                try {
                    if (editviewleft.getVisibility() == View.VISIBLE) {
                        if (bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage()- 1).getText_view_model_added_text_page() != null) {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        } else {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }
                    } else {
                        if (bookPageModelsList.get((flipView.getCurrentPage() + flipView.getCurrentPage())).getText_view_model_added_text_page() != null) {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        } else {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }

                    }
                } catch (Exception e) {

                }
            }

            // getDegrees(0) always reaches flipOnVertical, which starts the slide for these
            // positions.
            if (_position == 1) {
                getDegrees(0);
            }
            if (_position == 0) {
                getDegrees(0);
            }
            if (_position == bookPageModelsList.size() / 2 + 1) {
                getDegrees(0);
            }
            if (_position == bookPageModelsList.size() / 2) {
                if (isFlip) {
                    getDegrees(0);
                }
            }

            return position;
        }

        /**
         * Reuses convertView and refills it for the position: 0 is the front cover, size / 2 + 1
         * the back cover, and anything else an inner spread.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.bookpage, null);
            }

            if (position == 0) {
                getFrontCoverView(convertView);
            } else if (position == bookPageModelsList.size() / 2 + 1) {
                getBackCoverView(convertView);
            } else {
                getInsidePageView(convertView, position);
            }
            return convertView;
        }

        /**
         * Clears both frames of the reused row and sizes each to half the cover layout. It then
         * builds a holder in the right frame, scaled up for bleed and shifted right. Each element
         * placed there is tagged so taps can open the cover bottom sheet or the title editor.
         */
        private void getFrontCoverView(final View convertView) {
            // Model 0 holds both the front and the back cover.
            BookPageModel bookPageModel = bookPageModelsList.get(0);
            final FrameLayout leftFrame = (FrameLayout) convertView
                    .findViewById(R.id.framelayoutleft);
            // Kept in the field so createCoverImage can capture the front cover.
            rightFramelayout = (FrameLayout) convertView
                    .findViewById(R.id.framelayoutright);
            final View insideSpineView = convertView
                    .findViewById(R.id.insidespineview);
            // The row is reused, so old children and listeners are removed first.
            if (leftFrame.getChildCount() > 0)
                leftFrame.removeAllViews();
            leftFrame.setOnClickListener(null);
            if (rightFramelayout.getChildCount() > 0)
                rightFramelayout.removeAllViews();
            rightFramelayout.setOnClickListener(null);
            final FrameLayout pageholder = new FrameLayout(BookActivity.this);
            // Covers have no spine line.
            insideSpineView.setVisibility(View.GONE);
            BookPageModel bookPageModel1 = bookPageModelsList.get(0);
            List<BookLayoutPhotosModel> pagePhotos = bookPageModel1
                    .getBookLayoutPhotosResource();
            final ArrayList<BookLayoutPhotosModel> bookLayoutPhotosModels = bookPageModel1
                    .getBookLayoutPhotosResource();
            final ArrayList<BookLayoutTextsModel> bookLayoutTextsModels = bookPageModel1
                    .getBookLayoutTextsResource();
            final LayoutModel layoutModel = getLayoutModel(bookPageModel1
                    .getLayoutId());
            final ArrayList<PhotoBoxModel> photoBoxModelss = layoutModel
                    .getPhotoBoxes();
            float pageHeight = layoutModel.getPageHeight();
            float pageWidth = layoutModel.getPageWidth();
            // The cover layout spans both covers side by side, so half its width is one cover.
            pageWidth /= 2;
            // 3300 units x ratio 1 / scale 3 gives 1100 px.
            rightFramelayout.getLayoutParams().height = (int) (ratioBook
                    * pageHeight / PAGE_DOWN_SCALE);
            rightFramelayout.getLayoutParams().width = (int) (ratioBook
                    * pageWidth / PAGE_DOWN_SCALE);
            rightFramelayout
                    .setBackgroundColor(Color.parseColor(layoutModel.getBgColor()));
            leftFrame.getLayoutParams().height = (int) (ratioBook * pageHeight / PAGE_DOWN_SCALE);
            leftFrame.getLayoutParams().width = (int) (ratioBook * pageWidth / PAGE_DOWN_SCALE);

            // The outline matches one cover.
            ViewGroup.LayoutParams params = coveroutline.getLayoutParams();
            params.height = (int) (ratioBook * pageHeight / PAGE_DOWN_SCALE);
            params.width = (int) (ratioBook * pageWidth / PAGE_DOWN_SCALE);
            coveroutline.setLayoutParams(params);

            FrameLayout.LayoutParams pageholderparams = new FrameLayout.LayoutParams(
                    (int) (ratioBook * pageWidth / PAGE_DOWN_SCALE),
                    (int) (ratioBook * pageHeight / PAGE_DOWN_SCALE));
            pageholder.setLayoutParams(pageholderparams);
            rightFramelayout.addView(pageholder);
            // Enlarges the holder by the bleed ratio and shifts it right by half the extra width.
            // A 3300-unit half shown at 1100 px gets about 1.0227 and moves about 12.5 px.
            pageholder.setScaleX(getBleedRatioForGivenDiamenstion(pageWidth));
            pageholder.setScaleY(getBleedRatioForGivenDiamenstion(pageHeight));
            pageholder.setX((getBleedRatioForGivenDiamenstion(pageWidth) - 1) * (ratioBook * pageWidth / PAGE_DOWN_SCALE) / 2f);
            // Photos are matched to boxes by index, so the model's photo list must run parallel to
            // the layout's boxes.
            for (int photoIndex = 0; photoIndex < photoBoxModelss.size(); photoIndex++) {

                PhotoBoxModel photoBoxModels = photoBoxModelss.get(photoIndex);
                final FrameLayout pageholderImage = new FrameLayout(BookActivity.this);
                float xCord = photoBoxModels.getxCoordinate();
                // Boxes with x at or past the half belong to the front cover and are placed at x
                // minus the half. With a half of 3300, x 3600 becomes 300 units, which is 100 px
                // at scale 3.
                if (xCord >= pageWidth) {
                    xCord = xCord - pageWidth;
                    BookLayoutPhotosModel bookLayoutPhotosModel = pagePhotos
                            .get(photoIndex);
                    float width = (float) (photoBoxModels.getWidth());
                    float height = (float) (photoBoxModels.getHeight());

                    // Converts layout units to pixels with the cover ratio and the scale.
                    width = width * ratioBook / PAGE_DOWN_SCALE;
                    height = height * ratioBook / PAGE_DOWN_SCALE;

                    FrameLayout.LayoutParams photoBoxLayParams = new FrameLayout.LayoutParams(
                            (int) (width), (int) (height));

                    float xValue = xCord * ratioBook / PAGE_DOWN_SCALE;

                    float yValue = photoBoxModels.getyCoordinate() * ratioBook / PAGE_DOWN_SCALE;

                    photoBoxLayParams.leftMargin = (int) xValue;
                    photoBoxLayParams.topMargin = (int) yValue;

                    String orignalPhotoid = bookLayoutPhotosModel.getPhotoId();
                    final PhotoModel photoModel = SQLiteHelper.getInstance(
                            BookActivity.this).getPhotoDetail(orignalPhotoid);

                    // Three cases. A cloud photo that is not edited loads its medium URL into a
                    // cropped image. A local file that exists, or an edited cloud photo, loads as
                    // a plain image when not edited and as an EditedImageView with its crop when
                    // edited. Anything else shows the deleted placeholder and flags the row
                    // deleted.
                    if (photoModel.getSource().equals("costco")
                            && !bookLayoutPhotosModels.get(photoIndex)
                            .isEdited()) {


                        String photoId = (bookLayoutPhotosModel.getPhotoId());

                        ImageView imgLeft = new ImageView(BookActivity.this);
                        imgLeft.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        imgLeft.setAdjustViewBounds(true);
                        imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        String urlThumbnail = "";
                        // The photo id holds two parts split by Utility.strSeparator. Otherwise
                        // the URL stays empty and Glide shows the error drawable.
                        String[] parts = photoId.split(Utility.strSeparator);

                        if (parts.length == 2) {
                            String costcoLabel = parts[0];
                            String costcoImage = parts[1];
                            urlThumbnail = Mivitec.dataSource.requestImageUrl(costcoLabel, costcoImage, MivitecCloudPhotoSize.MEDIUM);
                        }

                        {
                            // The loading background shows behind the image until Glide draws it.
                            pageholderImage.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));
                            Glide.with(BookActivity.this)
                                    .load(urlThumbnail)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override((int) (width * coverScale), (int) (height * coverScale))
                                    .error(R.drawable.bg_cloud_photo)
                                    .into(imgLeft);
                        }

                        pageholderImage.addView(imgLeft);

                        // The tag carries the photo and its box, so the bottom sheet knows what to
                        // edit or replace.
                        ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                        photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                        photoReplace.setBookLayoutId(bookPageModel.getId());
                        photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                        photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                        photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                        photoReplace.setPhotoBoxid(photoBoxModels.getId());
                        photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());
                        imgLeft.setTag(R.id.rightreplacemodel, photoReplace);
                        imgLeft.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                        imgLeft.setTag(R.id.rightImgobj, imgLeft);
                        imgLeft.setTag(R.id.rightphotoboxno, photoIndex);
                        // Sheet type 3 is the cover variant.
                        imgLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                _replaceCoverModel = (ReplaceCoverModel) imgLeft.getTag(R.id.rightreplacemodel);
                                hideShowBottomSheet(3);
                            }
                        });

                    } else {

                        isExists = new File(bookLayoutPhotosModel.getPhotoId());
                        if (isExists.exists()
                                && !photoModel.getSource().equals("costco")
                                || (photoModel.getSource().equals("costco") && bookLayoutPhotosModels
                                .get(photoIndex).isEdited())) {

                            // An unedited local photo fills the box with a centered crop.
                            if (!bookLayoutPhotosModels.get(
                                    photoIndex).isEdited()) {
                                ImageView imgRight = new ImageView(BookActivity.this);
                                imgRight.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));

                                imgRight.setAdjustViewBounds(true);
                                imgRight.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                // Local files skip Glide's disk cache.
                                Glide.with(BookActivity.this)
                                        .load((bookLayoutPhotosModel.getPhotoId()))
                                        .error(R.drawable.bg_deleted_photo)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .override((int) (width * coverScale), (int) (height * coverScale))
                                        .into(imgRight);
                                pageholderImage.addView(imgRight);

                                ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                                photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                                photoReplace.setBookLayoutId(bookPageModel.getId());
                                photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                                photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                                photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                                photoReplace.setPhotoBoxid(photoBoxModels.getId());
                                photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());
                                imgRight.setTag(R.id.rightreplacemodel, photoReplace);
                                imgRight.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                                imgRight.setTag(R.id.rightImgobj, imgRight);
                                imgRight.setTag(R.id.rightphotoboxno, photoIndex);
                                imgRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        _replaceCoverModel = (ReplaceCoverModel) imgRight.getTag(R.id.rightreplacemodel);
                                        hideShowBottomSheet(3);
                                    }
                                });
                            } else {
                                // An edited photo keeps its crop: the view is the crop size and is
                                // offset by minus the crop origin.
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                        (int) (bookLayoutPhotosModel.getCropWidth()
                                                * ratioBook / PAGE_DOWN_SCALE),
                                        (int) (bookLayoutPhotosModel.getCropHeight()
                                                * ratioBook / PAGE_DOWN_SCALE));

                                View v;
                                String path = bookLayoutPhotosModel.getPhotoId();

                                // The filtered image is used when the photo is enhanced or
                                // filtered. Then only a positive rotation is kept; a negative one
                                // becomes 0.
                                if (bookLayoutPhotosModel.getFilteredImageUrl() != null
                                        && (bookLayoutPhotosModel.getIsEnhanced() != 0
                                        || bookLayoutPhotosModel.getSelectedFilter() != 0)) {
                                    path = bookLayoutPhotosModel.getFilteredImageUrl();
                                    int angle = 0;
                                    if (bookLayoutPhotosModel.getRotation() > 0) {
                                        angle = angle + bookLayoutPhotosModel.getRotation();
                                    }
                                    v = new EditedImageView(BookActivity.this, path,
                                            angle, photoModel);
                                } else {
                                    v = new EditedImageView(BookActivity.this, path,
                                            bookLayoutPhotosModel.getRotation(), photoModel);
                                }

                                v.setLayoutParams(layoutParams);
                                ((EditedImageView) v)
                                        .of(PhotoEditingActivity.getImageContentUri(BookActivity.this,
                                                new File(path)), true, bookLayoutPhotosModel.getRotation())
                                        .setXY(
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropX()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE),
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropY()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE)

                                        )
                                        .setCropXY(
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropWidth()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE),
                                                (float) Math.abs(bookLayoutPhotosModel
                                                        .getCropHeight()
                                                        * ratioBook
                                                        / PAGE_DOWN_SCALE)

                                        ).initialize(BookActivity.this);


                                // Moves the view so the crop origin sits at the box's corner.
                                v.setX((float) (-bookLayoutPhotosModel
                                        .getCropX()
                                        * ratioBook / PAGE_DOWN_SCALE));
                                v.setY((float) (-bookLayoutPhotosModel
                                        .getCropY()
                                        * ratioBook / PAGE_DOWN_SCALE));
                                pageholderImage.addView(v);


                                ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                                photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                                photoReplace.setBookLayoutId(bookPageModel.getId());
                                photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                                photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                                photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                                photoReplace.setPhotoBoxid(photoBoxModels.getId());
                                photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());

                                v.setTag(R.id.rightreplacemodel, photoReplace);
                                v.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                                v.setTag(R.id.rightImgobj, v);
                                v.setTag(R.id.rightphotoboxno, photoIndex);

                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        _replaceCoverModel = (ReplaceCoverModel) v.getTag(R.id.rightreplacemodel);
                                        hideShowBottomSheet(3);
                                    }
                                });

                            }
                        } else {


                            // The photo cannot be shown, so the placeholder takes its place.
                            ImageView imgRight = new ImageView(BookActivity.this);
                            imgRight.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            imgRight.setAdjustViewBounds(true);
                            imgRight.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            Glide.with(BookActivity.this).load(R.drawable.bg_deleted_photo).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgRight);
                            pageholderImage.addView(imgRight);
                            if (bookLayoutPhotosModel != null) {

                                if (!bookLayoutPhotosModel.isDeleted()) {

                                    // The flag is written once, and the list is reloaded so later
                                    // draws see it; the view being drawn now is not redrawn.
                                    SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(bookLayoutPhotosModel, true);
                                    bookStructures = bookMakerService.getBookData(bookID);
                                    bookPageModelsList = bookStructures
                                            .get(0).getBookPageModels();
                                }
                            }

                            ReplaceCoverModel photoReplace = new ReplaceCoverModel();
                            photoReplace.setPhotoId(bookLayoutPhotosModel.getPhotoId());
                            photoReplace.setBookLayoutId(bookPageModel.getId());
                            photoReplace.setPhotoBoxXCoordinate(photoBoxModels.getxCoordinate());
                            photoReplace.setPhotoBoxYCoordinate(photoBoxModels.getyCoordinate());
                            photoReplace.setPhotoBoxHeight(photoBoxModels.getHeight());
                            photoReplace.setPhotoBoxid(photoBoxModels.getId());
                            photoReplace.setPhotoBoxWidth(photoBoxModels.getWidth());
                            imgRight.setTag(R.id.rightreplacemodel, photoReplace);
                            imgRight.setTag(R.id.rightImg, bookLayoutPhotosModel.getPhotoId());
                            imgRight.setTag(R.id.rightImgobj, imgRight);
                            imgRight.setTag(R.id.rightphotoboxno, photoIndex);
                            imgRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    _replaceCoverModel = (ReplaceCoverModel) imgRight.getTag(R.id.rightreplacemodel);
                                    hideShowBottomSheet(3);
                                }
                            });
                        }
                    }


                    pageholder.addView(pageholderImage, photoBoxLayParams);

                } else {
                    // Boxes left of the half belong to the back cover, and the left frame is
                    // cleared to transparent.
                    leftFrame.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // Static images from the app assets, drawn here only on the front half.
            ArrayList<StaticBoxModel> allStaticBoxPositionsList = layoutModel
                    .getStaticBoxes();

            for (int staticBoxIndex = 0; staticBoxIndex < allStaticBoxPositionsList
                    .size(); staticBoxIndex++) {

                StaticBoxModel staticBoxModels = allStaticBoxPositionsList
                        .get(staticBoxIndex);
                float staticXcord = staticBoxModels.getXcoordinate();
                String path;
                if (staticXcord >= pageWidth) {

                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                            (int) (staticBoxModels.getWidth() * ratioBook
                                    / PAGE_DOWN_SCALE),
                            (int) (staticBoxModels.getHeight() * ratioBook
                                    / PAGE_DOWN_SCALE));

                    // Same half offset as the photo boxes.
                    float xaxisVal = (staticXcord - pageWidth) * ratioBook / PAGE_DOWN_SCALE;
                    float yaxysVal = staticBoxModels.getYcoordinate() * ratioBook / PAGE_DOWN_SCALE;

                    params1.leftMargin = (int) xaxisVal;
                    // Rounds to the nearest pixel; multiplying and dividing by 100 leaves the
                    // value unchanged.
                    params1.topMargin = Math.round(yaxysVal * 100 / 100);
                    String pathStatic;
                    // The thumbnail is used when one is given, else the full image.
                    if (staticBoxModels.getThumburl().equals("")) {
                        path = "file:///android_asset/" + staticBoxModels.getUrl();
                        pathStatic = staticBoxModels.getUrl();
                    } else {

                        path = "file:///android_asset/" + staticBoxModels.getThumburl();
                        pathStatic = staticBoxModels.getThumburl();
                    }
                    ImageView imageView1 = new ImageView(BookActivity.this);
                    imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(BookActivity.this).load(path).into(imageView1);
                    // Copies the asset into filesDir/assetsImage when it is not there yet.
                    File imgFile = new File(getFilesDir() + "/assetsImage/" + pathStatic);
                    if (!imgFile.exists()) {
                        Utility.createAsssetsImage(BookActivity.this, path, pathStatic);
                    }
                    pageholder.addView(imageView1, params1);

                }


            }


            // Texts are paired with the layout's text boxes by index.
            final ArrayList<TextBoxModel> textBoxModels = layoutModel.getTextBoxes();
            final ArrayList<BookLayoutTextsModel> bookLayoutTextsModelArrayList = bookPageModel
                    .getBookLayoutTextsResource();
            for (int textIndex = 0; textIndex < bookLayoutTextsModelArrayList
                    .size(); textIndex++) {
                final BookLayoutTextsModel bookLayoutTextsModel = bookLayoutTextsModelArrayList.get(textIndex);
                final TextBoxModel textBoxModel = textBoxModels.get(textIndex);
                float xcord = bookLayoutTextsModel.getX();
                float innerXcoord = xcord;
                if (xcord >= pageWidth) {

                    innerXcoord = innerXcoord - pageWidth;
                    TextView tv = new TextView(BookActivity.this);

                    // Font size in pixels, scaled like the boxes.
                    float fontSize = textBoxModel.getFontSize();
                    fontSize = fontSize * ratioBook / PAGE_DOWN_SCALE;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    // These tags drive BookTextOnClickListner, getTextBoxModel and
                    // onActivityResult. Position 0 marks the front cover, text_id names the box,
                    // tag holds the index and KEY_ORIGNAL_TEXT the full stored text.
                    tv.setTag(R.id.position, 0);
                    tv.setTag(R.id.text_id, textBoxModel.get_id());
                    tv.setTag(R.id.tag, textIndex);
                    tv.setTag(R.id.KEY_ORIGNAL_TEXT, bookLayoutTextsModel.getText());
                    tv.setOnClickListener(new BookTextOnClickListner());
                    tv.setTextColor(Color.parseColor(textBoxModel
                            .getFontColor()));
                    tv.setHintTextColor(Color.parseColor(textBoxModel
                            .getFontColor()));
                    tv.setLineSpacing(textBoxModel.getLineHeight() * ratioBook
                            / PAGE_DOWN_SCALE, 1.0f);
                    // Only text 0, the title, gets a placeholder, a cut-to-fit text and the hint.
                    if (textIndex == 0) {
                        // A missing title shows the "your title here" text unless the text row has
                        // a photo id.
                        if (bookLayoutTextsModel.getText() == null || bookLayoutTextsModel.getText().isEmpty()) {
                            if (bookLayoutTextsModel.getPhotoId() == null) {
                                tv.setText(getResources().getString(R.string.your_title_here));
                            }
                        } else {
                            String getMaxTxtText = getMaxTextCanBeShownInGivenTextModel(bookLayoutTextsModel);
                            tv.setText("");
                            tv.setText(getMaxTxtText);
                        }
                        // An empty string clears the text so the hint shows.
                        if (bookLayoutTextsModel.getText() != null && bookLayoutTextsModel.getText().isEmpty()) {
                            tv.setText("");
                        }
                        // createCoverImage removes this hint while it captures.
                        tv.setHint(getResources().getString(R.string.add_title));

                    }
                    // Same font lookup as the fitting helpers, with index 3 as the fallback.
                    if (bookLayoutTextsModel.getFontName() != null) {
                        List fonts = Arrays
                                .asList(CustomFontsLoader.fontPath);
                        int fontPosition = fonts.indexOf(bookLayoutTextsModel.getFontName() + ".TTF");
                        if (fontPosition == -1) {
                            fontPosition = fonts.indexOf(bookLayoutTextsModel.getFontName().trim() + ".ttf");
                        }
                        if (fontPosition == -1) {
                            fontPosition = 3;
                        }
                        CustomFontsLoader.toogleFont(BookActivity.this, tv, fontPosition);
                    } else {
                        CustomFontsLoader.toogleFont(BookActivity.this, tv, 3);
                    }

                    tv.setGravity(Gravity.CENTER);
                    // Box size and position in pixels; x is the local value after subtracting the
                    // half.
                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                            (int) (textBoxModel.getWidth() * ratioBook
                                    / PAGE_DOWN_SCALE),
                            (int) (textBoxModel.getHeight() * ratioBook
                                    / PAGE_DOWN_SCALE));
                    float yaxysVal = (textBoxModel.getYcoordinate()
                            * ratioBook / PAGE_DOWN_SCALE);
                    float xaxisVal = (innerXcoord
                            * ratioBook / PAGE_DOWN_SCALE);
                    params1.topMargin = (int) yaxysVal;
                    params1.leftMargin = (int) xaxisVal;
                    pageholder.addView(tv, params1);

                }

            }


        }

        // Lays out the back cover on the left half: photo boxes, static boxes and text boxes.
        private void getBackCoverView(View view){
            // The back cover is read from model 0, the same row as the front cover.
            BookPageModel currentPageObj = bookPageModelsList.get(0);
            FrameLayout leftFrame = (FrameLayout) view.findViewById(R.id.framelayoutleft);
            FrameLayout rightFrame = (FrameLayout) view.findViewById(R.id.framelayoutright);
            if (leftFrame.getChildCount() > 0)
                leftFrame.removeAllViews();
            leftFrame.setOnClickListener(null);
            if (rightFrame.getChildCount() > 0)
                rightFrame.removeAllViews();
            rightFrame.setOnClickListener(null);
            FrameLayout layout = new FrameLayout(BookActivity.this);

            // All backgrounds are white here, while the front cover uses the layout's background
            // color.
            layout.setBackgroundColor(Color.parseColor("#ffffff"));
            leftFrame.setBackgroundColor(Color.parseColor("#ffffff"));
            rightFrame.setBackgroundColor(Color.parseColor("#ffffff"));
            view.findViewById(R.id.insidespineview).setVisibility(View.GONE);
            BookPageModel currentPageObj1 = bookPageModelsList.get(0);
            ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResource = currentPageObj1.getBookLayoutPhotosResource();
            ArrayList<BookLayoutPhotosModel> bookLayoutPhotosResourceRight = currentPageObj1.getBookLayoutPhotosResource();
            ArrayList<BookLayoutTextsModel> bookLayoutTextsResource = currentPageObj1.getBookLayoutTextsResource();
            LayoutModel layoutModel = getLayoutModel(currentPageObj1.getLayoutId());
            ArrayList<PhotoBoxModel> photoBoxes = layoutModel.getPhotoBoxes();
            // Both frames and the outline are half the cover layout wide.
            float halfPage = layoutModel.getPageWidth() / 2;
            float pageHeight = layoutModel.getPageHeight();
            rightFrame.getLayoutParams().height = (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE);
            rightFrame.getLayoutParams().width = (int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE);
            leftFrame.getLayoutParams().height = (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE);
            leftFrame.getLayoutParams().width = (int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE);

            ViewGroup.LayoutParams playout = coveroutline.getLayoutParams();
            playout.height = (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE);
            playout.width = (int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE);
            coveroutline.setLayoutParams(playout);

            // The holder goes into the left frame.
            layout.setLayoutParams(new FrameLayout.LayoutParams((int) ((halfPage * ratioBook) / Constants.PAGE_DOWN_SCALE), (int) ((pageHeight * ratioBook) / Constants.PAGE_DOWN_SCALE)));
            leftFrame.addView(layout);
            layout.setScaleX(getBleedRatioForGivenDiamenstion(halfPage));
            layout.setScaleY(getBleedRatioForGivenDiamenstion(pageHeight));
            // Shifts left by half the extra bleed width, mirroring the front cover's shift to the
            // right.
            layout.setX(-(getBleedRatioForGivenDiamenstion(halfPage) - 1) * ((ratioBook * ((halfPage) / Constants.PAGE_DOWN_SCALE)) / 2));
            for (int i = 0; i < photoBoxes.size(); i++) {
                PhotoBoxModel models = photoBoxes.get(i);
                FrameLayout videologout = new FrameLayout(BookActivity.this);
                float xcoridinate = models.getxCoordinate();
                // Only boxes left of the half are drawn, at their own x.
                if (xcoridinate < halfPage) {
                    // Photo rows are matched to boxes by index.
                    BookLayoutPhotosModel bookLayoutPhotosModels = bookLayoutPhotosResource.get(i);
                    float boxwidth = (models.getWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE;
                    float boxheight = (models.getHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE;
                    FrameLayout.LayoutParams lparamsphoto = new FrameLayout.LayoutParams((int) boxwidth, (int) boxheight);
                    lparamsphoto.leftMargin = (int) ((models.getxCoordinate() * ratioBook) / Constants.PAGE_DOWN_SCALE);
                    lparamsphoto.topMargin = (int) ((models.getyCoordinate() * ratioBook) / Constants.PAGE_DOWN_SCALE);
                    String photoId = bookLayoutPhotosModels.getPhotoId();
                    PhotoModel photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(photoId);

                    ImageView imgLeft;
                    // Same three cases as the front cover: the cloud medium URL, a local or edited
                    // view, or the deleted placeholder.
                    if (photoModel.getSource().equals("costco") && !bookLayoutPhotosModels.isEdited()) {
                        imgLeft = new ImageView(BookActivity.this);
                        imgLeft.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        imgLeft.setAdjustViewBounds(true);
                        imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        final String publishedphotoUrl;
                        String[] split = photoId.split(Utility.strSeparator);
                        if (split.length == 2) {
                            String albumID = split[0];
                            String photoMediaID = split[1];
                            publishedphotoUrl = Mivitec.dataSource.requestImageUrl(albumID, photoMediaID, MivitecCloudPhotoSize.MEDIUM);
                        } else {
                            publishedphotoUrl = "";
                        }
                        videologout.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));
                        Glide.with(BookActivity.this)
                                .load(publishedphotoUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override((int) (boxwidth * coverScale), (int) (boxheight * coverScale))
                                .error(R.drawable.bg_cloud_photo)
                                .into(imgLeft);
                    } else {
                        isExists = new File(photoId);
                        if ((isExists.exists() && !photoModel.getSource().equals("costco")) || (photoModel.getSource().equals("costco") && bookLayoutPhotosModels.isEdited())) {
                            if (!bookLayoutPhotosModels.isEdited()) {
                                imgLeft = new ImageView(BookActivity.this);
                                imgLeft.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                imgLeft.setAdjustViewBounds(true);
                                imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                Glide.with(BookActivity.this)
                                        .load(photoId)
                                        .error(R.drawable.bg_deleted_photo)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .override((int) (boxwidth * coverScale), (int) (boxheight * coverScale))
                                        .into(imgLeft);
                            } else {
                                FrameLayout.LayoutParams lparamsCrop = new FrameLayout.LayoutParams(
                                        (int) ((bookLayoutPhotosResource.get(i).getCropWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE),
                                        (int) ((bookLayoutPhotosResource.get(i).getCropHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE)
                                );
                                String url = bookLayoutPhotosResource.get(i).getPhotoId();
                                if (bookLayoutPhotosResource.get(i).getFilteredImageUrl() != null && (bookLayoutPhotosResource.get(i).getIsEnhanced() != 0 || bookLayoutPhotosResource.get(i).getSelectedFilter() != 0) ) {
                                    url = bookLayoutPhotosResource.get(i).getFilteredImageUrl();
                                    int rotation = (bookLayoutPhotosResource.get(i).getRotation() > 0) ? 0 + bookLayoutPhotosResource.get(i).getRotation() : 0;
                                    imgLeft = new EditedImageView(BookActivity.this, url, rotation, photoModel);
                                } else {
                                    imgLeft = new EditedImageView(BookActivity.this, url, bookLayoutPhotosResource.get(i).getRotation(), photoModel);
                                }
                                imgLeft.setLayoutParams(lparamsCrop);
                                imgLeft.setScaleType(ImageView.ScaleType.FIT_XY);

                                ((EditedImageView) imgLeft).of(PhotoEditingActivity.getImageContentUri(BookActivity.this, new File(url)), true, bookLayoutPhotosResource.get(i).getRotation())
                                        .setXY((float) Math.abs((bookLayoutPhotosResource.get(i).getCropX()) * ratioBook / Constants.PAGE_DOWN_SCALE), (float) Math.abs((bookLayoutPhotosResource.get(i).getCropY()) * ratioBook / Constants.PAGE_DOWN_SCALE))
                                        .setCropXY((float) Math.abs((bookLayoutPhotosResource.get(i).getCropWidth()) * ratioBook / Constants.PAGE_DOWN_SCALE), (float) Math.abs((bookLayoutPhotosResource.get(i).getCropHeight()) * ratioBook / Constants.PAGE_DOWN_SCALE))
                                        .initialize(BookActivity.this);
                                imgLeft.setX((float) (-(bookLayoutPhotosResource.get(i).getCropX()) * ratioBook / Constants.PAGE_DOWN_SCALE));
                                imgLeft.setY((float) (-(bookLayoutPhotosResource.get(i).getCropY()) * ratioBook / Constants.PAGE_DOWN_SCALE));

                            }

                        } else {
                            imgLeft = new ImageView(BookActivity.this);
                            imgLeft.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            imgLeft.setAdjustViewBounds(true);
                            imgLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(BookActivity.this)
                                    .load(R.drawable.bg_deleted_photo)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imgLeft);
                            if (bookLayoutPhotosModels != null && !bookLayoutPhotosModels.isDeleted()) {
                                SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(bookLayoutPhotosModels, true);
                                bookStructures = bookMakerService.getBookData(bookID);
                                bookPageModelsList = bookStructures.get(0).getBookPageModels();
                            }
                        }
                    }
                    // Unlike on the front cover, the replace model here also carries the crop
                    // origin and size.
                    ReplaceCoverModel replaceModel = new ReplaceCoverModel();
                    replaceModel.setPhotoId(bookLayoutPhotosModels.getPhotoId());
                    replaceModel.setBookLayoutId(currentPageObj.getId());
                    replaceModel.setCropHeight(bookLayoutPhotosModels.getCropHeight());
                    replaceModel.setCropWidth(bookLayoutPhotosModels.getCropWidth());
                    replaceModel.setCropX(bookLayoutPhotosModels.getCropX());
                    replaceModel.setCropY(bookLayoutPhotosModels.getCropY());

                    replaceModel.setPhotoBoxXCoordinate(models.getxCoordinate());
                    replaceModel.setPhotoBoxYCoordinate(models.getyCoordinate());
                    replaceModel.setPhotoBoxHeight(models.getHeight());
                    replaceModel.setPhotoBoxid(models.getId());
                    replaceModel.setPhotoBoxWidth(models.getWidth());

                    // The back cover uses the left-side tag keys.
                    imgLeft.setTag(R.id.leftreplacemodel, replaceModel);
                    imgLeft.setTag(R.id.leftImg, bookLayoutPhotosModels.getPhotoId());
                    imgLeft.setTag(R.id.leftImgobj, imgLeft);
                    imgLeft.setTag(R.id.leftphotoboxno, i);
                    videologout.addView(imgLeft);
                    layout.addView(videologout, lparamsphoto);
                    ImageView finalImgLeft = imgLeft;
                    imgLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            _replaceCoverModel = (ReplaceCoverModel) finalImgLeft.getTag(R.id.leftreplacemodel);
                            hideShowBottomSheet(3);
                        }
                    });
                } else {
                    // A box right of the half clears the right frame to transparent.
                    rightFrame.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // Static images on the left half, placed at their own x.
            ArrayList<StaticBoxModel> staticBoxes = layoutModel.getStaticBoxes();
            for (int i = 0; i < staticBoxes.size(); i++) {
                final StaticBoxModel sboxm = staticBoxes.get(i);
                float xcoridinate = sboxm.getXcoordinate();
                if (xcoridinate < halfPage) {
                    FrameLayout.LayoutParams lparamssbox = new FrameLayout.LayoutParams((int) ((sboxm.getWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE), (int) ((sboxm.getHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE));
                    lparamssbox.leftMargin = (int) ((sboxm.getXcoordinate() * ratioBook) / Constants.PAGE_DOWN_SCALE);
                    float aFloat = sboxm.getYcoordinate();
                    // Rounds to the nearest pixel.
                    lparamssbox.topMargin = Math.round((aFloat * ratioBook) / Constants.PAGE_DOWN_SCALE * 100f / 100f);
                    String assetAbsoluteUrl, ThumbName, absUrl, thumbUrl;
                    if (sboxm.getThumburl().equals("")) {
                        absUrl = sboxm.getUrl();
                        ThumbName = absUrl;
                        assetAbsoluteUrl = "file:///android_asset/" + absUrl;
                    } else {
                        thumbUrl = sboxm.getThumburl();
                        ThumbName = thumbUrl;
                        assetAbsoluteUrl = "file:///android_asset/" + thumbUrl;
                    }
                    ImageView imgViewSB = new ImageView(BookActivity.this);
                    imgViewSB.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(BookActivity.this).load(assetAbsoluteUrl).into(imgViewSB);
                    if (!new File(getFilesDir() + "/assetsImage/" + ThumbName).exists()) {
                        Utility.createAsssetsImage(BookActivity.this, assetAbsoluteUrl, ThumbName);
                    }
                    layout.addView(imgViewSB, lparamssbox);
                }
            }

            ArrayList<TextBoxModel> textBoxes = new ArrayList<>();
            ArrayList<com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel> bookLayoutTextsModels = new ArrayList<BookLayoutTextsModel>();
            textBoxes = layoutModel.getTextBoxes();
            bookLayoutTextsModels = currentPageObj1.getBookLayoutTextsResource();

            // Texts on the left half only; texts and text boxes pair by index.
            for (int i = 0; i < bookLayoutTextsModels.size(); i++) {
                com.mivitec.app.models.bookLayoutTexts.BookLayoutTextsModel textModel = bookLayoutTextsModels.get(i);
                TextBoxModel textBox = textBoxes.get(i);
                final float xcoridinateText = textModel.getX();

                if (xcoridinateText < halfPage) {
                    final TextView textView = new TextView(BookActivity.this);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((textBox.getFontSize() * ratioBook)/ Constants.PAGE_DOWN_SCALE));
                    textView.setTextColor((Color.parseColor(textBox.getFontColor())));
                    textView.setLineSpacing((textBox.getLineHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE, 1f);
                    // Only text 2 gets cut-to-fit text and the back-cover hint.
                    if (i == 2) {
                        if (textModel.getText() != null && !textModel.getText().isEmpty()) {

                            String textMaxSize = getMaxTextCanBeShownInGivenTextModel(textModel);
                            textView.setText("");
                            textView.setText(textMaxSize);
                        }
                        textView.setHint(BookActivity.this.getResources().getString(R.string.album_back_text_hint_1));
                    }


                    if (textModel.getFontName() != null) {
                        List<String> fonts = Arrays.asList(CustomFontsLoader.fontPath);
                        int fontIndex=fonts.indexOf(textModel.getFontName()+".TTF");
                        if(fontIndex==-1)
                            fontIndex =fonts.indexOf(textModel.getFontName().trim()+".ttf");
                        if(fontIndex==-1)
                            fontIndex=3;
                        CustomFontsLoader.toogleFont(BookActivity.this,  textView,fontIndex);


                    } else {

                        CustomFontsLoader.toogleFont(BookActivity.this,  textView,3);
                    }

                    textView.setGravity(Gravity.CENTER);
                    // Back-cover texts carry position size / 2 + 1, which getTextBoxModel and
                    // onActivityResult treat as a cover.
                    textView.setTag(R.id.position, (bookPageModelsList.size() / 2) + 1);
                    textView.setTag(R.id.text_id, textBox.get_id());
                    textView.setTag(R.id.tag, i);


                    textView.setOnClickListener(new BookTextOnClickListner());

                    textView.setTag(R.id.KEY_ORIGNAL_TEXT, textModel.getText());

                // Size and position come from the stored text's own box, not the layout's.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ((float) ((textModel.getWidth() * ratioBook) / Constants.PAGE_DOWN_SCALE)), (int) ((float) ((textModel.getHeight() * ratioBook) / Constants.PAGE_DOWN_SCALE)));
                params.leftMargin = (int) ((xcoridinateText) * ratioBook / Constants.PAGE_DOWN_SCALE);
                    int y = (int) (((textModel.getY()) * ratioBook / Constants.PAGE_DOWN_SCALE));
                params.topMargin = y;
                layout.addView(textView, params);
                // The listener removes itself on the first layout.
                final ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                }

            }
        }
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Draws inner spread divisor: the left page 2p - 1 goes into the left frame and the right
         * page 2p into the right frame. Each page uses only its layout's first photo box and first
         * photo, scaled by PAGE_DOWN_SCALE alone, inside a holder enlarged for bleed. Empty pages
         * without text get the placeholder, added text shows as its saved image, and photo taps
         * select the side or open the bottom sheet.
         */
        private void getInsidePageView(View view, final int divisor) {

            // The row is reused, so old children and listeners are removed first.
            final FrameLayout framelayoutleft = (FrameLayout) view.findViewById(R.id.framelayoutleft);
            if (framelayoutleft.getChildCount() > 0) {
                framelayoutleft.removeAllViews();
            }
            framelayoutleft.setOnClickListener(null);
            final FrameLayout framelayoutright = (FrameLayout) view.findViewById(R.id.framelayoutright);
            if (framelayoutright.getChildCount() > 0) {
                framelayoutright.removeAllViews();
            }
            framelayoutright.setOnClickListener(null);
            final FrameLayout frameLayoutContentRight = new FrameLayout(BookActivity.this);
            final FrameLayout frameLayoutContentleft = new FrameLayout(BookActivity.this);
            // Tapping a frame selects its page.
            framelayoutleft.setOnClickListener(new OnBookPageItemClickListner());
            framelayoutright.setOnClickListener(new OnBookPageItemClickListner());
            view.findViewById(R.id.insidespineview).setVisibility(View.VISIBLE);
            // For spread 3, the left page is model 5 and the right page model 6.
            int NoOfLeftImages = bookPageModelsList.get(divisor + divisor - 1).getBookLayoutPhotosResource().size();
            int NoOfLeftTexts;
            int NoOfRightImages = bookPageModelsList.get(divisor + divisor).getBookLayoutPhotosResource().size();
            int NoOfRightTexts;
            NoOfLeftTexts = bookPageModelsList.get(divisor + divisor - 1).getBookLayoutTextsResource().size();
            NoOfRightTexts = bookPageModelsList.get(divisor + divisor).getBookLayoutTextsResource().size();
            BookPageModel leftBookPageModel = bookPageModelsList.get(divisor + divisor - 1);
            BookPageModel rightBookPageModel = bookPageModelsList.get(divisor + divisor);
            String leftLayoutId = leftBookPageModel.getLayoutId();
            String rightLayoutId = rightBookPageModel.getLayoutId();
            LayoutModel leftlayoutModel = getLayoutModel(leftLayoutId);
            LayoutModel rightlayoutModel = getLayoutModel(rightLayoutId);

            float leftpageheight = leftlayoutModel.getPageHeight();
            float leftPageWidth = leftlayoutModel.getPageWidth();
            // Inner pages are not scaled by ratioBook: a 3000-unit page at scale 3 is 1000 px.
            framelayoutleft.getLayoutParams().height = (int) ((leftpageheight / Constants.PAGE_DOWN_SCALE));
            framelayoutleft.getLayoutParams().width = (int) (leftPageWidth / Constants.PAGE_DOWN_SCALE);
            // The editing view is two page widths wide. Its height is the page height times the
            // downscalesizeforeditview dimen.
            final TypedValue dimens = new TypedValue();
            getResources().getValue(R.dimen.downscalesizeforeditview, dimens, true);
            double factor = dimens.getFloat();
            float referenceScale = dimens.getFloat();
            // The width is truncated before doubling: 3000 / 3 gives 1000, so the view is 2000 px
            // wide.
            editingView.getLayoutParams().width = (int) (leftPageWidth / Constants.PAGE_DOWN_SCALE) * 2;
            editingView.getLayoutParams().height = (int) ((leftpageheight / Constants.PAGE_DOWN_SCALE) * referenceScale);
            framelayoutleft.setBackgroundColor(Color.parseColor(leftlayoutModel.getBgColor()));
            frameLayoutContentleft.setLayoutParams(new FrameLayout.LayoutParams((int) (leftPageWidth / Constants.PAGE_DOWN_SCALE), (int) (leftpageheight / Constants.PAGE_DOWN_SCALE)));
            frameLayoutContentleft.setBackgroundColor(Color.parseColor(leftlayoutModel.getBgColor()));

            float pageheight_right = leftlayoutModel.getPageHeight();
            float pageWidth_right = leftlayoutModel.getPageWidth();
            framelayoutright.getLayoutParams().height = (int) (pageheight_right / Constants.PAGE_DOWN_SCALE);
            framelayoutright.getLayoutParams().width = (int) (pageWidth_right / Constants.PAGE_DOWN_SCALE);
            framelayoutright.setBackgroundColor(Color.parseColor(rightlayoutModel.getBgColor()));
            // The outline matches one page.
            final ViewGroup.LayoutParams layoutParams = coveroutline.getLayoutParams();
            layoutParams.height = (int) (pageheight_right / Constants.PAGE_DOWN_SCALE);
            layoutParams.width = (int) (pageWidth_right / Constants.PAGE_DOWN_SCALE);
            coveroutline.setLayoutParams(layoutParams);
            frameLayoutContentRight.setLayoutParams(new FrameLayout.LayoutParams((int) (pageWidth_right / Constants.PAGE_DOWN_SCALE), (int) (pageheight_right / Constants.PAGE_DOWN_SCALE)));
            frameLayoutContentRight.setBackgroundColor(Color.parseColor(rightlayoutModel.getBgColor()));
            final FrameLayout frameLayoutLeft = new FrameLayout(BookActivity.this);
            // The photo frame takes the size and position of the first photo box.
            final FrameLayout.LayoutParams frameLayoutLayoutParam =
                    new FrameLayout.LayoutParams((int) (leftlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) (leftlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE));
            frameLayoutLayoutParam.leftMargin = (int) (leftlayoutModel.getPhotoBoxes().get(0).getxCoordinate() / Constants.PAGE_DOWN_SCALE);
            frameLayoutLayoutParam.topMargin = (int) (leftlayoutModel.getPhotoBoxes().get(0).getyCoordinate() / Constants.PAGE_DOWN_SCALE);
            framelayoutleft.addView(frameLayoutContentleft);
            // Enlarged for bleed, without the shift the covers get.
            frameLayoutContentleft.setScaleX(getBleedRatioForGivenDiamenstion(leftPageWidth));
            frameLayoutContentleft.setScaleY(getBleedRatioForGivenDiamenstion(leftpageheight));
            frameLayoutContentleft.addView(frameLayoutLeft, frameLayoutLayoutParam);
            final FrameLayout frameLayoutRight = new FrameLayout(BookActivity.this);
            final FrameLayout.LayoutParams frameLayoutLayoutParamRight =
                    new FrameLayout.LayoutParams((int) (rightlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) (rightlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE));
            frameLayoutLayoutParamRight.leftMargin = (int) (rightlayoutModel.getPhotoBoxes().get(0).getxCoordinate() / Constants.PAGE_DOWN_SCALE);
            frameLayoutLayoutParamRight.topMargin = (int) (rightlayoutModel.getPhotoBoxes().get(0).getyCoordinate() / Constants.PAGE_DOWN_SCALE);
            framelayoutright.addView(frameLayoutContentRight);
            frameLayoutContentRight.setScaleX(getBleedRatioForGivenDiamenstion(pageWidth_right));
            frameLayoutContentRight.setScaleY(getBleedRatioForGivenDiamenstion(pageheight_right));
            frameLayoutContentRight.addView(frameLayoutRight, frameLayoutLayoutParamRight);
            ImageView imageView = null;
            EditedImageView photoEditView = null;
            PhotoModel photoModel = null;
            /*             * left framelayout            */
            if (NoOfLeftImages != 0) {
                // Same three cases as the covers, except that cloud and plain images load at full
                // size without an override.
                final String PhotoId = leftBookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                photoModel = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(PhotoId);
                if (photoModel.getSource().equals("costco") && !leftBookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                    FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imageView = new ImageView(BookActivity.this);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(imageLayoutParams);
                    String[] strings = PhotoId.split(Utility.strSeparator);
                    String urls = "";
                    if (strings.length == 2) {
                        String sourceId = strings[0];
                        String cloudPhotoId = strings[1];
                        urls = Mivitec.dataSource.requestImageUrl(sourceId, cloudPhotoId, MivitecCloudPhotoSize.MEDIUM);
                    }
                    frameLayoutContentleft.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));

                    Glide.with(BookActivity.this)
                            .load(urls)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.bg_cloud_photo)
                            .into(imageView);
                } else {
                    // Local photos are file paths. This File is read again when choosing what to
                    // add below.
                    isExists = new File(PhotoId);
                    if (isExists.exists() && !photoModel.getSource().equals("costco")
                            ||
                            (photoModel.getSource().equals("costco") &&
                                    leftBookPageModel.getBookLayoutPhotosResource().get(0).isEdited())
                    ) {
                        // An edited photo gets an EditedImageView with its crop; the crop size
                        // passed is the layout box, not the stored crop size.
                        if (leftBookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                            FrameLayout.LayoutParams editedLayoutParams = new FrameLayout.LayoutParams((int) (leftBookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() / Constants.PAGE_DOWN_SCALE),
                                    (int) (leftBookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() / Constants.PAGE_DOWN_SCALE));
                            FrameLayout.LayoutParams layoutParams1 = editedLayoutParams;
                            FrameLayout.LayoutParams layoutParams2 = editedLayoutParams;
                            String originalPath = leftBookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                            // The filtered image is used when the photo is enhanced or filtered,
                            // keeping only a positive rotation.
                            if (leftBookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && (leftBookPageModel.getBookLayoutPhotosResource().get(0).getIsEnhanced() != 0 || leftBookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() != 0)) {
                                originalPath = leftBookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl();
                                int rotation = 0;
                                if (leftBookPageModel.getBookLayoutPhotosResource().get(0).getRotation() > 0)
                                    rotation += leftBookPageModel.getBookLayoutPhotosResource().get(0).getRotation();
                                photoEditView = new EditedImageView(BookActivity.this, originalPath, rotation, photoModel);
                            } else
                                photoEditView = new EditedImageView(BookActivity.this, originalPath, leftBookPageModel.getBookLayoutPhotosResource().get(0).getRotation(), photoModel);
                            photoEditView.setLayoutParams(editedLayoutParams);
                            final String uri = PhotoEditingActivity.getImageContentUri(BookActivity.this, new File(originalPath));
                            photoEditView
                                    .of(uri, true, leftBookPageModel.getBookLayoutPhotosResource().get(0).getRotation()).setXY((float) Math.abs(leftBookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / Constants.PAGE_DOWN_SCALE)
                                    , (float) Math.abs(leftBookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / Constants.PAGE_DOWN_SCALE))
                                    .setCropXY(Math.abs(leftlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                                            Math.abs((leftlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE))).initialize(BookActivity.this);
                            // Offsets the view by minus the crop origin.
                            photoEditView.setX((float) -(leftBookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / Constants.PAGE_DOWN_SCALE));
                            photoEditView.setY((float) -(leftBookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / Constants.PAGE_DOWN_SCALE));
                        } else {
                            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            imageView = new ImageView(BookActivity.this);
                            imageView.setAdjustViewBounds(true);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(imageLayoutParams);
                            Glide.with(BookActivity.this)
                                    .load(PhotoId)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.drawable.bg_deleted_photo)
                                    .into(imageView);
                        }
                    } else {
                        // The photo cannot be shown. A placeholder is used, the row is flagged
                        // deleted once and the list is reloaded.
                        imageView = new ImageView(BookActivity.this);
                        Glide.with(BookActivity.this)
                                .load(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageView);
                        if (null != leftBookPageModel && null != leftBookPageModel.getBookLayoutPhotosResource().get(0) && !leftBookPageModel.getBookLayoutPhotosResource().get(0).isDeleted()) {
                            SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(leftBookPageModel.getBookLayoutPhotosResource().get(0), true);
                            bookStructures = bookMakerService.getBookData(bookID);
                            bookPageModelsList = bookStructures.get(0).getBookPageModels();
                        }

                    }
                }

            }
            // A page with no photo and no added text gets the placeholder. An edited photo gets
            // its EditedImageView; otherwise the plain image is added, if there is one.
            if (NoOfLeftImages == 0 && leftBookPageModel.getText_view_model_added_text_page() == null) {
                addEmptyPageLayout(frameLayoutLeft, "0");
            } else if ((leftBookPageModel.getBookLayoutPhotosResource().size() > 0 && leftBookPageModel.getBookLayoutPhotosResource().get(0).isEdited() && photoModel != null && photoModel.getSource().equals("costco")
                    && photoEditView != null)
                    || ((leftBookPageModel.getBookLayoutPhotosResource().size() > 0 && leftBookPageModel.getBookLayoutPhotosResource().get(0).isEdited() && photoModel != null && !photoModel.getSource().equals("costco") && isExists.exists()
                            && photoEditView != null))) {
                frameLayoutLeft.addView(photoEditView);
            } else if (imageView != null) {
                frameLayoutLeft.addView(imageView);
            }
            // The right page goes through the same steps as the left.
            ImageView imageViewRight = null;
            EditedImageView photoeditViewRight = null;
            PhotoModel photoModelRight = null;
            /*             * right framelayout            */

            if (NoOfRightImages != 0) {
                final String PhotoId = rightBookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                photoModelRight = SQLiteHelper.getInstance(BookActivity.this).getPhotoDetail(PhotoId);
                if (photoModelRight.getSource().equals("costco") && !rightBookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {

                    FrameLayout.LayoutParams imageLayoutParamsRight = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    imageViewRight = new ImageView(BookActivity.this);
                    imageViewRight.setAdjustViewBounds(true);
                    imageViewRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageViewRight.setLayoutParams(imageLayoutParamsRight);
                    String[] strings = PhotoId.split(Utility.strSeparator);
                    String urls = "";
                    if (strings.length == 2) {
                        String sourceId = strings[0];
                        String cloudPhotoId = strings[1];
                        urls = Mivitec.dataSource.requestImageUrl(sourceId, cloudPhotoId, MivitecCloudPhotoSize.MEDIUM);
                    }
                    frameLayoutContentRight.setBackground(getDrawable(R.drawable.bg_image_loading_200x200));

                    Glide.with(BookActivity.this)
                            .load(urls)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.bg_cloud_photo)
                            .into(imageViewRight);
                } else {
                    isExists = new File(PhotoId);
                    if (isExists.exists() && !photoModelRight.getSource().equals("costco")
                            ||
                            (photoModelRight.getSource().equals("costco") &&
                                    rightBookPageModel.getBookLayoutPhotosResource().get(0).isEdited())
                    ) {
                        if (rightBookPageModel.getBookLayoutPhotosResource().get(0).isEdited()) {
                            String originalPath = rightBookPageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                            if (rightBookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl() != null && (rightBookPageModel.getBookLayoutPhotosResource().get(0).getIsEnhanced() != 0 || rightBookPageModel.getBookLayoutPhotosResource().get(0).getSelectedFilter() != 0)) {
                                originalPath = rightBookPageModel.getBookLayoutPhotosResource().get(0).getFilteredImageUrl();
                                int rotation = 0;
                                if (rightBookPageModel.getBookLayoutPhotosResource().get(0).getRotation() > 0)
                                    rotation += rightBookPageModel.getBookLayoutPhotosResource().get(0).getRotation();
                                photoeditViewRight = new EditedImageView(BookActivity.this, originalPath, rotation, photoModelRight);
                            } else
                                photoeditViewRight = new EditedImageView(BookActivity.this, originalPath, rightBookPageModel.getBookLayoutPhotosResource().get(0).getRotation(), photoModelRight);
                            photoeditViewRight.setLayoutParams(new FrameLayout.LayoutParams((int) (rightBookPageModel.getBookLayoutPhotosResource().get(0).getCropWidth() / Constants.PAGE_DOWN_SCALE), (int) (rightBookPageModel.getBookLayoutPhotosResource().get(0).getCropHeight() / Constants.PAGE_DOWN_SCALE)));
                            final String uri = PhotoEditingActivity.getImageContentUri(BookActivity.this, new File(originalPath));
                            photoeditViewRight
                                    .of(uri, true, rightBookPageModel.getBookLayoutPhotosResource().get(0).getRotation()).setXY((float) Math.abs((rightBookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / Constants.PAGE_DOWN_SCALE)), (float) Math.abs(rightBookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / Constants.PAGE_DOWN_SCALE))
                                    .setCropXY(Math.abs(rightlayoutModel.getPhotoBoxes().get(0).getWidth() / Constants.PAGE_DOWN_SCALE),
                                            + Math.abs((rightlayoutModel.getPhotoBoxes().get(0).getHeight() / Constants.PAGE_DOWN_SCALE))).initialize(BookActivity.this);
                            photoeditViewRight.setX((float) (-(rightBookPageModel.getBookLayoutPhotosResource().get(0).getCropX() / Constants.PAGE_DOWN_SCALE)));
                            photoeditViewRight.setY((float) (-(rightBookPageModel.getBookLayoutPhotosResource().get(0).getCropY() / Constants.PAGE_DOWN_SCALE)));
                        } else {
                            FrameLayout.LayoutParams imageLayoutParamsRight = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                            imageViewRight = new ImageView(BookActivity.this);
                            imageViewRight.setAdjustViewBounds(true);
                            imageViewRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageViewRight.setLayoutParams(imageLayoutParamsRight);
                            Glide.with(BookActivity.this)
                                    .load(PhotoId)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .error(R.drawable.bg_deleted_photo)
                                    .into(imageViewRight);
                        }
                    } else {

                        imageViewRight = new ImageView(BookActivity.this);
                        Glide.with(BookActivity.this)
                                .load(R.drawable.bg_deleted_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imageViewRight);
                        if (null != rightBookPageModel && null != rightBookPageModel.getBookLayoutPhotosResource().get(0) && !rightBookPageModel.getBookLayoutPhotosResource().get(0).isDeleted()) {
                            SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable(rightBookPageModel.getBookLayoutPhotosResource().get(0), true);
                            bookStructures = bookMakerService.getBookData(bookID);
                            bookPageModelsList = bookStructures.get(0).getBookPageModels();
                        }
                    }
                }

            }
            // Same choice as for the left page.
            if (NoOfRightImages == 0 && rightBookPageModel.getText_view_model_added_text_page() == null) {
                addEmptyPageLayout(frameLayoutRight, "1");
            } else if ((rightBookPageModel.getBookLayoutPhotosResource().size() > 0 && rightBookPageModel.getBookLayoutPhotosResource().get(0).isEdited() && photoeditViewRight != null
                    && photoModelRight.getSource().equals("costco"))
                    || (rightBookPageModel.getBookLayoutPhotosResource().size() > 0 && rightBookPageModel.getBookLayoutPhotosResource().get(0).isEdited() && photoeditViewRight != null && !photoModelRight.getSource().equals("costco")
                            && isExists.exists())) {
                frameLayoutRight.addView(photoeditViewRight);
            } else if (imageViewRight != null) {

                frameLayoutRight.addView(imageViewRight);
            }

            /* addtext */
            if (leftBookPageModel.getText_view_model_added_text_page() != null) {

                // Added text is drawn as its saved image, bottom-aligned with margins of 270 units
                // on the left and 120 on the right and bottom. At scale 3 that is 90, 40 and 40
                // px.
                BookLayoutTextsModel leftBookLayoutTextModel = leftBookPageModel.getText_view_model_added_text_page();
                if (leftBookLayoutTextModel.getPhotoId() != null && !leftBookLayoutTextModel.getPhotoId().isEmpty()) {
                    ImageView photoView = new ImageView(BookActivity.this);
                    final FrameLayout.LayoutParams frameLayoutLayoutParamText = new FrameLayout.LayoutParams((int) Math.round(leftBookLayoutTextModel.getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) Math.round(leftBookLayoutTextModel.getHeight() / Constants.PAGE_DOWN_SCALE));
                    frameLayoutLayoutParamText.gravity = Gravity.BOTTOM;
                    int leftmargin = Math.round(270 / Constants.PAGE_DOWN_SCALE);
                    int rightmargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    int bootommargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    frameLayoutLayoutParamText.leftMargin = leftmargin;
                    frameLayoutLayoutParamText.rightMargin = rightmargin;
                    frameLayoutLayoutParamText.bottomMargin = bootommargin;
                    frameLayoutContentleft.addView(photoView, frameLayoutLayoutParamText);
                    Glide.with(BookActivity.this)
                            .load(leftBookLayoutTextModel.getPhotoId())
                            .into(photoView);
                }
            }
            if (rightBookPageModel.getText_view_model_added_text_page() != null) {

                BookLayoutTextsModel rightBookLayoutTextModel = rightBookPageModel.getText_view_model_added_text_page();
                if (rightBookLayoutTextModel.getPhotoId() != null && !rightBookLayoutTextModel.getPhotoId().isEmpty()) {
                    ImageView photoView = new ImageView(BookActivity.this);
                    final FrameLayout.LayoutParams frameLayoutLayoutParamText = new FrameLayout.LayoutParams((int) Math.round(rightBookLayoutTextModel.getWidth() / Constants.PAGE_DOWN_SCALE),
                            (int) Math.round(rightBookLayoutTextModel.getHeight() / Constants.PAGE_DOWN_SCALE));
                    frameLayoutLayoutParamText.gravity = Gravity.BOTTOM;
                    int leftmargin = Math.round(270 / Constants.PAGE_DOWN_SCALE);
                    int rightmargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    int bootommargin = Math.round(120 / Constants.PAGE_DOWN_SCALE);
                    frameLayoutLayoutParamText.leftMargin = leftmargin;
                    frameLayoutLayoutParamText.rightMargin = rightmargin;
                    frameLayoutLayoutParamText.bottomMargin = bootommargin;
                    frameLayoutContentRight.addView(photoView, frameLayoutLayoutParamText);
                    Glide.with(BookActivity.this)
                            .load(rightBookLayoutTextModel.getPhotoId())
                            .into(photoView);
                }
            }
            /*             * adding event listener ,to manage edit functionality            */
            final BookPageModel pageModel = rightBookPageModel;
            // Each photo tap first tags the view with its side. The first tap selects the page
            // through seteditingView. A tap on the already selected side with a photo saves the
            // photo and page ids and opens the remove sheet. The add/edit text label is updated
            // either way.
            if (imageViewRight != null)
                imageViewRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setTag("1");
                        // Right page; the left-page listeners below use "0".
                        if (seteditingView(view) && pageModel.getBookLayoutPhotosResource().size() > 0 && pageModel.getBookLayoutPhotosResource().get(0).getPhotoId() != null)
                        {
                            removePhotoid = pageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModel.getId();
                            hideShowBottomSheet(4);
                        }
                        if(pageModel.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                            {
                                ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                            }
                    }
                });
            // The edited right photo works the same way, without the photo-count check.
            if (photoeditViewRight != null)
                photoeditViewRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.setTag("1");
                        if (seteditingView(view) && pageModel.getBookLayoutPhotosResource().get(0).getPhotoId() != null)
                        {
                            removePhotoid = pageModel.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModel.getId();
                            hideShowBottomSheet(4);
                        }
                        if(pageModel.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }

                    }
                });
            final BookPageModel pageModel1 = leftBookPageModel;
            if (photoEditView != null)
                photoEditView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Left page, tagged "0".
                        view.setTag("0");
                        if (seteditingView(view) && pageModel1.getBookLayoutPhotosResource().get(0).getPhotoId()!=null )
                        {
                            removePhotoid = pageModel1.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModel1.getId();
                            hideShowBottomSheet(4);
                        }
                        if(pageModel1.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }
                    }
                });
            final BookPageModel pageModelleft = leftBookPageModel;
            if (imageView != null)
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Plain left image, tagged "0", with the photo-count check.
                        view.setTag("0");
                        if (seteditingView(view) && pageModelleft.getBookLayoutPhotosResource().size() > 0 && pageModelleft.getBookLayoutPhotosResource().get(0).getPhotoId() != null) {
                            removePhotoid = pageModelleft.getBookLayoutPhotosResource().get(0).getPhotoId();
                            removephotoBooklayoutid = pageModelleft.getId();
                            hideShowBottomSheet(4);
                        }
                        if(pageModelleft.getText_view_model_added_text_page()!=null)
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        }
                        else
                        {
                            ((TextView)((ViewGroup)findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }
                    }
                });
        }
    }



}
