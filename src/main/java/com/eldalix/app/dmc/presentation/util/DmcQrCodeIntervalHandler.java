/*
 * Contract for a periodic timer that callers start and stop through suspending calls, with each
 * tick announced as a Unit emission on a shared flow.
 */
package com.eldalix.app.dmc.presentation.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DmcQrCodeIntervalHandler {
    @NotNull
    SharedFlow<Unit> getIntervalChanged();

    @Nullable
    Object startPeriodicTimer(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object stopPeriodicTimer(@NotNull Continuation<? super Unit> $completion);
}
