/*
 * Holds typed references to the views of the view_address_result layout: an image and two
 * FontTextView lines under a LinearLayout root. Either inflate overload creates the layout and
 * hands the new root to bind. bind looks up each required child by id and builds a binding whose
 * fields cannot change. Callers that already have the view can call bind directly. If a child is
 * absent, binding ends with a NullPointerException naming that resource id.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.raizlabs.widget.FontTextView;

public final class ViewAddressResultBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the inflated root to LinearLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewAddressResultImage;

  @NonNull
  public final FontTextView viewAddressResultSubtitle;

  @NonNull
  public final FontTextView viewAddressResultTitle;

  private ViewAddressResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewAddressResultImage, @NonNull FontTextView viewAddressResultSubtitle,
      @NonNull FontTextView viewAddressResultTitle) {
    this.rootView = rootView;
    this.viewAddressResultImage = viewAddressResultImage;
    this.viewAddressResultSubtitle = viewAddressResultSubtitle;
    this.viewAddressResultTitle = viewAddressResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching happens below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_address_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id naming the
    // first child not found, checked in the order image, subtitle, title.
    missingId: {
      id = R.id.view_addressResult_image;
      ImageView viewAddressResultImage = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressResultImage == null) {
        break missingId;
      }

      id = R.id.view_addressResult_subtitle;
      FontTextView viewAddressResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressResultSubtitle == null) {
        break missingId;
      }

      id = R.id.view_addressResult_title;
      FontTextView viewAddressResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressResultTitle == null) {
        break missingId;
      }

      return new ViewAddressResultBinding((LinearLayout) rootView, viewAddressResultImage,
          viewAddressResultSubtitle, viewAddressResultTitle);
    }
    // getResourceName turns the numeric id that failed into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
