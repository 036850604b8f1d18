package com.mivitec.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mivitec.app.R;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.core.AlertDialogMessage;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.helperClass.ViewTOScreenshot;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.bookLayoutPhotos.BookLayoutPhotosModel;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.models.books.BookStructure;
import com.mivitec.app.models.photoLayout.LayoutModel;
import com.mivitec.app.models.photoLayout.TextBoxModel;
import com.mivitec.app.nowvelsdk.Mivitec;
import com.mivitec.app.nowvelsdk.MivitecCallBack;
import com.mivitec.app.services.BookMakerService;
import com.mivitec.app.storage.Database.SQLiteHelper;
import com.mivitec.app.utility.Singleton;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class BookActivity extends BaseActivity implements View.OnClickListener , AnimationInterfaceClass, RecyclerViewClickListener, TipsListener {
    private LinearLayout editviewleft, editviewright;
    private FlipView flipView;
    private View booktipsview;
    TextView currentClickedEditText;
    private ArrayList<LayoutModel> layoutModels;
    private NoteViewAdapter adapter;
    private ArrayList<BookStructure> bookStructures;
    private BookMakerService bookMakerService;
    private ArrayList<BookPageModel> bookPageModelsList;
    private String bookID;
    private TipHintsBuilder tipHintsBuilder;
    private Button mToolbarTitle;
    private BookPageModel bookPageModelforedit;
    /**
     * Starts at the first inner spread, not the outer position 0.
     */
    private int _position = 1;
    private ArrayList<BookPageModel> _bookPageModels = new ArrayList<>();
    private boolean isTipsOpen = false;
    private long mLastFlipTime = 0;
    /**
     * Set when a front-cover text field is opened for editing, whether or not the text changes.
     */
    private boolean frontCoverProbablyUpdated = false;

    @Override
	public void onTipsButtonClick(int _tipID, boolean isTipVisible) {
		// IDs 1 to 7 each anchor a tip to a toolbar button. Portrait and landscape layouts use
		// separate button IDs, chosen by the Singleton flag.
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
            // ID 100 ends the tip sequence; this is the only place that clears isTipsOpen.
            isTipsOpen = false;
			tipHintsBuilder.returnPage(mToolbarTitle);
		}
	}

    private TextView price_tag_text;

    private void setBookPrice()
    {
        TextView data = price_tag_text;
        if(data != null)
        {
            // The label is cleared first, so the old price does not stay while the request is
            // pending or when no book is loaded.
            data.setText("");
        }
        if (bookStructures != null && bookStructures.size() > 0) {
            _bookPageModels = bookStructures.get(0).getBookPageModels();

            if (_bookPageModels != null && _bookPageModels.size() > 0) {
                if (Mivitec.dataSource != null) {
                    // Model 0 is excluded from the page count sent for pricing.
                    int pages = (_bookPageModels.size() - 1);
                    MivitecCallBack callback = new MivitecCallBack() {
                        @Override
                        public void asyncCallback(Object data) {
                            if(price_tag_text != null) {
                                // The callback data must be a Double; any other type throws
                                // ClassCastException here.
                                double priceInDouble = (double)data;
                                if (priceInDouble > 0) {
                                    // "##.##" keeps at most two decimals and drops trailing zeros:
                                    // 12.5 shows as "$12.5", 12.0 as "$12", and 9.999 as "$10".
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
                    Mivitec.dataSource.requestPrice(bookStructures.get(0).getSku(), pages, callback);
                }
            }
        }
    }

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


    private void showImageExistPopup() {
        try {

            // The first layout photo is flagged as deleted only once. An empty photo list throws
            // at get(0), and the catch then ends the method before the reload and the dialog.
            if (bookPageModelforedit != null && bookPageModelforedit.getBookLayoutPhotosResource().get(0) != null) {
                if (!((BookLayoutPhotosModel) bookPageModelforedit.getBookLayoutPhotosResource().get(0)).isDeleted())
                    SQLiteHelper.getInstance(BookActivity.this).setDeletePhotoInfoBookLayoutPhototable((BookLayoutPhotosModel) bookPageModelforedit.getBookLayoutPhotosResource().get(0), true);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reload runs on the UI thread because the adapter is notified right after
                    // it.
                    bookStructures = bookMakerService.getBookData(bookID);
                    bookPageModelsList = bookStructures.get(0).getBookPageModels();
                    adapter.notifyDataSetChanged();
                    new AlertDialogMessage(BookActivity.this, "Not found", "Image not exists", 4).show();
                }
            });
        }
        catch (Exception e){}

    }

    private void timeDelay() {
        // A GC is requested on every flip, before the timing check.
        freeMemory();
        long actualTime = SystemClock.elapsedRealtime();
        // Flips inside 1000 ms of the stored time only hide the edit panels, and only on the first
        // or last spread. The stored time is refreshed only outside that window, so a burst is
        // measured from its first flip.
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

    private void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Scales a dimension so that a bleed on both edges fits: each edge gets dimension/64, capped
     * at 37.5. For 1280 that is 20 per edge, so (1280 + 40) / 1280 = 1.03125. The cap is reached
     * at 2400; 3000 gives 3075 / 3000 = 1.025. A dimension of 0 gives 0/0, which is NaN in float.
     */
    private float getBleedRatioForGivenDiamenstion(float actualDimension) {
        float bleed = actualDimension / 64.0f;
        bleed = bleed > 37.5f ? 37.5f : bleed;
        bleed = 2 * bleed;
        return (actualDimension + bleed)/actualDimension;
    }



    private class OnBookPageItemClickListner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Spread n shows model 2n-1 on the left and 2n on the right, so model 0 never appears
            // on an inner spread. Positions 0 and size/2+1 are the outer flip positions.
            if (_position == 0 || _position == 1 + bookPageModelsList.size()/2 )
            {
                // no page editing on the first and last spread
            } else if (v.getId() == R.id.framelayoutleft) {
                // The "editing" tag records the chosen side: "0" for left and "1" for right. The
                // text button handlers read it to choose between index 2n-1 and 2n.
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

    private class BookTextOnClickListner implements View.OnClickListener, ViewTOScreenshot.OnSaveResultListener {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView && v.getTag(R.id.position) != null) {
                currentClickedEditText = (TextView) v;
                int tag = (int) v.getTag(R.id.tag);
                // Tags 0 and 1 are the text fields on the front cover.
                if(tag == 0 || tag == 1) {
                    frontCoverProbablyUpdated = true;
                }
                Intent textEditFactory = new Intent(BookActivity.this, BookTitleEditTextActivity.class);
                textEditFactory.putExtra("KEY_TAG", (int) v.getTag(R.id.tag));
                TextBoxModel textBoxModel = getTextBoxModel();
                textEditFactory.putExtra("KEY_TEXT_MODEL", textBoxModel);
                // A stored original text takes precedence over the shown text. The shown text is
                // trimmed and may differ from what was entered.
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
                int childCount = viewGroup.getChildCount();
                for(int count = 0; count < childCount; count++){
                    // The first TextView sibling with the same R.id.tag receives the click, so the
                    // image and its text open the same editor.
                    if(((ViewGroup)v.getParent()).getChildAt(count) instanceof TextView) {
                        if((int)v.getTag(R.id.tag) == (int)((ViewGroup)v.getParent()).getChildAt(count).getTag(R.id.tag)){
                            ((ViewGroup)v.getParent()).getChildAt(count).performClick();
                            break;
                        }
                    }
                }
            }
            else if (v instanceof ImageView && (v.getTag().equals("0") || v.getTag().equals("1"))) {
                if (v instanceof ImageView && v.getTag() != null) {
                    if(seteditingView(v)) {
                        BookPageModel bookPageModel;
                        if (findViewById(R.id.editing).getTag().equals("0"))
                            bookPageModel = bookPageModelsList.get((flipView.getCurrentPage()+flipView.getCurrentPage()) - 1);
                        else {
                            // The right-hand index can equal the list size. With 6 models, spread
                            // 3 has left 5 and right 6, so the right page does not exist and the
                            // click is dropped.
                            if (bookPageModelsList.size() <= flipView.getCurrentPage() + flipView.getCurrentPage()) {
                                return;
                            }
                            bookPageModel = bookPageModelsList.get(flipView.getCurrentPage()+flipView.getCurrentPage());
                        }
                        Intent intentTextEdit;
                        // A page that already holds text opens the inside-page editor; otherwise
                        // the title editor opens in add mode.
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
                        // The position sent must match the model chosen above, so both use the
                        // same tag test and index formula.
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
                    // Same bounds rule as the image path: the right page may be past the end of
                    // the list.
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

        @Override
        public void onSaveResult(boolean isSuccess, String pathToEditTextImage, Object model, String hintString) {
            TextBoxModel textBoxModel = (TextBoxModel) model;
            String enteredUserName = hintString.trim();
            String textId = textBoxModel.get_id();
            // The image path is stored on the model before the row is written, so the update
            // carries the new capture.
            textBoxModel.setCapturedImageForText(pathToEditTextImage.trim());
            SQLiteHelper.getInstance(BookActivity.this).updateTableBookLayoutText(bookID, enteredUserName, textId, textBoxModel);
            // Any text edit marks the book as user-created.
            SQLiteHelper.getInstance(BookActivity.this).updateAutoCreatedBookAsUserCreated(bookID);

            // The book is reloaded from storage after the update, so the adapter redraws from the
            // stored state.
            bookStructures = bookMakerService.getBookData(bookID);
            bookPageModelsList = bookStructures.get(0).getBookPageModels();
            adapter.notifyDataSetChanged();
            String textId1 = String.valueOf(currentClickedEditText.getTag(R.id.text_id));
        }
    }


    public class NoteViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            // Two page models make one spread, plus the first and last flip positions. For 10
            // models that is 7 positions, 0 to 6, and 6 is the 1 + size/2 that the page click
            // listener treats as the last spread.
            return bookPageModelsList.size()/2+2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        public NoteViewAdapter(Context mContext, ArrayList<BookPageModel> bookPageModels) {
            inflater = LayoutInflater.from(mContext);
            // The adapter keeps no list of its own; it sets the activity field. Later reloads
            // reassign that field, and getCount reads it, so notifyDataSetChanged picks up the new
            // size.
            bookPageModelsList = bookPageModels;
        }
    }

}
