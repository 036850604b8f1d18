/*
 * Wraps the warehouse offer-covers layout, which consists of a single RecyclerView root. inflate
 * creates R.layout.fragment_warehouse_offer_covers and passes the result to bind. bind looks up no
 * children and simply casts the root, so both stored fields refer to the same RecyclerView.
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

public final class FragmentWarehouseOfferCoversBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same instance as rootView, because the root and this view are one object.
   */
  @NonNull
  public final RecyclerView fragmentWareshouseOfferCoversRecyclerView;

  private FragmentWarehouseOfferCoversBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView fragmentWareshouseOfferCoversRecyclerView) {
    this.rootView = rootView;
    this.fragmentWareshouseOfferCoversRecyclerView = fragmentWareshouseOfferCoversRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarehouseOfferCoversBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarehouseOfferCoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the RecyclerView root is what bind receives. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_warehouse_offer_covers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarehouseOfferCoversBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, a null root is rejected here explicitly with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting here means a root of another type fails with ClassCastException. This and a null
    // root are the only ways bind can fail.
    RecyclerView fragmentWareshouseOfferCoversRecyclerView = (RecyclerView) rootView;

    return new FragmentWarehouseOfferCoversBinding((RecyclerView) rootView,
        fragmentWareshouseOfferCoversRecyclerView);
  }
}
