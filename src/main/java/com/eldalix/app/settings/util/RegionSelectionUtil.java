/*
 * Exposes one lookup, an int warehouse number, for region selection.
 */
package com.eldalix.app.settings.util;

public interface RegionSelectionUtil {
  public int getWareHouseNumber();
}
