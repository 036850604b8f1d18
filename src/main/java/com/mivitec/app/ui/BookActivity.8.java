package com.mivitec.app.ui;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mivitec.app.R;
import com.mivitec.app.animation.FlipView;
import com.mivitec.app.constants.Constants;
import com.mivitec.app.constants.TipsPage;
import com.mivitec.app.core.TipHintsBuilder;
import com.mivitec.app.interfaces.AnimationInterfaceClass;
import com.mivitec.app.interfaces.RecyclerViewClickListener;
import com.mivitec.app.interfaces.TipsListener;
import com.mivitec.app.models.books.BookPageModel;
import com.mivitec.app.storage.Database.sharepreferences.TipsPreferences;
import com.mivitec.app.utility.Singleton;
import java.util.ArrayList;

public class BookActivity extends BaseActivity  implements View.OnClickListener, AnimationInterfaceClass, RecyclerViewClickListener, TipsListener {

    private static boolean isFromEditCart;
    private TipHintsBuilder tipHintsBuilder;
    private FlipView flipView;
    private LinearLayout editviewleft;
    private View booktipsview;

    private TipsPreferences tipsPreferences;
    private int width, height;
    private float ratioBook;
    private int _position = 1;
    private boolean isFlip;
    private LinearLayout rl_back;
    private TextView editingviewtextleft, editingviewtextright;
    private Button land_text;

    private RelativeLayout change_cover_flip_container;
    private boolean isTipsOpen = false;
    private ArrayList<BookPageModel> bookPageModelsList;

    public class NoteViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        @Override
        public long getItemId(int position) {
            // Besides returning the id, this records the page as _position, resizes the tip anchor
            // and switches menus, so every id lookup changes the UI.
            _position = position;

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) booktipsview.getLayoutParams();

            // Page 0 and the last page count as covers here. getView finds the back cover at
            // size() / 2 + 1 instead, so the two agree only when getPageCount() equals size() / 2
            // + 2.
            if (position == 0 || position == flipView.getPageCount() - 1) {
                if (Singleton.getInstance(BookActivity.this).isPortrait) {
                    // Covers get a square anchor. With ratioBook 0.1 the base is 330, so portrait
                    // gives 528 / PAGE_DOWN_SCALE on each side, truncated to int.
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) * 1.6 / Constants.PAGE_DOWN_SCALE);
                    booktipsview.getLayoutParams().width = (int) ((ratioBook * 3300) * 1.6 / Constants.PAGE_DOWN_SCALE);
                } else {
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) * 1.2 / Constants.PAGE_DOWN_SCALE);
                    booktipsview.getLayoutParams().width = (int) ((ratioBook * 3300) * 1.2 / Constants.PAGE_DOWN_SCALE);
                }
            } else {
                if (Singleton.getInstance(BookActivity.this).isPortrait) {
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) / Constants.PAGE_DOWN_SCALE);
                    // Inside pages are a two-page spread, so width is twice height in both
                    // orientations (portrait 1x by 2x, landscape 1.2x by 2.4x).
                    booktipsview.getLayoutParams().width = (int) (((ratioBook * 3300) * 2) / Constants.PAGE_DOWN_SCALE);
                } else {
                    booktipsview.getLayoutParams().height = (int) ((ratioBook * 3300) * 1.2 / Constants.PAGE_DOWN_SCALE);
                    booktipsview.getLayoutParams().width = (int) ((ratioBook * 3300) * 2.4 / Constants.PAGE_DOWN_SCALE);
                }
            }

            // The height and width were written into the same params object; setting it back makes
            // the new size take effect.
            booktipsview.setLayoutParams(param);

            if (position == 0 || position == flipView.getPageCount() - 1) {
                // On covers the back bar is hidden only for the edit-cart flow, but it is shown on
                // every inside page.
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

                // The tip runs once. The visited flag is stored only when the delayed runnable
                // fires, 500 ms after the resize above.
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

                // Passing the current typeface keeps its family and adds italic.
                editingviewtextright.setTypeface(editingviewtextright.getTypeface(), Typeface.ITALIC);
                editingviewtextleft.setTypeface(editingviewtextleft.getTypeface(), Typeface.ITALIC);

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
                try {
                    if (editviewleft.getVisibility() == View.VISIBLE) {
                        // Spread p holds list items 2p - 1 (left) and 2p (right). For spread 3,
                        // that is index 5 when the left editor is visible and 6 otherwise.
                        if (bookPageModelsList.get(flipView.getCurrentPage() + flipView.getCurrentPage()- 1).getText_view_model_added_text_page() != null) {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        } else {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }
                    } else {
                        // Any exception here, such as an index past the list end, leaves the
                        // button label unchanged.
                        if (bookPageModelsList.get((flipView.getCurrentPage() + flipView.getCurrentPage())).getText_view_model_added_text_page() != null) {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.editText));
                        } else {
                            ((TextView) ((ViewGroup) findViewById(R.id.bu_add_text_box)).getChildAt(0)).setText(getString(R.string.addText));
                        }

                    }
                } catch (Exception e) {

                }
            }

            // Rotation resets to 0 at positions 0, 1 and size() / 2 + 1, and at size() / 2 only
            // while isFlip is set. With 10 models that is 0, 1, 6 and 5.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // A recycled view is reused as is. Inflating with a null parent drops the root
                // layout_* attributes of bookpage.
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
    }

}
