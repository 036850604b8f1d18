package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * View binding of fragment_sign_up (SignUpFragment's page; the form and confirmation open as dialogs
 * over it), written in the form of the tree's other bindings.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSignUpBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentSignUpBinding((FrameLayout) rootView);
  }
}
