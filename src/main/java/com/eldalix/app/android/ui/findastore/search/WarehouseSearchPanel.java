/*
 * Rounded search bar holding an edit field and a clear button. Text changes, taps on the field and
 * the keyboard search key all reach one SearchTextListener, which calls an internal
 * SearchListener. That listener forwards each event to the optional outside listener and shows the
 * clear button only while the field has text. Every constructor calls init, which inflates the
 * layout and wires these listeners. The public methods rely on the views it looks up.
 */
package com.eldalix.app.android.ui.findastore.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.view.rounded.RoundedFrameLayout;
import com.raizlabs.widget.utils.ViewUtility;

/**
 * <b>Description</b>
 * <p>
 * A search bar in which the user enters warehouse search queries.
 */
public class WarehouseSearchPanel extends RoundedFrameLayout {

    private EditText    mSearchText;
    private View        mClearSearchButton;

    /**
     * Listener for events on the underlying search and search mechanisms.
     */
    public interface SearchListener {
        void onClearSearchField();
        void onQueryTextChanged(CharSequence query);
        void onReceivedUserFocus();
        void onUserSubmittedQuery();
    }

    /**
     * Optional; each internal callback checks it for null, so the panel works with no listener
     * set.
     */
    private SearchListener mListener;

    /**
     * Every event passes through here, so clear-button visibility is updated in one place whatever
     * outside listener is set.
     */
    private final SearchListener mInternalSearchListener = new SearchListener() {

        @Override
        public void onClearSearchField() {

            if (mListener != null) {
                mListener.onClearSearchField();
            }
        }

        @Override
        public void onQueryTextChanged(CharSequence query) {
            if (mListener != null) {
                mListener.onQueryTextChanged(query);
            }
            // Typing "a" shows the button, and deleting back to "" hides it again.
            ViewUtils.setVisibleOrInvisible(mClearSearchButton, !TextUtils.isEmpty(query));
        }

        @Override
        public void onReceivedUserFocus() {
            if (mListener != null) {
                mListener.onReceivedUserFocus();
            }
            // Focus does not change the text, so the current text is read directly to restore the
            // button, for example after onLostUserFocus hid it.
            String query = getCurrentQuery();
            ViewUtils.setVisibleOrInvisible(mClearSearchButton, !TextUtils.isEmpty(query));
        }

        @Override
        public void onUserSubmittedQuery() {
            if (mListener != null) {
                mListener.onUserSubmittedQuery();
            }
        }
    };

    /**
     * Private class that bridges between the search text field
     * and the internal search listener.
     */
    private class SearchTextListener implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

        /**
         * Only onTextChanged carries events; the before and after hooks stay empty.
         */
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onClick(View v) {
            mInternalSearchListener.onReceivedUserFocus();
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed. Any other action returns false, so
            // the field's default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mInternalSearchListener.onUserSubmittedQuery();
                return true;
            }
            return false;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mInternalSearchListener.onQueryTextChanged(s);
        }

        /**
         * One object serves as text watcher, click listener and editor-action listener for the
         * field.
         */
        public void subscribe(EditText searchText) {
            searchText.addTextChangedListener(this);
            searchText.setOnClickListener(this);
            searchText.setOnEditorActionListener(this);
        }

    }

    public WarehouseSearchPanel(Context context) {
        super(context);
        init();
    }

    public WarehouseSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseSearchPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_warehouse_search_panel, this);
        mSearchText = (EditText) findViewById(R.id.view_warehouseSearchPanel_searchText);
        mClearSearchButton = findViewById(R.id.view_warehouseSearchPanel_clearSearch);
        // Makes the keyboard show the search action that onEditorAction checks for, and keeps the
        // keyboard out of full-screen extract mode.
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        mClearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the text watcher, so the outside listener gets onQueryTextChanged
                // with empty text and the button hides before onClearSearchField is called.
                setQuery("");
                mInternalSearchListener.onClearSearchField();
            }
        });
        new SearchTextListener().subscribe(mSearchText);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the rounded frame moves focus to the edit field.
                mSearchText.requestFocus();
            }
        });
        mClearSearchButton.setContentDescription(getContext().getString(R.string.clear_warehouse_text));
    }

    /**
     * Forces the text panel to enter into "search" state.
     */
    public void enterSearchState() {
        if (mSearchText != null) {
            // Runs the field's click listener, which sends onReceivedUserFocus to the outside
            // listener and restores the clear button before focus and the keyboard are requested.
            mSearchText.performClick();
            mSearchText.requestFocus();
            if (getContext() != null)
                ViewUtility.showKeyboard(mSearchText);
        }
    }

    public String getCurrentQuery() {
        return mSearchText.getText().toString();
    }

    /**
     * Notify the search panel that it lost user focus and should therefore remove some state views
     */
    public void onLostUserFocus() {
        // Hides the button only; no listener is told.
        ViewUtils.setVisibleOrInvisible(mClearSearchButton, false);
    }

    /**
     * Sets the query for the search bar.
     * @param query
     */
    public void setQuery(String query) {
        mSearchText.setText(query);
    }

    public void setSearchListener(SearchListener listener) {
        mListener = listener;
    }

}
