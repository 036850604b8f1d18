/*
 * Reads and writes stored settings: the province, which may be null, the selected region, the home
 * warehouse number and the selected warehouses as JSON.
 */
package com.eldalix.app.settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingsPreferences {
  @Nullable
  public java.lang.String getProvince();

  public void setProvince(@NotNull
  java.lang.String provinceName);

  @NotNull
  public java.lang.String getSelectedRegion();

  public void setHomeWarehouseNumber(int warehouseNumber);

  @NotNull
  public java.lang.String getSelectedWarehousesJson();
}
