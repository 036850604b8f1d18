/*
 * Binds the views of the gas coming-soon details layout, whose top view is itself a
 * WarehouseAndGasComingsoonCell. The root is exposed twice, through getRoot and through the public
 * field fragmentStandaloneDetailLocation, and both hold the same object. inflate creates the
 * layout and passes its root to bind. bind casts the root, looks up nine child ids in order, and
 * either constructs the binding or throws naming the first id not found.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseAndGasComingsoonCell;
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseLocationCell;
import com.raizlabs.widget.FontTextView;

public final class ViewWarehouseGasComingsoonDetailsBinding implements ViewBinding {
  /**
   * Same object as fragmentStandaloneDetailLocation; both are the root view passed to bind.
   */
  @NonNull
  private final WarehouseAndGasComingsoonCell rootView;

  @NonNull
  public final WarehouseAndGasComingsoonCell fragmentStandaloneDetailLocation;

  @NonNull
  public final ImageView fragmentWarehouseDetailsDrivingDirection;

  @NonNull
  public final LinearLayout fragmentWarehouseDetailsLocationContainer;

  @NonNull
  public final WarehouseLocationCell fragmentWarehouseDetailsLocationStandalone;

  /**
   * Shares the id gas_icon_standalone with the header binding's field of the same name; each
   * lookup searches only under its own root, so the two bindings do not pick up each other's view
   * when both layouts are on screen.
   */
  @NonNull
  public final ImageView gasIconStandalone;

  @NonNull
  public final RelativeLayout gasStationOnlyLabel;

  @NonNull
  public final TextView gasStationOnlyText;

  @NonNull
  public final LinearLayout standaloneDetailLocationContainer;

  @NonNull
  public final TextView warehouseComingsoonText;

  @NonNull
  public final FontTextView warehouseTitle;

  /**
   * Private, so only bind calls it, passing arguments in the same order as the fields are
   * declared.
   */
  private ViewWarehouseGasComingsoonDetailsBinding(@NonNull WarehouseAndGasComingsoonCell rootView,
      @NonNull WarehouseAndGasComingsoonCell fragmentStandaloneDetailLocation,
      @NonNull ImageView fragmentWarehouseDetailsDrivingDirection,
      @NonNull LinearLayout fragmentWarehouseDetailsLocationContainer,
      @NonNull WarehouseLocationCell fragmentWarehouseDetailsLocationStandalone,
      @NonNull ImageView gasIconStandalone, @NonNull RelativeLayout gasStationOnlyLabel,
      @NonNull TextView gasStationOnlyText, @NonNull LinearLayout standaloneDetailLocationContainer,
      @NonNull TextView warehouseComingsoonText, @NonNull FontTextView warehouseTitle) {
    this.rootView = rootView;
    this.fragmentStandaloneDetailLocation = fragmentStandaloneDetailLocation;
    this.fragmentWarehouseDetailsDrivingDirection = fragmentWarehouseDetailsDrivingDirection;
    this.fragmentWarehouseDetailsLocationContainer = fragmentWarehouseDetailsLocationContainer;
    this.fragmentWarehouseDetailsLocationStandalone = fragmentWarehouseDetailsLocationStandalone;
    this.gasIconStandalone = gasIconStandalone;
    this.gasStationOnlyLabel = gasStationOnlyLabel;
    this.gasStationOnlyText = gasStationOnlyText;
    this.standaloneDetailLocationContainer = standaloneDetailLocationContainer;
    this.warehouseComingsoonText = warehouseComingsoonText;
    this.warehouseTitle = warehouseTitle;
  }

  @Override
  @NonNull
  public WarehouseAndGasComingsoonCell getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root receives no parent layout parameters
   * and is left unattached.
   */
  @NonNull
  public static ViewWarehouseGasComingsoonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here; parent only supplies layout parameters, and a true
   * attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static ViewWarehouseGasComingsoonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_warehouse_gas_comingsoon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWarehouseGasComingsoonDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // at once, ahead of every missing-id check; this cast also supplies the field's value, since
      // the root is not searched for by id.
      WarehouseAndGasComingsoonCell fragmentStandaloneDetailLocation = (WarehouseAndGasComingsoonCell) rootView;

      // Nine lookups follow, in field order; the first null breaks out with id still set to that
      // lookup's id.
      id = R.id.fragment_warehouseDetails_driving_direction;
      ImageView fragmentWarehouseDetailsDrivingDirection = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsDrivingDirection == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_location_container;
      LinearLayout fragmentWarehouseDetailsLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsLocationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_warehouseDetails_location_standalone;
      WarehouseLocationCell fragmentWarehouseDetailsLocationStandalone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWarehouseDetailsLocationStandalone == null) {
        break missingId;
      }

      id = R.id.gas_icon_standalone;
      ImageView gasIconStandalone = ViewBindings.findChildViewById(rootView, id);
      if (gasIconStandalone == null) {
        break missingId;
      }

      id = R.id.gas_station_only_label;
      RelativeLayout gasStationOnlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (gasStationOnlyLabel == null) {
        break missingId;
      }

      id = R.id.gas_station_only_text;
      TextView gasStationOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (gasStationOnlyText == null) {
        break missingId;
      }

      id = R.id.standalone_detail_location_container;
      LinearLayout standaloneDetailLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (standaloneDetailLocationContainer == null) {
        break missingId;
      }

      id = R.id.warehouseComingsoonText;
      TextView warehouseComingsoonText = ViewBindings.findChildViewById(rootView, id);
      if (warehouseComingsoonText == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, all nine children are non-null and the constructor call below
      // cannot receive null.
      id = R.id.warehouse_title;
      FontTextView warehouseTitle = ViewBindings.findChildViewById(rootView, id);
      if (warehouseTitle == null) {
        break missingId;
      }

      return new ViewWarehouseGasComingsoonDetailsBinding((WarehouseAndGasComingsoonCell) rootView, fragmentStandaloneDetailLocation,
          fragmentWarehouseDetailsDrivingDirection, fragmentWarehouseDetailsLocationContainer,
          fragmentWarehouseDetailsLocationStandalone, gasIconStandalone, gasStationOnlyLabel,
          gasStationOnlyText, standaloneDetailLocationContainer, warehouseComingsoonText,
          warehouseTitle);
    }
    // Reached only through a break; getResourceName turns the remembered id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
