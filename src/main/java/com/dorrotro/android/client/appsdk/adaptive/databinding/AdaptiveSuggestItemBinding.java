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
 * View binding of adaptive_suggest_item (one method offered for registration in
 * SuggestRegistrationFragment: the first one's button style, or the regular one), written in the form
 * of the tree's other bindings.
 */
public final class AdaptiveSuggestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFirstAuthOption;

  @NonNull
  public final Button btnAuthOption;

  private AdaptiveSuggestItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnFirstAuthOption,
      @NonNull Button btnAuthOption) {
    this.rootView = rootView;
    this.btnFirstAuthOption = btnFirstAuthOption;
    this.btnAuthOption = btnAuthOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveSuggestItemBinding bind(@NonNull View rootView) {
    int id = R.id.btn_first_auth_option;
    Button btnFirstAuthOption = ViewBindings.findChildViewById(rootView, id);
    if (btnFirstAuthOption != null) {
      id = R.id.btn_auth_option;
      Button btnAuthOption = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthOption != null) {
        return new AdaptiveSuggestItemBinding((LinearLayout) rootView, btnFirstAuthOption, btnAuthOption);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
