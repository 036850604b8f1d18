package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * View binding of fragment_fido_register (FidoRegisterFragment: this device's FIDO methods, or the generic register button when none is listed), written in the form of the tree's other bindings.
 */
public final class FragmentFidoRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final Button btnGenericRegister;

  private FragmentFidoRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llList, @NonNull Button btnGenericRegister) {
    this.rootView = rootView;
    this.llList = llList;
    this.btnGenericRegister = btnGenericRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFidoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFidoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fido_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFidoRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }
      id = R.id.btn_generic_register;
      Button btnGenericRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnGenericRegister == null) {
        break missingId;
      }
      return new FragmentFidoRegisterBinding((LinearLayout) rootView, llList, btnGenericRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
