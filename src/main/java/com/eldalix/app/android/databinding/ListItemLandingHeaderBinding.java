/*
 * Wraps an inflated header row, a LinearLayout root holding an ImageView and a TextView, and
 * exposes those two children as fields. Both inflate overloads end in bind, which finds each child
 * by resource id and builds the instance only when all of them are present; otherwise it throws.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ListItemLandingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView landingListHeaderInfo;

  @NonNull
  public final TextView landingListHeaderTitle;

  private ListItemLandingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView landingListHeaderInfo, @NonNull TextView landingListHeaderTitle) {
    this.rootView = rootView;
    this.landingListHeaderInfo = landingListHeaderInfo;
    this.landingListHeaderTitle = landingListHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLandingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLandingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view. The manual addView afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_landing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLandingHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.landing_list_header_info;
      ImageView landingListHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (landingListHeaderInfo == null) {
        break missingId;
      }

      id = R.id.landing_list_header_title;
      TextView landingListHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingListHeaderTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ListItemLandingHeaderBinding((LinearLayout) rootView, landingListHeaderInfo,
          landingListHeaderTitle);
    }
    // For example, if landing_list_header_title is absent, id still holds that id here, so the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
