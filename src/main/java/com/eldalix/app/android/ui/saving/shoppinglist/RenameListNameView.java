/*
 * A dismissible edit panel for renaming one shopping list. `edit` loads the list by id and fills
 * the input with its current name. It then shows the keyboard and animates the panel in once the
 * view has been laid out. `onDoneEditing` saves a non-blank trimmed name and announces it through
 * a local broadcast, and in every case it dismisses the panel. Dependencies are looked up from the
 * application's singleton component through Hilt on each use instead of being stored in fields.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList;
import com.eldalix.app.android.ui.saving.shoppinglist.types.DismissibleEditView;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class RenameListNameView extends DismissibleEditView {
    /**
     * Set only by `edit`; `onDoneEditing` dereferences it, so `edit` must have run with an id that
     * resolves to a list.
     */
    private ShoppingList shoppingList;

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        ShoppingListManager shoppingListManager();
        ShoppingListUtil shoppingListUtil();
    }

    /**
     * Resolves the entry point from the application context each time, so a getter can be called
     * from any lifecycle state of this view.
     */
    private RenameListNameView.HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(
                getContext().getApplicationContext(),
                RenameListNameView.HiltEntryPoint.class
        );
    }

    private ShoppingListManager getShoppingListManager() {
        return getHiltEntryPoint().shoppingListManager();
    }

    private ShoppingListUtil getShoppingListUtil() {
        return getHiltEntryPoint().shoppingListUtil();
    }

    public RenameListNameView(Context context) {
        super(context);
    }

    public RenameListNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenameListNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void edit(String originalTitle, long listId, Handler handler) {
        // Blocks the calling thread until the lookup returns. An unknown id yields null, and the
        // panel then closes without showing.
        shoppingList = getShoppingListManager().fetchListByIdSync(listId);

        if (shoppingList == null) {
            dismissSelf();
            return;
        }

        // The listener removes itself on its first callback, so the show animation runs exactly
        // once, after layout has given the view its size.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RenameListNameView.this.animate(true, null);
            }
        });
        this.handler = handler;
        this.setVisibility(VISIBLE);
        // Prefills from the stored list name rather than from `originalTitle`. Placing the
        // selection at the text length puts the cursor at the end, e.g. index 9 for "Groceries".
        this.input.setText(shoppingList.getName());
        this.input.setSelection(this.input.getText().length());

        getShoppingListUtil().showKeyboard(getContext(), this.input);
        // Hands the caller's title plus the rename heading, hint and done-button strings to the
        // base view's setup.
        super.edit(
                originalTitle,
                getContext().getString(R.string.ShoppingList_RenameListTitle),
                getContext().getString(R.string.ShoppingList_HintEditList),
                getContext().getString(R.string.ShoppingList_ButtonDone));
    }

    public String getText() {
        return this.input.getText().toString();
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Hides the base view's dismiss image, leaving the done action as the way to finish.
        dismissImage.setVisibility(GONE);
    }

    @Override
    public void onDoneEditing() {
        String enteredName = this.input.getText().toString();
        // Blank or whitespace-only input skips the save and the broadcast but still dismisses. For
        // example, "  Weekend  " is stored as "Weekend".
        if (!getShoppingListUtil().isStringTrimEmpty(enteredName)) {
            originalTitle = enteredName.trim();

            shoppingList.setName(originalTitle);
            shoppingList.save();

            // Only receivers registered with `LocalBroadcastManager` for "action_name_change" get
            // the list id and new name.
            Intent intent = new Intent("action_name_change");
            intent.putExtra("listId", shoppingList.getId());
            intent.putExtra("listName", shoppingList.getName());
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
        dismissSelf();
    }
}
