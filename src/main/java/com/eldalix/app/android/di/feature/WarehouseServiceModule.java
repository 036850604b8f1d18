/*
 * Binds the warehouse mapper, the special event repository and the warehouse details use case to
 * their implementations in the singleton component. Each binding is a @Binds, so the
 * implementation's own scope decides whether instances are shared.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.warehouse.data.mapper.WarehouseMapper;
import com.eldalix.app.android.warehouse.data.mapper.WarehouseMapperImpl;
import com.eldalix.app.android.warehouse.data.repository.SpecialEventRepositoryImpl;
import com.eldalix.app.android.warehouse.domain.usecase.GetWarehouseDetailsUseCase;
import com.eldalix.app.android.warehouse.domain.usecase.WarehouseDetailsUseCase;
import com.eldalix.app.warehouse.warehousemain.data.repository.SpecialEventRepository;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class WarehouseServiceModule {
    @NotNull
    @Binds
    public abstract WarehouseMapper bindWarehouseToDomainMapper(@NotNull WarehouseMapperImpl warehouseMapperImpl);

    @NotNull
    @Binds
    public abstract SpecialEventRepository bindSpecialEventRepository(@NotNull SpecialEventRepositoryImpl specialEventRepositoryImpl);

    /**
     * The interface WarehouseDetailsUseCase is served by GetWarehouseDetailsUseCase. That class
     * name has no Impl suffix, unlike the other implementations in this module.
     */
    @NotNull
    @Binds
    public abstract WarehouseDetailsUseCase bindWarehouseDetailsUseCase(@NotNull GetWarehouseDetailsUseCase getWarehouseDetailsUseCase);
}
