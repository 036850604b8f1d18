/*
 * Binds the landing list layout, a FrameLayout root holding a toolbar, a floating add button, an
 * add-or-edit view, a swipe-and-drag list and a ComposeView header. inflate creates the tree from
 * the layout resource, and bind looks the five children up in order, giving up at the first one
 * not found. Callers get the typed children as public final fields and the root through getRoot.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;
import com.eldalix.app.android.ui.customview.SwipeAndDragListView;
import com.eldalix.app.android.ui.saving.shoppinglist.AddOrEditView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentLandingListBinding implements ViewBinding {
  /**
   * Not found by id: bind casts the view it is given, so getRoot returns exactly that view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CostcoToolbar justWebviewToolbar;

  @NonNull
  public final FloatingActionButton landingAddLocalListButton;

  @NonNull
  public final AddOrEditView landingAddOrEditView;

  @NonNull
  public final SwipeAndDragListView landingListView;

  @NonNull
  public final ComposeView navHeader;

  private FragmentLandingListBinding(@NonNull FrameLayout rootView,
      @NonNull CostcoToolbar justWebviewToolbar,
      @NonNull FloatingActionButton landingAddLocalListButton,
      @NonNull AddOrEditView landingAddOrEditView, @NonNull SwipeAndDragListView landingListView,
      @NonNull ComposeView navHeader) {
    this.rootView = rootView;
    this.justWebviewToolbar = justWebviewToolbar;
    this.landingAddLocalListButton = landingAddLocalListButton;
    this.landingAddOrEditView = landingAddOrEditView;
    this.landingListView = landingListView;
    this.navHeader = navHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout attributes are ignored since there is no parent to
    // make params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build params suited to
    // parent without adding the view, so root is this layout's own FrameLayout.
    View root = inflater.inflate(R.layout.fragment_landing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Five lookups run in order; the first null breaks out and the rest are never searched. If
    // landing_list_view and nav_header are both absent, the message names only landing_list_view.
    missingId: {
      id = R.id.just_webview_toolbar;
      CostcoToolbar justWebviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (justWebviewToolbar == null) {
        break missingId;
      }

      id = R.id.landing_add_local_list_button;
      FloatingActionButton landingAddLocalListButton = ViewBindings.findChildViewById(rootView, id);
      if (landingAddLocalListButton == null) {
        break missingId;
      }

      id = R.id.landing_add_or_edit_view;
      AddOrEditView landingAddOrEditView = ViewBindings.findChildViewById(rootView, id);
      if (landingAddOrEditView == null) {
        break missingId;
      }

      id = R.id.landing_list_view;
      SwipeAndDragListView landingListView = ViewBindings.findChildViewById(rootView, id);
      if (landingListView == null) {
        break missingId;
      }

      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type fails with a
      // ClassCastException only once all five children were found.
      return new FragmentLandingListBinding((FrameLayout) rootView, justWebviewToolbar,
          landingAddLocalListButton, landingAddOrEditView, landingListView, navHeader);
    }
    // Turns the remembered id into its full resource name for the exception message, so the
    // failure names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
