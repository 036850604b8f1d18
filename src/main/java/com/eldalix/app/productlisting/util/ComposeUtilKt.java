package com.eldalix.app.productlisting.util;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import org.jetbrains.annotations.Nullable;

/**
 * Screen-size helpers for Compose UI code.
 */
public final class ComposeUtilKt {
    /**
     * Width in dp at or below which a screen is not treated as a tablet.
     */
    public static final int MEDIUM_BREAKPOINT_WIDTH_DP = 600;

    /**
     * Reads LocalConfiguration, so a width change such as a rotation recomposes callers with a
     * fresh answer.
     */
    @Composable
    @ReadOnlyComposable
    public static final boolean isTablet(@Nullable Composer composer, int i) {
        // Trace start and end share the same check, so every started trace event is also closed.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(184426578, i, -1, "com.eldalix.app.productlisting.util.isTablet (ComposeUtil.kt:10)");
        }
        // The comparison is strict: exactly 600dp counts as not a tablet, while 601dp does.
        boolean z = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp > MEDIUM_BREAKPOINT_WIDTH_DP;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return z;
    }
}
