/*
 * Binds the view_nearbyevent_listitem layout to a holder with one final field per view: a
 * LinearLayout holding two FontTextView children for an event's dates and warehouse. inflate
 * builds the tree and delegates to bind. bind resolves both children by id and either returns the
 * holder or throws NullPointerException naming the first absent id.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ViewNearbyeventListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView viewNearbyeventDates;

  @NonNull
  public final FontTextView viewNearbyeventWarehouse;

  private ViewNearbyeventListitemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView viewNearbyeventDates, @NonNull FontTextView viewNearbyeventWarehouse) {
    this.rootView = rootView;
    this.viewNearbyeventDates = viewNearbyeventDates;
    this.viewNearbyeventWarehouse = viewNearbyeventWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyeventListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. Attaching happens afterwards through parent.addView when
   * attachToParent is true, so a null parent combined with true fails there.
   */
  @NonNull
  public static ViewNearbyeventListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_nearbyevent_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearbyeventListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Dates is looked up before warehouse, so when both ids are missing the exception names
    // view_nearbyevent_dates.
    missingId: {
      FontTextView viewNearbyeventDates = ViewBindings.findChildViewById(rootView, R.id.view_nearbyevent_dates);
      if (viewNearbyeventDates == null) {
        id = R.id.view_nearbyevent_dates;
        break missingId;
      }

      FontTextView viewNearbyeventWarehouse = ViewBindings.findChildViewById(rootView, R.id.view_nearbyevent_warehouse);
      if (viewNearbyeventWarehouse == null) {
        id = R.id.view_nearbyevent_warehouse;
        break missingId;
      }

      return new ViewNearbyeventListitemBinding((LinearLayout) rootView, viewNearbyeventDates,
          viewNearbyeventWarehouse);
    }
    // The id set just before the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
