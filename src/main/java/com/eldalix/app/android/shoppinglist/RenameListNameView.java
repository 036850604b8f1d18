/*
 * Inline editor that renames an existing shopping list. edit loads the list by id synchronously,
 * fills the input with its current name, shows the keyboard and animates the view in once layout
 * has run. onDoneEditing saves a trimmed, non-blank name, announces it through a local
 * "action_name_change" broadcast carrying listId and listName, and then dismisses.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.shoppinglist.types.DismissibleEditView;

public class RenameListNameView extends DismissibleEditView {

    private ShoppingList shoppingList;

    public RenameListNameView(Context context) {
        super(context);
    }

    public RenameListNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenameListNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Hides the dismiss image that the parent view provides.
        dismissImage.setVisibility(GONE);
    }

    @Override
    public void onDoneEditing() {
        String input = this.input.getText().toString();
        // Blank or whitespace-only input leaves the name unchanged, but the view is still
        // dismissed. Input such as "  Milk " is saved as "Milk" and also becomes originalTitle.
        if (!ShoppingListUtils.isStringTrimEmpty(input)) {
            originalTitle = input.trim();
            shoppingList.setName(originalTitle);
            shoppingList.save();
            final Intent broadcastIntentWithNotification = new Intent("action_name_change");
            broadcastIntentWithNotification.putExtra("listId", shoppingList.getId());
            broadcastIntentWithNotification.putExtra("listName", shoppingList.getName());
            // A local broadcast reaches only receivers registered in this app's process.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(broadcastIntentWithNotification);
        }
        dismissSelf();
    }

    public void edit(long shoppingListId, Handler handler) {
        shoppingList = ShoppingListManager.getInstance().fetchListByIdSync(shoppingListId);
        // When no list has this id, the view is dismissed before the handler is stored or the view
        // is shown.
        if (shoppingList == null) {
            dismissSelf();
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the entrance animation runs only once, after the
                // view has been measured.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // animate in once the layout has been measured
                animate(true, null);
            }
        });
        this.handler = handler;
        setVisibility(VISIBLE);

        input.setText(shoppingList.getName());
        // Puts the cursor at the end of the current name.
        input.setSelection(input.getText().length());

        ShoppingListUtils.showKeyboard(activity, input);
        super.edit(activity.getString(R.string.ShoppingList_RenameListTitle), activity.getString(R.string.ShoppingList_HintEditList),
                activity.getString(R.string.ShoppingList_ButtonDone));

    }

    /**
     * Returns the raw input text without trimming.
     */
    public String getText() {
        return this.input.getText().toString();
    }
}
