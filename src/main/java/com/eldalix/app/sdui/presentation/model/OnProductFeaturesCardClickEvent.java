/*
 * UI click event carrying an optional title, fixed at construction and returned by getTitle. A
 * null title is stored as it is.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class OnProductFeaturesCardClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @Nullable
    private final String title;

    public OnProductFeaturesCardClickEvent(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }
}
