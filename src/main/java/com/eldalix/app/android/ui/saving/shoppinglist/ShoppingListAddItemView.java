/*
 * Implements a text-entry bar for adding shopping-list items. init inflates the layout, wires the
 * edit field, clear button, done button and dismiss area, and applies the design-token typeface.
 * Every field, button and selection event first passes through mInternalAddListener, which
 * forwards it to the optional outside AddListener and, for text and focus changes, re-sets the
 * clear/done container from the current text. Submitting, from the done button or the keyboard's
 * Next action, reaches the outside listener only when the trimmed text is non-empty. The field's
 * back key is raised on one static event shared by every instance.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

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

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.android.coreutils.events.Event;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.utils.ViewUtility;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class ShoppingListAddItemView extends RelativeLayout {
    private BackEnabledEditText mAddText;
    private FontButton mDone;
    private View mClearDoneContainer;
    private View mClearText;
    private AddListener mAddListener;

    /**
     * Static, so it is shared by all instances; it is created on first use by
     * getOnBackPressedEvent, and subscribers hear back presses from any add-item field.
     */
    private static Event<Void> onBackPressedEvent;

    public ShoppingListAddItemView(Context context) {
        super(context);
        init(context);
    }

    public ShoppingListAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingListAddItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Exposes DesignToken from the singleton component; getHiltEntryPoint reaches it through the
     * application context, so any Context given to the constructors works.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
    }

    private DesignToken getDesignToken(@NonNull Context context){
        return getHiltEntryPoint(context).designToken();
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }

    /**
     * Creates the event on the first call and returns that same instance on every later call.
     */
    public static Event<Void> getOnBackPressedEvent() {
        if (onBackPressedEvent == null) {
            onBackPressedEvent = new Event<Void>();
        }

        return onBackPressedEvent;
    }

    public interface AddListener {
        void onClearTextField();
        void onDoneTextSelected();
        void onUserAddItem();
        void onTextSelected();
        void onFocusChanged(boolean hasFocus);
        void onTextChanged(String text);
    }

    /**
     * performClick runs the field's click listener, which reports focus gained; requestFocus then
     * moves focus into the field, and the keyboard is shown last, once the field has focus.
     */
    public void enterAddState() {
        mAddText.performClick();
        mAddText.requestFocus();
        ViewUtility.showKeyboard(mAddText);
    }

    public String getText() {
        return mAddText.getText().toString();
    }

    /**
     * Called from every constructor; mInternalAddListener and mCallback are already set here
     * because instance field initializers run after the superclass constructor and before this
     * body.
     */
    protected void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_shopping_list_add_item, this, true);
        mClearDoneContainer = findViewById(R.id.view_shoppingListAddItem_clearDoneContainer);

        mClearText = findViewById(R.id.view_shoppingListAddItem_clearText);
        mDone = findViewById(R.id.view_shoppingListAddItem_done);

        mAddText = findViewById(R.id.view_shoppingListAddItem_addText);
        // The back key is routed to the shared static event, not to AddListener.
        mAddText.setBackPressListener(() -> getOnBackPressedEvent().raiseEvent(null));
        mAddText.setCustomSelectionActionModeCallback(mCallback);

        // setText("") notifies the TextWatcher first, so the outside listener sees onTextChanged
        // with an empty string, and the container is updated, before onClearTextField.
        mClearText.setOnClickListener(v1 -> {
            setText("");
            mInternalAddListener.onClearTextField();
        });

        mDone.setOnClickListener(v1 -> mInternalAddListener.onUserAddItem());

        // Reports focus lost straight to the outside listener, skipping mInternalAddListener, so
        // the clear/done container is not recomputed here.
        findViewById(R.id.view_shoppingListAddItem_dismissView).setOnClickListener(v1 -> {
            if (mAddListener != null) {
                mAddListener.onFocusChanged(false);
            }
        });

        // One object serves as the field's text watcher and its focus, click and editor-action
        // listener.
        new AddShoppingListItemListener().suscribe(mAddText);

        // Applies the typography set's typeface to the inflated view tree v.
        new FeatureFlagFonts().defaultFonts(getDesignToken(context).getTypographySet().getFontTypeface(), v);
    }

    public void setAddListener(AddListener addListener) {
        mAddListener = addListener;
    }

    /**
     * Puts the cursor after the last character; for "eggs" the selection becomes 4.
     */
    public void setText(String itemText) {
        mAddText.setText(itemText);
        mAddText.setSelection(mAddText.getText().length());
    }

    private class AddShoppingListItemListener implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener, TextView.OnEditorActionListener {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mInternalAddListener.onTextChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            mInternalAddListener.onFocusChanged(hasFocus);
        }

        @Override
        public void onClick(View v) {
            mInternalAddListener.onFocusChanged(true);
        }

        /**
         * Treats the keyboard's Next action as submitting the item and returns true to consume it;
         * any other action returns false and keeps its default handling.
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mInternalAddListener.onUserAddItem();
                return true;
            }
            return false;
        }

        public void suscribe(EditText editText) {
            editText.addTextChangedListener(this);
            editText.setOnFocusChangeListener(this);
            editText.setOnClickListener(this);
            editText.setOnEditorActionListener(this);
        }
    }

    /**
     * Relay for every field, button and selection event; each method tolerates a null
     * mAddListener, so before setAddListener events are dropped, though visibility updates still
     * run.
     */
    private AddListener mInternalAddListener = new AddListener() {
        @Override
        public void onClearTextField() {
            if (mAddListener != null) {
                mAddListener.onClearTextField();
            }
        }

        @Override
        public void onDoneTextSelected() {
            if (mAddListener != null) {
                mAddListener.onDoneTextSelected();
            }
        }

        @Override
        public void onUserAddItem() {
            // Only non-blank text is submitted: "  " trims to empty and is dropped, while " milk "
            // is forwarded; the callback carries no text, which stays readable through getText.
            if (mAddListener != null && getText() != null && !TextUtils.isEmpty(getText().trim())) {
                mAddListener.onUserAddItem();
            }
        }

        @Override
        public void onTextSelected() {
            if (mAddListener != null) {
                mAddListener.onTextSelected();
            }
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (mAddListener != null) {
                mAddListener.onFocusChanged(hasFocus);
            }

            // Visibility follows whether the field holds text, not the focus state.
            ViewUtils.setVisibleOrInvisible(mClearDoneContainer, !TextUtils.isEmpty(getText()));
        }

        @Override
        public void onTextChanged(String text) {
            if (mAddListener != null) {
                mAddListener.onTextChanged(text);
            }

            ViewUtils.setVisibleOrInvisible(mClearDoneContainer, !TextUtils.isEmpty(text));
        }
    };

    /**
     * Selection callback: starting the selection mode reports onTextSelected, ending it reports
     * onDoneTextSelected.
     */
    private ActionMode.Callback mCallback = new ActionMode.Callback() {

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (mInternalAddListener != null) {
                mInternalAddListener.onDoneTextSelected();
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            if (mInternalAddListener != null) {
                mInternalAddListener.onTextSelected();
            }
            // Returning true lets the selection mode start; false would cancel it.
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // No item is handled here; returning false leaves menu clicks to the default handling.
            return false;
        }
    };
}
