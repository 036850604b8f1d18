package com.eldalix.app.warehouse.warehousecakeorder.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.warehouse.warehousecakeorder.analytics.CakeOrderAnalytics;
import com.eldalix.app.warehouse.warehousecakeorder.analytics.CakeOrderAnalyticsImpl;
import com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepository;
import com.eldalix.app.warehouse.warehousecakeorder.data.repository.OrderCakeRepositoryImpl;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCase;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderDateTimeUseCaseImpl;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCase;
import com.eldalix.app.warehouse.warehousecakeorder.domain.usecase.CakeOrderUseCaseImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger Hilt module for cake order related dependencies
 * This module provides bindings for repositories and use cases
 * related to cake order functionality
 */
// FQN: com.eldalix.app.warehouse.warehousecakeorder.di.CakeOrderModule
@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn({SingletonComponent.class})
public abstract class CakeOrderModule {
    // The @Binds methods below only map each interface to its implementation, and any scope comes
    // from the implementation. The repository is a singleton, so every use case gets the same
    // instance. The two use-case implementations carry no scope and are rebuilt on each injection.
    // Because the module is installed in SingletonComponent, these bindings are visible app-wide.
    public static final int $stable = 0;

    /**
     * Provides implementation for cake order repository
     */
    @Binds
    @NotNull
    public abstract OrderCakeRepository bindOrderCakeRepositoryImpl(@NotNull OrderCakeRepositoryImpl orderCakeRepositoryImpl);

    /**
     * Binds the cake order use case implementation
     */
    @Binds
    @NotNull
    public abstract CakeOrderUseCase bindCakeOrderUiConfigUseCase(@NotNull CakeOrderUseCaseImpl cakeOrderUseCaseImpl);

    /**
     * Binds the cake date time use case implementation
     */
    @Binds
    @NotNull
    public abstract CakeOrderDateTimeUseCase bindCakeOrderDateTimeUseCase(@NotNull CakeOrderDateTimeUseCaseImpl cakeOrderDateTimeUseCaseImpl);

    /**
     * Binds the cake order analytics implementation
     */
    @Binds
    @NotNull
    public abstract CakeOrderAnalytics bindCakeOrderAnalytics(@NotNull CakeOrderAnalyticsImpl cakeOrderAnalyticsImpl);
}
