/*
 * Hilt module in the singleton component that tells Dagger which concrete class to supply for five
 * interfaces: the shared WarehouseRepository, the warehouse and gas price utilities, the filter
 * manager and the order repository. Each abstract @Binds method only declares a mapping from
 * parameter type to return type, so every implementation must itself be constructible by Dagger.
 * Whether one instance is reused depends on each implementation's own scope, not on this module.
 */
package com.eldalix.app.warehouse.warehousemain.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepository;
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseOrderRepositoryImpl;
import com.eldalix.app.warehouse.warehousemain.data.repository.WarehouseRemoteRepositoryImpl;
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtil;
import com.eldalix.app.warehouse.warehousemain.util.GasPriceUtilImpl;
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil;
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtilImpl;
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManager;
import com.eldalix.app.warehouse.warehousemain.util.filter.WarehouseFilterManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn(SingletonComponent.class)
@dagger.Module
@StabilityInferred(parameters = 1)
public abstract class WarehouseMainModule {
    public static final int $stable = 0;

    /**
     * WarehouseRepository is declared in another package; only one binding for it may exist in
     * this component, and a second module binding it too would make the graph fail to build.
     */
    @Binds
    @NotNull
    public abstract WarehouseRepository bindWarehouseRemoteRepository(@NotNull WarehouseRemoteRepositoryImpl warehouseRemote);

    @Binds
    @NotNull
    public abstract WarehouseUtil bindWarehouseUtil(@NotNull WarehouseUtilImpl warehouseUtilImpl);

    @Binds
    @NotNull
    public abstract WarehouseFilterManager bindWarehouseFilterManager(@NotNull WarehouseFilterManagerImpl warehouseFilterManagerImpl);

    @Binds
    @NotNull
    public abstract GasPriceUtil bindGasPriceUtil(@NotNull GasPriceUtilImpl gasPriceUtilImpl);

    /**
     * The binding is keyed on WarehouseOrderRepository, the return type; the method name has no
     * effect on injection.
     */
    @Binds
    @NotNull
    public abstract WarehouseOrderRepository bindOrderCookiesRepository(@NotNull WarehouseOrderRepositoryImpl warehouseOrderRepositoryImpl);
}
