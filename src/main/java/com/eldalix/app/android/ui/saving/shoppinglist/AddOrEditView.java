package com.eldalix.app.android.ui.saving.shoppinglist;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListDatabase;
import com.eldalix.app.android.ui.saving.shoppinglist.types.DismissibleEditView;
import com.eldalix.app.android.ui.saving.shoppinglist.types.ListableBaseModel;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * View that can be used to either edit or add a given subclass of {@link ListableBaseModel}.
 * It utilizes things like the state of the {@link ListableBaseModel} to know what to do
 * when edits are made.
 * </p>
 * <p>
 * edit can be called at any time to alter the existing data being used or edited by the
 * user. 
 * </p>
 *
 * @param <T> subclass of {@link ListableBaseModel} that this AddOrEditView will used.
 * @param <H> subclass of {@link ViewHolder} that is the backing viewholder for the given ListableBaseModel
 */
@SuppressWarnings("unused")
public class AddOrEditView<T extends ListableBaseModel, H extends ViewHolder, V extends ListBasedAdapter<T, H>> extends DismissibleEditView {

    private V listAdapter;
    private T listToEdit;
    private Runnable doneRunnable;
    private SwipeAndDragListView listView;
    /**
     * Used until edit() supplies a state; onDoneEditing reads it to decide which message goes to
     * the handler.
     */
    private EditState editState = EditState.DONE_AND_DISMISS;

    public AddOrEditView(Context context) {
        super(context);
    }

    public AddOrEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddOrEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This method should be called during initialization to set up the view with
     * the swipe and drag list we are altering, as well as the list adapter being used
     * with the list itself.
     *
     * @param swipeAndDragListView list being used with the list
     * @param listAdapter          list adapter we are populating
     * @param handler              Handler we are using in order to dismiss dialogs
     * @param showDismissView      if false the dismiss view background and image are hidden.
     * @param viewToFollowTopAnimation view that will be animated with the view showing or hiding.
     */
    @SuppressWarnings("SameParameterValue")
    public void setup(SwipeAndDragListView swipeAndDragListView, V listAdapter, Handler handler, boolean showDismissView, View viewToFollowTopAnimation) {
        // Must run before edit() or onDoneEditing(). Both use listView, listAdapter and handler,
        // which stay null until this point.
        this.listView = swipeAndDragListView;
        this.listAdapter = listAdapter;
        this.handler = handler;
        this.viewToFollowTopAnimation = viewToFollowTopAnimation;
        // Only the background and image are hidden; the dismiss view keeps its own visibility.
        if(!showDismissView){
            dismissView.setBackground(null);
            dismissImage.setVisibility(View.GONE);
        }
    }

    /**
     * This call will start an edit of the data that they have provided.
     *
     * @param listToEdit         The model that we will be adding/editing
     * @param editState       A state indicating what this view should do after the user is done editing.
     * @param originalTitle   Title above the view prior to this updating.
     * @param newTitle        New title of the view while it is seen.
     * @param inputHint       String shown in the view when there is no data present in the input field.
     * @param doneButtonTitle The "done" button title.
     * @param doneRunnable    Runnable to be used as a on-done listener.
     */
    public void edit(T listToEdit, EditState editState, String originalTitle, String newTitle, String inputHint, String doneButtonTitle,
                     Runnable doneRunnable) {

        // CONTINUE skips the show animation. Any other state, including null, schedules it for the
        // next layout pass.
        if (!EditState.CONTINUE.equals(editState)) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the animation runs once, rather than on
                    // every later layout pass.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    animate(true, null);
                }
            });
        }

        setVisibility(View.VISIBLE);
        this.listToEdit = listToEdit;
        this.doneRunnable = doneRunnable;
        this.editState = editState;

        // A null model gives an empty input, but nothing is listed or saved for it: an add needs a
        // new model from the caller.
        this.input.setText(getName(listToEdit));
        // Puts the cursor after any existing name.
        this.input.setSelection(this.input.getText().length());

        super.edit(originalTitle, newTitle, inputHint, doneButtonTitle);
    }

    public String getText() {
        return input.getText().toString();
    }

    @Override
    public void onDoneEditing() {
        // The field is cleared before the blank check. Blank text only empties the field: nothing
        // is saved, the runnable does not run, and no message is sent.
        String resultText = input.getText().toString();
        input.setText("");

        if (!getShoppingListUtil().isStringTrimEmpty(resultText)) {
            // The trimmed name is what gets stored, e.g. "  Milk " becomes "Milk".
            resultText = resultText.trim();

            listToEditIsNotNull(ListToEditEnum.SET_NAME, resultText);

            // Make sure to save the item before notifying the user that we finished
            listToEditIsNotNull(ListToEditEnum.SAVE, "");

            //noinspection SuspiciousMethodCalls
            if (listToEdit != null && !listAdapter.contains(listToEdit)) {
                addItemToAdapter(listToEdit);

                // Send the listView to the top of the list so the new entry is visible.
                if (listView.getLastVisiblePosition() != 0) {
                    listView.smoothScrollToPosition(0);
                }
            } else if (listToEdit != null) {
                // The item is already listed. Its state is cleared after saving, then the same
                // object is set back at its index so the row redraws.
                listToEditIsNotNull(ListToEditEnum.CLEAR_STATE, "");

                listAdapter.set(listAdapter.indexOf(listToEdit), listToEdit);
                listAdapter.notifyDataSetChanged();
            }

            // The runnable is run prior to us sending the resulting message to our handler
            // so we know that the item is properly set up its data.
            if (doneRunnable != null) {
                doneRunnable.run();
            }

            // This will take place after the runnable is run above so that we can properly
            // set up the view to animate (if required). We need to have things like the height
            // set up properly which is why we wait until this point to send the message.
            if (editState != null) {
                // A null state sends no message. 100 ends editing and 101 keeps the view open for
                // another entry; the handler from setup acts on them.
                switch (editState) {
                    case DONE_AND_DISMISS:
                        // done editing
                        handler.sendEmptyMessage(100);
                        break;
                    case CONTINUE:
                    case DONE_AND_CONTINUE:
                        // edit another entry
                        handler.sendEmptyMessage(101);
                        break;
                }
            }
        }
    }

    /**
     * Inserting at index 0 shifts every row, so every item's order is rewritten and saved in one
     * async transaction. For example, adding N to [A, B] gives N=0, A=1, B=2. The adapter
     * refreshes only if the transaction succeeds.
     */
    private void addItemToAdapter(T item) {
        listAdapter.add(0, item);
        final List<T> orderedItems = new ArrayList<>(listAdapter.getItemsList());
        //noinspection unchecked
        FlowManager.getDatabase(ShoppingListDatabase.class).beginTransactionAsync(databaseWrapper -> {
                    for (int i = 0; i < orderedItems.size(); ++i) {
                        ListableBaseModel listableBaseModel = orderedItems.get(i);
                        listableBaseModel.setItemOrder(i);
                        listableBaseModel.save();
                    }
                }
        ).success(transaction -> listAdapter.notifyDataSetChanged()).build().execute();
    }

    /**
     * Returns the entry point wrapping the ShoppingListUtil instance clients need to access.
     *
     * @return Entry point wrapping the singleton component
     */
    private HiltEntryPoint getHiltEntryPoint() {
        // Looked up from the application context on every call; nothing is cached.
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    /**
     * Returns "" rather than null, so the input always receives a string.
     */
    private String getName(T creatingForEditName) {
        String returnName = "";

        if (creatingForEditName != null) {
            returnName = creatingForEditName.getName();
        }

        return returnName;
    }

    private ShoppingListUtil getShoppingListUtil() {
        return getHiltEntryPoint().shoppingListUtil();
    }

    /**
     * Each operation does nothing when no model is set.
     */
    private void listToEditIsNotNull(ListToEditEnum enumVal, String newName) {
        if (listToEdit != null) {
            switch (enumVal) {
                case SET_NAME:
                    listToEdit.setName(newName);
                    break;
                case SAVE:
                    listToEdit.save();
                    break;
                case CLEAR_STATE:
                    listToEdit.clearState();
                    break;
            }
        }
    }

    private enum ListToEditEnum {
        SET_NAME,
        SAVE,
        CLEAR_STATE
    }

    /**
     * {@link HiltEntryPoint} for {@link AddOrEditView}
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        ShoppingListUtil shoppingListUtil();
    }
}
