/*
 * Inflates the hours cell layout into a caller's parent and binds three title text views and two
 * hour set views found under that parent. inflate attaches the views before calling bind, so
 * lookups search everything under the parent, and a view with the same ID that the parent already
 * held can be found instead. bind returns only when all five views were found; otherwise it
 * throws, naming the first absent ID.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.hours.HourSetView;

public final class ViewWarehousehoursCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvExecutiveTitle;

  @NonNull
  public final TextView tvGoldstarTitle;

  /**
   * Unlike the executive and goldstar titles, the holiday title has no matching hour set view in
   * this binding.
   */
  @NonNull
  public final TextView tvHolidayTitle;

  @NonNull
  public final HourSetView viewExecutiveHours;

  @NonNull
  public final HourSetView viewGoldstarHours;

  private ViewWarehousehoursCellBinding(@NonNull View rootView, @NonNull TextView tvExecutiveTitle,
      @NonNull TextView tvGoldstarTitle, @NonNull TextView tvHolidayTitle,
      @NonNull HourSetView viewExecutiveHours, @NonNull HourSetView viewGoldstarHours) {
    this.rootView = rootView;
    this.tvExecutiveTitle = tvExecutiveTitle;
    this.tvGoldstarTitle = tvGoldstarTitle;
    this.tvHolidayTitle = tvHolidayTitle;
    this.viewExecutiveHours = viewExecutiveHours;
    this.viewGoldstarHours = viewGoldstarHours;
  }

  @NonNull
  public static ViewWarehousehoursCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the name
    // "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_warehousehours_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWarehousehoursCellBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run titles first, then hour sets, so a layout missing both a title and an hour set
    // reports the title's ID.
    missingId: {
      id = R.id.tv_executive_title;
      TextView tvExecutiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_goldstar_title;
      TextView tvGoldstarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldstarTitle == null) {
        break missingId;
      }

      id = R.id.tv_holiday_title;
      TextView tvHolidayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayTitle == null) {
        break missingId;
      }

      id = R.id.view_executive_hours;
      HourSetView viewExecutiveHours = ViewBindings.findChildViewById(rootView, id);
      if (viewExecutiveHours == null) {
        break missingId;
      }

      id = R.id.view_goldstar_hours;
      HourSetView viewGoldstarHours = ViewBindings.findChildViewById(rootView, id);
      if (viewGoldstarHours == null) {
        break missingId;
      }

      return new ViewWarehousehoursCellBinding(rootView, tvExecutiveTitle, tvGoldstarTitle,
          tvHolidayTitle, viewExecutiveHours, viewGoldstarHours);
    }
    // The int ID is turned into its resource name, so a failure reads, for example, as ending in
    // id/view_goldstar_hours rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
