/*
 * Binds the view_events_cell layout, whose views are inflated straight into a container the caller
 * supplies; that container then serves as the root. The bound children are a progress bar, a
 * ViewFlipper, a SpecialEventsView list, header, subheader and view-all texts, an icon and a
 * LinearLayout divider container. There is no overload without a parent, because the root is the
 * parent itself. bind checks the eight children in a fixed order and throws a NullPointerException
 * naming the first absent id. When all eight are present, it returns a binding whose fields stay
 * fixed for its lifetime.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.SpecialEventsView;
import com.raizlabs.widget.FontTextView;

public final class ViewEventsCellBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into; it is
   * never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar viewEventProgressbar;

  @NonNull
  public final LinearLayout viewEventViewAllDividerContainer;

  @NonNull
  public final ViewFlipper viewEventViewflipper;

  @NonNull
  public final SpecialEventsView viewEventsCellEventlist;

  @NonNull
  public final FontTextView viewEventsCellHeader;

  @NonNull
  public final FontTextView viewEventsCellSubheader;

  @NonNull
  public final FontTextView viewEventsCellViewAll;

  @NonNull
  public final ImageView viewEventsIcon;

  private ViewEventsCellBinding(@NonNull View rootView,
      @NonNull ProgressBar viewEventProgressbar,
      @NonNull LinearLayout viewEventViewAllDividerContainer,
      @NonNull ViewFlipper viewEventViewflipper, @NonNull SpecialEventsView viewEventsCellEventlist,
      @NonNull FontTextView viewEventsCellHeader, @NonNull FontTextView viewEventsCellSubheader,
      @NonNull FontTextView viewEventsCellViewAll, @NonNull ImageView viewEventsIcon) {
    this.rootView = rootView;
    this.viewEventProgressbar = viewEventProgressbar;
    this.viewEventViewAllDividerContainer = viewEventViewAllDividerContainer;
    this.viewEventViewflipper = viewEventViewflipper;
    this.viewEventsCellEventlist = viewEventsCellEventlist;
    this.viewEventsCellHeader = viewEventsCellHeader;
    this.viewEventsCellSubheader = viewEventsCellSubheader;
    this.viewEventsCellViewAll = viewEventsCellViewAll;
    this.viewEventsIcon = viewEventsIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventsCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, so a null parent fails with the message parent before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the binding is made from
    // parent rather than from the returned view.
    inflater.inflate(R.layout.view_events_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEventsCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: progress bar, divider container, flipper, event list, header,
    // subheader, view-all, icon. If both the flipper and the icon are absent, the error names the
    // flipper's id, because the search stops at the first failure.
    missingId: {
      id = R.id.view_event_progressbar;
      ProgressBar viewEventProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (viewEventProgressbar == null) {
        break missingId;
      }

      id = R.id.view_event_viewAll_divider_container;
      LinearLayout viewEventViewAllDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEventViewAllDividerContainer == null) {
        break missingId;
      }

      id = R.id.view_event_viewflipper;
      ViewFlipper viewEventViewflipper = ViewBindings.findChildViewById(rootView, id);
      if (viewEventViewflipper == null) {
        break missingId;
      }

      id = R.id.view_events_cell_eventlist;
      SpecialEventsView viewEventsCellEventlist = ViewBindings.findChildViewById(rootView, id);
      if (viewEventsCellEventlist == null) {
        break missingId;
      }

      id = R.id.view_events_cell_header;
      FontTextView viewEventsCellHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewEventsCellHeader == null) {
        break missingId;
      }

      id = R.id.view_events_cell_subheader;
      FontTextView viewEventsCellSubheader = ViewBindings.findChildViewById(rootView, id);
      if (viewEventsCellSubheader == null) {
        break missingId;
      }

      id = R.id.view_events_cell_view_all;
      FontTextView viewEventsCellViewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewEventsCellViewAll == null) {
        break missingId;
      }

      id = R.id.view_events_icon;
      ImageView viewEventsIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewEventsIcon == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as long as it contains all eight
      // children.
      return new ViewEventsCellBinding(rootView, viewEventProgressbar,
          viewEventViewAllDividerContainer, viewEventViewflipper, viewEventsCellEventlist,
          viewEventsCellHeader, viewEventsCellSubheader, viewEventsCellViewAll, viewEventsIcon);
    }
    // Resolves the stored id, which belongs to the first lookup that returned null, to its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
