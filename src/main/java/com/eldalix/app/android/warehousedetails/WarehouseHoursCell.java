/*
 * Compound vertical LinearLayout that inflates the hours-cell layout into itself and forwards a
 * warehouse's hours to the HourSetView inside it.
 */
package com.eldalix.app.android.warehousedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.hours.HourSetView;

public class WarehouseHoursCell extends LinearLayout {
  public WarehouseHoursCell(Context context) {
    super(context);
    init();
  }

  public WarehouseHoursCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public WarehouseHoursCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private HourSetView hoursList;
  /**
   * Every constructor calls init, so the layout is inflated and hoursList is found whichever
   * constructor is used; both load methods depend on hoursList being set.
   */
  private void init() {
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.view_warehousehours_cell, this);
    hoursList = (HourSetView) findViewById(R.id.view_warehousehours_cell_hoursList);
  }

  public void loadWarehouseInfo(Warehouse currentWarehouse) {
    hoursList.loadWarehouseInfo(currentWarehouse);
  }

  public void loadUKWarehouseInfo(Warehouse currentWarehouse, boolean isTradeHour) {
     // isTradeHour selects trade hours (true) or individual hours (false) for UK warehouses.
     hoursList.loadWarehouseInfo(currentWarehouse, isTradeHour);
  }
}
