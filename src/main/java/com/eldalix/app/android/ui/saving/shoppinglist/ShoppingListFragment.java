/*
 * Shows and edits the items of one shopping list inside a host activity. onCreate reads the list
 * id and caller details from the arguments and builds a ShoppingListAdapter; onViewCreated binds
 * that adapter to a swipe-and-drag list view and wires the inline add/edit and rename panels;
 * onResume starts an async fetch whose result comes back through shoppingListReceiver. User
 * actions such as swipe-dismiss, delete-checked, sort, clear and edit change the adapter, and most
 * then call notifyDataChanged and viewModel.shoppingListTaskCompleted. The menu is rebuilt through
 * invalidateOptionsMenu, and onPrepareOptionsMenu picks what shows from the open panel and
 * isFetchingShoppingList. Listeners added in onViewCreated and onResume are removed in
 * onDestroyView and onPause.
 */
package com.eldalix.app.android.ui.saving.shoppinglist;

import androidx.fragment.app.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AbsListView;
import android.widget.Space;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.databinding.FragmentShoppingListBinding;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.customview.CostcoToolbarKt;
import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity;
import com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailActivity;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity;
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersFragment;
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer;
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem;
import com.eldalix.app.android.ui.saving.shoppinglist.types.DismissibleEditView;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.google.android.material.snackbar.Snackbar;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.android.coreutils.util.observable.lists.ListObserver;
import com.raizlabs.android.coreutils.util.observable.lists.ObservableListWrapper;
import com.raizlabs.android.coreutils.util.observable.lists.SimpleListObserverListener;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.raizlabs.fragments.ActionBarDelegate;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;
import com.raizlabs.widget.utils.ViewUtility;

import com.eldalix.app.android.ui.base.BaseChildFragment;
import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint(BaseChildFragment.class)
public class ShoppingListFragment extends Hilt_ShoppingListFragment implements ActionBarDelegate {

  /**
   * Action filtered by the receiver in setupBroadcastReceiver; the DTO its callback receives
   * supplies the new list name that becomes the toolbar title.
   */
  public static final String BROADCAST_ACTION_NAME_CHANGE = "action_name_change";
  /**
   * Key of the boolean that notifyDataChanged puts into the fragment result bundle.
   */
  public static String RESULT_CODE_KEY_DATA_CHANGED = "RESULT_CODE_KEY_DATA_CHANGED";
  static final String TAG = "ShoppingListFragment";

  /**
   * View flipper child shown while a fetch runs; shoppingListReceiver switches back to child 0,
   * the list content, when a result arrives.
   */
  static final int CHILD_LOADING_SPINNER = 1;

  @Inject ShoppingListManager shoppingListManager;

  @Inject LocationUtil locationUtil;

  @Inject WarehouseManager warehouseManager;

  @Inject GeneralPreferences generalPreferences;

  @Inject LocalBroadcastManager localBroadcastManager;

  @Inject NavigationUtil navigationUtil;

  /**
   * Id of the displayed list, read from "listIdKey" with a default of -1; onCreate finishes the
   * host activity when it stays -1.
   */
  long listId;

  ShoppingListAdapter shoppingListAdapter;

  FragmentShoppingListBinding binding;

  /**
   * Set to true whenever a fetch starts and cleared in shoppingListReceiver; while true,
   * onPrepareOptionsMenu hides uncheck-all and every sort item.
   */
  boolean isFetchingShoppingList = false;
  /**
   * Pixel height of the theme's action bar, resolved near the end of onViewCreated; the list
   * container sits at this Y normally and at twice this value while an editor panel is open.
   */
  int actionBarHeight;
  @Inject FeatureFlag featureFlag;
  private String couponPageId;
  private String couponSaleDate;
  /**
   * Taken from "callerLandinglist": true for the two-argument-style newInstance, false for the
   * coupon variant, which adds a system back callback and makes toolbar-up go to the offers page.
   */
  private boolean isFromLandingScreen;
  private BroadcastReceiver receiver;
  private CostcoToolbar costcoToolbar;

  /**
   * Added to ShoppingListAddItemView's back-pressed event in onViewCreated and removed in
   * onDestroyView, so a back press raised by the item editor closes the panel.
   */
  private final Delegate<Void> backEditTextListener =
      new Delegate<Void>() {
        @Override
        public void execute(Void aVoid) {
          hideAddOrEditView();
        }
      };
  private String toolbarTitle;

  /**
   * Main-looper handler given to the add/edit view and to the rename view. Message 100 closes the
   * editor; 101 reopens it in continue mode with a new empty item. After the switch, every
   * message, including other codes, reports a data change and a completed task.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler =
      new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case 100:
              hideAddOrEditView();
              break;
            case 101:
              editItem(null, true);
              break;
          }
          notifyDataChanged();
          viewModel.shoppingListTaskCompleted();
        }
      };

  ShoppingListViewModel viewModel;
  /**
   * Called by the list view after a row is swiped away. The item is removed from the adapter and
   * deleted, and the returned Undoable holds the same item and position, so undo reinserts it
   * where it was and saves it again.
   */
  private final SwipeAndDragListView.OnDismissCallback dismissCallback =
      new SwipeAndDragListView.OnDismissCallback() {
        @Override
        public SwipeAndDragListView.Undoable onDismiss(
            SwipeAndDragListView swipeAndDragListView, final int position) {
          // remove returns the removed item, which the undo closure captures.
          final ShoppingListItem shoppingListItem = shoppingListAdapter.remove(position);

          shoppingListItem.delete();

          final SwipeAndDragListView.Undoable undoable =
              new SwipeAndDragListView.Undoable() {
                @Override
                public void undo() {
                  shoppingListAdapter.add(position, shoppingListItem);
                  shoppingListItem.save();
                  shoppingListAdapter.notifyDataSetChanged();
                }
              };

          shoppingListAdapter.notifyDataSetChanged();

          // Raises the manager's simple item list event with true, the same signal
          // onShoppingListDeletedListener sends.
          shoppingListManager.getSimpleItemListEvent().raiseEvent(true);

          notifyDataChanged();
          viewModel.shoppingListTaskCompleted();

          return undoable;
        }
      };

  /**
   * Result callback for fetchListItemAsync, which onResume, offerAddedListener and
   * warehousesSaveEventListener all start with the same listId.
   */
  final QueryTransaction.QueryResultListCallback<ShoppingListItem> shoppingListReceiver =
      new QueryTransaction.QueryResultListCallback<ShoppingListItem>() {
        @Override
        public void onListQueryResult(
            QueryTransaction transaction,
            @Nullable List<ShoppingListItem> shoppingListItems) {

          // The query finishes asynchronously, so the result may arrive after onDestroyView has
          // set binding to null or after the fragment has left its activity.
          if (getActivity() == null || binding == null) {
            // don't update with the received data if we are no longer in that activity
            // or if the view is not available
            return;
          }

          isFetchingShoppingList = false;

          // The adapter receives an observable wrapper; the list observer added in onViewCreated
          // responds to adapter changes by toggling the list and the empty view and refreshing the
          // menu.
          ObservableListWrapper<ShoppingListItem> listWrapper =
              new ObservableListWrapper<>(shoppingListItems);

          binding.fragmentShoppingListViewFlipper.setDisplayedChild(0);

          shoppingListAdapter.loadItemList(listWrapper);

          // The "default" sort key is applied after every load, including loads after a menu sort.
          shoppingListAdapter.sortList("default");
        }
      };

  /**
   * Raised by WarehouseManager on a warehouse save; because the body touches views and the menu,
   * it is posted to the UI thread, and it closes any editor, shows the spinner and refetches the
   * list.
   */
  private final Delegate<Void> warehousesSaveEventListener =
      new Delegate<Void>() {

        @Override
        public void execute(Void aVoid) {

          ThreadingUtils.runOnUIThread(
              () -> {
                hideAddOrEditView();
                binding.fragmentShoppingListViewFlipper.setDisplayedChild(CHILD_LOADING_SPINNER);

                // Set before the fetch so the menu invalidated just below hides sort and uncheck
                // items until the new result lands.
                isFetchingShoppingList = true;
                shoppingListManager.fetchListItemAsync(listId, shoppingListReceiver);
                requireActivity().invalidateOptionsMenu();
              });
        }
      };

  /**
   * With the native coupon page flag on, it first runs handleBackPress and then navigates to the
   * offers fragment using the coupon page id and sale date from the arguments, which are "" for
   * the landing-list variant. With the flag off, it starts an activity built for the tapped item's
   * id.
   */
  private final ShoppingListAdapter.OnSavingsClickListener onSavingsClickListener =
      new ShoppingListAdapter.OnSavingsClickListener() {
        @Override
        public void onSavingsClicked(ShoppingListItem shoppingListItem) {
          if (featureFlag.isNativeCouponPageEnabled()) {
            handleBackPress();
            navigationUtil.handleWarehouseToolsNavigation(
                getParentFragmentManager(),
                WarehouseOffersFragment.newInstance(couponPageId, null, couponSaleDate),
                "savings_to_warehouse_savings");
          } else {
            startActivity(
                ContextExt.getRelatedShoppingListIntent(
                    requireContext(), shoppingListItem.getId()));
          }
        }
      };

  private final ShoppingListAdapter.OnDeleteCheckedItemsListener onDeleteCheckedItemsListener =
      new ShoppingListAdapter.OnDeleteCheckedItemsListener() {
        @Override
        public void onDeleteCheckedItemsClicked() {
          // Keys are the adapter positions the items held before removal; the undo action
          // reinserts each item at its key.
          final Map<Integer, ShoppingListItem> removedItems =
              shoppingListAdapter.removeAllChecked();
          final String message =
              getResources().getString(R.string.n_items_deleted, removedItems.size());

          // Snackbar duration in milliseconds: 8 seconds normally and 30 seconds when the
          // accessibility manager reports enabled, so Undo stays available longer in that case.
          int SNACKBAR_DELAY = 8000;
          final AccessibilityManager accessibilityManager =
              (AccessibilityManager)
                  requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

          if (accessibilityManager != null && accessibilityManager.isEnabled()) {
            SNACKBAR_DELAY = 30000;
          }

          Snackbar snackbar =
              Snackbar.make(binding.fragmentShoppingListAddButton, message, SNACKBAR_DELAY)
                  .setAction(R.string.undo, view -> {

                    // Inserts run in the map's iteration order. For example, with A..F, removing
                    // B(1) and F(5) leaves A C D E. Ascending order restores A B C D E and then A
                    // B C D E F. If 5 came first, inserting into four items throws, and that item
                    // is logged and not saved.
                    for (Map.Entry<Integer, ShoppingListItem> entry : removedItems.entrySet()) {
                      int position = entry.getKey();
                      ShoppingListItem shoppingListItem = entry.getValue();
                      try {
                        shoppingListAdapter.add(position, shoppingListItem);
                        shoppingListItem.save();
                      } catch (IndexOutOfBoundsException exception) {
                        Log.e(TAG, "Trying to undo an invalid entry!" + exception);
                      }
                    }

                    shoppingListAdapter.notifyDataSetChanged();
                  });

          snackbar.show();
          // Runs right after the snackbar appears, before the user can choose Undo; the undo path
          // itself does not report a data change.
          notifyDataChanged();
          viewModel.shoppingListTaskCompleted();
        }
      };

  /**
   * Forwards the adapter's task-completed signal to the view model.
   */
  private final ShoppingListAdapter.OnShoppingListTaskCompletedListener onShoppingListTaskCompletedListener =
      new ShoppingListAdapter.OnShoppingListTaskCompletedListener() {
        @Override
        public void onShoppingListTaskCompleted() {
          viewModel.shoppingListTaskCompleted();
        }
      };

  /**
   * Forwards the adapter's list-deleted signal as a simple item list event with true.
   */
  private final ShoppingListAdapter.OnShoppingListDeletedListener onShoppingListDeletedListener =
      new ShoppingListAdapter.OnShoppingListDeletedListener() {
        @Override
        public void onShoppingListDeleted() {
          shoppingListManager.getSimpleItemListEvent().raiseEvent(true);
        }
      };
  /**
   * Added in onResume and removed in onPause; any offer event triggers a refetch of the list, and
   * the Boolean payload is ignored.
   */
  private final Delegate<Boolean> offerAddedListener =
      new Delegate<Boolean>() {
        @Override
        public void execute(Boolean aBoolean) {
          isFetchingShoppingList = true;
          shoppingListManager.fetchListItemAsync(listId, shoppingListReceiver);
        }
      };

  /**
   * Landing-list variant: no coupon keys, so onCreate reads them as "", and callerLandinglist true
   * skips the extra back callback. isEdit is stored as "addItem"; when true, onViewCreated opens
   * the add editor right away.
   */
  public static ShoppingListFragment newInstance(long listId, String listName, boolean isEdit) {
    ShoppingListFragment f = new ShoppingListFragment();

    Bundle params = new Bundle();
    params.putLong("listIdKey", listId);
    params.putBoolean("addItem", isEdit);
    params.putString("listNameKey", listName);
    params.putBoolean("callerLandinglist", true);

    f.setArguments(params);

    return f;
  }

  /**
   * Coupon variant: stores the coupon page id and sale date used to navigate back to
   * WarehouseOffersFragment, and sets callerLandinglist to false.
   */
  public static ShoppingListFragment newInstance(
      String couponPageId, String couponSaleDate, long listId, String listName, boolean isEdit) {
    ShoppingListFragment f = new ShoppingListFragment();

    Bundle params = new Bundle();
    params.putLong("listIdKey", listId);
    params.putBoolean("addItem", isEdit);
    params.putString("listNameKey", listName);
    params.putString("couponPageId", couponPageId);
    params.putString("couponSaleDate", couponSaleDate);
    params.putBoolean("callerLandinglist", false);

    f.setArguments(params);

    return f;
  }

  /**
   * Run when either editor panel finishes its exit animation. It restores the back arrow and the
   * given title; the isAdded check stops requireActivity from throwing when the animation ends
   * after detach.
   */
  private void addOrEditAnimationEnd(String title) {
    if (!isAdded()) return;
    AppCompatActivity activity = (AppCompatActivity) requireActivity();
    activity.invalidateOptionsMenu();
    if (activity.getSupportActionBar() != null) {
      activity
          .getSupportActionBar()
          .setHomeAsUpIndicator(com.eldalix.app.android.R.drawable.ic_action_back);
      activity.getSupportActionBar().setTitle(title);
    }
  }

  /**
   * Pads left, right and bottom by the system bar insets, with a top padding of 0. Returning
   * CONSUMED keeps those insets from being passed on to child views, and requestApplyInsets
   * triggers a first pass.
   */
  private void applyEdgeToEdgeInsets(View view) {
    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        (v, insets) -> {
          Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
          v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
          return WindowInsetsCompat.CONSUMED;
        });

    ViewCompat.requestApplyInsets(view);
  }

  /**
   * Only incomplete items are numbered, consecutively from 1. Items [Milk done, Eggs, Bread with a
   * valid offer] give "1) Eggs\n\n2) Bread\n<product>\n<timeframe>\n\n". A null or empty list
   * gives "".
   */
  private String buildShareMessage(@Nullable List<ShoppingListItem> items) {
    StringBuilder itemText = new StringBuilder();

    if (items == null || items.isEmpty()) {
      return itemText.toString();
    }

    int index = 1;
    for (ShoppingListItem item : items) {
      if (!item.isCompleted()) {
        itemText.append(index).append(") ").append(item.getName()).append("\n");
        if (item.hasValidAssociatedOffer(requireContext())) {
          Offer offer = item.getAssociatedOffer();
          itemText.append(offer.getProductName()).append("\n");
          itemText.append(offer.getCouponTimeframeMessage()).append("\n");
        }
        itemText.append("\n");
        index++;
      }
    }

    return itemText.toString();
  }

  /**
   * Opens the inline editor. A null item creates a new one appended after the last row; with 4
   * items, itemOrder becomes 4. isContinue true means the panel is already open, so the layout is
   * not shifted again and the state is CONTINUE. A non-null item is edited with DONE_AND_DISMISS.
   */
  private void editItem(ShoppingListItem item, boolean isContinue) {

    if (!isContinue) {
      // Shifts the list container to twice the action bar height, for example 147 px becoming 294
      // px, to make room for the panel; hideAddOrEditView puts it back at actionBarHeight.
      binding.fragmentShoppingListListContainer.setY(actionBarHeight << 1);
      binding.fragmentShoppingListAddButton.setVisibility(View.GONE);
    }

    if (item == null) {

      ShoppingListItem newItem = new ShoppingListItem();
      newItem.setShoppingListId(listId);
      newItem.setItemOrder(shoppingListAdapter.size());

      // updateActivityActionBar runs as an argument, switching the toolbar to the close icon and
      // the current title before the panel opens; it passes null when there is no support action
      // bar.
      binding.shoppingListAddOrEditView.edit(
          newItem,
          isContinue
              ? DismissibleEditView.EditState.CONTINUE
              : DismissibleEditView.EditState.DONE_AND_CONTINUE,
          updateActivityActionBar(),
          null,
          requireContext().getString(R.string.ShoppingList_HintAddListItem),
          requireContext().getString(R.string.ShoppingList_ButtonDone),
          null);

    } else {

      binding.shoppingListAddOrEditView.edit(
          item,
          DismissibleEditView.EditState.DONE_AND_DISMISS,
          updateActivityActionBar(),
          requireContext().getString(R.string.ShoppingList_RenameListItemTitle),
          requireContext().getString(R.string.ShoppingList_HintEditListItem),
          requireContext().getString(R.string.ShoppingList_ButtonDone),
          null);
    }
  }

  /**
   * Undoes the layout changes from editItem and starts exit animations only for panels that are
   * showing; each animation end calls addOrEditAnimationEnd with its title.
   */
  final void hideAddOrEditView() {
    if (binding != null) {
      binding.fragmentShoppingListListContainer.setY(actionBarHeight);
      binding.fragmentShoppingListAddButton.setVisibility(View.VISIBLE);
      ViewUtility.hideKeyboard(getActivity());

      if (binding.shoppingListAddOrEditView.isShown()) {
        binding.shoppingListAddOrEditView.exitAnimate(this::addOrEditAnimationEnd);
      }

      if (binding.shoppingListRenameList.isShown()) {
        binding.shoppingListRenameList.exitAnimate(this::addOrEditAnimationEnd);
      }
    } else {
      Timber.tag(TAG).e("ListContainer is not initialized yet");
    }
  }

  /**
   * Acts only when the host is WarehouseAllOffersActivity; showComposeToolbar is its counterpart,
   * called from onDestroyView.
   */
  private void hideComposeToolbar() {
    if (getActivity() == null || !(getActivity() instanceof WarehouseAllOffersActivity)) return;
    WarehouseAllOffersActivity activity = ((WarehouseAllOffersActivity) getActivity());
    activity.hideComposeToolbar();
  }

  /**
   * With a home warehouse set, it updates a preferences counter for that warehouse together with
   * whether location services are on.
   */
  private void homeWarehousePrettyPlease() {
    if (warehouseManager.getHomeWarehouse() != null) {
      generalPreferences.updateCountForShoppingListOpenWithHomeWarehouse(
          warehouseManager.getHomeWarehouse(), locationUtil.locationServicesAreOn());
    }
  }

  /**
   * Posts a result under "RESULT_CODE_LANDING_LIST_DATA_CHANGED" carrying true. It is skipped when
   * the fragment is not added, since getParentFragmentManager throws once the fragment is
   * detached.
   */
  final void notifyDataChanged() {
    Bundle result = new Bundle();
    result.putBoolean(RESULT_CODE_KEY_DATA_CHANGED, true);
    if (this.isAdded())
      getParentFragmentManager().setFragmentResult("RESULT_CODE_LANDING_LIST_DATA_CHANGED", result);
  }

  /**
   * Called with GONE in onViewCreated and VISIBLE in onDestroyView, so the host's own toolbar is
   * hidden only while this view exists.
   */
  private void setActivityToolbarVisibility(int visibility) {
    // Only the warehouse offer activities have their toolbar toggled here
    if (requireActivity() instanceof WarehouseOfferDetailActivity
        || requireActivity() instanceof WarehouseAllOffersActivity
        || requireActivity() instanceof WarehouseOffersActivity) {
      ((BaseActivity) requireActivity()).getToolBarHelper().setVisibility(visibility);
    }
  }

  /**
   * The receiver also updates toolbarTitle, so later editor sessions show the renamed title. It
   * uses the activity captured at onViewCreated.
   */
  private void setupBroadcastReceiver() {
    AppCompatActivity activity = ((AppCompatActivity) requireActivity());
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BROADCAST_ACTION_NAME_CHANGE);
    receiver =
        new ShoppingListBroadcastReceiver(
            shoppingListNameChangeDTO -> {
              toolbarTitle = shoppingListNameChangeDTO.getList_name();
              activity.getSupportActionBar().setTitle(toolbarTitle);
              return null;
            });
    // onViewCreated calls this each time the view is created, and onDestroyView unregisters the
    // receiver, so each view lifetime has its own registration.
    localBroadcastManager.registerReceiver(receiver, intentFilter);
  }

  private void showComposeToolbar() {
    if (getActivity() == null || !(getActivity() instanceof WarehouseAllOffersActivity)) return;
    WarehouseAllOffersActivity activity = ((WarehouseAllOffersActivity) getActivity());
    activity.showComposeToolbar();
  }

  /**
   * Puts the toolbar into editing mode with the close icon and the current toolbarTitle, and
   * returns that title for the editor panel. With no support action bar it changes nothing and
   * returns null.
   */
  @Nullable
  private String updateActivityActionBar() {
    AppCompatActivity activity = (AppCompatActivity) requireActivity();
    if (activity.getSupportActionBar() == null) {
      return null;
    }
    String title = toolbarTitle;
    activity
        .getSupportActionBar()
        .setHomeAsUpIndicator(com.eldalix.app.android.R.drawable.ic_action_close);
    activity.getSupportActionBar().setTitle(title);
    activity.invalidateOptionsMenu();

    return title;
  }

  /**
   * Back first closes an open editor panel; only when neither panel is shown does it defer to the
   * base behaviour. Toolbar up, the savings click and the coupon back callback all route through
   * here.
   */
  @Override
  public void handleBackPress() {
    if (binding != null
        && (binding.shoppingListAddOrEditView.isShown()
            || binding.shoppingListRenameList.isShown())) {
      hideAddOrEditView();
    } else {
      super.handleBackPress();
    }
  }

  /**
   * Needs onViewCreated to have assigned costcoToolbar first.
   */
  @Override
  public void hideActionBar() {
    costcoToolbar.setVisibility(View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(ShoppingListViewModel.class);

    Bundle params = requireArguments();
    // Arguments are required here: requireArguments throws when newInstance was not used.
    listId = params.getLong("listIdKey", -1);
    couponPageId = params.getString("couponPageId", "");
    couponSaleDate = params.getString("couponSaleDate", "");
    isFromLandingScreen = params.getBoolean("callerLandinglist", false);

    // For coupon callers, system back runs handleBackPress, sets the offer-page flag and navigates
    // to the offers fragment; passing this as owner ties the callback to the fragment's lifecycle.
    if (!isFromLandingScreen) {
      OnBackPressedCallback callback =
          new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
              handleBackPress();
              generalPreferences.setFlagForShoppingListtoOfferPage(true);
              navigationUtil.handleWarehouseToolsNavigation(
                  getParentFragmentManager(),
                  WarehouseOffersFragment.newInstance(couponPageId, null, couponSaleDate),
                  "savings_to_warehouse_savings");
            }
          };
      requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
    toolbarTitle = params.getString("listNameKey");

    // Only logs and finishes the host; the rest of onCreate still runs.
    if (listId == -1) {
      Log.e(TAG, "Invalid list id");
      requireActivity().finish();
    }

    // The adapter and its listeners are created once per fragment instance, so they outlive view
    // recreation; onViewCreated rebinds the adapter to each new list view.
    shoppingListAdapter = new ShoppingListAdapter();
    shoppingListAdapter.setOnSavingsClickListener(onSavingsClickListener);
    shoppingListAdapter.setOnDeleteCheckedItemsListener(onDeleteCheckedItemsListener);
    shoppingListAdapter.setOnShoppingListTaskCompletedListener(onShoppingListTaskCompletedListener);
    shoppingListAdapter.setOnShoppingListDeletedListener(onShoppingListDeletedListener);
    // Starts true so the first menu pass hides sort items until onResume's fetch completes.
    isFetchingShoppingList = true;
    setHasOptionsMenu(true);
    viewModel.reportShoppingListPageLoadAnalytics();
    hideComposeToolbar();
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.shopping_list_menu, menu);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = FragmentShoppingListBinding.inflate(inflater, container, false);

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    setActivityToolbarVisibility(View.VISIBLE);
    showComposeToolbar();
    warehouseManager.removeWarehouseSaveEventListener(warehousesSaveEventListener);
    ShoppingListAddItemView.getOnBackPressedEvent().removeListener(backEditTextListener);
    binding = null;
    if (receiver != null) localBroadcastManager.unregisterReceiver(receiver);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      // Expired offers are cleared when the fragment is hidden.
      shoppingListManager.clearExpiredOffers();
    }
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case com.eldalix.app.android.R.id.menu_rename_list:
        // The rename view receives mHandler, so its completion messages go through the same
        // handler as the item editor.
        binding.shoppingListRenameList.edit(updateActivityActionBar(), listId, mHandler);
        break;
      case com.eldalix.app.android.R.id.menu_discard_list:

        AlertDialog.Builder alertDialog = new DialogFonts(requireActivity()).getAlertDialog(
            getString(com.eldalix.app.android.R.string.ShoppingList_Confirm_Body));

        alertDialog.setTitle(com.eldalix.app.android.R.string.ShoppingList_Confirm_Title);

        alertDialog.setPositiveButton(getString(com.eldalix.app.android.R.string.Yes), (dialog, which) -> {
          // Runs only on confirmation; the adapter clears every item of listId.
          shoppingListAdapter.clear(listId);
          requireActivity().invalidateOptionsMenu();

          // Drops any pending swipe undo along with the cleared items.
          binding.fragmentShoppingListSwipeAndDragListView.discardUndo();
          notifyDataChanged();
          viewModel.shoppingListTaskCompleted();
        });
        alertDialog.setNegativeButton(getString(com.eldalix.app.android.R.string.No), null);
        alertDialog.show();
        break;

      case com.eldalix.app.android.R.id.menu_shopping_list_button:
        // The menu's done button commits whichever editor panel is currently open.
        if (binding.shoppingListAddOrEditView.isShown()) {
          binding.shoppingListAddOrEditView.onDoneEditing();
        }
        if (binding.shoppingListRenameList.isShown()) {
          binding.shoppingListRenameList.onDoneEditing();
        }
        break;

      case com.eldalix.app.android.R.id.menu_sort_ascending:
        requireActivity().invalidateOptionsMenu();
        // Each sort passes the adapter a string key, then rebuilds the menu and reports the
        // change.
        shoppingListAdapter.sortList("ascending");
        notifyDataChanged();
        viewModel.shoppingListTaskCompleted();
        break;

      case com.eldalix.app.android.R.id.menu_sort_descending:
        requireActivity().invalidateOptionsMenu();
        shoppingListAdapter.sortList("descending");
        notifyDataChanged();
        viewModel.shoppingListTaskCompleted();
        break;

      case com.eldalix.app.android.R.id.menu_sort_recently_added:
        requireActivity().invalidateOptionsMenu();
        shoppingListAdapter.sortList("recently_added");
        notifyDataChanged();
        viewModel.shoppingListTaskCompleted();
        break;

      case com.eldalix.app.android.R.id.menu_share:
        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType(
            getResources().getString(R.string.ShoppingList_SharingMessageType));
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getResources().getString(R.string.ShoppingList_SharingMessageTitle));
        // The share text comes from buildShareMessage, so checked items are left out.
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareMessage(shoppingListAdapter.getItemsList()));

        startActivity(Intent.createChooser(sendIntent, getString(R.string.ShoppingList_SharePrompt)));
        break;

      case com.eldalix.app.android.R.id.menu_uncheck_all:
        shoppingListAdapter.uncheckAll();
        requireActivity().invalidateOptionsMenu();
        viewModel.shoppingListTaskCompleted();
        break;
    }

    // Every branch falls through to super, whose result is returned even for items handled above.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops refetching on offer events while paused, then raises the offer event with false.
    shoppingListManager.removeOfferEventListener(offerAddedListener);
    shoppingListManager.getOfferEvent().raiseEvent(false);
  }

  @Override
  public void onPrepareOptionsMenu(@NonNull Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // An open panel builds its own menu. Otherwise the edit group is hidden, and a loaded list
    // with 3 items, one of them checked, shows uncheck-all and sort. A 1-item list hides sort.
    // Discard and share depend only on whether the adapter is empty, not on the fetch flag.
    if (binding.shoppingListAddOrEditView.isShown()) {
      binding.shoppingListAddOrEditView.setupMenu(menu);
    } else if (binding.shoppingListRenameList.isShown()) {
      binding.shoppingListRenameList.setupMenu(menu);
    } else {
      menu.setGroupVisible(R.id.edit_menu_group, false);
      menu.setGroupVisible(R.id.nonedit_menu_group, true);
      final boolean notEmpty = !isFetchingShoppingList && !shoppingListAdapter.allIncomplete();
      final boolean hasMoreThanOneItem = !isFetchingShoppingList && shoppingListAdapter.size() > 1;
      menu.findItem(R.id.menu_uncheck_all).setVisible(notEmpty);
      menu.findItem(R.id.menu_sort_ascending).setVisible(hasMoreThanOneItem);
      menu.findItem(R.id.menu_sort_descending).setVisible(hasMoreThanOneItem);
      menu.findItem(R.id.menu_sort_recently_added).setVisible(hasMoreThanOneItem);
      menu.findItem(R.id.menu_sort_by).setVisible(hasMoreThanOneItem);
      menu.findItem(R.id.menu_discard_list).setVisible(!shoppingListAdapter.isEmpty());
      menu.findItem(R.id.menu_share).setVisible(!shoppingListAdapter.isEmpty());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Refetches on every resume, so edits made on other screens show up on return.
    shoppingListManager.addOfferEventListener(offerAddedListener);
    isFetchingShoppingList = true;
    shoppingListManager.fetchListItemAsync(listId, shoppingListReceiver);

    hideComposeToolbar();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The host toolbar is hidden here, and this fragment's own toolbar with id toolbar becomes the
    // support action bar.
    setActivityToolbarVisibility(View.GONE);

    applyEdgeToEdgeInsets(view);

    binding.fragmentShoppingListBananaPeel.getRoot().setVisibility(View.GONE);
    costcoToolbar = view.findViewById(R.id.toolbar);
    // With the native coupon page flag on, accessibility focus moves off the toolbar and onto the
    // list.
    if (featureFlag.isNativeCouponPageEnabled()) {
      costcoToolbar.setFocusable(false);
      binding.fragmentShoppingListSwipeAndDragListView.setFocusable(true);
      binding.fragmentShoppingListSwipeAndDragListView.setImportantForAccessibility(
              View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      binding.fragmentShoppingListSwipeAndDragListView.setFocusableInTouchMode(true);
    }
    ((AppCompatActivity) requireActivity()).setSupportActionBar(costcoToolbar);
    ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    if (getArguments() != null) {
      CostcoToolbarKt.setDefaultToolBar(
          costcoToolbar,
          getArguments().getString("listNameKey"),
          com.eldalix.app.android.R.drawable.ic_action_back,
          getString(com.eldalix.app.android.R.string.Navigate_Up),
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (featureFlag.isNativeCouponPageEnabled()) {
                // Landing-list callers just go back. Coupon callers also navigate to the offers
                // page, but only when neither panel reports shown after handleBackPress.
                if (isFromLandingScreen) {
                  handleBackPress();
                } else {
                  handleBackPress();
                  if (binding != null
                      && !binding.shoppingListAddOrEditView.isShown()
                      && !binding.shoppingListRenameList.isShown()) {
                    generalPreferences.setFlagForShoppingListtoOfferPage(true);
                    navigationUtil.handleWarehouseToolsNavigation(
                        getParentFragmentManager(),
                        WarehouseOffersFragment.newInstance(couponPageId, null, couponSaleDate),
                        "savings_to_warehouse_savings");
                  }
                }
              } else {
                handleBackPress();
              }
            }
          });
    }

    // The "near warehouse" extra on the host intent adds a separate analytics event.
    if (requireActivity().getIntent().getBooleanExtra("near warehouse", false)) {
      viewModel.reportShoppingListPageLoadWithNearWarehouseAnalytics();
    }

    homeWarehousePrettyPlease();

    // Both registrations are undone in onDestroyView.
    ShoppingListAddItemView.getOnBackPressedEvent().addListener(backEditTextListener);
    setupBroadcastReceiver();

    // The spinner stays up until shoppingListReceiver switches to child 0.
    binding.fragmentShoppingListViewFlipper.setDisplayedChild(CHILD_LOADING_SPINNER);
    Space bottomPaddingSpace = new Space(view.getContext());
    // Footer height is half the FAB size plus the action button margin, e.g. 56 / 2 + 16 = 44 px.
    // It leaves room below the last row where the add button sits.
    int paddingHeight =
        getResources().getDimensionPixelOffset(R.dimen.fab_size_normal) / 2
            + getResources().getDimensionPixelOffset(R.dimen.Margin_ActionButton);
    bottomPaddingSpace.setLayoutParams(
        new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, paddingHeight));
    binding.fragmentShoppingListSwipeAndDragListView.addFooterView(bottomPaddingSpace);

    // Normal items, items with savings and items with expired offers open the editor, and an
    // expired offer is removed first. Other items with a valid offer open the offer detail screen;
    // anything else does nothing.
    shoppingListAdapter.setItemClickedListener(
        (adapter, shoppingListItem, holder, position) -> {
          if (shoppingListItem.isNormal(requireContext())
              || shoppingListItem.hasSavingsAvailable(requireContext())
              || shoppingListItem.hasExpiredOffer(requireContext())) {

            if (shoppingListItem.hasExpiredOffer(requireContext())) {
              shoppingListManager.removeExpiredOffer(shoppingListItem);
              shoppingListAdapter.notifyDataSetChanged(); // remove icon from view
            }

            editItem(shoppingListItem, false);

          } else if (shoppingListItem.hasValidAssociatedOffer(requireContext())) {

            startActivity(
                ContextExt.getWarehouseDetailsIntent(
                    requireContext(),
                    shoppingListItem.getAssociatedOffer().getId(),
                    shoppingListItem.getShoppingListId(),
                    shoppingListItem.getId()));
          }
        });

    // Binds the adapter to the list view; the drop listener lets the adapter handle drag
    // reordering.
    UniversalConverterFactory.create(shoppingListAdapter, binding.fragmentShoppingListSwipeAndDragListView);

    binding.fragmentShoppingListSwipeAndDragListView.setDropListener(shoppingListAdapter);

    // Keeps the list and the empty view in step with the adapter and refreshes the menu; the
    // binding check covers changes after onDestroyView.
    shoppingListAdapter
        .getListObserver()
        .addListener(
            new SimpleListObserverListener<ShoppingListItem>() {
              @Override
              public void onGenericChange(ListObserver<ShoppingListItem> observer) {
                if (binding != null) {
                  ViewUtils.setVisibleOrGone(
                      binding.fragmentShoppingListSwipeAndDragListView, !shoppingListAdapter.isEmpty());
                  ViewUtils.setVisibleOrGone(
                      binding.fragmentShoppingListBananaPeel.getRoot(), shoppingListAdapter.isEmpty());

                  if (getActivity() != null) getActivity().invalidateOptionsMenu();
                } else {
                  Timber.tag(TAG).e("SwipeAndDragListView is not initialized yet");
                }
              }
            });

    // Swipes start at the START edge, undo uses a single popup, dragging only starts from the
    // dragger handle, and the swipe applies to local_swipeable_container.
    binding.fragmentShoppingListSwipeAndDragListView.setDismissCallback(dismissCallback);
    binding.fragmentShoppingListSwipeAndDragListView.enableSwipeToDismiss();
    binding.fragmentShoppingListSwipeAndDragListView.setUndoStyle(
        SwipeAndDragListView.UndoStyle.SINGLE_POPUP);
    binding.fragmentShoppingListSwipeAndDragListView.setSwipeDirection(
        SwipeAndDragListView.SwipeDirection.START);

    binding.fragmentShoppingListSwipeAndDragListView
        .getDragSortController()
        .setDragHandleId(com.eldalix.app.android.R.id.list_item_shopping_list_dragger);
    binding.fragmentShoppingListSwipeAndDragListView.setSwipingLayout(
        com.eldalix.app.android.R.id.local_swipeable_container);

    // The editor receives the list view, the adapter, mHandler and the list container so it can
    // add rows and post completion messages.
    binding.shoppingListAddOrEditView.setup(
        binding.fragmentShoppingListSwipeAndDragListView,
        shoppingListAdapter,
        mHandler,
        false,
        binding.fragmentShoppingListListContainer);
    binding.fragmentShoppingListAddButton.setOnClickListener((v) -> editItem(null, false));

    warehouseManager.addWarehouseSaveEventListener(warehousesSaveEventListener);

    // Resolved before the "addItem" check below, because editItem places the container at a
    // multiple of actionBarHeight.
    TypedValue tv = new TypedValue();
    requireActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
    actionBarHeight =
        TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
    // With "addItem" true, the add editor opens as soon as the view is ready; any exception is
    // logged and the view stays as it is.
    try {
      if (getArguments() != null && getArguments().getBoolean("addItem")) {
        editItem(null, false);
      }
    } catch (Exception ex) {
      Log.e(TAG, "Exception: " + ex);
    }
  }

  @Override
  public void showActionBar() {
    costcoToolbar.setVisibility(View.VISIBLE);
  }

  /**
   * The older edit-mode views that ShoppingListAnimationHelper.animateEditMode moves: the add/edit
   * panel and the list container below it.
   */
  static class ViewHolder {
    AddOrEditView addOrEditItemView;
    View shoppingListContainer;
  }
}
