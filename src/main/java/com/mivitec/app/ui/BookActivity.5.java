package com.mivitec.app.ui;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.mivitec.app.R;
import com.mivitec.app.adapters.TrayAdapter;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.helperClass.ViewTOScreenshot;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.modelParser.LayoutModelParser;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.bookTrayPhotos.BookTrayPhotosModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.books.ReplaceCoverModel;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.models.photos.PhotoModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import com.mivitec.app.utility.Utility;
import java.io.File;
import java.util.ArrayList;

public class BookActivity extends BaseActivity implements View.OnClickListener, AnimationInterfaceClass,
        RecyclerViewClickListener, TipsListener {

	private static boolean isFromEditCart;
	private ReplaceCoverModel _replaceCoverModel;
	private NoteViewAdapter adapter;
	private LinearLayout add_page_btn;
	private LinearLayout add_pagelayout_btn;
	private LinearLayout add_photo_btn;
	private String bookID;
	private BookMakerService bookMakerService;
	private BookPageModel bookPageModelcoverView;
	private BookPageModel bookPageModelforedit;
	private ArrayList<BookPageModel> bookPageModels;
	private ArrayList<BookPageModel> bookPageModelsList;
	private ArrayList<BookStructure> bookStructures;
	private View booktipsview;
	private ImageView cart_button;
	private AlertDialogMessage changeBookTitileDlg;
	private TextView changeCover;
	private RelativeLayout change_cover_flip_container;
	private View coveroutline;
	TextView currentClickedEditText;
	private TextView editPhotoTxt;
	private LinearLayout edit_page_btn;
	private Button edit_photo_btn;
	private LinearLayout editingView;
	private TextView editingviewtextleft;
	private TextView editingviewtextright;
	private LinearLayout editviewleft;
	private LinearLayout editviewright;
	private IntentFilter filter_broadcast_edit_text_page;
	private TextView flipCover;
	private FlipView flipView;
	private AlertDialogMessage invalidBookTitleDlg;
	private boolean isActivityRecreate;
	private File isExists;
	private Button land_text;
	private LayoutModelParser layoutModelParser;
	private LayoutModel layoutModelView;
	private ArrayList<LayoutModel> layoutModels;
	private Dialog mBottomSheetDialog;
	private Toolbar mToolbar;
	private Button mToolbarTitle;
	private AlertDialogMessage missingPhotoSubTitleDlg;
	private AlertDialogMessage missingPhotosDlg;
	private ArrayList<PhotoModel> photoModelsforBook;
	private TextView price_tag_text;
	private BroadcastReceiver receiver_edit_text_page;
	private RecyclerView recycler_view_tray;
	private TextView recyclerviewTapBtn;
	private RelativeLayout relativeLayout;
	private String removePhotoid;
	private String removephotoBooklayoutid;
	private TextView replacePhotoTxt;
	private FrameLayout rightFramelayout;
	private LinearLayout rl_back;
	private TipHintsBuilder tipHintsBuilder;
	private TipsPreferences tipsPreferences;
	private TrayAdapter trayAdapter;
	private LinearLayout trayLayout;
	private ArrayList<BookTrayPhotosModel> trayPhotoModels;
	private int _position = 1;
	private ArrayList<BookPageModel> _bookPageModels = new ArrayList<BookPageModel>();
	private Class previousActivity = null;
	private boolean isTipsOpen = false;
	private boolean isAddToCartButtonClicked = false;
	private boolean frontCoverProbablyUpdated = false;
	private ProgressDialog frontCoverScreenshotDialog = null;

	/**
	 * Returns the second page height divided by the first, for example 20 / 10 = 2.0. Returns 0
	 * when there are fewer than two page models.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			// destroy objects in activity
			freeMemory();

            if(isAddToCartButtonClicked){
                return false;
            }

			// Inside page means neither the front cover (0) nor the last flip page. Back navigates
			// away only when the activity was not opened from the cart edit flow, or an inside
			// page is showing, and no tip is open.
			boolean isInsidePage = _position != 0 && _position != flipView.getPageCount() - 1;
			if ((!isFromEditCart || isInsidePage) && !isTipsOpen) {
				// Cover positions are 0 and size / 2 + 1. With 10 page models the back cover is at
				// 10 / 2 + 1 = 6. Any other page jumps to page 1 and then animates back to the
				// front cover.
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
					flipView.flipTo(1);
					// This is a static field, so the 600 ms duration applies to every FlipView
					// from here on, not just this one.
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

		// This only requests a collection; the runtime may ignore it.
		Runtime.getRuntime().gc();
	}

	// to onclick of editing section
	private boolean seteditingView(View v) {
		// Tag "0" is the left page and "1" the right one; the editing view's tag holds the side
		// currently selected. Returns true only when the tapped side is already selected.
		// Switching sides updates the tag and returns false, and so does an unknown tag.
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
		return false;
	}

	// finds the cover text box that the clicked text belongs to
	private TextBoxModel getTextBoxModel() {

		// The clicked view must carry an Integer under R.id.position; the text id is compared as a
		// trimmed string.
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
						return _textBoxModels.get(i);

					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume so that back handling and the cart button work again after
		// returning.
		isAddToCartButtonClicked = false;
		initDialogMessages();
		findViewById(R.id.addtocart_btn).setEnabled(true);
		ArrayList<BookTrayPhotosModel> _tempPhotoModels = SQLiteHelper.getInstance(this).getTrayData(bookID);

		// Photos whose file is gone are deleted from the tray table. They leave the list only when
		// that delete succeeds. They are collected first and removed after the loop, because
		// removing while iterating would throw ConcurrentModificationException.
		if (_tempPhotoModels != null) {
			ArrayList<BookTrayPhotosModel> arrayList = new ArrayList<>();
			for (BookTrayPhotosModel bookTrayPhotosModel : _tempPhotoModels) {
				String photoId = bookTrayPhotosModel.getPhotoId();
				PhotoModel photo = SQLiteHelper.getInstance(this).getPhotoDetail(photoId);
				// For sources other than this one, the photo id is used as a file path on the
				// device.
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
			if (trayPhotoModels.size() > 0) {
				recycler_view_tray.setVisibility(View.VISIBLE);
				trayLayout.setVisibility(View.VISIBLE);
				trayAdapter = new TrayAdapter(this, trayPhotoModels);
				recycler_view_tray.setAdapter(trayAdapter);
				// The tap button for the tray is shown only in landscape.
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
		if (Mivitec.dataSource != null)
			Mivitec.dataSource.trackEvent("Photo Book Edit");

		registerReceiver(receiver_edit_text_page, filter_broadcast_edit_text_page);

		// The cover tip is shown once; it is marked visited right after being shown.
		if (!tipsPreferences.iTipsPageVisited(TipsPage.BOOK_ACTIVITY_COVER)) {
			tipHintsBuilder.coverBookTip(booktipsview);
			tipsPreferences.storeTipsPage(true, TipsPage.BOOK_ACTIVITY_COVER);
		}

		if (Singleton.getInstance(this).bookName != null)
			mToolbarTitle.setText(Utility.abbreviateString(Singleton.getInstance(this).bookName, getResources().getInteger(R.integer.title_restrict)));

		// Book data is reloaded from the service only when the activity was not recreated. onStop
		// clears the flag, so the next resume after a stop reloads.
		if (!isActivityRecreate) {
			bookStructures = bookMakerService.getBookData(bookID);
			bookPageModelsList = bookStructures.get(0).getBookPageModels();
			bookPageModels = bookStructures.get(0).getBookPageModels();
			adapter.notifyDataSetChanged();
		}


		if (flipView.getCurrentPage() == 0) {
			editviewleft.setVisibility(View.INVISIBLE);
			editviewright.setVisibility(View.INVISIBLE);
		}

		// The dialog cannot be cancelled and stays up while createCoverImage waits 1750 ms. The
		// flag is cleared so one update triggers only one screenshot.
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

		setBookPrice();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActivityRecreate = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.request_code_book_title_edit_text && resultCode == BaseActivity.RESULT_OK) {
			// An empty value keeps the current text. The result must carry KEY_TEXT_FIELD_VALUE,
			// since length() is called on it directly.
			if (data.getStringExtra("KEY_TEXT_FIELD_VALUE").length() > 0) {
				currentClickedEditText.setText(data.getStringExtra("KEY_TEXT_FIELD_VALUE"));
			}

			// The full entered text is kept under KEY_ORIGNAL_TEXT, separate from the text that
			// fits in the box.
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
							// The text is cut to what fits the text box. Only the box tagged "0"
							// updates the stored book name.
							String new_text = getMaxTextCanBeShownInGivenTextModel(_textBoxModels.get(i), data.getStringExtra("KEY_TEXT_FIELD_VALUE"));
							if (book_title_layout_text_tag != null && book_title_layout_text_tag.equalsIgnoreCase("0")) {
								Singleton.getInstance(this).bookName = new_text;
							}

							currentClickedEditText.setText(new_text);
							// The model keeps the full original entry when there is one; otherwise
							// it keeps the trimmed text that is shown.
							if (currentClickedEditText.getTag(R.id.KEY_ORIGNAL_TEXT) != null) {
								_textBoxModel.setText(currentClickedEditText.getTag(R.id.KEY_ORIGNAL_TEXT).toString());
							} else {
								_textBoxModel.setText(currentClickedEditText.getText().toString().trim());
							}

							// The text is rendered at twice the box size. A 150 x 40 box with font
							// size 12 renders as 300 x 80 at 24 px.
							LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams((int) _textBoxModel.getWidth() * 2, (int) _textBoxModel.getHeight() * 2);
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

							// The PNG callback receives the text box model and the cover page id,
							// so the saved image can be tied back to that box.
							ViewTOScreenshot.of(temp_View, _textBoxModel.getWidth() * 2, _textBoxModel.getHeight() * 2)
									.sendThisParameterInCallBack(_textBoxModel, _tempbookPageModel.getId())
									.setOnSaveResultListener(new BookTextOnClickListner()).toPNG().save();
						}
					}
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getPhotosFromBookforCover() {
		// Both shared photo lists are cleared first, so repeated calls never accumulate
		// duplicates.
		if (Singleton.getInstance(this).checkedPhotoModelList.size() > 0) {
			Singleton.getInstance(this).checkedPhotoModelList.clear();
		}
		if (Singleton.getInstance(this).replaceBookImagesPhotos.size() > 0) {
			Singleton.getInstance(this).replaceBookImagesPhotos.clear();
		}
		_bookPageModels = bookStructures.get(0).getBookPageModels();

		// Photos of page model 0 go to the checked list, marked checked. Photos of all later pages
		// go to the replace list, unchecked.
		ArrayList<BookLayoutPhotosModel> photos = _bookPageModels.get(0).getBookLayoutPhotosResource();
		for (int i = 0; i < photos.size(); i++) {
			BookLayoutPhotosModel photo = photos.get(i);
			String photoURL = photo.getPhotoId();
			// Deleted cover photos are skipped before any database lookup.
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
				// A photo with a device path is kept only if the file still exists.
				if (isExists.exists()) {
					Singleton.getInstance(this).checkedPhotoModelList.add(model);
				}
			} else {
				Singleton.getInstance(this).checkedPhotoModelList.add(model);
			}
		}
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
				// Here the database lookup runs before the deleted check, so it runs for deleted
				// photos too.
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

}
