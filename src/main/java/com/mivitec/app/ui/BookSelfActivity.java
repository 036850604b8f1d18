/*
 * Activity that shows two horizontal lists of photo books, the auto-created books first and the
 * user's own books second, each loaded through BookMakerService and bound with the layout models
 * parsed once in onCreate. onCreate sets the cover scale for the current orientation and builds
 * the widgets. onResume reloads both lists on every visit and restores any saved scroll positions.
 * onPause saves those positions in static fields, and a back press clears them. Database callbacks
 * either remove one book and refresh the adapters, or reload everything on the UI thread. A
 * one-time tip for the shelf is shown once at least two auto books exist.
 */
package com.mivitec.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitec.app.R;
import com.mivitec.app.adapters.AutoBookAdaptor;
import com.mivitec.app.adapters.UserManualAdaptor;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.interfaces.NotifyDBListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.sharepreferences.ClusterPreferences;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;

/**
 * Book shelf showing the auto created photo books and the user's own photo books.
 */
public class BookSelfActivity extends BaseActivity implements View.OnClickListener, NotifyDBListener, TipsListener {
    private Toolbar mToolbar;
    private Button mToolbarTitle;
    private ImageView cart_button;
    private LinearLayout rl_back;
    private Context mContext;
    private int MY_PERMISSIONS_REQUEST_READ_STORAGE = 0;
    private BookMakerService bookMakerService;
    private ArrayList<LayoutModel> layoutModels;
    private LayoutModelParser layoutModelParser;
    private LinearLayout costco_photos_rl, photos_books_rl;
    private RecyclerView recycler_view_costco, recycler_view_you;
    private Utility utility;
    private AutoBookAdaptor costcoBookAdaptor;
    private UserManualAdaptor bookSelfAdaptor;
    private DisplayMetrics displayMetrics;
    private ClusterPreferences clusterPreferences;
    private RelativeLayout progress_rl;
    private TipHintsBuilder tipHintsBuilder;
    private LinearLayoutManager linearLayoutManagerAuto, linearLayoutManagerManual;
    /**
     * Saved scroll state for the two lists, kept static so it outlives this activity instance. An
     * index of -1 means there is no saved position and no scroll is done; the top values are pixel
     * offsets for scrollToPositionWithOffset.
     */
    public static int indexOfAuto = -1, topOfAuto = -1, indexOfManual = -1, topOfManual = -1;
    private ArrayList<BookStructure> autoBookStrutureFinal, userBookStruture, autoBookStruture;
    private boolean isBackPress = false; // checking the back press
    private TipsPreferences tipsPreferences;
    private boolean isFromPortrait; // whether the activity was started in portrait

    /**
     * Static handle to the live instance, set in onCreate and cleared in releaseObjects only when
     * it still points to this instance.
     */
    public static BookSelfActivity bookSelfActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_self_activity);

        utility = new Utility(this);
        tipHintsBuilder = new TipHintsBuilder(this);
        clusterPreferences = new ClusterPreferences(this);
        tipsPreferences = new TipsPreferences(this);
        progress_rl = findViewById(R.id.progress_rl);
        // Assigned before any other setup so other code can reach this instance through the static
        // field.
        bookSelfActivity = this;

        mToolbar = findViewById(R.id.toolbar);
        // The toolbar children are looked up and wired only when the layout has a toolbar, so
        // without it the title, cart and back views stay null.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.blanktitle));
            mToolbarTitle = findViewById(R.id.main_toolbar_title);
            cart_button = findViewById(R.id.cart_button);
            cart_button.setVisibility(View.VISIBLE);
            cart_button.setOnClickListener(this);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarTitle.setText(getResources().getString(R.string.book_shelf_title));
            // Puts the info icon at the end of the title; tapping the title opens the shelf tip in
            // onClick.
            mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
            mToolbarTitle.setOnClickListener(this);
            rl_back = findViewById(R.id.rl_back);
            rl_back.setVisibility(View.VISIBLE);
            rl_back.setOnClickListener(this);
        }

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        mContext = this;

        // The base cover scale depends on orientation: 8 in portrait and 6.5 in landscape. The
        // create-book layout and background image are shown only in portrait.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //setting the book cover zoom value
            Constants.COVER_DOWN_SCALE = 8;
            isFromPortrait = true; //from potrait initaly
            findViewById(R.id.create_book_layout).setVisibility(View.VISIBLE); //portrait view
            Singleton.getInstance(this).isPortrait = true;
            Utility.toolbarHeight(mToolbar, mToolbarTitle,
                    Utility.getToolBarHeight(this));
            findViewById(R.id.imgbg).setVisibility(View.VISIBLE);
        } else {
            Constants.COVER_DOWN_SCALE = 6.5f;
            isFromPortrait = false; //from landscape initaly
            findViewById(R.id.create_book_layout).setVisibility(View.GONE); //portrait view
            findViewById(R.id.imgbg).setVisibility(View.GONE);
            Singleton.getInstance(this).isPortrait = false;
            Utility.toolbarHeight(mToolbar, mToolbarTitle,
                    Utility.getToolBarHeight(this));
        }

        // Rescales the base value by 1920 over the screen height, then truncates to int. With a
        // portrait height of 2400 px, 8 × 0.8 = 6.4 gives 6. With a landscape height of 1080 px,
        // 6.5 × 1.777 = 11.55 gives 11.
        float y = (float) 1920/ displayMetrics.heightPixels;
        Constants.COVER_DOWN_SCALE = (int)(Constants.COVER_DOWN_SCALE * y);

        // initWidget must run before onResume because onResume uses the RecyclerViews and layout
        // managers it creates.
        initWidget();

        // Layout models are parsed once here and shared by every adapter that onResume and
        // setAdapters build later.
        layoutModelParser = new LayoutModelParser(this);
        bookMakerService = new BookMakerService(this);
        layoutModels = layoutModelParser.parseLayoutModel();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracks the screen view only when the static data source has been set.
        if (Mivitec.dataSource != null) {
            Mivitec.dataSource.trackEvent("My Photo Books");
        }

        //resetting the persistent storage value.
        utility.resetAllSingletonStorage();

        // The false call fills the user's own book list and the true call fills the auto book
        // list; both are reloaded from the service on every resume.
        userBookStruture = this.bookMakerService.getManualAutoBookData(false);
        autoBookStruture = this.bookMakerService.getManualAutoBookData(true);

        ArrayList<BookStructure> temptRead = new ArrayList<>();
        ArrayList<BookStructure> tempUnRead = new ArrayList<>();

        // Splits the auto books by their viewed flag so unviewed books come first. Order is kept
        // within each group, so [A viewed, B unviewed, C viewed] becomes [B, A, C].
        for (BookStructure bookStructure: autoBookStruture) {
            if (bookStructure.isViewed()) {
                temptRead.add(bookStructure);
            }
            else {
                tempUnRead.add(bookStructure);
            }
        }

        autoBookStrutureFinal = new ArrayList<>();

        for (BookStructure bookStructure : tempUnRead) {
            autoBookStrutureFinal.add(bookStructure);
        }

        for (BookStructure bookStructure : temptRead) {
            autoBookStrutureFinal.add(bookStructure);
        }

        // New adapters are built on every resume instead of refreshing the old ones, so the lists
        // always match the freshly loaded data.
        costcoBookAdaptor = new AutoBookAdaptor(this, autoBookStrutureFinal, layoutModels);
        bookSelfAdaptor = new UserManualAdaptor(this, userBookStruture, layoutModels);

        recycler_view_costco.setAdapter(costcoBookAdaptor);
        recycler_view_you.setAdapter(bookSelfAdaptor);

        // A section whose adapter has no items is hidden.
        if (costcoBookAdaptor.getItemCount() == 0) {
            costco_photos_rl.setVisibility(View.GONE);
        }
        if (bookSelfAdaptor.getItemCount() == 0) {
            photos_books_rl.setVisibility(View.GONE);
        }


        // Restores the scroll positions saved by onPause. The adapters must be attached first, or
        // the layout managers have no items to scroll to.
        if (indexOfAuto != -1) {
            linearLayoutManagerAuto.scrollToPositionWithOffset(indexOfAuto, topOfAuto);
        }
        if (indexOfManual != -1) {
            linearLayoutManagerManual.scrollToPositionWithOffset(indexOfManual, topOfManual);
        }

        // May show the one-time shelf tip once the auto list is loaded.
        showShadow();
    }

    /**
     * Both lists scroll horizontally with a fixed size. Each has its own layout manager, which
     * onPause reads to save scroll state.
     */
    private void initWidget() {
        findViewById(R.id.edit_photo_btn).setOnClickListener(this);

        linearLayoutManagerAuto = new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false);
        linearLayoutManagerManual = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL,false);

        photos_books_rl = findViewById(R.id.photos_books_rl);
        costco_photos_rl = findViewById(R.id.costco_photos_rl);
        recycler_view_costco = findViewById(R.id.recycler_view_costco);
        recycler_view_you = findViewById(R.id.recycler_view_you);
        recycler_view_costco.setHasFixedSize(true);

        recycler_view_costco.setLayoutManager(linearLayoutManagerAuto);
        recycler_view_you.setHasFixedSize(true);

        recycler_view_you.setLayoutManager(linearLayoutManagerManual);
    }

    @Override
    public void onClick(View v) {
        // Tapping the title shows the same tip as showShadow, on demand, with no check of the
        // visited flag.
        if (v.getId() == R.id.main_toolbar_title) {
            //showing book shelf tooltip
            tipHintsBuilder.bookSelfCostcoBookTip(findViewById(R.id.costco_photos_rl));
            Utility.eventDelay(v);
        }
        else if (v.getId() == R.id.rl_back) {
            // Setting isBackPress makes onPause clear the saved list positions instead of storing
            // them.
            isBackPress = true;
            // The stored parent class is started with NO_HISTORY and CLEAR_TOP only when one is
            // set; this activity finishes in both cases.
            if (Singleton.getInstance(this).parentClassName != null) {
                Intent intent = new Intent(BookSelfActivity.this,
                        Singleton.getInstance(this).parentClassName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            Utility.eventDelay(v);
            BookSelfActivity.this.finish();
        }
        else if(v.getId() == R.id.edit_photo_btn) {
            //resetting the persistent storage value.
            utility.resetAllSingletonStorage();
            //passing the intent
            Intent intent = new Intent(BookSelfActivity.this, AlbumPickerActivity.class);
            startActivity(intent);
            finish();
            //passing the present activity name to navigate back
            Singleton.getInstance(this).pageIdentity = "bookSelf";
            Utility.eventDelay(v);
        }
        else if (v.getId() == R.id.cart_button) {
            if (Mivitec.dataSource != null) {
                Mivitec.dataSource.viewCart(this);
            }
        }
    }

    /**
     * Sets all four saved values back to -1, so the next onResume does no scrolling.
     */
    private void clearListPosition() {
        indexOfAuto = -1;
        topOfAuto = -1;
        indexOfManual = -1;
        topOfManual = -1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME is not handled. BACK repeats the back-button navigation from onClick. Every path
        // returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return false;
            case KeyEvent.KEYCODE_BACK:
                isBackPress = true;
                if (Singleton.getInstance(this).parentClassName != null) {
                    Intent intent = new Intent(BookSelfActivity.this,
                            Singleton.getInstance(this).parentClassName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                BookSelfActivity.this.finish();
                return false;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Any visible tip is hidden before the layout changes for the new orientation.
        tipHintsBuilder.hideHintView();

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.imgbg).setVisibility(View.GONE);
            Singleton.getInstance(this).isPortrait = false;
            findViewById(R.id.create_book_layout).setVisibility(View.GONE); //portrait view
            Constants.COVER_DOWN_SCALE = 6.5f;
            // displayMetrics is captured only once, in onCreate, so after a rotation its width and
            // height are the old orientation's. The current height is read from widthPixels when
            // the orientation differs from the starting one. Starting in portrait at 1080×1920 and
            // turning to landscape gives 6.5 × 1920/1080 = 11.55, truncated to 11, the same as
            // onCreate would give in landscape.
            float y = (float) 1920/ (isFromPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels);
            Constants.COVER_DOWN_SCALE = (int)(Constants.COVER_DOWN_SCALE * y);
            Utility.toolbarHeight(mToolbar, mToolbarTitle,
                    Utility.getToolBarHeight(this));
        }
        else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.imgbg).setVisibility(View.VISIBLE);
            Singleton.getInstance(this).isPortrait = true;
            Constants.COVER_DOWN_SCALE = 8;
            findViewById(R.id.create_book_layout).setVisibility(View.VISIBLE);
            // Same swap for portrait: when the activity started in landscape, the stale
            // widthPixels holds the current height.
            float y = (float) 1920/ (!isFromPortrait ? displayMetrics.widthPixels : displayMetrics.heightPixels);
            Constants.COVER_DOWN_SCALE = (int)(Constants.COVER_DOWN_SCALE * y);
            Utility.toolbarHeight(mToolbar, mToolbarTitle,
                    Utility.getToolBarHeight(this));
        }

        // Both adapters rebind every item after the scale and orientation values above have
        // changed.
        bookSelfAdaptor.notifyDataSetChanged();
        costcoBookAdaptor.notifyDataSetChanged();
    }

    @Override
    public void onDBSucess(String bookID, int request_code) {
        // Code 101 refreshes the auto adapter and removes the first user book with the given id.
        // Code 102 does the reverse, removing from the auto list. Only the first match is removed
        // because of the break.
        if (request_code == 101) {
            costcoBookAdaptor.adapterDataRefresh();
            for (int i = 0; i < userBookStruture.size(); i++) {
                if(userBookStruture.get(i).getId().equals(bookID)) {
                    userBookStruture.remove(i);
                    bookSelfAdaptor.adapterDataRefresh();
                    break;
                }
            }
        } else if (request_code == 102) {
            bookSelfAdaptor.adapterDataRefresh();
            for (int i = 0; i < autoBookStrutureFinal.size(); i++) {
                if(autoBookStrutureFinal.get(i).getId().equals(bookID)) {
                    autoBookStrutureFinal.remove(i);
                    costcoBookAdaptor.adapterDataRefresh();
                    break;
                }
            }
        } else {
            // Any other code reloads both lists on the UI thread, since setAdapters replaces the
            // adapters on the views. Exceptions are printed and not rethrown.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setAdapters();
                        showShadow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDBError(String s, int num) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // After a back press the positions are cleared, so returning later starts at the beginning
        // of each list.
        if (isBackPress) {
            clearListPosition();
        }
        else {
            //get the current auto book list position
            indexOfAuto = linearLayoutManagerAuto.findFirstVisibleItemPosition();
            View startView = recycler_view_costco.getChildAt(0);
            // The offset is the first child's pixel left edge relative to the list's padded start,
            // usually zero or negative when it is partly scrolled off. It is passed back to
            // scrollToPositionWithOffset in onResume.
            topOfAuto = (startView == null) ? 0 : (startView.getLeft() - recycler_view_costco.getPaddingLeft());

            //get the current manual book list position
            indexOfManual = linearLayoutManagerManual.findFirstVisibleItemPosition();
            View startViewManual = recycler_view_you.getChildAt(0);
            // Same left-edge offset as for the auto list, measured on the user book list.
            topOfManual = (startViewManual == null) ? 0 : (startViewManual.getLeft() - recycler_view_you.getPaddingLeft());

            //Reset the initial position scroll
            if (indexOfAuto == 0) {
                // Index 0 is stored as no saved position, so onResume does not scroll. Any partial
                // offset within the first item is dropped.
                indexOfAuto = -1;
                topOfAuto = -1;
            }
            if (indexOfManual == 0) {
                indexOfManual = -1;
                topOfManual = -1;
            }
        }
    }

    /**
     * Performs the same reload and unviewed-first ordering as onResume, but does not restore
     * scroll positions. It is used by the database callback.
     */
    private void setAdapters() {
        //resetting the persistent storage value.
        utility.resetAllSingletonStorage();

        userBookStruture = this.bookMakerService.getManualAutoBookData(false);
        autoBookStruture = this.bookMakerService.getManualAutoBookData(true);

        ArrayList<BookStructure> temptRead = new ArrayList<>();
        ArrayList<BookStructure> tempUnRead = new ArrayList<>();

        for (BookStructure bookStructure: autoBookStruture) {
            if (bookStructure.isViewed()) {
                temptRead.add(bookStructure);
            }
            else {
                tempUnRead.add(bookStructure);
            }
        }

        autoBookStrutureFinal = new ArrayList<>();

        for (BookStructure bookStructure : tempUnRead) {
            autoBookStrutureFinal.add(bookStructure);
        }

        for (BookStructure bookStructure : temptRead) {
            autoBookStrutureFinal.add(bookStructure);
        }

        costcoBookAdaptor = new AutoBookAdaptor(this, autoBookStrutureFinal, layoutModels);
        bookSelfAdaptor = new UserManualAdaptor(this, userBookStruture, layoutModels);

        recycler_view_costco.setAdapter(costcoBookAdaptor);
        recycler_view_you.setAdapter(bookSelfAdaptor);

        if (costcoBookAdaptor.getItemCount() == 0) {
            costco_photos_rl.setVisibility(View.GONE);
        }
        if (bookSelfAdaptor.getItemCount() == 0) {
            photos_books_rl.setVisibility(View.GONE);
        }
    }

    private void showShadow() {
        // The tip needs at least two auto books and an unvisited BOOK_SELF flag. Storing the flag
        // right away means it shows only once.
        if (autoBookStrutureFinal != null &&
                autoBookStrutureFinal.size() > 1 && !tipsPreferences.iTipsPageVisited(TipsPage.BOOK_SELF)) {
            tipHintsBuilder.bookSelfCostcoBookTip(findViewById(R.id.costco_photos_rl));
            tipsPreferences.storeTipsPage(true, TipsPage.BOOK_SELF);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseObjects();
    }

    /**
     * Drops references to views, adapters, services and lists when the activity is destroyed; the
     * static scroll fields are left unchanged.
     */
    private void releaseObjects() {
        mToolbar = null;

        mToolbarTitle = null;

        cart_button = null;

        rl_back = null;

        mContext = null;

        bookMakerService = null;

        layoutModels = null;

        layoutModelParser = null;

        costco_photos_rl = null;

        photos_books_rl = null;

        recycler_view_costco = null;

        recycler_view_you = null;

        utility = null;

        costcoBookAdaptor = null;

        bookSelfAdaptor = null;

        displayMetrics = null;

        clusterPreferences = null;

        progress_rl = null;

        tipHintsBuilder = null;

        linearLayoutManagerAuto = null;

        linearLayoutManagerManual = null;

        autoBookStrutureFinal = null;

        userBookStruture = null;

        autoBookStruture = null;

        // A newer instance may have already replaced the static handle in its own onCreate, so it
        // is cleared only when it still refers to this instance.
        if (bookSelfActivity == this) {
            bookSelfActivity = null;
        }

        // Asks the runtime for a garbage collection after the references are dropped.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onTipsButtonClick(int page, boolean isButtonClicked) {
        // Only page 1 is handled; it hands the title view to the tip builder.
        if (page == 1) {
            tipHintsBuilder.returnPage(mToolbarTitle);
        }
    }
}
