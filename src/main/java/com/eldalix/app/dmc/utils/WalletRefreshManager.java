/*
 * Pairs a trigger call with a SharedFlow of Unit signals that carry no data.
 */
package com.eldalix.app.dmc.utils;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;

public interface WalletRefreshManager {
    @NotNull
    public abstract SharedFlow<Unit> getRefreshEvents();

    public abstract void refreshWallet();
}
