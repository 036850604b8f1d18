/*
 * Maps the two shop analytics interfaces to their implementations in the app-wide Hilt component,
 * so any injection site asking for ShopAnalytics or ShopAnalyticsEventFactory receives the
 * matching Impl class, which Dagger must itself be able to construct.
 */
package com.eldalix.app.shop.di;

import com.eldalix.app.shop.analytics.ShopAnalytics;
import com.eldalix.app.shop.analytics.ShopAnalyticsEventFactory;
import com.eldalix.app.shop.analytics.ShopAnalyticsEventFactoryImpl;
import com.eldalix.app.shop.analytics.ShopAnalyticsImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface ShopAnalyticsModule {

    @Binds
    @NotNull
    ShopAnalytics bindShopAnalytics(@NotNull ShopAnalyticsImpl shopAnalyticsImpl);

    @Binds
    @NotNull
    ShopAnalyticsEventFactory bindShopAnalyticsEventFactory(@NotNull ShopAnalyticsEventFactoryImpl shopAnalyticsEventFactoryImpl);
}
