package com.eldalix.app.model.di

import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.LocationUtilImpl
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.util.WarehouseTimeUtilImpl
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the model package's utility interfaces app-wide (the module the app's component names as
 * com.eldalix.app.model.di.Module).
 */
@dagger.Module
@InstallIn(SingletonComponent::class)
abstract class Module {

    @Binds
    abstract fun bindLocationUtil(locationUtilImpl: LocationUtilImpl): LocationUtil

    @Binds
    abstract fun bindWarehouseTimeUtil(warehouseTimeUtilImpl: WarehouseTimeUtilImpl): WarehouseTimeUtil
}
