/*
 * Fixed grid column counts, one for each combination of device type and orientation.
 */
package com.eldalix.app.shop.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class GridColumCount {
    public static final int $stable = 0;

    /**
     * Mobile landscape gives the most columns (6), more than tablet landscape (5), while the
     * portrait counts are 3 for mobile and 4 for tablet.
     */
    public static final int MOBILE_LANDSCAPE = 6;
    public static final int MOBILE_PORTRAIT = 3;
    public static final int TABLET_LANDSCAPE = 5;
    public static final int TABLET_PORTRAIT = 4;

    @NotNull
    public static final GridColumCount INSTANCE = new GridColumCount();

    private GridColumCount() {
    }
}
