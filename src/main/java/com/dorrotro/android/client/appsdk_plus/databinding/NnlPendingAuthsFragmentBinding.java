package com.dorrotro.android.client.appsdk_plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk_plus.R;

/**
 * View binding of nnl_pending_auths_fragment (the pending authentications list), written in the form of the tree's other bindings.
 */
public final class NnlPendingAuthsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pendingAuthsList;

  @NonNull
  public final TextView emptyText;

  private NnlPendingAuthsFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView pendingAuthsList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.pendingAuthsList = pendingAuthsList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nnl_pending_auths_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlPendingAuthsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pending_auths_list;
      RecyclerView pendingAuthsList = ViewBindings.findChildViewById(rootView, id);
      if (pendingAuthsList == null) {
        break missingId;
      }
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      return new NnlPendingAuthsFragmentBinding((FrameLayout) rootView, pendingAuthsList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
