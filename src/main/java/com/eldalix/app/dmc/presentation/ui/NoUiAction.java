/*
 * A singleton WalletUiAction for cases where no action applies. The private constructor makes
 * INSTANCE its only object.
 */
package com.eldalix.app.dmc.presentation.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NoUiAction implements WalletUiAction {
    public static final int $stable = 0;

    @NotNull
    public static final NoUiAction INSTANCE = new NoUiAction();

    private NoUiAction() {
    }
}
