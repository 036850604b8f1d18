/*
 * Binds a layout whose root view is itself the ListView, so no child lookup is needed: bind casts
 * the root and stores that one object twice, as rootView and as fragmentCustomerServiceListView.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

public final class FragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView fragmentCustomerServiceListView;

  private FragmentCustomerServiceBinding(@NonNull ListView rootView,
      @NonNull ListView fragmentCustomerServiceListView) {
    this.rootView = rootView;
    this.fragmentCustomerServiceListView = fragmentCustomerServiceListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the casts below and produce a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView throws ClassCastException here.
    ListView fragmentCustomerServiceListView = (ListView) rootView;

    return new FragmentCustomerServiceBinding((ListView) rootView, fragmentCustomerServiceListView);
  }
}
