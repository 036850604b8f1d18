/*
 * Hilt bindings that let code inject the analytics interfaces for warehouse, cake ordering and
 * inventory-on-hand, while Dagger supplies the matching Impl classes, which must themselves be
 * injectable.
 */
package com.eldalix.app.warehouse.di

import com.eldalix.app.warehouse.analytics.WarehouseAnalytics
import com.eldalix.app.warehouse.analytics.WarehouseAnalyticsImpl
import com.eldalix.app.warehouse.cakeorder.analytics.CakeOrderAnalytics
import com.eldalix.app.warehouse.cakeorder.analytics.CakeOrderAnalyticsImpl
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalytics
import com.eldalix.app.warehouse.inventoryonhand.analytics.InventoryIOHAnalyticsImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class WarehouseAnalyticsModule {

    @Binds
    abstract fun bindCakeOrderAnalytics(cakeOrderAnalyticsImpl: CakeOrderAnalyticsImpl): CakeOrderAnalytics

    @Binds
    abstract fun bindWarehouseAnalytics(warehouseAnalyticsImpl: WarehouseAnalyticsImpl): WarehouseAnalytics

    @Binds
    abstract fun bindInventoryIOHAnalytics(inventoryIOHAnalyticsImpl: InventoryIOHAnalyticsImpl): InventoryIOHAnalytics
}
