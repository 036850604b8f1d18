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
 * View binding of nnl_try_hybrid_layout (TryFidoActivity's sign in with a passkey on another device dialog), written in the form of the tree's
 * other bindings.
 */
public final class NnlTryHybridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView declineButton;

  @NonNull
  public final Button tryHybridButton;

  private NnlTryHybridLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView declineButton,
      @NonNull Button tryHybridButton) {
    this.rootView = rootView;
    this.declineButton = declineButton;
    this.tryHybridButton = tryHybridButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlTryHybridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlTryHybridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_try_hybrid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlTryHybridLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.decline_button;
    ImageView declineButton = ViewBindings.findChildViewById(rootView, id);
    if (declineButton != null) {
      id = R.id.try_hybrid_button;
      Button tryHybridButton = ViewBindings.findChildViewById(rootView, id);
      if (tryHybridButton != null) {
        return new NnlTryHybridLayoutBinding((LinearLayout) rootView, declineButton, tryHybridButton);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
