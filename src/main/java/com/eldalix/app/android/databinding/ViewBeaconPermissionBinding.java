/*
 * Binds the view_beacon_permission layout: a ConstraintLayout root with a title, a body, an image,
 * a MaterialButton for the request and a separate not-now text view. The inflate overloads create
 * the view and forward it to bind. bind resolves all five children by id in a fixed order and
 * returns a binding only when each one is present; the first missing id is named in a
 * NullPointerException. All fields are final, so each binding stays tied to the one view tree it
 * was built from.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.google.android.material.button.MaterialButton;

public final class ViewBeaconPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView permissionBody;

  @NonNull
  public final ImageView permissionImg;

  @NonNull
  public final TextView permissionNotNowText;

  @NonNull
  public final MaterialButton permissionRequestBtn;

  @NonNull
  public final TextView permissionTitle;

  private ViewBeaconPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView permissionBody, @NonNull ImageView permissionImg,
      @NonNull TextView permissionNotNowText, @NonNull MaterialButton permissionRequestBtn,
      @NonNull TextView permissionTitle) {
    this.rootView = rootView;
    this.permissionBody = permissionBody;
    this.permissionImg = permissionImg;
    this.permissionNotNowText = permissionNotNowText;
    this.permissionRequestBtn = permissionRequestBtn;
    this.permissionTitle = permissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBeaconPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBeaconPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the view can be added by an explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_beacon_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBeaconPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first failure, so if permission_request_btn is absent the message names
    // it even when permission_title is missing too.
    missingId: {
      id = R.id.permission_body;
      TextView permissionBody = ViewBindings.findChildViewById(rootView, id);
      if (permissionBody == null) {
        break missingId;
      }

      id = R.id.permission_img;
      ImageView permissionImg = ViewBindings.findChildViewById(rootView, id);
      if (permissionImg == null) {
        break missingId;
      }

      id = R.id.permission_not_now_text;
      TextView permissionNotNowText = ViewBindings.findChildViewById(rootView, id);
      if (permissionNotNowText == null) {
        break missingId;
      }

      id = R.id.permission_request_btn;
      // The generic lookup is typed by this variable, so a view with this id that is not a
      // MaterialButton fails here with ClassCastException.
      MaterialButton permissionRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionRequestBtn == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      return new ViewBeaconPermissionBinding((ConstraintLayout) rootView, permissionBody,
          permissionImg, permissionNotNowText, permissionRequestBtn, permissionTitle);
    }
    // getResourceName gives the id's full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
