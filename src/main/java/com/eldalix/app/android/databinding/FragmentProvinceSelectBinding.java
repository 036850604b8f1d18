/*
 * Binds the province selection layout, whose root view is itself the RecyclerView, so bind needs
 * no child lookup and only checks and casts the given view. Both references held by the binding
 * therefore point to the same RecyclerView object.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldalix.app.android.R;

public final class FragmentProvinceSelectBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView fragmentProvinceSelectRecyclerView;

  private FragmentProvinceSelectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fragmentProvinceSelectRecyclerView) {
    this.rootView = rootView;
    this.fragmentProvinceSelectRecyclerView = fragmentProvinceSelectRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProvinceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProvinceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView because inflating with attach set would return the parent
    // rather than the RecyclerView that bind must receive.
    View root = inflater.inflate(R.layout.fragment_province_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProvinceSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type raises ClassCastException here; with no children to verify, bind
    // never throws the missing-view error.
    RecyclerView fragmentProvinceSelectRecyclerView = (RecyclerView) rootView;

    return new FragmentProvinceSelectBinding((RecyclerView) rootView, fragmentProvinceSelectRecyclerView);
  }
}
