/*
 * Wraps a list row whose entire layout is a single AddressResultView, so the binding has no child
 * views to look up and only exposes that root.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.findastore.search.AddressResultView;

public final class ListItemAddressResultBinding implements ViewBinding {
  @NonNull
  private final AddressResultView rootView;

  private ListItemAddressResultBinding(@NonNull AddressResultView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AddressResultView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddressResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, while attaching, if asked for, happens only afterwards
    // through addView.
    View root = inflater.inflate(R.layout.list_item_address_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddressResultBinding bind(@NonNull View rootView) {
    // A null root is rejected with a named exception before the cast; a root that is not an
    // AddressResultView fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemAddressResultBinding((AddressResultView) rootView);
  }
}
