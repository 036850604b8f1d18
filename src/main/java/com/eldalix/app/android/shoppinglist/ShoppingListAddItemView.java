/*
 * A text field with clear and done controls for entering a new shopping list item. Every text,
 * focus, click, editor-action and text-selection event is routed through mInternalAddListener,
 * which forwards it to the optional listener set by setAddListener and shows the clear/done
 * controls only while the field holds text. An add is reported only for text that is not blank
 * after trimming, and the view itself does not clear the field afterwards. Back presses inside the
 * field are raised on one static Event shared by every instance.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.utils.ViewUtility;

/**
 * Description: A view to add a {@link com.eldalix.app.android.shoppinglist.model.ShoppingListItem} to the list and clear the text.
 */
public class ShoppingListAddItemView extends RelativeLayout {

    private BackEnabledEditText mAddText;
    private FontButton mDone;
    private View mClearDoneContainer;
    private View mClearText;
    private AddListener mAddListener;
    /**
     * Null until the first call to getOnBackPressedEvent creates it, and from then on shared by
     * every instance of this view.
     */
    private static Event<Void> onBackPressedEvent;

    public static Event<Void> getOnBackPressedEvent() {
        if(onBackPressedEvent == null) {
            onBackPressedEvent = new Event<>();
        }

        return onBackPressedEvent;
    }

    public interface AddListener {
        void onFocusChanged(boolean hasFocus);
        void onTextChanged(String text);
        void onUserAddItem();
        void onClearTextField();
        void onTextSelected();
        void onDoneTextSelected();
    }

    /**
     * Each method forwards to mAddListener when one is set; the focus and text methods also make
     * the clear/done controls visible or invisible according to whether the field has text.
     */
    private AddListener mInternalAddListener = new AddListener() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (mAddListener != null) {
                mAddListener.onFocusChanged(hasFocus);
            }
            // Uses the field's current text, since a focus change carries none.
            ViewUtils.setVisibleOrInvisible(mClearDoneContainer, !TextUtils.isEmpty(getText()));
        }

        @Override
        public void onTextChanged(String text) {
            if (mAddListener != null) {
                mAddListener.onTextChanged(text);
            }
            ViewUtils.setVisibleOrInvisible(mClearDoneContainer, !TextUtils.isEmpty(text));
        }

        @Override
        public void onUserAddItem() {
            // Blank input is not reported: for example, two spaces trim to an empty string and the
            // add is dropped.
            if (mAddListener != null && getText() != null && !TextUtils.isEmpty(getText().trim())) {
                mAddListener.onUserAddItem();
            }
        }

        @Override
        public void onClearTextField() {
            if (mAddListener != null) {
                mAddListener.onClearTextField();
            }
        }

        @Override
        public void onTextSelected() {
            if(mAddListener != null) {
                mAddListener.onTextSelected();
            }
        }

        @Override
        public void onDoneTextSelected() {
            if (mAddListener != null) {
                mAddListener.onDoneTextSelected();
            }
        }
    };

    /**
     * Reports the start and end of text selection; onCreateActionMode returns true so the
     * selection mode still opens, and the two methods that return false add or handle no menu
     * items.
     */
    private ActionMode.Callback mCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (mInternalAddListener != null) {
                mInternalAddListener.onTextSelected();
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (mInternalAddListener != null) {
                mInternalAddListener.onDoneTextSelected();
            }
        }
    };

    public ShoppingListAddItemView(Context context) {
        super(context);
        init(context);
    }

    public ShoppingListAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingListAddItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_shopping_list_add_item, this, true);

        mClearDoneContainer = findViewById(R.id.view_shoppingListAddItem_clearDoneContainer);
        mClearText = findViewById(R.id.view_shoppingListAddItem_clearText);
        mDone = (FontButton)findViewById(R.id.view_shoppingListAddItem_done);
        mAddText = (BackEnabledEditText)findViewById(R.id.view_shoppingListAddItem_addText);
        // The field's back press goes to the shared static event, not to the AddListener.
        mAddText.setBackPressListener(new BackEnabledEditText.EditTextBackListener() {

            @Override
            public void onBackPressed() {
                ShoppingListAddItemView.getOnBackPressedEvent().raiseEvent(null);
            }
        });
        mAddText.setCustomSelectionActionModeCallback(mCallback);
        mClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged through the text watcher, which hides the
                // clear/done controls before the listener is told the field was cleared.
                setText("");
                mInternalAddListener.onClearTextField();
            }
        });
        mDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mInternalAddListener.onUserAddItem();
            }
        });
        // The dismiss view calls the outside listener directly, so the clear/done visibility is
        // not updated on this path.
        findViewById(R.id.view_shoppingListAddItem_dismissView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAddListener != null) {
                    mAddListener.onFocusChanged(false);
                }
            }
        });
        // Registered after mAddText is found; it replaces the field's click, focus-change and
        // editor-action listeners with this one object.
        new AddShoppingListItemListener().suscribe(mAddText);
    }

    public void setText(String text) {
        mAddText.setText(text);
        // Puts the cursor after the new text.
        mAddText.setSelection(mAddText.getText().length());
    }

    public void setAddListener(AddListener addListener) {
        this.mAddListener = addListener;
    }

    public void enterAddState() {
        // performClick runs the field's click listener, which reports focus gained, before focus
        // and the keyboard are requested.
        mAddText.performClick();
        mAddText.requestFocus();
        ViewUtility.showKeyboard(mAddText);
    }

    public String getText() {
        return mAddText.getText().toString();
    }

    private class AddShoppingListItemListener implements TextWatcher, OnClickListener,
        OnFocusChangeListener, TextView.OnEditorActionListener {

        /**
         * Attaches this one object to the given field as text watcher, focus listener, click
         * listener and editor-action listener.
         */
        public void suscribe(EditText editText) {
            editText.addTextChangedListener(this);
            editText.setOnFocusChangeListener(this);
            editText.setOnClickListener(this);
            editText.setOnEditorActionListener(this);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mInternalAddListener.onTextChanged(s.toString());
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mInternalAddListener.onFocusChanged(hasFocus);
        }

        @Override
        public void onClick(View v) {
            mInternalAddListener.onFocusChanged(true);
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Next IME action adds an item and is consumed; other actions return false
            // and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mInternalAddListener.onUserAddItem();
                return true;
            }
            return false;
        }
    }
}
