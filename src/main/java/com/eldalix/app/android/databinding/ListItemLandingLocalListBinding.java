/*
 * Binds a list row whose RelativeLayout root holds a clickable LinearLayout, a dragger image, four
 * TextViews and a nested RelativeLayout. inflate builds the row from list_item_landing_local_list
 * and passes it to bind. bind looks up the seven children in a fixed order and builds the binding
 * only when every one is found. Each field is final and set once in the constructor, so an
 * instance stays tied to the view tree it was bound from.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ListItemLandingLocalListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout localListClickable;

  @NonNull
  public final ImageView localListDragger;

  @NonNull
  public final TextView localListItem1;

  @NonNull
  public final TextView localListItem2;

  @NonNull
  public final TextView localListName;

  @NonNull
  public final TextView localListOverflow;

  /**
   * Resolved by id through findChildViewById rather than taken from the root, so it is a separate
   * view from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout localSwipeableContainer;

  private ListItemLandingLocalListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout localListClickable, @NonNull ImageView localListDragger,
      @NonNull TextView localListItem1, @NonNull TextView localListItem2,
      @NonNull TextView localListName, @NonNull TextView localListOverflow,
      @NonNull RelativeLayout localSwipeableContainer) {
    this.rootView = rootView;
    this.localListClickable = localListClickable;
    this.localListDragger = localListDragger;
    this.localListItem1 = localListItem1;
    this.localListItem2 = localListItem2;
    this.localListName = localListName;
    this.localListOverflow = localListOverflow;
    this.localSwipeableContainer = localSwipeableContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLandingLocalListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLandingLocalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params. When
    // attachToParent is true, the view is added explicitly, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.list_item_landing_local_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLandingLocalListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      // The order of these lookups decides what is reported. If both local_list_item2 and
      // local_list_name were absent, id would still hold local_list_item2 when the block is left,
      // and only that one would be named.
      id = R.id.local_list_clickable;
      LinearLayout localListClickable = ViewBindings.findChildViewById(rootView, id);
      if (localListClickable == null) {
        break missingId;
      }

      id = R.id.local_list_dragger;
      ImageView localListDragger = ViewBindings.findChildViewById(rootView, id);
      if (localListDragger == null) {
        break missingId;
      }

      id = R.id.local_list_item1;
      TextView localListItem1 = ViewBindings.findChildViewById(rootView, id);
      if (localListItem1 == null) {
        break missingId;
      }

      id = R.id.local_list_item2;
      TextView localListItem2 = ViewBindings.findChildViewById(rootView, id);
      if (localListItem2 == null) {
        break missingId;
      }

      id = R.id.local_list_name;
      TextView localListName = ViewBindings.findChildViewById(rootView, id);
      if (localListName == null) {
        break missingId;
      }

      id = R.id.local_list_overflow;
      TextView localListOverflow = ViewBindings.findChildViewById(rootView, id);
      if (localListOverflow == null) {
        break missingId;
      }

      id = R.id.local_swipeable_container;
      RelativeLayout localSwipeableContainer = ViewBindings.findChildViewById(rootView, id);
      if (localSwipeableContainer == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ListItemLandingLocalListBinding((RelativeLayout) rootView, localListClickable,
          localListDragger, localListItem1, localListItem2, localListName, localListOverflow,
          localSwipeableContainer);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
