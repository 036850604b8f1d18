/*
 * Lets the user reorder a book's pages by dragging them in a grid, or switch to a selection mode
 * to pick pages for deletion. onCreate reads the page list from the launching intent into a static
 * working list and a second reference taken from the same extra, then binds the working list to a
 * RearrangeBookAdaptor on a DragGridView. The toolbar buttons, the back key and the dialog
 * callback move the screen between drag mode and selection mode. Checked pages are tracked in the
 * Singleton lists checkedRearrangeModelList and unCheckedPhotoModelList. "Done" in drag mode saves
 * the order through SQLiteHelper, while in selection mode it asks for confirmation before
 * deleteSelectedItem removes the pages and saves.
 */
package com.mivitec.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.mivitec.app.R;
import com.mivitec.app.adapters.RearrangeBookAdaptor;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.core.DragGridView;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.interfaces.DragCallback;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;

import java.util.ArrayList;
import java.util.UUID;

public class EditPagesRearrangeActivity extends BaseActivity implements View.OnClickListener, AlertDialogMessage.OnAlertDialogItemClick, TipsListener {

    /**
     * Working page list that the adapter displays, that deletion shrinks and that Done saves;
     * being static, it stays set until releaseObjects clears it.
     */
    public static ArrayList<BookPageModel> _bookPageModelArrayList;
    /**
     * Read from the same intent extra as the working list; on Done in drag mode it is compared
     * with the working list to decide whether the book is marked user-created.
     */
    public ArrayList<BookPageModel> _prebookPageModelArrayList;

    private DragGridView dragGridView;
    private RearrangeBookAdaptor adapter;

    /**
     * width ends up as the per-cell width in pixels and is the divisor for
     * Constants.COVER_DOWN_SCALE.
     */
    private float width, height;
    private Context mContext;
    private Toolbar mToolbar;
    private Button mToolbarTitle;
    private Button next_txt;
    private Button delete_btn;
    private Button cancel_btn;
    private Utility utility;
    private AlertDialogMessage alertDialogMessage;
    /**
     * Set false by eventDelay for Constants.EVENT_DELAY milliseconds, then restored.
     */
    private boolean isFrequentTapEnable = true;
    /**
     * True while in selection mode; it decides what a grid tap does, what Done does and what the
     * back key does.
     */
    private boolean isDeletePagesClick = false;
    /**
     * Set whenever the rearrange tip is shown and cleared by tip 100; onTipsButtonClick re-shows
     * the tip only while it is set.
     */
    private boolean isTipOpen = false;
    /**
     * Number of checked pages after the most recent tap in selection mode; deleteSelectedItem
     * reads it to decide on the blank-page notice.
     */
    private int pageCountForDeletedPage = 0;
    private LayoutModelParser layoutModelParser;

    //TIPS & HINTS
    private TipHintsBuilder tipHintsBuilder;
    private TipsPreferences tipsPreferences;

    /**
     * Builds the toolbar in drag mode, sizes the grid for the current orientation, loads the pages
     * from the intent and installs the tap and long-press handlers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_pages_rearrange);

        layoutModelParser = new LayoutModelParser(this);
        tipHintsBuilder = new TipHintsBuilder(this);
        utility = new Utility(this);
        mContext = this;
        tipsPreferences = new TipsPreferences(this);
        mToolbar = findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The action bar title is blanked because the title is shown by the mToolbarTitle
            // button instead.
            getSupportActionBar().setTitle(getResources().getString(R.string.blanktitle));

            mToolbarTitle = findViewById(R.id.main_toolbar_title);
            next_txt = findViewById(R.id.next_txt);
            next_txt.setVisibility(View.VISIBLE);
            next_txt.setOnClickListener(this);
            next_txt.setText("Done");
            // In drag mode Done is not pinned to the parent's right edge; the delete branch of
            // onClick adds the rule and cancel removes it again.
            RelativeLayout.LayoutParams nextTxtLayout = (RelativeLayout.LayoutParams) next_txt.getLayoutParams();
            nextTxtLayout.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            next_txt.setBackground(null);
            next_txt.setTextColor(Color.WHITE);
            next_txt.setEnabled(true);
            delete_btn = findViewById(R.id.tb_delete_text);
            delete_btn.setOnClickListener(this);
            delete_btn.setVisibility(View.VISIBLE);
            cancel_btn = findViewById(R.id.cancel_btn);
            cancel_btn.setOnClickListener(this);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarTitle.setText("Rearrange Pages");
            // The info icon marks the title as the button that opens the rearrange tip (see
            // onClick).
            mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
            mToolbarTitle.setOnClickListener(this);
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Real metrics give the full display size in pixels, the basis for the cell width below.
        getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        dragGridView = findViewById(R.id.gridview);

        // Prebuilt dialog that is shown when checking another page would leave 30 or fewer pages.
        alertDialogMessage = new AlertDialogMessage(mContext, mContext.getResources().getString(R.string.have_30_photos_title), mContext.getResources().getString(R.string.have_30_photos), 4);

        // Portrait: 4 columns, and each cell is a quarter of the screen width. For example, 1080
        // px / 4 = 270 px, so COVER_DOWN_SCALE = 2600 / 270 ≈ 9.63.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int mToolbarHeight = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, mToolbarHeight);
            width = outMetrics.widthPixels;
            height = outMetrics.heightPixels;
            dragGridView.setNumColumns(4);
            width = width / 4;
        } else {
            int mToolbarHeight = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, mToolbarHeight);
            width = outMetrics.heightPixels;
            height = outMetrics.widthPixels;
            dragGridView.setNumColumns(6);
            width = width / 3.3f;
        }
        // A global value in Constants, recomputed in onConfigurationChanged with the same 2600
        // numerator.
        Constants.COVER_DOWN_SCALE = 2600 / width;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                _bookPageModelArrayList = new ArrayList<>();
                _bookPageModelArrayList = (ArrayList<BookPageModel>) bundle.getSerializable("BOOK_PAGE_MODEL");
                _prebookPageModelArrayList = (ArrayList<BookPageModel>) bundle.getSerializable("BOOK_PAGE_MODEL");
            }
            // The grid is bound to an adapter only when there is at least one page.
            if (_bookPageModelArrayList.size() > 0) {
                adapter = new RearrangeBookAdaptor(this);
                adapter.setDatas(_bookPageModelArrayList);
                dragGridView.setAdapter(adapter);

                // The 500 ms delay lets the grid lay out its children before child 5 is used as
                // the tip's anchor; the tip appears only on the first visit and is then stored as
                // visited.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //TIPS
                        if (!tipsPreferences.iTipsPageVisited(TipsPage.PAGE_REARRANGE)) {
                            isTipOpen = true;
                            tipHintsBuilder.editPageRearrange(dragGridView.getChildAt(5));
                            tipsPreferences.storeTipsPage(true, TipsPage.PAGE_REARRANGE);
                        }
                    }
                }, 500);
            }
        }

        dragGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
            }

            @Override
            public void endDrag(int position) {
            }
        });
        // Every tap is passed to dragGridView.clicked; only in selection mode does a tap also
        // check or uncheck the page.
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ImageView chkImg = view.findViewById(R.id.img_check);
                dragGridView.clicked(position);

                if (isDeletePagesClick) {
                    // count is the number of pages that would remain if every currently checked
                    // page were deleted. A new check is accepted only while count > 30. For
                    // example, with 34 pages and 3 checked, count = 31 and a fourth check is
                    // allowed; with 4 checked, count = 30 and the next attempt shows the dialog.
                    int count = _bookPageModelArrayList.size() - Singleton.getInstance(mContext).checkedRearrangeModelList.size();
                    // The helper's result decides the branch: false checks the page and moves it
                    // into the checked list, true unchecks it and moves it back.
                    if (!utility.isThisEditPagesCheckedPreviusly(_bookPageModelArrayList.get(position))) {
                        if (count > 30) {
                            chkImg.setBackgroundResource(R.drawable.ic_checkbox_selected_24dp);
                            Singleton.getInstance(mContext).checkedRearrangeModelList.add(_bookPageModelArrayList.get(position));
                            Singleton.getInstance(mContext).unCheckedPhotoModelList.remove(_bookPageModelArrayList.get(position));
                        } else {
                            if (!alertDialogMessage.isShowing() && !isFinishing())
                                alertDialogMessage.show();
                        }
                    } else {
                        chkImg.setBackgroundResource(R.drawable.ic_checkbox_24dp);
                        Singleton.getInstance(mContext).unCheckedPhotoModelList.add(_bookPageModelArrayList.get(position));
                        Singleton.getInstance(mContext).checkedRearrangeModelList.remove(_bookPageModelArrayList.get(position));
                    }

                    // Done stays enabled only while at least one page is checked, so a delete
                    // cannot be confirmed with an empty selection.
                    if (Singleton.getInstance(mContext).checkedRearrangeModelList.size() > 0) {
                        next_txt.setEnabled(true);
                        next_txt.setAlpha(1.0f);
                    } else {
                        next_txt.setEnabled(false);
                        next_txt.setAlpha(0.4f);
                    }
                    pageCountForDeletedPage = Singleton.getInstance(mContext).checkedRearrangeModelList.size();
                }
            }
        });
        // The screen starts in drag mode, where a long press begins a drag.
        disableDragGridView(false);
    }

    /**
     * Disables the view and clears isFrequentTapEnable, then restores both after
     * Constants.EVENT_DELAY ms on the view's own message queue.
     */
    public void eventDelay(final View view) {
        view.setEnabled(false);
        isFrequentTapEnable = false;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                isFrequentTapEnable = true;
            }
        }, Constants.EVENT_DELAY);
    }

    /**
     * Records a "Rearrange Pages" event on each resume, but only when the data source exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Mivitec.dataSource != null)
            Mivitec.dataSource.trackEvent("Rearrange Pages");
    }

    /**
     * true removes long-press dragging, as in selection mode; false installs a listener that
     * starts a drag at the pressed position. The listener returns false, so the long click is
     * reported as not consumed.
     */
    private void disableDragGridView(boolean isDisable) {
        if (isDisable) {
            dragGridView.setOnItemLongClickListener(null);
        } else {
            dragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    dragGridView.startDrag(position);
                    return false;
                }
            });
        }
    }

    /**
     * Dispatches toolbar clicks by view id; most branches end with Utility.eventDelay to block
     * rapid repeat taps.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rl_back) {
            // The shared selection lists are cleared before leaving so that a later screen does
            // not start with this screen's checks.
            Singleton.getInstance(EditPagesRearrangeActivity.this).checkedRearrangeModelList.clear();
            Singleton.getInstance(EditPagesRearrangeActivity.this).unCheckedPhotoModelList.clear();
            finish();
            Utility.eventDelay(v);

        } else if (v.getId() == R.id.main_toolbar_title) {  //Here main_toolbar_title will behave as info button

            // While in drag mode the title acts as the info button and re-shows the tip anchored
            // on grid child 5.
            isTipOpen = true;
            tipHintsBuilder.editPageRearrange(dragGridView.getChildAt(5));

            Utility.eventDelay(v);
        } else if (v.getId() == R.id.tb_delete_text) {
            // Enters selection mode: long-press drag is removed, the adapter is put into delete
            // mode, the title reads "select pages", Done is pinned right and dimmed until a page
            // is checked, and Cancel appears.
            disableDragGridView(true);
            isDeletePagesClick = true;
            adapter.enableDeleteItems(dragGridView, isDeletePagesClick);
            mToolbarTitle.setText(getResources().getString(R.string.select_pages));
            delete_btn.setVisibility(View.GONE);
            next_txt.setText(getResources().getString(R.string.done));
            RelativeLayout.LayoutParams nextTxtLayout = (RelativeLayout.LayoutParams) next_txt.getLayoutParams();
            nextTxtLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            next_txt.setEnabled(false);
            next_txt.setAlpha(0.4f);
            cancel_btn.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams toolbarTitleLayout = (RelativeLayout.LayoutParams) mToolbarTitle.getLayoutParams();
            // The title is centred, and its info icon and click listener are removed so it no
            // longer opens the tip.
            toolbarTitleLayout.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.cancel_btn);
            mToolbarTitle.setLayoutParams(toolbarTitleLayout);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mToolbarTitle.setOnClickListener(null);

            Utility.eventDelay(v);

        } else if (v.getId() == R.id.cancel_btn) {
            // Leaves selection mode by undoing the delete branch: the adapter leaves delete mode,
            // dragging returns, and the title and Done get back their drag-mode text, icon, layout
            // and state.
            isDeletePagesClick = false;
            adapter.enableDeleteItems(dragGridView, isDeletePagesClick);
            disableDragGridView(false);

            RelativeLayout.LayoutParams toolbarTitleLayout = (RelativeLayout.LayoutParams) mToolbarTitle.getLayoutParams();
            toolbarTitleLayout.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
            mToolbarTitle.setLayoutParams(toolbarTitleLayout);
            mToolbarTitle.setText("Rearrange Pages");
            mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
            mToolbarTitle.setOnClickListener(this);

            delete_btn.setVisibility(View.VISIBLE);
            next_txt.setText("Done");
            RelativeLayout.LayoutParams nextTxtLayout = (RelativeLayout.LayoutParams) next_txt.getLayoutParams();
            nextTxtLayout.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            next_txt.setEnabled(true);
            next_txt.setAlpha(1.0f);
            cancel_btn.setVisibility(View.GONE);

            Utility.eventDelay(v);
        } else if (v.getId() == R.id.next_txt) {
            next_txt.getText().toString();

            // Drag mode: the current order is saved, and Done is disabled first so that a second
            // tap cannot save twice.
            if (!isDeletePagesClick) {
                next_txt.setEnabled(false);
                boolean result = SQLiteHelper.getInstance(EditPagesRearrangeActivity.this).upDatePageRearrangeData(_bookPageModelArrayList);
                // A size difference marks the book user-created. Otherwise, pages are compared
                // position by position and the first changed page number marks the book and stops
                // the loop. For example, page numbers 1,2,3 before and 1,3,2 after differ at index
                // 1.
                if (result && _bookPageModelArrayList != null && _prebookPageModelArrayList != null && _prebookPageModelArrayList.size() != _bookPageModelArrayList.size()) {
                    SQLiteHelper.getInstance(EditPagesRearrangeActivity.this).updateAutoCreatedBookAsUserCreated(_bookPageModelArrayList.get(0).getBookId());
                } else if (result) {
                    if (_bookPageModelArrayList != null && _bookPageModelArrayList.size() > 0) {
                        if (_prebookPageModelArrayList != null && _prebookPageModelArrayList.size() == _bookPageModelArrayList.size()) {
                            for (int i = 0; i < _bookPageModelArrayList.size(); i++) {
                                BookPageModel AfterBookPageModel = _bookPageModelArrayList.get(i);
                                BookPageModel PreviousBookPageModel = _prebookPageModelArrayList.get(i);
                                if (AfterBookPageModel.getPageNo() != PreviousBookPageModel.getPageNo()) {
                                    SQLiteHelper.getInstance(EditPagesRearrangeActivity.this).updateAutoCreatedBookAsUserCreated(_bookPageModelArrayList.get(0).getBookId());
                                    break;
                                }
                            }
                        }
                    }
                }
                // The screen closes whether or not the save succeeded.
                finish();
            } else {
                // Selection mode: with fewer than 30 pages the delete is refused; otherwise a
                // confirmation shows the number of checked pages, and onPositiveButtonClick
                // performs the delete.
                if (_bookPageModelArrayList.size() < 30) {
                    new AlertDialogMessage(EditPagesRearrangeActivity.this, getResources().getString(R.string.oops), "You need at least 30 pages in a book", 4).show();
                    return;
                } else {
                    new AlertDialogMessage(EditPagesRearrangeActivity.this, getResources().getString(R.string.delete_pages), "Are you sure you want to delete " + Singleton.getInstance(mContext).checkedRearrangeModelList.size() + " pages?", 5).show();
                }
            }
            Utility.eventDelay(v);
        }
    }

    /**
     * Back in selection mode restores the drag-mode toolbar and stays on the screen; back in drag
     * mode closes the screen. The back key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isDeletePagesClick) {
                    isDeletePagesClick = false;
                    adapter.enableDeleteItems(dragGridView, isDeletePagesClick);
                    disableDragGridView(false);

                    RelativeLayout.LayoutParams toolbarTitleLayout = (RelativeLayout.LayoutParams) mToolbarTitle.getLayoutParams();
                    toolbarTitleLayout.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                    mToolbarTitle.setLayoutParams(toolbarTitleLayout);
                    mToolbarTitle.setText("Rearrange Pages");
                    mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);

                    delete_btn.setVisibility(View.VISIBLE);
                    next_txt.setText("Done");
                    RelativeLayout.LayoutParams nextTxtLayout = (RelativeLayout.LayoutParams) next_txt.getLayoutParams();
                    nextTxtLayout.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    next_txt.setEnabled(true);
                    next_txt.setAlpha(1.0f);
                    cancel_btn.setVisibility(View.GONE);
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removing an odd number of pages changes whether the page total is odd or even, so one blank
     * page is appended in that case. For example, 40 pages with 3 checked gives 37, and the blank
     * page brings it to 38. With an even number checked, the pages are simply removed.
     */
    public void deleteSelectedItem() {
        BookPageModel bookPageModel;

        if (!isSelectedItemEven(getCheckedItems())) {
            for (int i = 0; i < Singleton.getInstance(mContext).checkedRearrangeModelList.size(); i++) {
                // Each checked page is removed by object match from the working list.
                _bookPageModelArrayList.remove(Singleton.getInstance(mContext).checkedRearrangeModelList.get(i));
            }
            // Picks the first layout that is default, enabled, of type "page" (ignoring case) and
            // has at least one photo box; defaultLayoutId stays null if none matches.
            ArrayList<LayoutModel> layoutModelArrayList = layoutModelParser.parseLayoutModel();
            String defaultLayoutId = null;
            // Index 0 exists because the selection rule in onCreate always leaves at least 30
            // pages.
            String bookId = _bookPageModelArrayList.get(0).getBookId();

            for (LayoutModel layoutModel : layoutModelArrayList) {
                if (layoutModel.isDefault() && layoutModel.isEnabled() && layoutModel.getType().equalsIgnoreCase("page") && layoutModel.getNumOfPhotoBoxes() != 0) {
                    defaultLayoutId = layoutModel.get_id();
                    break;
                }
            }
            bookPageModel = new BookPageModel();
            bookPageModel.setBookId(bookId);
            // The blank page gets a fresh random id, the book's id, the default layout and type 4.
            bookPageModel.setId(UUID.randomUUID().toString());
            bookPageModel.setLayoutId(defaultLayoutId);
            bookPageModel.setType(4);
            _bookPageModelArrayList.add(bookPageModel);
        } else {
            for (int i = 0; i < Singleton.getInstance(mContext).checkedRearrangeModelList.size(); i++) {
                _bookPageModelArrayList.remove(Singleton.getInstance(mContext).checkedRearrangeModelList.get(i));
            }
        }

        // The selection is cleared before the adapter is rebuilt, so the new grid shows no checks.
        Singleton.getInstance(mContext).checkedRearrangeModelList.clear();
        Singleton.getInstance(mContext).unCheckedPhotoModelList.clear();

        // A new adapter is bound so the grid reflects the shortened list.
        adapter = new RearrangeBookAdaptor(this);
        adapter.setDatas(_bookPageModelArrayList);
        dragGridView.setAdapter(adapter);

        // After a successful save, any deletion marks the book user-created.
        boolean isSaved = SQLiteHelper.getInstance(EditPagesRearrangeActivity.this).upDatePageRearrangeData(_bookPageModelArrayList);
        if (isSaved && _bookPageModelArrayList != null && _bookPageModelArrayList.size() > 0) {
            SQLiteHelper.getInstance(EditPagesRearrangeActivity.this).updateAutoCreatedBookAsUserCreated(_bookPageModelArrayList.get(0).getBookId());
        }
        if (isSaved) {
            Singleton.getInstance(EditPagesRearrangeActivity.this).checkedRearrangeModelList.clear();
            Singleton.getInstance(EditPagesRearrangeActivity.this).unCheckedPhotoModelList.clear();
            Toast.makeText(this, "Page deleted.", Toast.LENGTH_LONG).show();
        }
        // pageCountForDeletedPage holds the checked count from the last tap, so the notice appears
        // when that count is odd. For example, 3 deleted pages show the notice.
        if (!isSelectedItemEven(pageCountForDeletedPage)) {
            new AlertDialogMessage(EditPagesRearrangeActivity.this, "Blank Page Added", "Photo books must contain an even number of pages. Please add a photo to the blank page.", 4).show();
        }

        // Restores long-press dragging, which was removed on entering selection mode.
        disableDragGridView(false);
    }

    /**
     * 0 counts as even.
     */
    private boolean isSelectedItemEven(int selectedItem) {
        return selectedItem % 2 == 0;
    }

    public int getCheckedItems() {
        return Singleton.getInstance(mContext).checkedRearrangeModelList.size();
    }

    /**
     * Runs the delete, then restores the drag-mode toolbar: the title gets its text, info icon,
     * position and click listener back, Done is re-enabled, Delete is shown and Cancel is hidden.
     */
    @Override
    public void onPositiveButtonClick(View v) {
        deleteSelectedItem();
        mToolbarTitle.setText("Rearrange Pages");
        isDeletePagesClick = false;
        next_txt.setText("Done");
        RelativeLayout.LayoutParams nextTxtLayout = (RelativeLayout.LayoutParams) next_txt.getLayoutParams();
        nextTxtLayout.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        next_txt.setEnabled(true);
        next_txt.setAlpha(1.0f);
        delete_btn.setVisibility(View.VISIBLE);
        Utility.eventDelay(v);

        RelativeLayout.LayoutParams toolbarTitleLayout = (RelativeLayout.LayoutParams) mToolbarTitle.getLayoutParams();
        toolbarTitleLayout.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
        mToolbarTitle.setLayoutParams(toolbarTitleLayout);
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_info, 0);
        mToolbarTitle.setOnClickListener(this);

        cancel_btn.setVisibility(View.GONE);
    }

    /**
     * Declining the confirmation changes nothing, and the screen stays in selection mode.
     */
    @Override
    public void onNegativeButtonClick(View v) {

    }

    /**
     * Hides the tip before the grid is re-laid out, then recomputes the columns, the cell width
     * and COVER_DOWN_SCALE. For example, in landscape 1080 / 3.4 ≈ 317.6 px gives ≈ 8.19, and in
     * portrait 1080 / 4 = 270 px gives ≈ 9.63.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        tipHintsBuilder.hideHintView();

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dragGridView.setNumColumns(6);
            int mToolbarHeight = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, mToolbarHeight);

            mToolbarHeight = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, mToolbarHeight);
            width = outMetrics.heightPixels;
            height = outMetrics.widthPixels;
            width = width / 3.4f;
            Constants.COVER_DOWN_SCALE = 2600 / width;
            dragGridView.setNumColumns(6);
        } else {
            dragGridView.setNumColumns(4);
            int mToolbarHeight = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, mToolbarHeight);
            mToolbarHeight = Utility.getToolBarHeight(this);
            Utility.toolbarHeight(mToolbar, mToolbarTitle, mToolbarHeight);
            width = outMetrics.widthPixels;
            height = outMetrics.heightPixels;
            width = width / 4;
            Constants.COVER_DOWN_SCALE = 2600 / width;
            dragGridView.setNumColumns(4);
        }
    }

    /**
     * Tip 0 re-anchors the rearrange tip while it is open: on child 5 in landscape when more than
     * 5 children exist, and on child 10 in portrait when more than 12 exist. Tip 100 closes the
     * tip and points back at the title. Other tip numbers are ignored.
     */
    @Override
    public void onTipsButtonClick(int tipNo, boolean isLandscapeMode) {
        // getChildCount counts the grid's current child views, not all pages in the book.
        int cIndex = dragGridView.getChildCount();
        switch (tipNo) {
            case 0:
                if (isLandscapeMode) {
                    if (isTipOpen && cIndex > 5) {
                        tipHintsBuilder.editPageRearrange(dragGridView.getChildAt(5));
                    }
                } else {
                    if (isTipOpen && cIndex > 12) {
                        tipHintsBuilder.editPageRearrange(dragGridView.getChildAt(10));
                    }
                }
                break;
            case 100:
                isTipOpen = false;
                tipHintsBuilder.returnPage(mToolbarTitle);
                break;
        }
    }

    /**
     * Drops the screen's references once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseObjects();
    }

    /**
     * The static page list is also nulled, so a later instance relies on its own intent extras.
     * Runtime.gc only requests a collection.
     */
    private void releaseObjects() {
        dragGridView = null;
        adapter = null;
        mToolbar = null;
        mToolbarTitle = null;
        next_txt = null;
        delete_btn = null;
        cancel_btn = null;
        utility = null;
        mContext = null;
        _prebookPageModelArrayList = null;
        layoutModelParser = null;
        tipHintsBuilder = null;
        tipsPreferences = null;
        _bookPageModelArrayList = null;
        Runtime.getRuntime().gc();
    }
}
