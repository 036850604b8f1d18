/*
 * Wraps a search text field and a clear button in a rounded panel and turns their events into
 * SearchListener calls. SearchTextListener subscribes to the field's text, focus, click and
 * editor-action events and routes each to mInternalSearchListener. That listener forwards to the
 * optional external listener and updates the clear button's visibility. Clicking anywhere on the
 * panel moves focus into the field.
 */
package com.eldalix.app.android.findastore.search;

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
 * This view is used to search for and load warehouse locations on the map.
 */
public class WarehouseSearchPanel extends RoundedFrameLayout {

    private EditText mSearchText;
    private View mClearSearchButton;
    private SearchListener mListener;

    public void setSearchListener(SearchListener listener) {
        mListener = listener;
    }

    public WarehouseSearchPanel(Context context) {
        super(context);
        init();
    }

    public WarehouseSearchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseSearchPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This runs from the constructors after field initializers, so mInternalSearchListener is
     * already set when the listeners wired below reference it.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_warehouse_search_panel, this);

        mSearchText = (EditText) findViewById(R.id.view_warehouseSearchPanel_searchText);
        mClearSearchButton = findViewById(R.id.view_warehouseSearchPanel_clearSearch);
        mClearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first fires onQueryTextChanged with empty text, which hides
                // the clear button. onClearSearchField follows, so listeners see the text change
                // before the clear event.
                setQuery("");
                mInternalSearchListener.onClearSearchField();
            }
        });

        new SearchTextListener().subscribe(mSearchText);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchText.requestFocus();
            }
        });
    }

    public void enterSearchState() {
        if (mSearchText != null) {
            // performClick sends onReceivedUserFocus through the click handler. requestFocus can
            // send it again through the focus handler if the field was not already focused.
            mSearchText.performClick();
            mSearchText.requestFocus();
            if (getContext() != null)
                ViewUtility.showKeyboard(mSearchText);
        }
    }

    public void setQuery(String query) {
        mSearchText.setText(query);
    }

    /**
     * Hides only the clear button; the text and focus are left unchanged.
     */
    public void onLostUserFocus() {
        ViewUtils.setVisibleOrInvisible(mClearSearchButton, false);
    }

    public String getCurrentQuery() {
        return mSearchText.getText().toString();
    }

    /**
     * One object serves as all four listeners, so every field event takes the same route into
     * mInternalSearchListener.
     */
    private class SearchTextListener implements TextWatcher, OnClickListener, OnFocusChangeListener, TextView.OnEditorActionListener {

        public void subscribe(EditText searchText) {
            searchText.addTextChangedListener(this);
            searchText.setOnFocusChangeListener(this);
            searchText.setOnClickListener(this);
            searchText.setOnEditorActionListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mInternalSearchListener.onQueryTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is reported; losing it is left to callers through
            // onLostUserFocus.
            if (hasFocus) {
                mInternalSearchListener.onReceivedUserFocus();
            }
        }

        @Override
        public void onClick(View v) {
            mInternalSearchListener.onReceivedUserFocus();
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the search action; any other action returns false so the
            // default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mInternalSearchListener.onUserSubmittedQuery();
                return true;
            }

            return false;
        }
    }

    /**
     * Each handler notifies the external listener only when one is set, so the panel works without
     * one.
     */
    private SearchListener mInternalSearchListener = new SearchListener() {

        @Override
        public void onUserSubmittedQuery() {
            if (mListener != null) {
                mListener.onUserSubmittedQuery();
            }
        }

        @Override
        public void onReceivedUserFocus() {
            if (mListener != null) {
                mListener.onReceivedUserFocus();
            }

            String query = getCurrentQuery();
            // On focus, the clear button appears only if the field already holds text.
            ViewUtils.setVisibleOrInvisible(mClearSearchButton, !TextUtils.isEmpty(query));
        }

        @Override
        public void onQueryTextChanged(CharSequence newQueryText) {
            if (mListener != null) {
                mListener.onQueryTextChanged(newQueryText);
            }

            // For example, typing "a" shows the button and deleting it hides it again.
            ViewUtils.setVisibleOrInvisible(mClearSearchButton, !TextUtils.isEmpty(newQueryText));
        }

        @Override
        public void onClearSearchField() {
            if (mListener != null) {
                mListener.onClearSearchField();
            }
        }
    };

    /**
     * Event which is fired when search queries occur
     */
    public interface SearchListener {
        void onUserSubmittedQuery();

        void onReceivedUserFocus();

        void onQueryTextChanged(CharSequence newQueryText);

        void onClearSearchField();
    }
}
