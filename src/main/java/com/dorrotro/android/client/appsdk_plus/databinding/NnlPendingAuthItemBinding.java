package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * View binding of nnl_pending_auth_item (one pending authentication), written in the form of the tree's other bindings.
 */
public final class NnlPendingAuthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView statusCode;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final Button rejectButton;

  private NnlPendingAuthItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView remainingTime,
      @NonNull TextView statusCode, @NonNull Button approveButton, @NonNull Button rejectButton) {
    this.rootView = rootView;
    this.title = title;
    this.remainingTime = remainingTime;
    this.statusCode = statusCode;
    this.approveButton = approveButton;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlPendingAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlPendingAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_pending_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlPendingAuthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }
      id = R.id.status_code;
      TextView statusCode = ViewBindings.findChildViewById(rootView, id);
      if (statusCode == null) {
        break missingId;
      }
      id = R.id.approve_button;
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }
      id = R.id.reject_button;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }
      return new NnlPendingAuthItemBinding((LinearLayout) rootView, title, remainingTime, statusCode, approveButton, rejectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
