/*
 * Inflates the upcoming holidays cell layout into a caller's parent and binds the one holiday
 * hours view found under that parent; the parent, not a new view, is kept as the root.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.hours.HolidayHoursView;

public final class ViewWarehouseupcomingholidaysCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HolidayHoursView viewWarehousehoursCellHolidayHours;

  private ViewWarehouseupcomingholidaysCellBinding(@NonNull View rootView,
      @NonNull HolidayHoursView viewWarehousehoursCellHolidayHours) {
    this.rootView = rootView;
    this.viewWarehousehoursCellHolidayHours = viewWarehousehoursCellHolidayHours;
  }

  @NonNull
  public static ViewWarehouseupcomingholidaysCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the name
    // "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_warehouseupcomingholidays_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWarehouseupcomingholidaysCellBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup searches under the root it is given, so when called from inflate it finds the
      // holiday hours view only because inflate attached the layout's views to parent first.
      id = R.id.view_warehousehours_cell_holidayHours;
      HolidayHoursView viewWarehousehoursCellHolidayHours = ViewBindings.findChildViewById(rootView, id);
      if (viewWarehousehoursCellHolidayHours == null) {
        break missingId;
      }

      // Reached only when the holiday hours view was found, so the field is never null on a
      // returned binding.
      return new ViewWarehouseupcomingholidaysCellBinding(rootView,
          viewWarehousehoursCellHolidayHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
