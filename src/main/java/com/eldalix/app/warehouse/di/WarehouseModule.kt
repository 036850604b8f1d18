/*
 * Wires the warehouse feature's interfaces to their implementations in Hilt's application-wide
 * component: cake ordering, the remote warehouse repository, inventory-on-hand configuration,
 * search history, BFF repositories, savings, filtering and utility helpers. Each @Binds method
 * declares that a request for its return type is satisfied by its parameter type, so callers
 * inject the interface and Dagger constructs the implementation. No instances are created here, so
 * the implementations must themselves be injectable. Each interface may be bound only once across
 * the component, or compilation fails.
 */
package com.eldalix.app.warehouse.di

import com.eldalix.app.data.WarehouseRepository
import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepository
import com.eldalix.app.warehouse.cakeorder.data.repository.OrderCakeRepositoryImpl
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderDateTimeUseCase
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderDateTimeUseCaseImpl
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderUseCase
import com.eldalix.app.warehouse.cakeorder.domain.usecase.CakeOrderUseCaseImpl
import com.eldalix.app.warehouse.data.repository.WarehouseRemoteRepositoryImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.BFFIOHRepository
import com.eldalix.app.warehouse.inventoryonhand.data.repository.BFFIOHRepositoryImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProviderImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHSearchHistoryRepository
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHSearchHistoryRepositoryImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHServicesConfigProvider
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHServicesConfigProviderImpl
import com.eldalix.app.warehouse.inventoryonhand.data.repository.savings.BFFSavingsRepository
import com.eldalix.app.warehouse.inventoryonhand.data.repository.savings.BFFSavingsRepositoryImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.BFFIOHUserCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.CSAdsProductListUseCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.CSAdsProductListUseCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSavingsUseCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSavingsUseCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSearchHistoryUseCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.IOHSearchHistoryUseCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.WarehouseToolsUserCase
import com.eldalix.app.warehouse.inventoryonhand.domain.usercase.WarehouseToolsUserCaseImpl
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtilImpl
import com.eldalix.app.warehouse.util.GasPriceUtil
import com.eldalix.app.warehouse.util.GasPriceUtilImpl
import com.eldalix.app.warehouse.util.WarehouseUtil
import com.eldalix.app.warehouse.util.WarehouseUtilImpl
import com.eldalix.app.warehouse.util.filter.WarehouseFilterManager
import com.eldalix.app.warehouse.util.filter.WarehouseFilterManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class WarehouseModule {

    /**
     * Dagger reads only the parameter and return types, so this supplies CakeOrderUseCaseImpl
     * wherever CakeOrderUseCase is injected, whatever the method is called.
     */
    @Binds
    abstract fun bindCakeOrderUiConfigUseCase(cakeOrderUiConfigUseCaseImpl: CakeOrderUseCaseImpl): CakeOrderUseCase

    @Binds
    abstract fun bindCakeOrderDateTimeUseCase(cakeOrderDateTimeUseCaseImpl: CakeOrderDateTimeUseCaseImpl): CakeOrderDateTimeUseCase

    @Binds
    abstract fun bindOrderCakeRepositoryImpl(orderCakeRepositoryImpl: OrderCakeRepositoryImpl): OrderCakeRepository

    @Binds
    abstract fun bindWarehouseRemoteRepository(warehouseRemoteRepositoryImpl: WarehouseRemoteRepositoryImpl): WarehouseRepository

    /**
     * IOHConfigProvider and IOHServicesConfigProvider are distinct types, so each gets its own
     * implementation, and injecting one never yields the other.
     */
    @Binds
    abstract fun bindIOHConfigProviderImpl(iOHConfigProviderImpl: IOHConfigProviderImpl): IOHConfigProvider

    @Binds
    abstract fun bindIOHServicesConfigProviderImpl(iohServicesConfigProviderImpl: IOHServicesConfigProviderImpl): IOHServicesConfigProvider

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

    /**
     * This binding carries no scope, so unless WarehouseFilterManagerImpl is itself annotated as a
     * singleton, each injection point receives a fresh filter manager and filter state is not
     * shared between them.
     */
    @Binds
    abstract fun bindWarehouseFilterManager(warehouseFilterManagerImpl: WarehouseFilterManagerImpl): WarehouseFilterManager

    @Binds
    abstract fun bindWarehouseTools(warehouseToolsUserCaseImpl: WarehouseToolsUserCaseImpl): WarehouseToolsUserCase

    @Binds
    abstract fun bindWarehouseUtil(warehouseUtilImpl: WarehouseUtilImpl): WarehouseUtil

    @Binds
    abstract fun bindGasPriceUtil(gasPriceUtilImpl: GasPriceUtilImpl): GasPriceUtil

    @Binds
    abstract fun bindWarehouseIOHUtilImpl(warehouseIohUntilImpl: WarehouseIOHUtilImpl): WarehouseIOHUtil

    /**
     * The savings use case and its BFF repository are bound as a pair, so replacing either
     * implementation only requires changing the parameter type of its binding.
     */
    @Binds
    abstract fun bindIOHSavingsUserCase(iohSavingsUseCaseImpl: IOHSavingsUseCaseImpl): IOHSavingsUseCase

    @Binds
    abstract fun bindBFFSavingRepositoryImpl(bffSavingsRepositoryImpl: BFFSavingsRepositoryImpl): BFFSavingsRepository

}
