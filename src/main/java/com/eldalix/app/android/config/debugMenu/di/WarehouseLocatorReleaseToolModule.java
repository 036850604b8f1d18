/*
 * Hilt module installed in the application-wide singleton component. It makes Dagger satisfy every
 * WarehouseDataModifier request with the injected ReleaseWarehouseDataModifier.
 */
package com.eldalix.app.android.config.debugMenu.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.config.debugMenu.data.warehouseLocatorDebugTool.ReleaseWarehouseDataModifier;
import com.eldalix.app.android.data.warehouse.WarehouseDataModifier;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class WarehouseLocatorReleaseToolModule {
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract WarehouseDataModifier provideWarehouseDataModifier(
            @NotNull ReleaseWarehouseDataModifier modifier
    );
}
