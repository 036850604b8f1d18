/*
 * Binds the view_nearbyevents_cell layout, a LinearLayout with a caption FontTextView and a
 * NearbyEventsView list, to a holder exposing both. Both inflate overloads funnel into bind, which
 * checks the caption first and the list second. It builds the holder only when neither is missing;
 * otherwise it throws NullPointerException carrying the missing id's resource name.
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
import com.eldalix.app.android.ui.warehouse.specialevents.detail.NearbyEventsView;
import com.raizlabs.widget.FontTextView;

public final class ViewNearbyeventsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView viewNearbyEventsCaption;

  /**
   * Typed as NearbyEventsView, so the view with id view_nearby_events_list must be that class. The
   * generic lookup is assigned without an explicit cast, and a view of a different class throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final NearbyEventsView viewNearbyEventsList;

  private ViewNearbyeventsCellBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView viewNearbyEventsCaption, @NonNull NearbyEventsView viewNearbyEventsList) {
    this.rootView = rootView;
    this.viewNearbyEventsCaption = viewNearbyEventsCaption;
    this.viewNearbyEventsList = viewNearbyEventsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearbyeventsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since true leads straight to
   * parent.addView.
   */
  @NonNull
  public static ViewNearbyeventsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_nearbyevents_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearbyeventsCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      FontTextView viewNearbyEventsCaption = ViewBindings.findChildViewById(rootView, R.id.view_nearby_events_caption);
      if (viewNearbyEventsCaption == null) {
        id = R.id.view_nearby_events_caption;
        break missingId;
      }

      NearbyEventsView viewNearbyEventsList = ViewBindings.findChildViewById(rootView, R.id.view_nearby_events_list);
      if (viewNearbyEventsList == null) {
        id = R.id.view_nearby_events_list;
        break missingId;
      }

      // rootView is cast to LinearLayout, matching the return type of getRoot.
      return new ViewNearbyeventsCellBinding((LinearLayout) rootView, viewNearbyEventsCaption,
          viewNearbyEventsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
