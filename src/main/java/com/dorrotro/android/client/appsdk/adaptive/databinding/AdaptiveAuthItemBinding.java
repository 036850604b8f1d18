package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * View binding of adaptive_auth_item (one sign-in method's button in AdaptiveAuthenticationFragment's
 * method list), written in the form of the tree's other bindings.
 */
public final class AdaptiveAuthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuthOption;

  private AdaptiveAuthItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnAuthOption) {
    this.rootView = rootView;
    this.btnAuthOption = btnAuthOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveAuthItemBinding bind(@NonNull View rootView) {
    int id = R.id.btn_auth_option;
    Button btnAuthOption = ViewBindings.findChildViewById(rootView, id);
    if (btnAuthOption != null) {
      return new AdaptiveAuthItemBinding((LinearLayout) rootView, btnAuthOption);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
