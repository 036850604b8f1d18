/*
 * Binds a one-row layout whose LinearLayout root holds a single TextView, and exposes that
 * TextView as a field. Both inflate overloads inflate list_item_landing_online and pass the result
 * to bind, which throws if the title cannot be found under the root.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ListItemLandingOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landingListOnlineTitle;

  private ListItemLandingOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landingListOnlineTitle) {
    this.rootView = rootView;
    this.landingListOnlineTitle = landingListOnlineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLandingOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLandingOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.list_item_landing_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLandingOnlineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.landing_list_online_title;
      TextView landingListOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingListOnlineTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemLandingOnlineBinding((LinearLayout) rootView, landingListOnlineTitle);
    }
    // With a single lookup, id here is always landing_list_online_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
