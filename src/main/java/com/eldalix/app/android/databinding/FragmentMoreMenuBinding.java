/*
 * Exposes the three views of fragment_more_menu, a child FragmentContainerView, the toolbar and a
 * RecyclerView, together with its ConstraintLayout root. inflate builds the view tree and then
 * calls bind. bind looks up each view by id below the root and throws a NullPointerException
 * naming the first id it cannot find. The binding keeps no state beyond these final view
 * references.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoToolbar;

public final class FragmentMoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView menuTabChildFragmentContainer;

  @NonNull
  public final CostcoToolbar moreMenuToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMoreMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView menuTabChildFragmentContainer,
      @NonNull CostcoToolbar moreMenuToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.menuTabChildFragmentContainer = menuTabChildFragmentContainer;
    this.moreMenuToolbar = moreMenuToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, even when parent is given, lets parent supply layout
    // parameters. It also means bind receives the layout's own root rather than parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_more_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_tab_child_fragment_container;
      FragmentContainerView menuTabChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuTabChildFragmentContainer == null) {
        // Breaking out of the labeled block skips the constructor and reaches the exception below,
        // with id still holding the failed lookup.
        break missingId;
      }

      id = R.id.more_menu_toolbar;
      CostcoToolbar moreMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentMoreMenuBinding((ConstraintLayout) rootView,
          menuTabChildFragmentContainer, moreMenuToolbar, recyclerView);
    }
    // getResourceName returns the package:type/entry form; for example, a missing recycler_view is
    // reported as …:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
