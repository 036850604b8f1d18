/*
 * Wraps the fragment_pharmacy_web_view layout, a ConstraintLayout root with an app bar and a
 * header toolbar, in typed fields. inflate creates the tree and passes it to bind. bind looks up
 * both children by id and throws with the resource name of whichever one is missing first.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.customview.CostcoAncillaryToolbar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding for the fragment_pharmacy_web_view layout.
 */
public final class FragmentPharmacyWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CostcoAncillaryToolbar pharmacyHeader;

  private FragmentPharmacyWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CostcoAncillaryToolbar pharmacyHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.pharmacyHeader = pharmacyHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPharmacyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPharmacyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_pharmacy_web_view, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPharmacyWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the exception below can name it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pharmacy_header;
      // Checked only after the app bar was found, so a layout missing both views reports the app
      // bar id.
      CostcoAncillaryToolbar pharmacyHeader = ViewBindings.findChildViewById(rootView, id);
      if (pharmacyHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException at this cast.
      return new FragmentPharmacyWebViewBinding((ConstraintLayout) rootView, appBarLayout,
          pharmacyHeader);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
