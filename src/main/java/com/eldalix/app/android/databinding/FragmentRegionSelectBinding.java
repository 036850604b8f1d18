/*
 * Binds the region selection layout, a RelativeLayout root containing one RecyclerView, and
 * exposes that list through a typed field. inflate produces the root and hands it to bind, which
 * finds the list by id beneath the root and throws a NullPointerException naming
 * region_recycler_view when it is absent.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentRegionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView regionRecyclerView;

  private FragmentRegionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView regionRecyclerView) {
    this.rootView = rootView;
    this.regionRecyclerView = regionRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate because inflating with attach set would return the parent, not
    // the RelativeLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_region_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionSelectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // With a single required view, the only way out of this block other than returning is a
    // missing region_recycler_view.
    missingId: {
      id = R.id.region_recycler_view;
      RecyclerView regionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (regionRecyclerView == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type raises ClassCastException.
      return new FragmentRegionSelectBinding((RelativeLayout) rootView, regionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
