package com.eldalix.app.ui.util;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestQueryUtil {
    /**
     * This duplicates the Companion constant, so both values must stay identical.
     */
    @NotNull
    String HOME_WAREHOUSE_STATE = "HOME_WAREHOUSE_STATE";
    @NotNull
    Companion Companion_2 = Companion.INSTANCE;

    @Nullable
    Object getDistributionCentersListWithWarehouseNumber(@Nullable String warehouseNumber, @NotNull Continuation<? super List<String>> continuation);

    /**
     * Each method is suspending: it returns either its result or the coroutine suspension marker,
     * and resumes through the continuation.
     */
    @Nullable
    Object getDistributionCentersPickup(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getDistributionCentersWithWarehouseNumber(@NotNull String warehouseNumber, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object getHomeWarehouseState(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getLocale(@NotNull Continuation<? super String> continuation);

    @NotNull
    String getRegionKey();

    @Nullable
    Object getUserStateLocation(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getWarehouseNumber(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object getZipcode(@NotNull Continuation<? super String> continuation);

    public static final class Companion {

        @NotNull
        public static final String HOME_WAREHOUSE_STATE = "HOME_WAREHOUSE_STATE";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
