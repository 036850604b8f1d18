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

/**
 * Typed references to R.layout.list_item_notification: a LinearLayout root with five required
 * TextViews. Each inflate call produces a new view tree and a new binding over it.
 */
public final class ListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationId;

  @NonNull
  public final TextView notificationPayload;

  @NonNull
  public final TextView notificationTimeReceived;

  @NonNull
  public final TextView notificationTitle;

  private ListItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationContent, @NonNull TextView notificationId,
      @NonNull TextView notificationPayload, @NonNull TextView notificationTimeReceived,
      @NonNull TextView notificationTitle) {
    this.rootView = rootView;
    this.notificationContent = notificationContent;
    this.notificationId = notificationId;
    this.notificationPayload = notificationPayload;
    this.notificationTimeReceived = notificationTimeReceived;
    this.notificationTitle = notificationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout
   */
  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the new row, not parent. parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.list_item_notification, parent, false);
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
  public static ListItemNotificationBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can name the view that was absent.
    int id;
    // Views are checked in the order content, id, payload, time received, title. The first one
    // missing ends the search, and only that one is reported.
    missingId: {
      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_id;
      TextView notificationId = ViewBindings.findChildViewById(rootView, id);
      if (notificationId == null) {
        break missingId;
      }

      id = R.id.notification_payload;
      TextView notificationPayload = ViewBindings.findChildViewById(rootView, id);
      if (notificationPayload == null) {
        break missingId;
      }

      id = R.id.notification_time_received;
      TextView notificationTimeReceived = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimeReceived == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemNotificationBinding((LinearLayout) rootView, notificationContent,
          notificationId, notificationPayload, notificationTimeReceived, notificationTitle);
    }
    // Resolves the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
