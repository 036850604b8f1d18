/*
 * Grid column counts for the native home screen on phones: three columns in portrait and four in
 * landscape.
 */
package com.eldalix.app.nativehome.presentation.component.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 1
)
public final class GridColumCount {
    /**
     * The one shared instance; the private constructor prevents any other.
     */
    @NotNull
    public static final GridColumCount INSTANCE = new GridColumCount();
    public static final int MOBILE_PORTRAIT = 3;
    public static final int MOBILE_LANDSCAPE = 4;
    public static final int $stable = 0;

    private GridColumCount() {
    }
}
