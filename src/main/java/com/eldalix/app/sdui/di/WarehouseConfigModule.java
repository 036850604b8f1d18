/*
 * Supplies WareHouseConfigHandlerImpl wherever WarehouseConfigHandler is injected in the
 * application-wide component.
 */
package com.eldalix.app.sdui.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WareHouseConfigHandlerImpl;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class WarehouseConfigModule{
    public static final int $stable = 0;

    /**
     * This abstract method has no body; Dagger uses its types to route requests for the interface
     * to the Impl.
     */
    @Binds
    @NotNull
    public abstract WarehouseConfigHandler bindWareHouseConfigHelper(@NotNull WareHouseConfigHandlerImpl warehouseConfigHelper);
}
