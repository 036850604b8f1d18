/*
 * Shows the cover layouts available for one book in a vertical list. onCreate sets up the toolbar
 * and list, reads the book id from the intent extra "bookid", sets the shared cover scale and
 * portrait flag, and then starts a background task. That task loads the book data and builds the
 * adapter from the filtered cover layouts. On the main thread it attaches the adapter, and after a
 * short delay it hides the progress dialog and scrolls near the checked cover. Rotation recomputes
 * the same shared values and repeats that scroll.
 */
package com.mivitec.app.ui;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitec.app.R;
import com.mivitec.app.adapters.BookCoverListAdapter;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;

/**
 * This Activity is Used to Display A List Of Book Covers
 *
 */
public class BookCoverPickerActivity extends BaseActivity implements
        View.OnClickListener {

    private Toolbar mToolbar;
    private Button mToolbarTitle;
    private LinearLayout rl_back;
    private ProgressDialog materialDialog;
    private LayoutModelParser layoutModelParser;
    private RecyclerView coverListView;
    private BookCoverListAdapter bookCoverListAdapter;
    private BookMakerService bookMakerService;
    /**
     * Book id from the launching intent. It stays null when there are no extras, and it is passed
     * as is to the book data lookup.
     */
    private String _bookID;
    /**
     * Screen metrics are captured once in onCreate and reused by onConfigurationChanged.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Filled by the background task; only its first element feeds the adapter.
     */
    private ArrayList<BookStructure> bookStructures;
    private boolean isFromPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coverpicker);

        mToolbar = findViewById(R.id.toolbar);
        // The back row and the title are looked up, wired and shown only when the layout has a
        // toolbar.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.blanktitle));

            mToolbarTitle = findViewById(R.id.main_toolbar_title);
            rl_back = findViewById(R.id.rl_back);
            rl_back.setOnClickListener(this);
            rl_back.setVisibility(View.VISIBLE);
            mToolbarTitle.setText("Choose A Cover Design");
            mToolbarTitle.setVisibility(View.VISIBLE);

        }
        materialDialog = new ProgressDialog(this);
        materialDialog.setMessage(getResources().getString(
                R.string.please_wait));
        layoutModelParser = new LayoutModelParser(this);
        coverListView = findViewById(R.id.recycler_view_cover_list);
        coverListView.setHasFixedSize(true);
        coverListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bookMakerService = new BookMakerService(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            _bookID = getIntent().getExtras().getString("bookid");
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The base 4.5 is multiplied by 1920 divided by the longer screen side, then truncated to
        // a whole number. A 720x1280 screen gives 4.5 * 1.5 = 6.75, stored as 6, and a 1080x1920
        // screen gives 4.
        Constants.COVER_DOWN_SCALE = 4.5f;
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // scale against the longer screen side
        if (screenHeight < screenWidth) {
            screenHeight = screenWidth;
        }
        float v = 1920f;
        float scaleDown = v / screenHeight;
        Constants.COVER_DOWN_SCALE = (int) (Constants.COVER_DOWN_SCALE * scaleDown);

        // Both branches record the orientation in the shared singleton and size the toolbar the
        // same way; only the flag values differ.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFromPortrait = true;
            Singleton.getInstance(this).isPortrait = true;
            Utility.toolbarHeight(mToolbar,mToolbarTitle,Utility.getToolBarHeight(this));
        } else {
            isFromPortrait = false;
            Singleton.getInstance(this).isPortrait = false;
            Utility.toolbarHeight(mToolbar,mToolbarTitle,Utility.getToolBarHeight(this));
        }

        // Loading runs off the main thread; the list stays empty until the task finishes and
        // attaches the adapter.
        new OperationASYNC().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mark analytics
        if (Mivitec.dataSource != null) {
            Mivitec.dataSource.trackEvent("Choose a Cover Design");
        }
    }

    /**
     * This method is used to get only the required book cover layouts
     *
     * @return arraylist of required book cover layouts
     */
    private ArrayList<LayoutModel> getCoverLayout() {
        ArrayList<LayoutModel> coverLayoutModels;
        ArrayList<LayoutModel> layoutModels = layoutModelParser
                .parseLayoutModel();
        coverLayoutModels = new ArrayList<>();
        // Keeps layouts whose type is "cover" in any letter case and whose page width differs from
        // its page height, so square layouts are dropped. Order follows the parser's list, and
        // each call parses the layouts again.
        for (LayoutModel model : layoutModels) {
            if (model.getType().equalsIgnoreCase("cover")) {
                if (model.getPageWidth() != model.getPageHeight())
                    coverLayoutModels.add(model);
            }

        }

        return coverLayoutModels;
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; any other click does nothing.
        if (v.getId() == R.id.rl_back) {
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false here. The back key also finishes the activity, and the home key
        // returns before the back check.
        if (keyCode == KeyEvent.KEYCODE_HOME)
            return false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Reuses the metrics read in onCreate. Because the longer side is always used, both
        // orientations compute the same scale from them: 1080 and 1920 give 4 either way.
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // An orientation that is neither landscape nor portrait leaves the scale and the portrait
        // flag unchanged.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(this).isPortrait = false;
            Constants.COVER_DOWN_SCALE = 4.5f;
            if (screenHeight < screenWidth) {
                screenHeight = screenWidth;
            }
            float v = 1920f;
            float scaleFactor = v / screenHeight;
            Constants.COVER_DOWN_SCALE = (int) (Constants.COVER_DOWN_SCALE * scaleFactor);

            Utility.toolbarHeight(mToolbar,mToolbarTitle,Utility.getToolBarHeight(this));

        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Singleton.getInstance(this).isPortrait = true;
            Constants.COVER_DOWN_SCALE = 4.5f;
            if (screenHeight < screenWidth) {
                screenHeight = screenWidth;
            }
            float v = 1920f;
            float scaleFactor = v / screenHeight;
            Constants.COVER_DOWN_SCALE = (int) (Constants.COVER_DOWN_SCALE * scaleFactor);
            Utility.toolbarHeight(mToolbar,mToolbarTitle,Utility.getToolBarHeight(this));
        }


        // Skipped until the background task has built the adapter. Otherwise it waits 100 ms on
        // the main thread, then scrolls to one item before the checked position, re-parsing cover
        // layouts for the comparison. Both branches scroll to the same index; a checked position
        // of 3 scrolls to index 2.
        if (bookCoverListAdapter != null) {
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (bookCoverListAdapter
                            .getCheckedItemPosition() == getCoverLayout()
                            .size()) {
                        coverListView
                                .scrollToPosition(bookCoverListAdapter
                                        .getCheckedItemPosition() - 1);
                    } else {
                        coverListView
                                .scrollToPosition(bookCoverListAdapter
                                        .getCheckedItemPosition() - 1);
                    }
                }
            }, 100);

        }
    }

    /*
     * Loads the book data and builds the cover list adapter
     */
    private class OperationASYNC extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the wait dialog on the UI thread unless it is already visible. It is dismissed
            // only inside the delayed step of onPostExecute.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (!materialDialog.isShowing()) {
                        materialDialog.show();
                    }
                }
            });
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread and assigns both the book data and the adapter, which
            // onPostExecute and onConfigurationChanged read later. The first book structure goes
            // to the adapter, so the lookup must return at least one entry.
            bookStructures = bookMakerService.getBookData(_bookID);
            bookCoverListAdapter = new BookCoverListAdapter(
                    BookCoverPickerActivity.this, getCoverLayout(),
                    bookStructures.get(0));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Runs on the main thread after doInBackground. The adapter is attached first; the
                // delayed step then hides the dialog and scrolls to one item before the checked
                // cover.
                coverListView.setAdapter(bookCoverListAdapter);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (materialDialog.isShowing()) {
                            materialDialog.dismiss();
                        }
                        if (bookCoverListAdapter
                                .getCheckedItemPosition() == getCoverLayout()
                                .size()) {
                            coverListView
                                    .scrollToPosition(bookCoverListAdapter
                                            .getCheckedItemPosition() - 1);
                        } else {
                            coverListView
                                    .scrollToPosition(bookCoverListAdapter
                                            .getCheckedItemPosition() - 1);
                        }
                    }
                }, 100);
            } catch (Exception e) {
                // An exception while attaching the adapter or scheduling the delayed step is
                // printed and swallowed, so the dialog stays shown.
                e.printStackTrace();
            }
        }

    }

}
