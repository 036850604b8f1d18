/*
 * Wraps the shopping-list screen layout in a typed holder. Both inflate overloads create
 * R.layout.fragment_shopping_list and hand the root to bind. bind checks each required child ID in
 * a fixed order and builds the binding only if all are present. The banana-peel child is wrapped
 * in its own ViewShoppingListBananaPeelBinding, and the other eight are exposed directly. A
 * missing ID ends in a NullPointerException that carries the resource name, so a caller never
 * receives a partly filled binding.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.eldalix.app.android.ui.saving.shoppinglist.AddOrEditView;
import com.eldalix.app.android.ui.saving.shoppinglist.RenameListNameView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentShoppingListBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to FrameLayout only when building the
   * result, after all lookups have passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fragmentShoppingListAddButton;

  /**
   * Nested binding built from the child found under R.id.fragment_shoppingList_BananaPeel. Its own
   * bind runs inside this one and can throw for its own missing views.
   */
  @NonNull
  public final ViewShoppingListBananaPeelBinding fragmentShoppingListBananaPeel;

  @NonNull
  public final CoordinatorLayout fragmentShoppingListListContainer;

  @NonNull
  public final ProgressBar fragmentShoppingListProgressbar;

  @NonNull
  public final SwipeAndDragListView fragmentShoppingListSwipeAndDragListView;

  @NonNull
  public final ViewFlipper fragmentShoppingListViewFlipper;

  @NonNull
  public final AddOrEditView shoppingListAddOrEditView;

  @NonNull
  public final RenameListNameView shoppingListRenameList;

  @NonNull
  public final CostcoToolbar toolbar;

  /**
   * Reachable only from bind, so every field is non-null for any instance.
   */
  private FragmentShoppingListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fragmentShoppingListAddButton,
      @NonNull ViewShoppingListBananaPeelBinding fragmentShoppingListBananaPeel,
      @NonNull CoordinatorLayout fragmentShoppingListListContainer,
      @NonNull ProgressBar fragmentShoppingListProgressbar,
      @NonNull SwipeAndDragListView fragmentShoppingListSwipeAndDragListView,
      @NonNull ViewFlipper fragmentShoppingListViewFlipper,
      @NonNull AddOrEditView shoppingListAddOrEditView,
      @NonNull RenameListNameView shoppingListRenameList, @NonNull CostcoToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentShoppingListAddButton = fragmentShoppingListAddButton;
    this.fragmentShoppingListBananaPeel = fragmentShoppingListBananaPeel;
    this.fragmentShoppingListListContainer = fragmentShoppingListListContainer;
    this.fragmentShoppingListProgressbar = fragmentShoppingListProgressbar;
    this.fragmentShoppingListSwipeAndDragListView = fragmentShoppingListSwipeAndDragListView;
    this.fragmentShoppingListViewFlipper = fragmentShoppingListViewFlipper;
    this.shoppingListAddOrEditView = shoppingListAddOrEditView;
    this.shoppingListRenameList = shoppingListRenameList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root instead of the parent. The
    // parent, if given, only shapes the root's layout params, and attachment is done below.
    View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // id always holds the ID currently being checked. A failed lookup breaks out of this block,
    // skips the return, and falls through to the throw with that ID. Lookups run top to bottom, so
    // the first missing ID in this order is the one reported.
    missingId: {
      id = R.id.fragment_shopping_list_add_button;
      FloatingActionButton fragmentShoppingListAddButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListAddButton == null) {
        break missingId;
      }

      id = R.id.fragment_shoppingList_BananaPeel;
      // Kept as a plain View because only the nested binding built from it is stored.
      View fragmentShoppingListBananaPeel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListBananaPeel == null) {
        break missingId;
      }
      // Can throw from inside the nested bind if the included layout is missing one of its own
      // children.
      ViewShoppingListBananaPeelBinding binding_fragmentShoppingListBananaPeel = ViewShoppingListBananaPeelBinding.bind(fragmentShoppingListBananaPeel);

      id = R.id.fragment_shoppingList_ListContainer;
      CoordinatorLayout fragmentShoppingListListContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListListContainer == null) {
        break missingId;
      }

      id = R.id.fragment_shoppingList_progressbar;
      ProgressBar fragmentShoppingListProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListProgressbar == null) {
        break missingId;
      }

      id = R.id.fragment_shoppingList_swipeAndDragListView;
      SwipeAndDragListView fragmentShoppingListSwipeAndDragListView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListSwipeAndDragListView == null) {
        break missingId;
      }

      id = R.id.fragment_shoppingList_ViewFlipper;
      ViewFlipper fragmentShoppingListViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListViewFlipper == null) {
        break missingId;
      }

      id = R.id.shopping_list_add_or_edit_view;
      AddOrEditView shoppingListAddOrEditView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListAddOrEditView == null) {
        break missingId;
      }

      id = R.id.shopping_list_rename_list;
      RenameListNameView shoppingListRenameList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListRenameList == null) {
        break missingId;
      }

      // Looked up by the plain ID toolbar, which is matched against descendants of this root only.
      id = R.id.toolbar;
      CostcoToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups have found a view.
      return new FragmentShoppingListBinding((FrameLayout) rootView, fragmentShoppingListAddButton,
          binding_fragmentShoppingListBananaPeel, fragmentShoppingListListContainer,
          fragmentShoppingListProgressbar, fragmentShoppingListSwipeAndDragListView,
          fragmentShoppingListViewFlipper, shoppingListAddOrEditView, shoppingListRenameList,
          toolbar);
    }
    // Turns the numeric ID into its package:type/entry name so the message shows which view is
    // missing rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
