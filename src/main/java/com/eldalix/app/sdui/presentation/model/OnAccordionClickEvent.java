/*
 * UI click event that carries one optional title string, set once in the constructor and read
 * through getTitle. A null title is accepted.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class OnAccordionClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @Nullable
    private final String title;

    public OnAccordionClickEvent(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }
}
