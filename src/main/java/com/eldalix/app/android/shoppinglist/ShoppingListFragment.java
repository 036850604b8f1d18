/*
 * Shows one shopping list in a swipe-and-drag list view and lets the user add, edit, reorder,
 * check, sort, share, rename and discard its items. onCreate reads the list id and builds the
 * adapter, onViewCreated wires the views, listeners and inline editors, and onResume starts an
 * asynchronous fetch whose callback swaps the loading spinner for the list and loads the results
 * into the adapter. The flag isFetchingShoppingList is set before each fetch and cleared on its
 * result, and the options menu reads it to hide actions that need loaded data. Event listeners are
 * added in onViewCreated and onResume and removed in onDestroyView and onPause, in matching pairs.
 */
package com.eldalix.app.android.shoppinglist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import android.widget.Space;
import androidx.appcompat.app.AlertDialog;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AbsListView;
import android.widget.ViewFlipper;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.offers.WarehouseOfferDetailActivity;
import com.eldalix.app.android.offers.WarehouseOffersActivity;
import com.eldalix.app.android.shoppinglist.model.Offer;
import com.eldalix.app.android.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.shoppinglist.types.DismissibleEditView;
import com.eldalix.app.android.warehouses.WarehouseManager;
import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.android.coreutils.util.observable.lists.ObservableListWrapper;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.android.coreutils.util.observable.lists.ListObserver;
import com.raizlabs.android.coreutils.util.observable.lists.SimpleListObserverListener;
import com.raizlabs.universaladapter.converter.UniversalAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.universaladapter.converter.listeners.ItemClickedListener;
import com.raizlabs.widget.utils.ViewUtility;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShoppingListFragment extends
        BaseFragment<ShoppingListFragment.ViewHolder> {

    /**
     * Looks up the fragment's views from the inflated layout and hides the empty-list view until
     * the list observer reports an empty adapter.
     */
    static class ViewHolder implements CostcoViewHolder {

        /**
         * Index of the loading spinner inside viewFlipper; index 0 is the list itself, which the
         * fetch callback shows once results arrive.
         */
        static final int CHILD_LOADING_SPINNER = 1;

        SwipeAndDragListView swipeAndDragListView;

        AddOrEditView<ShoppingListItem,
                ShoppingListAdapter
                        .ShoppingListItemHolder,
                ShoppingListAdapter> addOrEditItemView;

        RenameListNameView renameListNameView;

        /**
         * Empty-state view, shown by the list observer only while the adapter has no items.
         */
        View bananaPeel;

        CoordinatorLayout shoppingListContainer;

        ViewFlipper viewFlipper;

        FloatingActionButton floatingActionButton;

        @Override
        public void createHolder(View view) {
            swipeAndDragListView =
                    (SwipeAndDragListView) view.findViewById(R.id
                            .fragment_shoppingList_swipeAndDragListView);
            addOrEditItemView = (AddOrEditView) view.findViewById(R.id
                    .shopping_list_add_or_edit_view);
            renameListNameView = (RenameListNameView) view.findViewById(R.id
                    .shopping_list_rename_list);
            shoppingListContainer =
                    (CoordinatorLayout) view.findViewById(R.id
                            .fragment_shoppingList_ListContainer);
            bananaPeel = view.findViewById(R.id
                    .fragment_shoppingList_BananaPeel);
            bananaPeel.setVisibility(View.GONE);
            viewFlipper =
                    (ViewFlipper) view.findViewById(R.id
                            .fragment_shoppingList_ViewFlipper);
            floatingActionButton = (FloatingActionButton) view.findViewById(R
                    .id.fragment_shopping_list_add_button);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_shopping_list;
        }
    }

    /**
     * Argument keys written by newInstance and read in onCreate and onViewCreated.
     */
    private static final String ARG_LIST_ID = "listIdKey";

    private static final String ARG_ADD_ITEM = "addItem";

    private ShoppingListAdapter shoppingListAdapter;

    private long listId;

    /**
     * True from the start of each fetch until its result is handled; while it is set the menu
     * hides uncheck-all and the sort actions.
     */
    private boolean isFetchingShoppingList = false;

    private boolean isEditing = false;

    /**
     * Action bar height in pixels, resolved from the theme in onViewCreated; the list container
     * sits at this Y normally and at twice it while an item is being edited.
     */
    int actionBarHeight;

    private SimpleListObserverListener<ShoppingListItem> listObserverListener;

    /**
     * Receives messages from the add/edit view and the rename view, which both get this handler. A
     * 101 message opens another blank item in continue mode, and a 100 message closes the editors.
     */
    @SuppressLint( "HandlerLeak" )
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101: {
                    // With continueEditing true, editItem leaves the container offset and the
                    // hidden button as they are and opens the editor in the CONTINUE state.
                    editItem(null, true);
                    break;
                }
                case 100: {
                    hideAddOrEditView();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Registered on the add-item view's back-press event in onViewCreated and removed in
     * onDestroyView, so a back press inside the edit text closes the editors.
     */
    private final Delegate<Void> backEditTextListener =
            new Delegate<Void>() {
                @Override
                public void execute(Void object) {
                    hideAddOrEditView();
                }
            };

    /**
     * Swipe-to-dismiss handler: removes the row from the adapter and deletes the item from storage
     * at once, then returns an undo that puts the same object back at its old position and saves
     * it again.
     */
    private final SwipeAndDragListView.OnDismissCallback dismissCallback =
            new SwipeAndDragListView.OnDismissCallback() {

                @Override
                public SwipeAndDragListView.Undoable
                onDismiss(SwipeAndDragListView listView,
                          final int position) {
                    final ShoppingListItem shoppingListItem =
                            shoppingListAdapter.remove(position);
                    shoppingListItem.delete();
                    final SwipeAndDragListView.Undoable undoable;
                    undoable = new SwipeAndDragListView.Undoable() {
                        @Override
                        public void undo() {
                            // Undo reinserts at the captured position, so it relies on the list
                            // not having shrunk below that index since the swipe.
                            shoppingListAdapter.add(position, shoppingListItem);
                            shoppingListItem.save();
                            shoppingListAdapter.notifyDataSetChanged();
                        }
                    };

                    shoppingListAdapter.notifyDataSetChanged();

                    return undoable;
                }

            };

    /**
     * Receives the results of fetchListItemAsync. It wraps the list so the adapter's observer sees
     * changes, switches from the spinner to the list and applies the default sort.
     */
    private final QueryTransaction.QueryResultListCallback<ShoppingListItem>
            shoppingListReceiver =
            new QueryTransaction.QueryResultListCallback<ShoppingListItem>() {
                @Override
                public void onListQueryResult(
                        QueryTransaction transaction,
                        @Nullable
                        List<ShoppingListItem> objects) {
                    // The query can finish after the fragment has been detached or its view torn
                    // down; the result is then dropped and isFetchingShoppingList stays set.
                    if (getActivity() == null || ((ViewHolder)
                            getViewHolder()).viewFlipper == null) {
                        return;
                    }

                    isFetchingShoppingList = false;

                    final ObservableListWrapper<ShoppingListItem>
                            observableList =
                            new ObservableListWrapper<>(objects);
                    ((ViewHolder) getViewHolder())
                            .viewFlipper.setDisplayedChild(0);

                    shoppingListAdapter.loadItemList(observableList);
                    // Sorting after every load reapplies the default order to freshly fetched
                    // data.
                    shoppingListAdapter.sortList("default");
                }
            };

    /**
     * Runs when warehouses are saved. It closes any open editor, shows the spinner, refetches the
     * list and rebuilds the menu so that fetch-gated actions hide.
     */
    private final Delegate<Void> warehousesSaveEventListener =
            new Delegate<Void>() {
                @Override
                public void execute(Void object) {
                    // The save event is posted to the UI thread because the code below touches
                    // views.
                    ThreadingUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {

                            hideAddOrEditView();
                            ((ViewHolder) getViewHolder()).viewFlipper.setDisplayedChild(ViewHolder.CHILD_LOADING_SPINNER);

                            isFetchingShoppingList = true;
                            ShoppingListManager.getInstance().fetchListItemAsync(listId, shoppingListReceiver);

                            getActivity().invalidateOptionsMenu();
                        }
                    });

                }
            };

    /**
     * Opens the offers screen for the tapped item's savings, passing the item's id.
     */
    private final ShoppingListAdapter.OnSavingsClickListener
            onSavingsClickListener =
            new ShoppingListAdapter.OnSavingsClickListener() {
                @Override
                public void onSavingsClicked(ShoppingListItem item) {
                    startActivity(WarehouseOffersActivity
                            .getRelatedShoppingListIntent(getActivity(), item
                                    .getId()));
                }
            };

    /**
     * Removes every checked item and shows a snackbar with an undo action. removeAllChecked
     * returns a TreeMap keyed by position, so undo walks the keys in ascending order and reinserts
     * lower positions first. If the keys are former positions, removing 1 and 3 from A,B,C,D,E
     * leaves A,C,E; add(1,B) gives A,B,C,E and add(3,D) gives A,B,C,D,E again.
     */
    private final ShoppingListAdapter
            .OnDeleteCheckedItemsListener onDeleteCheckedItemsListener =
            new ShoppingListAdapter.OnDeleteCheckedItemsListener() {
                @Override
                public void onDeleteCheckedItemsClicked() {

                    // remove all checked shoppingListItems from the shopping list
                    final TreeMap<Integer, ShoppingListItem> removalMap
                            = shoppingListAdapter.removeAllChecked();

                    // message telling the user how many items were deleted
                    final String message = getResources()
                            .getString(R.string.n_items_deleted, removalMap
                                    .size());

                    // the snackbar duration is determined by whether or not
                    // accessibility services are enabled
                    final AccessibilityManager am =
                            (AccessibilityManager) getContext().
                                    getSystemService(
                                            Context.ACCESSIBILITY_SERVICE);
                    // The system service lookup may yield null; that case counts as accessibility
                    // being off.
                    final boolean a11yOn = am != null && am
                            .isEnabled();

                    // Snackbar duration in milliseconds: 30 seconds when accessibility services
                    // are enabled, otherwise 8 seconds.
                    final int snackBarDuration;
                    if (a11yOn) {
                        snackBarDuration = 30000;
                    } else {
                        snackBarDuration = 8000;
                    }

                    // Anchored on the floating action button, so Snackbar finds its parent from
                    // that view's hierarchy.
                    final Snackbar snackbar =
                            Snackbar.make(((ViewHolder) getViewHolder())
                                            .floatingActionButton, message,
                                    snackBarDuration);

                    // Logic and actions behind the undo deletion
                    // forEach element in the removal list, try to save and add
                    // it back to the shoppingList
                    snackbar.setAction(R.string.undo, new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (Map.Entry<Integer, ShoppingListItem> entry :
                                    removalMap.entrySet()) {
                                final int key = entry.getKey();
                                final ShoppingListItem value =
                                        entry.getValue();
                                // An add fails with IndexOutOfBoundsException when the list has
                                // shrunk since removal. That entry is logged and skipped, its save
                                // is not reached, and later entries are still tried.
                                try {
                                    shoppingListAdapter.add(key, value);
                                    value.save();
                                } catch (IndexOutOfBoundsException e) {
                                    Logger.e(ShoppingListFragment.class
                                                    .getSimpleName(),
                                            "Trying to undo an " +
                                                    "invalid entry!" + e
                                                    .toString());
                                }
                            }

                            // A single refresh after all reinsertions rather than one per item.
                            shoppingListAdapter.notifyDataSetChanged();
                        }
                    });

                    snackbar.show();
                }
            };

    /**
     * Refetches the list whenever the offer event fires; the Boolean payload is ignored. It is
     * registered in onResume and removed in onPause.
     */
    private final Delegate<Boolean> offerAddedListener =
            new Delegate<Boolean>() {
                @Override
                public void execute(Boolean object) {
                    isFetchingShoppingList = true;
                    ShoppingListManager.getInstance().fetchListItemAsync
                            (listId,
                                    shoppingListReceiver);
                }
            };

    /**
     * Builds the fragment with the list id to show and whether the add-item editor should open as
     * soon as the view is set up.
     */
    public static ShoppingListFragment newInstance(long listId, boolean
            addItem) {
        ShoppingListFragment fragment = new ShoppingListFragment();
        // Supply list id and add-item flag as arguments.
        Bundle args = new Bundle();
        args.putLong(ARG_LIST_ID, listId);
        args.putBoolean(ARG_ADD_ITEM, addItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as -1, and the host activity is then finished. Execution continues,
        // so the rest of onCreate still runs.
        listId = getArguments().getLong(ARG_LIST_ID, -1);

        if (listId == -1) {
            Logger.e(ShoppingListFragment.class.getSimpleName(), "Invalid " +
                    "list id");
            getActivity().finish();
        }

        shoppingListAdapter = new ShoppingListAdapter();
        shoppingListAdapter.setOnSavingsClickListener(onSavingsClickListener);
        shoppingListAdapter.setOnDeleteCheckedItemsListener
                (onDeleteCheckedItemsListener);
        // Set before any view exists, so the first menu build hides fetch-dependent actions until
        // the first result arrives.
        isFetchingShoppingList = true;
        setHasOptionsMenu(true);
        AnalyticsManager.getInstance().trackPageLoad("shopping list");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner stays shown until the fetch started in onResume delivers its result.
        ShoppingListAddItemView.getOnBackPressedEvent().addListener(backEditTextListener);
        ((ViewHolder)getViewHolder()).viewFlipper.setDisplayedChild(ViewHolder.CHILD_LOADING_SPINNER);

        Space space = new Space(view.getContext());
        // Footer height is half the normal FAB size plus the action-button margin, so the last row
        // can scroll clear of the button. For example, 56 px and 16 px give 28 + 16 = 44 px.
        int fabMargin = getResources().getDimensionPixelOffset(R.dimen.fab_size_normal) / 2 + getResources().getDimensionPixelOffset(R.dimen.Margin_ActionButton);
        space.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fabMargin));
        ((ViewHolder) getViewHolder()).swipeAndDragListView.addFooterView(space);

        // Tapping a row edits it when it is normal, has savings or has an expired offer, and an
        // expired offer is removed first. Otherwise, a row with a valid offer opens that offer's
        // detail screen, and any other row does nothing.
        shoppingListAdapter.setItemClickedListener(new ItemClickedListener<ShoppingListItem, ShoppingListAdapter.ShoppingListItemHolder>() {
            @Override
            public void onItemClicked(UniversalAdapter<ShoppingListItem, ShoppingListAdapter.ShoppingListItemHolder> adapter, ShoppingListItem section, ShoppingListAdapter.ShoppingListItemHolder dataAtRow, int adapterPosition) {
                //Edit when item is normal, has savings available or an expired offer. Otherwise go to the offer detail when it has a valid offer.
                if (section.isNormal() || section.hasSavingsAvailable() || section.hasExpiredOffer()) {
                    if (section.hasExpiredOffer()) {
                        ShoppingListManager.getInstance().removeExpiredOffer(section);
                        shoppingListAdapter.notifyDataSetChanged();
                    }
                    editItem(section, false);
                } else if (section.hasValidAssociatedOffer()) {
                    startActivity(WarehouseOfferDetailActivity.newInstance(getActivity(),
                            section.getAssociatedOffer().getId(), section.getId(), section.getShoppingListId()));
                }
            }
        });

        // Binds the adapter to the list view; the adapter also serves as the drop listener for
        // drag reordering.
        UniversalConverterFactory.create(shoppingListAdapter, (((ViewHolder)
                getViewHolder()).swipeAndDragListView));

        ((ViewHolder) getViewHolder()).swipeAndDragListView.setDropListener
                (shoppingListAdapter);

        // Runs on any change to the adapter's list. It shows either the list or the empty view and
        // rebuilds the menu, because several menu items depend on the item count.
        listObserverListener = new
                                                                  SimpleListObserverListener<ShoppingListItem>() {
                                                              @Override
                                                              public void onGenericChange
                                                                      (ListObserver<ShoppingListItem> listObserver) {
                                                                  ViewUtils.setVisibleOrGone(((ViewHolder) getViewHolder())
                                                                                  .swipeAndDragListView,
                                                                          !shoppingListAdapter
                                                                                  .isEmpty());
                                                                  ViewUtils.setVisibleOrGone(((ViewHolder) getViewHolder())
                                                                                  .bananaPeel,
                                                                          shoppingListAdapter
                                                                                  .isEmpty());

                                                                  // Changes can arrive while the fragment is detached,
                                                                  // when there is no activity whose menu could be
                                                                  // invalidated.
                                                                  if (getActivity() != null) {
                                                                      getActivity()
                                                                              .invalidateOptionsMenu();
                                                                  }
                                                              }
                                                          };
        // Paired with the removal in onDestroyView, so the observer does not outlive the views it
        // touches.
        shoppingListAdapter.getListObserver().addListener(listObserverListener);

        ((ViewHolder) getViewHolder()).swipeAndDragListView
                .setDismissCallback(dismissCallback);

        // Enable Swipe-to-Dismiss
        ((ViewHolder) getViewHolder()).swipeAndDragListView
                .enableSwipeToDismiss();
        ((ViewHolder) getViewHolder()).swipeAndDragListView
                .setUndoStyle(SwipeAndDragListView.UndoStyle.SINGLE_POPUP);

        ((ViewHolder) getViewHolder()).swipeAndDragListView
                .setSwipeDirection(SwipeAndDragListView.SwipeDirection.START);

        ((ViewHolder) getViewHolder()).swipeAndDragListView
                .getDragSortController().setDragHandleId(R.id
                .list_item_shopping_list_dragger);

        ((ViewHolder) getViewHolder()).swipeAndDragListView.setSwipingLayout
                (R.id.local_swipeable_container);

        ((ViewHolder) getViewHolder()).addOrEditItemView.setup(((ViewHolder)
                getViewHolder()).swipeAndDragListView, shoppingListAdapter,
                mHandler, false, ((ViewHolder)
                        getViewHolder()).shoppingListContainer);

        ((ViewHolder) getViewHolder()).floatingActionButton.setOnClickListener
                (new View.OnClickListener() {
                    // The button starts a new item and shifts the container down.
                    @Override
                    public void onClick(View v) {
                        editItem(null, false);
                    }
                });

        // Paired with the removal in onDestroyView.
        WarehouseManager.getSharedInstance().addWarehouseSaveEventListener
                (warehousesSaveEventListener);

        TypedValue tv = new TypedValue();
        // Resolves the theme's action bar size attribute, then converts the complex dimension into
        // pixels for the current display.
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize
                (tv.data, getResources().getDisplayMetrics());

        // This has to run last, because editItem needs both the set-up add/edit view and
        // actionBarHeight.
        if (getArguments().getBoolean(ARG_ADD_ITEM)) {
            editItem(null, false);
        }
    }

    /**
     * Registers the offer listener and refetches the list on every resume, so edits made on other
     * screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Listen for offer changes
        ShoppingListManager sharedInstance = ShoppingListManager
                .getInstance();
        sharedInstance.addOfferEventListener(offerAddedListener);

        // Now fetch the list from the database
        isFetchingShoppingList = true;
        ShoppingListManager.getInstance().fetchListItemAsync(listId,
                shoppingListReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        ShoppingListManager.getInstance()
                .removeOfferEventListener(offerAddedListener);
        // Raised after this fragment's own listener is removed, so only other listeners receive
        // the false event.
        ShoppingListManager.getInstance().getOfferEvent().raiseEvent(false);
    }

    /**
     * Removes the listeners registered in onViewCreated, since each one reaches into this
     * fragment's views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WarehouseManager.getSharedInstance().removeWarehouseSaveEventListener
                (warehousesSaveEventListener);
        ShoppingListAddItemView.getOnBackPressedEvent().removeListener(backEditTextListener);
        shoppingListAdapter.getListObserver().removeListener(listObserverListener);

    }

    /**
     * While an editor is visible, that editor configures the menu. Otherwise the non-edit group is
     * shown, with each action limited to states where it applies.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.shopping_list_menu, menu);

        if (((ViewHolder) getViewHolder()).addOrEditItemView.isShown()) {
            ((ViewHolder) getViewHolder()).addOrEditItemView.setupMenu(menu);
        } else if (((ViewHolder) getViewHolder()).renameListNameView.isShown()) {
            ((ViewHolder) getViewHolder()).renameListNameView.setupMenu(menu);
        } else {
            menu.setGroupVisible(R.id.edit_menu_group, false);
            menu.setGroupVisible(R.id.nonedit_menu_group, true);

            // Uncheck-all is offered only after loading and when allIncomplete() is false.
            boolean canUncheckAll = !isFetchingShoppingList
                    && !shoppingListAdapter.allIncomplete();
            menu.findItem(R.id.menu_uncheck_all).setVisible(canUncheckAll);

            // Sorting needs loaded data and at least two items.
            boolean canSort = !isFetchingShoppingList && shoppingListAdapter
                    .size() > 1;
            menu.findItem(R.id.menu_sort_ascending).setVisible(canSort);
            menu.findItem(R.id.menu_sort_descending).setVisible(canSort);
            menu.findItem(R.id.menu_sort_recently_added).setVisible(canSort);
            menu.findItem(R.id.menu_sort_by).setVisible(canSort);

            // Discard and share depend only on the list being non-empty, not on fetch state.
            menu.findItem(R.id.menu_discard_list).setVisible
                    (!shoppingListAdapter.isEmpty());

            menu.findItem(R.id.menu_share).setVisible(!shoppingListAdapter
                    .isEmpty());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // Asks for confirmation before clearing the list by id.
            case R.id.menu_discard_list: {
                // Handle intercepting the clearing of the list
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.ShoppingList_Confirm_Title)
                        .setMessage(R.string.ShoppingList_Confirm_Body)
                        .setPositiveButton(getString(R.string.Yes),
                                new DialogInterface.OnClickListener() {
                                    // Any pending swipe undo is dropped after clearing, so it
                                    // cannot restore an item into the cleared list.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        shoppingListAdapter.clear(listId);
                                        getActivity().invalidateOptionsMenu();

                                        // Discard undo option
                                        ((ViewHolder)getViewHolder()).swipeAndDragListView.discardUndo();
                                    }
                                })
                        .setNegativeButton(getString(R.string.No), null).show();
                break;
            }
            // The done action commits whichever inline editor is visible.
            case R.id.menu_shopping_list_button: {
                if (((ViewHolder)
                        getViewHolder()).addOrEditItemView.isShown()) {
                    ((ViewHolder) getViewHolder()).addOrEditItemView
                            .onDoneEditing();
                }
                if (((ViewHolder)
                        getViewHolder()).renameListNameView.isShown()) {
                    ((ViewHolder) getViewHolder()).renameListNameView
                            .onDoneEditing();
                }
                break;
            }
            // The rename view reports completion through mHandler.
            case R.id.menu_rename_list: {
                ((ViewHolder) getViewHolder()).renameListNameView
                        .edit(listId, mHandler);
                break;
            }
            // The adapter chooses the order from these string keys, the same kind of key the fetch
            // callback passes as "default".
            case R.id.menu_sort_ascending: {
                getActivity().invalidateOptionsMenu();
                shoppingListAdapter.sortList("ascending");
                break;
            }
            case R.id.menu_sort_descending: {
                getActivity().invalidateOptionsMenu();
                shoppingListAdapter.sortList("descending");
                break;
            }
            case R.id.menu_sort_recently_added: {
                getActivity().invalidateOptionsMenu();
                shoppingListAdapter.sortList("recently_added");
                break;
            }
            case R.id.menu_uncheck_all: {
                shoppingListAdapter.uncheckAll();
                getActivity().invalidateOptionsMenu();
                break;
            }
            // Shares a plain-text summary of the unchecked items through the system chooser.
            case R.id.menu_share: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType(getResources().getString(R.string
                        .ShoppingList_SharingMessageType));
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
                        .getString(R.string.ShoppingList_SharingMessageTitle));
                sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareMessage
                        (shoppingListAdapter.getItemsList()));
                startActivity(Intent.createChooser(sendIntent, getString(R
                        .string.ShoppingList_SharePrompt)));
                break;
            }
            default:
                break;
        }

        // Every selection, handled or not, also goes through the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * While either editor is open, back closes it and is consumed; otherwise the base fragment
     * decides.
     */
    @Override
    public boolean onBackPressed() {
        if (((ViewHolder)
                getViewHolder()).addOrEditItemView.isShown() || ((ViewHolder)
                getViewHolder()).renameListNameView.isShown()) {
            hideAddOrEditView();
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Returns the container to its normal offset, shows the add button again and hides the
     * keyboard. Only the editor that is visible runs its exit animation.
     */
    private void hideAddOrEditView() {
        ((ViewHolder) getViewHolder()).shoppingListContainer.setY
                (actionBarHeight);
        ((ViewHolder) getViewHolder()).floatingActionButton.setVisibility(View.VISIBLE);
        ViewUtility.hideKeyboard(getActivity());
        if (getViewHolder() == null || ((ViewHolder) getViewHolder()).addOrEditItemView == null || ((ViewHolder) getViewHolder()).renameListNameView == null) {
            return;
        }
        if (((ViewHolder) getViewHolder()).addOrEditItemView.isShown()) {
            ((ViewHolder) getViewHolder()).addOrEditItemView.exitAnimate();
        }
        if (((ViewHolder) getViewHolder()).renameListNameView.isShown()) {
            ((ViewHolder) getViewHolder()).renameListNameView.exitAnimate();
        }
    }

    /**
     * When an edit starts (not continued), the container moves to twice the action bar height so
     * the keyboard does not cover the field. For example, 56 px gives 112 px. A null item creates
     * a new one.
     */
    private void editItem(ShoppingListItem item, boolean continueEditing) {
        // Update position so the keyboard doesn't cover the edit text.
        if (!continueEditing) {
            ((ViewHolder) getViewHolder()).shoppingListContainer.setY
                    (actionBarHeight << 1);
            ((ViewHolder) getViewHolder()).floatingActionButton.setVisibility(View.GONE);
        }

        if (item == null) {
            item = new ShoppingListItem();
            item.setShoppingListId(listId);
            // The new item's order equals the current size, so it lands at the end; with three
            // items it gets order 3.
            item.setItemOrder(shoppingListAdapter.size());
            ((ViewHolder) getViewHolder()).addOrEditItemView.edit(item,
                    (continueEditing ?
                            DismissibleEditView.EditState.CONTINUE : DismissibleEditView
                            .EditState.DONE_AND_CONTINUE),
                    null,
                    getContext().getString(R.string.ShoppingList_HintAddListItem),
                    getContext().getString(R.string.ShoppingList_ButtonDone),
                    null);
        } else {
            ((ViewHolder) getViewHolder()).addOrEditItemView.edit(item, DismissibleEditView.EditState
                            .DONE_AND_DISMISS,
                    getContext().getString(R.string.ShoppingList_RenameListItemTitle),
                    getContext().getString(R.string.ShoppingList_HintEditListItem),
                    getContext().getString(R.string.ShoppingList_ButtonDone),
                    null);
        }
    }

    /**
     * Builds the share text from unchecked items only and numbers them consecutively, so unchecked
     * items A and C of A,B,C become 1) and 2). A null or empty list gives an empty string.
     */
    private String buildShareMessage(List<ShoppingListItem> shoppingListItems) {
        final StringBuilder shareMessage = new StringBuilder();

        if (shoppingListItems != null && !shoppingListItems.isEmpty()) {
            int itemNumber = 1;

            for (ShoppingListItem listItem : shoppingListItems) {
                if (!listItem.isCompleted()) {
                    shareMessage.append(itemNumber).append(") ").append
                            (listItem.getName()).append("\n");

                    // Items with a valid offer add the offer's product name and timeframe message
                    // on their own lines, before the blank separator line.
                    if (listItem.hasValidAssociatedOffer()) {
                        final Offer associatedOffer =
                                listItem.getAssociatedOffer();
                        shareMessage.append(associatedOffer.getProductName())
                                .append("\n");
                        shareMessage.append(associatedOffer
                                .getCouponTimeframeMessage()).append("\n");
                    }

                    shareMessage.append("\n");
                    itemNumber++;
                }
            }
        }

        return shareMessage.toString();
    }

}
