package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

/**
 * Typed references to R.layout.push_item: a RelativeLayout root with three required TextViews. All
 * three are found before construction, so the fields are never null.
 */
public final class PushItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTitle;

  @NonNull
  public final TextView startTitle;

  private PushItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView endDate,
      @NonNull TextView endTitle, @NonNull TextView startTitle) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.startTitle = startTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   */
  @NonNull
  public static PushItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout.
   *
   * <p>If {@code attachToParent} is {@code true}, the inflated layout will be attached to {@code
   * parent}. If false the layout will not be attached.
   *
   * <p>Makes appropriate calls to {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   *
   * @param inflater The LayoutInflater used to inflate the layout
   * @param parent The parent used to generate the LayoutParams of the inflated view, and to
   * attach it to if {@code attachToParent} is {@code true}.
   * @param attachToParent Whether the inflated view should be attached to the given parent view.
   */
  @NonNull
  public static PushItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not parent.
    View root = inflater.inflate(R.layout.push_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view hierarchy to an instance of the layout.
   *
   * @param rootView Root view of the hierarchy.
   */
  @NonNull
  public static PushItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves it naming the missing view.
    int id;
    // Checked in the order end_date, end_title, start_title. Only the first missing one is
    // reported.
    missingId: {
      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_title;
      TextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.start_title;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PushItemBinding((RelativeLayout) rootView, endDate, endTitle, startTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
