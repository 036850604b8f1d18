/*
 * Wraps the warehouse-details layout, whose root is a LinearLayout holding four ViewStub
 * placeholders. inflate creates R.layout.fragment_warehouse_details and delegates to bind. bind
 * requires all four stubs to be present and throws a NullPointerException naming the first missing
 * one. The binding exposes only the stubs, so the views they later inflate have to be reached
 * through the stubs' own inflate results.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class FragmentWarehouseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ViewStub removes itself from its parent when it is inflated. After that, these fields still
   * point at the stubs, not at the inflated content.
   */
  @NonNull
  public final ViewStub viewStandalone;

  @NonNull
  public final ViewStub viewWarehouse;

  @NonNull
  public final ViewStub viewWarehouseComingsoon;

  @NonNull
  public final ViewStub viewWarehouseGasComingsoon;

  private FragmentWarehouseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub viewStandalone, @NonNull ViewStub viewWarehouse,
      @NonNull ViewStub viewWarehouseComingsoon, @NonNull ViewStub viewWarehouseGasComingsoon) {
    this.rootView = rootView;
    this.viewStandalone = viewStandalone;
    this.viewWarehouse = viewWarehouse;
    this.viewWarehouseComingsoon = viewWarehouseComingsoon;
    this.viewWarehouseGasComingsoon = viewWarehouseGasComingsoon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarehouseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarehouseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which keeps the returned view equal to the
    // layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_warehouse_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarehouseDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // Each failed lookup breaks out with id set to the missing stub's ID. The checks run in the
    // order listed, so only the first absent stub is reported.
    missingId: {
      id = R.id.view_standalone;
      ViewStub viewStandalone = ViewBindings.findChildViewById(rootView, id);
      if (viewStandalone == null) {
        break missingId;
      }

      id = R.id.view_warehouse;
      ViewStub viewWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouse == null) {
        break missingId;
      }

      id = R.id.view_warehouse_comingsoon;
      ViewStub viewWarehouseComingsoon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseComingsoon == null) {
        break missingId;
      }

      id = R.id.view_warehouse_gas_comingsoon;
      ViewStub viewWarehouseGasComingsoon = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehouseGasComingsoon == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all four stubs have been found.
      return new FragmentWarehouseDetailsBinding((LinearLayout) rootView, viewStandalone,
          viewWarehouse, viewWarehouseComingsoon, viewWarehouseGasComingsoon);
    }
    // Resolves the ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
