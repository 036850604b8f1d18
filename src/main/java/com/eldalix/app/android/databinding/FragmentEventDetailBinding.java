/*
 * Binds the event detail layout to typed fields: twelve child views found by id, plus the root.
 * inflate always inflates detached, attaches the result to the parent only when asked, and then
 * calls bind. bind checks each required id in a fixed order and throws on the first one it cannot
 * find. The root is a ScrollView and is held twice: as the private rootView returned by getRoot,
 * and as the public fragmentEventDetailScrollView field. The scroll view is taken from the root
 * itself rather than looked up by id.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.detail.NearbyEventsCell;
import com.raizlabs.widget.FontTextView;

public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView fragmentEventDetailImage;

  @NonNull
  public final ProgressBar fragmentEventDetailProgressbar;

  /**
   * Same object as rootView; bind assigns it from the root instead of a lookup, so it can never be
   * reported as a missing view.
   */
  @NonNull
  public final ScrollView fragmentEventDetailScrollView;

  @NonNull
  public final FontTextView fragmentEventDetailsDescription;

  @NonNull
  public final ViewFlipper fragmentEventDetailsImageViewFlipper;

  @NonNull
  public final FontTextView fragmentEventDetailsSubtitle;

  @NonNull
  public final FontTextView fragmentEventDetailsSuccess;

  @NonNull
  public final FontTextView fragmentEventDetailsTitle;

  @NonNull
  public final RelativeLayout fragmentEventNotificationContainer;

  @NonNull
  public final SwitchCompat fragmentEventNotificationSwitch;

  @NonNull
  public final TextView fragmentEventNotificationTitle;

  /**
   * A custom cell type that is required like every other child; bind fails if the layout lacks it
   * or gives that id to a different view type.
   */
  @NonNull
  public final NearbyEventsCell fragmentNearbyEventsCell;

  @NonNull
  public final TextView fragmentSettingNotificationDescription;

  private FragmentEventDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView fragmentEventDetailImage,
      @NonNull ProgressBar fragmentEventDetailProgressbar,
      @NonNull ScrollView fragmentEventDetailScrollView,
      @NonNull FontTextView fragmentEventDetailsDescription,
      @NonNull ViewFlipper fragmentEventDetailsImageViewFlipper,
      @NonNull FontTextView fragmentEventDetailsSubtitle,
      @NonNull FontTextView fragmentEventDetailsSuccess,
      @NonNull FontTextView fragmentEventDetailsTitle,
      @NonNull RelativeLayout fragmentEventNotificationContainer,
      @NonNull SwitchCompat fragmentEventNotificationSwitch,
      @NonNull TextView fragmentEventNotificationTitle,
      @NonNull NearbyEventsCell fragmentNearbyEventsCell,
      @NonNull TextView fragmentSettingNotificationDescription) {
    this.rootView = rootView;
    this.fragmentEventDetailImage = fragmentEventDetailImage;
    this.fragmentEventDetailProgressbar = fragmentEventDetailProgressbar;
    this.fragmentEventDetailScrollView = fragmentEventDetailScrollView;
    this.fragmentEventDetailsDescription = fragmentEventDetailsDescription;
    this.fragmentEventDetailsImageViewFlipper = fragmentEventDetailsImageViewFlipper;
    this.fragmentEventDetailsSubtitle = fragmentEventDetailsSubtitle;
    this.fragmentEventDetailsSuccess = fragmentEventDetailsSuccess;
    this.fragmentEventDetailsTitle = fragmentEventDetailsTitle;
    this.fragmentEventNotificationContainer = fragmentEventNotificationContainer;
    this.fragmentEventNotificationSwitch = fragmentEventNotificationSwitch;
    this.fragmentEventNotificationTitle = fragmentEventNotificationTitle;
    this.fragmentNearbyEventsCell = fragmentNearbyEventsCell;
    this.fragmentSettingNotificationDescription = fragmentSettingNotificationDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, the same instance as fragmentEventDetailScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's ScrollView root rather than
    // the parent, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first null, so only one id is ever reported. For example, if both the
      // notification switch and the notification title are missing, the message names only the
      // switch, because it is checked first.
      id = R.id.fragment_eventDetail_image;
      ImageView fragmentEventDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventDetailImage == null) {
        break missingId;
      }

      id = R.id.fragment_eventDetail_progressbar;
      ProgressBar fragmentEventDetailProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventDetailProgressbar == null) {
        break missingId;
      }

      // No lookup here: the root is the scroll view. This cast needs rootView to be a ScrollView
      // and throws ClassCastException before any later id is checked.
      ScrollView fragmentEventDetailScrollView = (ScrollView) rootView;

      id = R.id.fragment_eventDetails_description;
      FontTextView fragmentEventDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventDetailsDescription == null) {
        break missingId;
      }

      id = R.id.fragment_eventDetails_imageViewFlipper;
      // The declared type drives the implicit cast in findChildViewById, so a view with this id
      // that is not a ViewFlipper fails with ClassCastException rather than the missing-view
      // error.
      ViewFlipper fragmentEventDetailsImageViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventDetailsImageViewFlipper == null) {
        break missingId;
      }

      id = R.id.fragment_eventDetails_subtitle;
      FontTextView fragmentEventDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_eventDetails_success;
      FontTextView fragmentEventDetailsSuccess = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventDetailsSuccess == null) {
        break missingId;
      }

      id = R.id.fragment_eventDetails_title;
      FontTextView fragmentEventDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventDetailsTitle == null) {
        break missingId;
      }

      id = R.id.fragment_event_notification_container;
      RelativeLayout fragmentEventNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventNotificationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_event_notification_switch;
      SwitchCompat fragmentEventNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.fragment_event_notification_title;
      TextView fragmentEventNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEventNotificationTitle == null) {
        break missingId;
      }

      id = R.id.fragment_nearbyEventsCell;
      // As with the other lookups, a view with this id of a different class fails on the implicit
      // cast, not on the null check.
      NearbyEventsCell fragmentNearbyEventsCell = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNearbyEventsCell == null) {
        break missingId;
      }

      id = R.id.fragment_setting_notification_description;
      TextView fragmentSettingNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingNotificationDescription == null) {
        break missingId;
      }

      // The root was already cast to ScrollView above, so this cast cannot fail by the time every
      // lookup has succeeded.
      return new FragmentEventDetailBinding((ScrollView) rootView, fragmentEventDetailImage,
          fragmentEventDetailProgressbar, fragmentEventDetailScrollView,
          fragmentEventDetailsDescription, fragmentEventDetailsImageViewFlipper,
          fragmentEventDetailsSubtitle, fragmentEventDetailsSuccess, fragmentEventDetailsTitle,
          fragmentEventNotificationContainer, fragmentEventNotificationSwitch,
          fragmentEventNotificationTitle, fragmentNearbyEventsCell,
          fragmentSettingNotificationDescription);
    }
    // id still holds the value set just before the failed lookup, which turns the numeric resource
    // id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
