/*
 * Inline editor that names a list model and places it in a reorderable list. edit opens it for a
 * given item, and onDoneEditing saves the trimmed name and then either inserts the item at the top
 * or refreshes it in place. setup must run first, because onDoneEditing uses the list view,
 * adapter and handler it stores. edit must run before onDoneEditing, because it sets the item
 * being edited. After saving, an optional callback runs and the handler is sent a message chosen
 * by the edit state.
 */
package com.eldalix.app.android.shoppinglist;

import android.content.Context;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.eldalix.app.android.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.shoppinglist.types.DismissibleEditView;
import com.eldalix.app.android.shoppinglist.types.ListableBaseModel;
import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddOrEditView<T extends ListableBaseModel, H extends ViewHolder, V extends ListBasedAdapter<T, H>> extends DismissibleEditView
{
    private SwipeAndDragListView listView;
    private V listAdapter;
    private T listToEdit;
    private EditState editState = EditState.DONE_AND_DISMISS;
    private Runnable doneRunnable;

    public AddOrEditView(Context context)
    {
        super(context);
    }

    public AddOrEditView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AddOrEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inserts the new item at the top, then renumbers every item in the adapter so the stored
     * order matches the display order. Example: adapter [A, B] plus a new C gives [C, A, B], saved
     * as C=0, A=1, B=2. The order is copied on the calling thread so the background transaction
     * does not read the adapter. The adapter is refreshed only after the transaction succeeds.
     */
    private void addItemToAdapter(final T list)
    {
        listAdapter.add(0, list);
        final List<T> orderedItems = new ArrayList<>();
        for (int i = 0; i < listAdapter.size(); i++)
        {
            orderedItems.add(listAdapter.get(i));
        }
        FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(new ITransaction()
        {
            @Override public void execute(DatabaseWrapper databaseWrapper)
            {
                for (int i = 0; i < orderedItems.size(); i++)
                {
                    ListableBaseModel item = orderedItems.get(i);
                    item.setItemOrder(i);
                    item.save();
                }
            }
        }).success(new Transaction.Success()
        {
            @Override public void onSuccess(Transaction transaction)
            {
                listAdapter.notifyDataSetChanged();
            }
        }).build().execute();
    }

    public void setup(SwipeAndDragListView listView, V adapter, Handler handler, boolean swipeToDismiss, View viewToFollowTopAnimation)
    {
        this.listView = listView;
        this.listAdapter = adapter;
        this.handler = handler;
        this.viewToFollowTopAnimation = viewToFollowTopAnimation;

        // Without swipe-to-dismiss, the dismiss background and icon are removed so no swipe
        // affordance is shown.
        if (!swipeToDismiss)
        {
            dismissView.setBackground(null);
            dismissImage.setVisibility(GONE);
        }
    }

    @Override public void onDoneEditing()
    {
        String text = input.getText().toString();

        // Blank or whitespace-only input stops here. Nothing is saved, the callback does not run
        // and no handler message is sent, so the editor stays open.
        if (ShoppingListUtils.isStringTrimEmpty(text))
        {
            return;
        } else
        {
            text = text.trim();
        }

        listToEdit.setName(text);
        listToEdit.save();

        // An item not yet in the adapter is new and goes to the top. The scroll brings row 0 into
        // view unless the last visible position is already 0.
        if (!listAdapter.contains(listToEdit))
        {
            addItemToAdapter(listToEdit);
            if (listView.getLastVisiblePosition() != 0)
            {
                listView.smoothScrollToPosition(0);
            }
        } else
        {
            listToEdit.clearState();
            listAdapter.set(listAdapter.indexOf(listToEdit), listToEdit); // This needs to be done
            // for the state to actually be set
            listAdapter.notifyDataSetChanged();
        }

        if (doneRunnable != null)
        {
            doneRunnable.run();
        }

        if (editState != null)
        {
            // DONE_AND_CONTINUE and CONTINUE send the same message, so the handler cannot tell
            // them apart. A null state sends nothing.
            switch (editState)
            {
                case DONE_AND_DISMISS:
                    handler.sendEmptyMessage(100);
                    break;
                case DONE_AND_CONTINUE:
                case CONTINUE:
                    handler.sendEmptyMessage(101);
                    break;
            }
        }
    }

    public void edit(T selectedList, EditState editState, String phoneSwipePromptText, String tabletSwipePromptText, String inputHint, Runnable doneRunnable)
    {
        // Except in CONTINUE, the entry animation waits for the next layout pass after the view is
        // made visible. The listener removes itself, so it fires only once.
        if (!EditState.CONTINUE.equals(editState))
        {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override public void onGlobalLayout()
                {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    animate(true, null);
                }
            });
        }

        setVisibility(View.VISIBLE);
        this.listToEdit = selectedList;
        this.doneRunnable = doneRunnable;
        this.editState = editState;
        input.setText(selectedList.getName());
        // Places the cursor after the existing name so typing appends to it.
        input.setSelection(input.getText().length());

        ShoppingListUtils.showKeyboard(activity, input);

        super.edit(phoneSwipePromptText, tabletSwipePromptText, inputHint);
    }

    public String getText()
    {
        return input.getText().toString();
    }
}
