package com.eldalix.app.warehouse.di

import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepository
import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepositoryImpl
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderDateTimeUseCase
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderDateTimeUseCaseImpl
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderUseCase
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderUseCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.BFFIOHRepository
import com.eldalix.app.warehouse.inventoryonhand.data.repository.BFFIOHRepositoryImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProviderImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHSearchHistoryRepository
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHSearchHistoryRepositoryImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.CSAdsProductListUseCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.CSAdsProductListUseCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSearchHistoryUseCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSearchHistoryUseCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.savings.BFFSavingsRepository
import com.eldalix.app.warehouse.inventoryonhand.data.repository.savings.BFFSavingsRepositoryImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSavingsUseCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSavingsUseCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtilImpl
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

    // inventoryonhand's older SearchInventoryViewModel and its chain (the same lines as WarehouseModule's)
    @Binds
    abstract fun bindIOHConfigProviderImpl(iOHConfigProviderImpl: IOHConfigProviderImpl): IOHConfigProvider

    @Binds
    abstract fun bindIOHSearchHistoryRepositoryImpl(iohSearchHistoryRepositoryImpl: IOHSearchHistoryRepositoryImpl): IOHSearchHistoryRepository

    @Binds
    abstract fun bindIOHSearchHistory(iohSearchHistoryUseCaseImpl: IOHSearchHistoryUseCaseImpl): IOHSearchHistoryUseCase

    @Binds
    abstract fun bindBFFIOHUserCase(bFFIOHUserCaseImpl: BFFIOHUserCaseImpl): BFFIOHUserCase

    @Binds
    abstract fun bindBFFIOHRepositoryImpl(bFFIOHRepositoryImpl: BFFIOHRepositoryImpl): BFFIOHRepository

    @Binds
    abstract fun bingCSAdsProductListUseCase(csAdsProductListUseCaseImpl: CSAdsProductListUseCaseImpl): CSAdsProductListUseCase

    // cakeorder's older use cases and repository (the same lines as WarehouseModule's)
    @Binds
    abstract fun bindCakeOrderUiConfigUseCase(cakeOrderUiConfigUseCaseImpl: CakeOrderUseCaseImpl): CakeOrderUseCase

    @Binds
    abstract fun bindCakeOrderDateTimeUseCase(cakeOrderDateTimeUseCaseImpl: CakeOrderDateTimeUseCaseImpl): CakeOrderDateTimeUseCase

    @Binds
    abstract fun bindOrderCakeRepositoryImpl(orderCakeRepositoryImpl: OrderCakeRepositoryImpl): OrderCakeRepository

    // inventoryonhand's older savings use case, its repository and the IOH util it takes (the same lines as WarehouseModule's)
    @Binds
    abstract fun bindIOHSavingsUserCase(iohSavingsUseCaseImpl: IOHSavingsUseCaseImpl): IOHSavingsUseCase

    @Binds
    abstract fun bindBFFSavingRepositoryImpl(bffSavingsRepositoryImpl: BFFSavingsRepositoryImpl): BFFSavingsRepository

    @Binds
    abstract fun bindWarehouseIOHUtilImpl(warehouseIohUntilImpl: WarehouseIOHUtilImpl): WarehouseIOHUtil
}
