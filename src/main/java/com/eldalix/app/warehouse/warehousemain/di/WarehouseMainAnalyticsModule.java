/*
 * Hilt module in the app-wide singleton component that maps two analytics interfaces to their
 * implementation classes. The methods are abstract @Binds declarations, so no code runs here;
 * Dagger builds each implementation itself wherever the interface is injected.
 */
package com.eldalix.app.warehouse.warehousemain.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.geofence.analytics.GeofenceAnalytics;
import com.eldalix.app.geofence.analytics.GeofenceAnalyticsImpl;
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalytics;
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseAnalyticsImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@dagger.Module
@StabilityInferred(parameters = 1)
public abstract class WarehouseMainAnalyticsModule {
    public static final int $stable = 0;

    /**
     * Dagger keys each binding on the return type, so the method name plays no part in lookup.
     */
    @Binds
    @NotNull
    public abstract WarehouseAnalytics bindWarehouseAnalytics(@NotNull WarehouseAnalyticsImpl warehouseAnalyticsImpl);

    @Binds
    @NotNull
    public abstract GeofenceAnalytics bindGeofenceAnalytics(@NotNull GeofenceAnalyticsImpl geofenceAnalyticsImpl);

}
