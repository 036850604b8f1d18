package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * View binding of fido_modality_item (one FIDO method in FidoRegisterFragment's list: icon, title, and its register switch or add icon), written in the form of the tree's other bindings.
 */
public final class FidoModalityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModalityIcon;

  @NonNull
  public final TextView tvModalityTitle;

  @NonNull
  public final Switch switchBtnRegDereg;

  @NonNull
  public final ImageView ivAddMethod;

  private FidoModalityItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivModalityIcon, @NonNull TextView tvModalityTitle, @NonNull Switch switchBtnRegDereg, @NonNull ImageView ivAddMethod) {
    this.rootView = rootView;
    this.ivModalityIcon = ivModalityIcon;
    this.tvModalityTitle = tvModalityTitle;
    this.switchBtnRegDereg = switchBtnRegDereg;
    this.ivAddMethod = ivAddMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FidoModalityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FidoModalityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fido_modality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FidoModalityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_modality_icon;
      ImageView ivModalityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModalityIcon == null) {
        break missingId;
      }
      id = R.id.tv_modality_title;
      TextView tvModalityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModalityTitle == null) {
        break missingId;
      }
      id = R.id.switch_btn_reg_dereg;
      Switch switchBtnRegDereg = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnRegDereg == null) {
        break missingId;
      }
      id = R.id.iv_add_method;
      ImageView ivAddMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMethod == null) {
        break missingId;
      }
      return new FidoModalityItemBinding((LinearLayout) rootView, ivModalityIcon, tvModalityTitle, switchBtnRegDereg, ivAddMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
