package com.eldalix.app.warehouse.di

import com.eldalix.app.warehouse.util.filter.WarehouseFilterManager
import com.eldalix.app.warehouse.util.filter.WarehouseFilterManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The older generation's interfaces that di/WarehouseModule bound, for its view models that are in the build
 * (presentation/ui's WarehouseMapViewModel). WarehouseModule itself stays out of the build: it would bind
 * com.eldalix.app.data.WarehouseRepository a second time (WarehouseMainModule binds it). Only interfaces that no
 * other module binds are bound here; the line is the same as WarehouseModule's.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class WarehouseOlderGenerationModule {

    @Binds
    abstract fun bindWarehouseFilterManager(warehouseFilterManagerImpl: WarehouseFilterManagerImpl): WarehouseFilterManager
}
