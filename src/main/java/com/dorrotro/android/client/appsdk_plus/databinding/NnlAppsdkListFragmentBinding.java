package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * View binding of nnl_appsdk_list_fragment (the registrations list), written in the form of the tree's other bindings.
 */
public final class NnlAppsdkListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView llTokens;

  @NonNull
  public final Button btnRemoveAll;

  private NnlAppsdkListFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView llTokens, @NonNull Button btnRemoveAll) {
    this.rootView = rootView;
    this.llTokens = llTokens;
    this.btnRemoveAll = btnRemoveAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_appsdk_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAppsdkListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_tokens;
      RecyclerView llTokens = ViewBindings.findChildViewById(rootView, id);
      if (llTokens == null) {
        break missingId;
      }
      id = R.id.btn_remove_all;
      Button btnRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAll == null) {
        break missingId;
      }
      return new NnlAppsdkListFragmentBinding((LinearLayout) rootView, llTokens, btnRemoveAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
