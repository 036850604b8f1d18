/*
 * Holds typed references to the views of the row_message layout: a root FrameLayout with two image
 * views, two linear layouts and three text views. Callers either inflate the layout through one of
 * the inflate overloads, both of which end in bind, or pass an already inflated view straight to
 * bind. bind looks up each required child by id in a fixed order and builds the object only when
 * every one is found; otherwise it throws a NullPointerException naming the first missing id. Once
 * built, every field is final and non-null for the life of the binding.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class RowMessageBinding implements ViewBinding {
  /**
   * The inflated row's outermost view, returned by getRoot; bind casts the passed view to
   * FrameLayout, so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMessageDot;

  @NonNull
  public final ImageView ivMessageImage;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llMessageView;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  private RowMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMessageDot,
      @NonNull ImageView ivMessageImage, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llMessageView, @NonNull TextView tvMessageBody,
      @NonNull TextView tvMessageTime, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.ivMessageDot = ivMessageDot;
    this.ivMessageImage = ivMessageImage;
    this.llBackground = llBackground;
    this.llMessageView = llMessageView;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToParent false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the view is then added explicitly; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id; for
    // example, if tvMessageBody is absent the block exits after the fifth lookup, the message
    // names that id, and the last two lookups never run.
    missingId: {
      id = R.id.ivMessageDot;
      ImageView ivMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageDot == null) {
        break missingId;
      }

      id = R.id.ivMessageImage;
      ImageView ivMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageImage == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llMessageView;
      LinearLayout llMessageView = ViewBindings.findChildViewById(rootView, id);
      if (llMessageView == null) {
        break missingId;
      }

      id = R.id.tvMessageBody;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new RowMessageBinding((FrameLayout) rootView, ivMessageDot, ivMessageImage,
          llBackground, llMessageView, tvMessageBody, tvMessageTime, tvMessageTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
