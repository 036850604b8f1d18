/*
 * UI click event carrying an optional url string, set once in the constructor and exposed through
 * getUrl. No check is made on the string's format or on null.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class OnProductInformationCardClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @Nullable
    private final String url;

    public OnProductInformationCardClickEvent(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }
}
