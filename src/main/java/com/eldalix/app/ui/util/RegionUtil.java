/*
 * Reports, as a boolean, whether the current region is the US.
 */
package com.eldalix.app.ui.util;

public interface RegionUtil {
    boolean isRegionUS();
}
