/*
 * Tells Hilt which concrete class to inject for each of three interfaces used by the warehouse
 * tools code, so callers depend on the interface and receive the implementation. The bindings sit
 * in the application-wide singleton component, so any part of the app graph can request them.
 */
package com.eldalix.app.warehouse.warehousetools.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProvider;
import com.eldalix.app.warehouse.warehousetools.data.repository.WarehouseOrderConfigProviderImpl;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCase;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.CSAdsProductListUseCaseImpl;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCase;
import com.eldalix.app.warehouse.warehousetools.domain.usecase.WarehouseToolsUserCaseImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@Module
@InstallIn(SingletonComponent.class)
public abstract class ToolsModule {
    public static final int $stable = 0;

    /**
     * A Binds method is abstract and never called; Dagger reads the parameter type as the
     * implementation to supply for the return type, so that implementation must itself be
     * obtainable from the graph.
     */
    @Binds
    @NotNull
    public abstract WarehouseToolsUserCase bindWarehouseTools(@NotNull WarehouseToolsUserCaseImpl warehouseToolsUserCaseImpl);
    @Binds
    @NotNull
    public abstract WarehouseOrderConfigProvider bindWarehouseOrderConfigProviderImpl(@NotNull WarehouseOrderConfigProviderImpl warehouseOrderConfigProviderImpl);
    /**
     * Dagger keys this binding by type, not by method name, so renaming the method does not change
     * what gets injected.
     */
    @Binds
    @NotNull
    public abstract CSAdsProductListUseCase bingCSAdsProductListUseCase(@NotNull CSAdsProductListUseCaseImpl csAdsProductListUseCaseImpl);
}
