/*
 * Tells Hilt, in the singleton component, to meet requests for CookieOrderUseCase with
 * CookieOrderUseCaseImpl and requests for CookieOrderAnalytics with CookieOrderAnalyticsImpl. The
 * methods are abstract bindings with no body, so the graph must be able to build each
 * implementation itself, as their factories show.
 */
package com.eldalix.app.warehouse.warehousecookieorder.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.warehouse.warehousecookieorder.analytics.CookieOrderAnalytics;
import com.eldalix.app.warehouse.warehousecookieorder.analytics.CookieOrderAnalyticsImpl;
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCase;
import com.eldalix.app.warehouse.warehousecookieorder.domain.usecase.CookieOrderUseCaseImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * CookieOrderModule that binds UseCase and Analytics instances
 */
@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class CookieOrderModule {
    /**
     * Stability marker for the Compose runtime, matching the StabilityInferred annotation; the
     * bindings do not use it.
     */
    public static final int $stable = 0;

    @Binds
    @NotNull
    public abstract CookieOrderUseCase bindCookieOrderUseCase(@NotNull
    CookieOrderUseCaseImpl cookieOrderUseCaseImpl);
    
    @Binds
    @NotNull
    public abstract CookieOrderAnalytics bindCookieOrderAnalytics(@NotNull
    CookieOrderAnalyticsImpl cookieOrderAnalyticsImpl);
}
