package com.dorrotro.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.common.R;

/**
 * View binding of nnl_try_fido_layout (TryFidoActivity's sign in with a passkey on this device dialog), written in the form of the tree's
 * other bindings.
 */
public final class NnlTryFidoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView declineButton;

  @NonNull
  public final Button tryFidoButton;

  private NnlTryFidoLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView declineButton,
      @NonNull Button tryFidoButton) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.tryFidoButton = tryFidoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlTryFidoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlTryFidoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_try_fido_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlTryFidoLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.decline_button;
    ImageView declineButton = ViewBindings.findChildViewById(rootView, id);
    if (declineButton != null) {
      id = R.id.try_fido_button;
      Button tryFidoButton = ViewBindings.findChildViewById(rootView, id);
      if (tryFidoButton != null) {
        return new NnlTryFidoLayoutBinding((LinearLayout) rootView, declineButton, tryFidoButton);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
