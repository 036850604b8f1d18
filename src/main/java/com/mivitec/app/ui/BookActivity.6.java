package com.mivitec.app.ui;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookTrayPhotos.BookTrayPhotosModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;
import java.util.ArrayList;

public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener, TipsListener {

    private Button mToolbarTitle;
    private TextView editingviewtextleft;
    private TextView editingviewtextright;
    private LinearLayout editingView;
    private TipHintsBuilder tipHintsBuilder;
    private View coveroutline;
    private RelativeLayout change_cover_flip_container;
    private BookMakerService bookMakerService;
    private ArrayList<BookStructure> bookStructures;
    private ArrayList<BookTrayPhotosModel> trayPhotoModels;
    private TrayAdapter trayAdapter;
    private ArrayList<LayoutModel> layoutModels;
    private RecyclerView recycler_view_tray;
    private TextView recyclerviewTapBtn;
    private Toolbar mToolbar;
    private String bookID;
    private Button land_text;
    private LinearLayout trayLayout;
    private RelativeLayout relativeLayout;
    /**
     * last translationX target set by updateCoverCenter, used as the start of the next translation
     */
    private float distanceanimation = 0;
    private LayoutModel layoutModelView;
    private float ratioBook;
    private int heightcoverView, widthcoverView;
    private FlipView flipView;
    /**
     * 0 is the front cover spread; inner spreads count up from 1
     */
    private int _position = 1;
    private NoteViewAdapter adapter;
    private ArrayList<BookPageModel> _bookPageModels = new ArrayList<>();
    private ArrayList<BookPageModel> bookPageModelsList;
    private boolean isTipsOpen = false;
    private BroadcastReceiver receiver_edit_text_page;

    private void getPhotosFromBookforAddPhoto() {
        // the shared list is appended to below, so it is emptied first to avoid carrying over
        // photos from an earlier call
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
            // every tray photo is read from the database and marked as chosen too
            for (BookTrayPhotosModel trayPhoto : trayPhotoModels) {
                PhotoModel photoDetail = SQLiteHelper.getInstance(this).getPhotoDetail(trayPhoto.getPhotoId());
                photoDetail.setChecked(true);
                Singleton.getInstance(this).checkedPhotoModelList.add(photoDetail);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // it must have been registered before this point
        unregisterReceiver(receiver_edit_text_page);
        super.onDestroy();
        releaseObjects();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // any open hint belongs to the old layout, so it is hidden and isTipsOpen reset to match
        tipHintsBuilder.hideHintView();
        String bookName = Singleton.getInstance(this).bookName;
        if (bookName != null) {
            // the title is cut to the length in R.integer.title_restrict
            mToolbarTitle.setText(Utility.abbreviateString(bookName, getResources().getInteger(R.integer.title_restrict)));
        }
        isTipsOpen = false;
        float density = getResources().getDisplayMetrics().density;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Singleton.getInstance(this).isPortrait = false;
            // landscape uses a 1.7 height factor against 2.2 in portrait; the width factor is 1.3
            // in both, and both are divided by Constants.PAGE_DOWN_SCALE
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
            // the 10 ms duration makes these scale changes near-instant, while the outline scales
            // over 500 ms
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
            // positions other than 0 and the last flip page are inner spreads
            if (_position != 0 && _position != flipView.getPageCount() - 1) {
                // inner page
                land_text.setText("Add To Cart");
                change_cover_flip_container.setVisibility(View.GONE);
                findViewById(R.id.horizontal_page_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.edit_book_menu_layout).setVisibility(View.VISIBLE);
                // 0x80 alpha makes the menu half-transparent white over the landscape page;
                // portrait uses solid white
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
            // called again at the end of this method; the second call animates from
            // distanceanimation, already at the target, so the cover does not move twice
            updateCoverCenter();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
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
            // the back cover spread is at bookPageModelsList.size() / 2 + 1; e.g. 12 page models
            // put it at position 7. The covers scale up to 1.6 while inner spreads return to 1.0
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
                // drops any view animation left on the outline once the 500 ms scale has had time
                // to finish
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
            // 70 dp converted to pixels; e.g. density 2.0 gives 140 px. Landscape sets this margin
            // to 0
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
        setTrayImagesVisibility();
        updateCoverCenter();
        adapter.notifyDataSetChanged();
    }

    // shifts the flip view so a lone cover page is shown centered
    private void updateCoverCenter() {
        if (_position == 0) {
            int offset = Singleton.getInstance(this).isPortrait ? widthcoverView * 31 / 100 : widthcoverView * 22 / 100;
            float target = -offset;
            ObjectAnimator translation = ObjectAnimator.ofFloat(flipView, "translationX", distanceanimation, target);
            translation.setDuration(50);
            translation.start();
            // the next animation starts from here, so this must follow every translation this
            // method starts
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
        int index = 0;
        boolean currentFound = false;
        while (true) {
            if (index >= layoutModels.size()) {
                index = 0;
            }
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

    @Override
    public void recyclerViewListClicked(View view, final int position) {
        new ArrayList<>();
        BookTrayPhotosModel trayPhoto = trayPhotoModels.get(position);
        BookPageModel pageModel;
        // a spread holds two pages after the cover at index 0, so spread n maps to page 2n-1 when
        // the editing tag is "0" and to page 2n otherwise; e.g. spread 3 gives page 5 or 6
        if (findViewById(R.id.editing).getTag().equals("0")) {
            pageModel = bookPageModelsList.get(_position + _position - 1);
        } else {
            pageModel = bookPageModelsList.get(_position + _position);
        }
        String pageId = pageModel.getId();
        ArrayList<BookLayoutPhotosModel> layoutPhotos = pageModel.getBookLayoutPhotosResource();
        // only a page with no photo yet takes a tray photo; otherwise the limit message is shown
        // and nothing changes
        if (layoutPhotos != null && layoutPhotos.size() > 0) {
            new AlertDialogMessage(this, getResources().getString(R.string.TRAY_TITLE_ERROR_MESSAGE),
                    getResources().getString(R.string.max_photo_tray_error_msg), 4).show();
        } else if (bookMakerService.addPhotointoBookLayoutPhotostable(pageId, trayPhoto)) {
            // set only on the first change, so an id recorded earlier is kept
            if (Singleton.getInstance(this).lastReplaceCoverBookId == null) {
                Singleton.getInstance(this).lastReplaceCoverBookId = bookID;
            }
            // reads the id from the old list, before trayPhotoModels is replaced with the reloaded
            // rows below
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
                                trayAdapter.refresh(BookActivity.this, trayPhotoModels);
                            }
                        });
                    } else {
                        trayLayout.setVisibility(View.GONE);
                        recycler_view_tray.setVisibility(View.GONE);
                        recyclerviewTapBtn.setVisibility(View.GONE);
                    }
                    // the book is read again so the page adapter shows the photo just placed
                    bookStructures = bookMakerService.getBookData(bookID);
                    bookPageModelsList = bookStructures.get(0).getBookPageModels();
                    adapter.notifyDataSetChanged();
                    // keeps the tray near the removed item; repeated after 100 ms so it applies
                    // once the refreshed list has been laid out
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
        // the page's photos are read before the delete, since they are needed to rebuild the tray
        // entries afterwards
        ArrayList<BookLayoutPhotosModel> layoutPhotos = SQLiteHelper.getInstance(this)
                .getBookLayoutPhotosDataBasisOnBookID(bookLayoutPhotoId);
        boolean success = SQLiteHelper.getInstance(this).deletePhotoFromBook(bookLayoutPhotoId);
        if (success) {
            // any successful delete marks the book as made by the user
            SQLiteHelper.getInstance(this).updateAutoCreatedBookAsUserCreated(bookStructures.get(0).getId());
        }
        // photos go back to the tray only if the delete worked and the first photo is not already
        // flagged deleted
        if (success && layoutPhotos != null && layoutPhotos.size() > 0 && !layoutPhotos.get(0).isDeleted()) {
            ArrayList<BookTrayPhotosModel> trayList = new ArrayList<>();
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
                success = SQLiteHelper.getInstance(this).insertTrayData(trayList);
            }
            if (success) {
                // the tray is reloaded from the database and gets a new adapter, so it matches the
                // stored rows
                trayPhotoModels = SQLiteHelper.getInstance(this).getTrayData(bookID);
                if (trayPhotoModels != null) {
                    if (trayPhotoModels.size() > 0) {
                        trayLayout.setVisibility(View.VISIBLE);
                        recycler_view_tray.setVisibility(View.VISIBLE);
                        // the tray tap button shows only in landscape, the same rule as in
                        // onConfigurationChanged
                        if (Singleton.getInstance(this).isPortrait) {
                            recyclerviewTapBtn.setVisibility(View.GONE);
                        } else {
                            recyclerviewTapBtn.setVisibility(View.VISIBLE);
                        }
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
                // moves the tray to its last item, and again after 100 ms once the new adapter has
                // been laid out
                recycler_view_tray.getLayoutManager().scrollToPosition(trayAdapter.getItemCount() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_view_tray.getLayoutManager().scrollToPosition(trayAdapter.getItemCount() - 1);
                    }
                }, 100);
            }
        } else {
            // even when nothing goes back to the tray the book is reloaded, so the page view
            // matches the database
            bookStructures = bookMakerService.getBookData(bookID);
            bookPageModelsList = bookStructures.get(0).getBookPageModels();
            adapter.notifyDataSetChanged();
        }
    }

}
