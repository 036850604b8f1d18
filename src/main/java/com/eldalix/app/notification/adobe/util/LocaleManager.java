package com.eldalix.app.notification.adobe.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method except getProvince follows the Kotlin suspend convention. It takes a Continuation
 * and returns either the result or the suspension marker, so callers outside coroutines cannot use
 * it directly.
 */
public interface LocaleManager {
    @Nullable
    Object getOldRegion(@NotNull Continuation<? super String> $completion);

    @Nullable
    String getProvince();

    @Nullable
    Object getOldWarehouseID(@NotNull Continuation<? super Integer> $completion);

    @Nullable
    Object getOldWarehouseTerritory(@NotNull Continuation<? super String> $completion);

    @Nullable
    Object setOldRegion(@NotNull String region, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object setOldWarehouseID(int warehouseId, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object setOldWarehouseTerritory(@NotNull String territory, @NotNull Continuation<? super Unit> $completion);
}
