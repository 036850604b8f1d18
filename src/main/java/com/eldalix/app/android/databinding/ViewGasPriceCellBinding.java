/*
 * Binds the view_gas_price_cell layout: a LinearLayout root with brand and price TextViews.
 * inflate produces the root, and bind resolves both children by id. bind returns the binding or
 * throws a NullPointerException naming the first id not found.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;

public final class ViewGasPriceCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewGasBrand;

  @NonNull
  public final TextView viewGasPrice;

  private ViewGasPriceCellBinding(@NonNull LinearLayout rootView, @NonNull TextView viewGasBrand,
      @NonNull TextView viewGasPrice) {
    this.rootView = rootView;
    this.viewGasBrand = viewGasBrand;
    this.viewGasPrice = viewGasPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGasPriceCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGasPriceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that the inflater returns the cell itself.
    // attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.view_gas_price_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGasPriceCellBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the error path reports the exact id that failed,
    // checking brand first and then price.
    missingId: {
      id = R.id.view_gas_brand;
      TextView viewGasBrand = ViewBindings.findChildViewById(rootView, id);
      if (viewGasBrand == null) {
        break missingId;
      }

      id = R.id.view_gas_price;
      TextView viewGasPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewGasPrice == null) {
        break missingId;
      }

      return new ViewGasPriceCellBinding((LinearLayout) rootView, viewGasBrand, viewGasPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
