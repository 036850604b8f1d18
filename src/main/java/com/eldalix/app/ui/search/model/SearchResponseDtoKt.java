package com.eldalix.app.ui.search.model;

import androidx.compose.ui.graphics.ColorKt;

public final class SearchResponseDtoKt {
    /**
     * Packed Compose Color, built once at class load and shared by callers.
     */
    private static final long gray20;

    static {
        gray20 = ColorKt.Color(4281545523L);
    }

    public static final long getGray20() {
        return gray20;
    }
}
