package com.eldalix.app.ui.util.a11y;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;

/**
 * Represents the default behavior for the last tab selection event.
 */
@StabilityInferred(parameters = 1)
public final class DefaultOnLastTabSelect implements OnLastTabSelect {
    public static final int $stable = 0;

    @Override
    public Unit invoke() {
        // Runs the empty body, then returns Unit because Function0 callers expect an object
        // result.
        invokeUnit();
        return Unit.INSTANCE;
    }

    public void invokeUnit() {
    }
}
