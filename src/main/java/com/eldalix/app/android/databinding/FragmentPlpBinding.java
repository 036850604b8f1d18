/*
 * Wraps the fragment_plp layout, a ConstraintLayout root holding three ComposeView containers, in
 * typed fields. The inflate overloads build the tree and call bind. bind looks up each container
 * by id in order and builds the binding only if all three are found; otherwise it throws, naming
 * the first id that is missing.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

/**
 * A view binding for the fragment_plp layout.
 */
public final class FragmentPlpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView nativeSearchContainer;

  @NonNull
  public final ComposeView navHeader;

  @NonNull
  public final ComposeView warehouseSelectorContainer;

  private FragmentPlpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView nativeSearchContainer, @NonNull ComposeView navHeader,
      @NonNull ComposeView warehouseSelectorContainer) {
    this.rootView = rootView;
    this.nativeSearchContainer = nativeSearchContainer;
    this.navHeader = navHeader;
    this.warehouseSelectorContainer = warehouseSelectorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only lends layout params, then attaches by hand, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_plp, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlpBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id whose lookup returned null, which the message after this block
    // reports.
    missingId: {
      id = R.id.native_search_container;
      ComposeView nativeSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeSearchContainer == null) {
        break missingId;
      }

      // The search runs only under this root, so the same nav_header id used in other layouts does
      // not clash.
      id = R.id.nav_header;
      ComposeView navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.warehouse_selector_container;
      ComposeView warehouseSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (warehouseSelectorContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException at this cast.
      return new FragmentPlpBinding((ConstraintLayout) rootView, nativeSearchContainer, navHeader,
          warehouseSelectorContainer);
    }
    // Builds the exception text from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
