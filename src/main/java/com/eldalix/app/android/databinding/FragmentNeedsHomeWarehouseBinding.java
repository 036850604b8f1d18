/*
 * Binds the fragment_needs_home_warehouse layout: a LinearLayout root holding two FontButtons, an
 * ImageView and two FontTextViews. inflate always inflates without attaching, optionally adds the
 * result to parent, and then hands the root to bind. bind resolves the five views in a fixed order
 * and stops at the first one that is absent, reporting its resource name in a
 * NullPointerException. Only when all five are found does it build a binding whose fields are all
 * final.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

public final class FragmentNeedsHomeWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton viewWarehouseUnsetFindWarehouseButton;

  @NonNull
  public final FontButton viewWarehouseUnsetGoBackButton;

  @NonNull
  public final ImageView viewWarehouseUnsetMapIllustration;

  @NonNull
  public final FontTextView viewWarehouseUnsetSetWarehouseBody;

  @NonNull
  public final FontTextView viewWarehouseUnsetSetWarehouseHeader;

  /**
   * Private, so instances come only from bind, which reaches this call only after every view
   * lookup returned non-null.
   */
  private FragmentNeedsHomeWarehouseBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton viewWarehouseUnsetFindWarehouseButton,
      @NonNull FontButton viewWarehouseUnsetGoBackButton,
      @NonNull ImageView viewWarehouseUnsetMapIllustration,
      @NonNull FontTextView viewWarehouseUnsetSetWarehouseBody,
      @NonNull FontTextView viewWarehouseUnsetSetWarehouseHeader) {
    this.rootView = rootView;
    this.viewWarehouseUnsetFindWarehouseButton = viewWarehouseUnsetFindWarehouseButton;
    this.viewWarehouseUnsetGoBackButton = viewWarehouseUnsetGoBackButton;
    this.viewWarehouseUnsetMapIllustration = viewWarehouseUnsetMapIllustration;
    this.viewWarehouseUnsetSetWarehouseBody = viewWarehouseUnsetSetWarehouseBody;
    this.viewWarehouseUnsetSetWarehouseHeader = viewWarehouseUnsetSetWarehouseHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNeedsHomeWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root gets no
    // container-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNeedsHomeWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the returned view is the layout root, not parent; otherwise
    // bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_needs_home_warehouse, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNeedsHomeWarehouseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.view_warehouseUnset_findWarehouseButton;
      // This is the first lookup. If the find-warehouse button is missing, no later view is
      // checked, so the error names only this id even when other views are also absent.
      FontButton viewWarehouseUnsetFindWarehouseButton = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseUnsetFindWarehouseButton == null) {
        break missingId;
      }

      id = R.id.view_warehouseUnset_goBackButton;
      FontButton viewWarehouseUnsetGoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseUnsetGoBackButton == null) {
        break missingId;
      }

      id = R.id.view_warehouseUnset_mapIllustration;
      ImageView viewWarehouseUnsetMapIllustration = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseUnsetMapIllustration == null) {
        break missingId;
      }

      id = R.id.view_warehouseUnset_setWarehouseBody;
      FontTextView viewWarehouseUnsetSetWarehouseBody = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseUnsetSetWarehouseBody == null) {
        break missingId;
      }

      id = R.id.view_warehouseUnset_setWarehouseHeader;
      FontTextView viewWarehouseUnsetSetWarehouseHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseUnsetSetWarehouseHeader == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups, so a root of another type raises
      // ClassCastException only once every child has been found.
      return new FragmentNeedsHomeWarehouseBinding((LinearLayout) rootView,
          viewWarehouseUnsetFindWarehouseButton, viewWarehouseUnsetGoBackButton,
          viewWarehouseUnsetMapIllustration, viewWarehouseUnsetSetWarehouseBody,
          viewWarehouseUnsetSetWarehouseHeader);
    }
    // id still holds the failed lookup; for example, if only the back button is missing, the
    // message ends with …:id/view_warehouseUnset_goBackButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
