/*
 * Binds the relocation prompt layout: a LinearLayout root holding an image view, two text views
 * and two buttons, each exposed as a typed final field. inflate produces the root without
 * attaching it during inflation and passes it to bind. bind resolves the five children in a fixed
 * order and constructs the binding only when all are found, so a caller holding an instance can
 * use every field without null checks. The first missing child ends the search and is reported by
 * resource name in a NullPointerException.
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
import com.raizlabs.widget.FontButton;
import com.raizlabs.widget.FontTextView;

/**
 * Instances never change; every field is assigned once in the private constructor.
 */
public final class FragmentRelocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton fragmentRelocationNo;

  @NonNull
  public final ImageView fragmentRelocationWarehouseImage;

  @NonNull
  public final FontTextView fragmentRelocationWarehouseMovedText;

  @NonNull
  public final FontTextView fragmentRelocationWarehouseText;

  @NonNull
  public final FontButton fragmentRelocationYes;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private FragmentRelocationBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton fragmentRelocationNo,
      @NonNull ImageView fragmentRelocationWarehouseImage,
      @NonNull FontTextView fragmentRelocationWarehouseMovedText,
      @NonNull FontTextView fragmentRelocationWarehouseText,
      @NonNull FontButton fragmentRelocationYes) {
    this.rootView = rootView;
    this.fragmentRelocationNo = fragmentRelocationNo;
    this.fragmentRelocationWarehouseImage = fragmentRelocationWarehouseImage;
    this.fragmentRelocationWarehouseMovedText = fragmentRelocationWarehouseMovedText;
    this.fragmentRelocationWarehouseText = fragmentRelocationWarehouseText;
    this.fragmentRelocationYes = fragmentRelocationYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches, because an attached
    // inflation returns the parent instead of the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_relocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelocationBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order no button, image, moved text, text, yes button; if both the image
    // and the yes button were absent, the error would name only the image, since the search stops
    // at the first miss.
    missingId: {
      id = R.id.fragment_relocation_no;
      FontButton fragmentRelocationNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRelocationNo == null) {
        break missingId;
      }

      id = R.id.fragment_relocation_warehouse_image;
      ImageView fragmentRelocationWarehouseImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRelocationWarehouseImage == null) {
        break missingId;
      }

      id = R.id.fragment_relocation_warehouse_moved_text;
      FontTextView fragmentRelocationWarehouseMovedText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRelocationWarehouseMovedText == null) {
        break missingId;
      }

      id = R.id.fragment_relocation_warehouse_text;
      FontTextView fragmentRelocationWarehouseText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRelocationWarehouseText == null) {
        break missingId;
      }

      id = R.id.fragment_relocation_yes;
      FontButton fragmentRelocationYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRelocationYes == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type raises ClassCastException instead
      // of the missing-view error.
      return new FragmentRelocationBinding((LinearLayout) rootView, fragmentRelocationNo,
          fragmentRelocationWarehouseImage, fragmentRelocationWarehouseMovedText,
          fragmentRelocationWarehouseText, fragmentRelocationYes);
    }
    // The failed numeric id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
