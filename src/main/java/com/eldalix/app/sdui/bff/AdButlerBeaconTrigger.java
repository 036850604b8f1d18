/*
 * Declares one suspending call that fires a beacon at beaconURL; from Java it takes a Continuation
 * and returns Unit or the suspension marker.
 */
package com.eldalix.app.sdui.bff;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdButlerBeaconTrigger {
    @Nullable
    Object triggerAdButlerBeacon(@NotNull String beaconURL, @NotNull Continuation<? super Unit> continuation);
}
