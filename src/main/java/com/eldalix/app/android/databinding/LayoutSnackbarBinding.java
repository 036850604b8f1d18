/*
 * Gives typed access to a snackbar layout: a CardView root holding a close image and a message
 * TextView. inflate builds the view and passes it to bind, which finds close first and then
 * tvMessage. If either is missing, bind throws a NullPointerException that names the resource;
 * otherwise it returns an immutable holder of the three views.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class LayoutSnackbarBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind; the layout's root must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView tvMessage;

  private LayoutSnackbarBinding(@NonNull CardView rootView, @NonNull AppCompatImageView close,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.close = close;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that the CardView itself is returned; when
    // attachToParent is true, it is then added to parent by hand.
    View root = inflater.inflate(R.layout.layout_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // If close is missing, the error names close, even when tvMessage is also missing, because
    // close is checked first.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast to CardView is done only after both child lookups have succeeded.
      return new LayoutSnackbarBinding((CardView) rootView, close, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
