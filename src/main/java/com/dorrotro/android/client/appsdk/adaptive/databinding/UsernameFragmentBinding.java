package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * View binding of username_fragment (UserNameFragment: the user name field, next, passkey and
 * mobile-device buttons), written in the form of the tree's other bindings.
 */
public final class UsernameFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPasskey;

  @NonNull
  public final Button btnSignInWithMobileDevice;

  private UsernameFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText etUsername,
      @NonNull Button btnNext, @NonNull Button btnPasskey, @NonNull Button btnSignInWithMobileDevice) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.btnNext = btnNext;
    this.btnPasskey = btnPasskey;
    this.btnSignInWithMobileDevice = btnSignInWithMobileDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsernameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.username_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsernameFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.et_username;
    EditText etUsername = ViewBindings.findChildViewById(rootView, id);
    if (etUsername != null) {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext != null) {
        id = R.id.btn_passkey;
        Button btnPasskey = ViewBindings.findChildViewById(rootView, id);
        if (btnPasskey != null) {
          id = R.id.btn_sign_in_with_mobile_device;
          Button btnSignInWithMobileDevice = ViewBindings.findChildViewById(rootView, id);
          if (btnSignInWithMobileDevice != null) {
            return new UsernameFragmentBinding((LinearLayout) rootView, etUsername, btnNext, btnPasskey,
                btnSignInWithMobileDevice);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
