/*
 * Hilt wiring for the native home feature. Nested modules map each interface to the implementation
 * Dagger should construct, and one module provides a shared HTTP client. Most nested modules
 * install into SingletonComponent, so their bindings are visible app-wide. AnalyticsModule alone
 * targets ViewModelComponent. The outer class declares no bindings of its own and serves as a
 * container, and INSTANCE is a ready-made object of it.
 */
package com.eldalix.app.nativehome.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.nativehome.analytics.NativeHomeAnalytics;
import com.eldalix.app.nativehome.analytics.NativeHomeAnalyticsEventProvider;
import com.eldalix.app.nativehome.analytics.NativeHomeAnalyticsEventProviderImpl;
import com.eldalix.app.nativehome.analytics.NativeHomeAnalyticsImpl;
import com.eldalix.app.nativehome.data.repository.ContentStackRepository;
import com.eldalix.app.nativehome.data.repository.ContentStackRepositoryImpl;
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider;
import com.eldalix.app.nativehome.data.repository.HomeConfigProviderImpl;
import com.eldalix.app.nativehome.data.repository.HomeEnabledConfigProvider;
import com.eldalix.app.nativehome.data.repository.HomeEnabledConfigProviderImpl;
import com.eldalix.app.nativehome.domain.AdButlerUseCase;
import com.eldalix.app.nativehome.domain.AdButlerUseCaseImpl;
import com.eldalix.app.nativehome.domain.BffUseCase;
import com.eldalix.app.nativehome.domain.BffUseCaseImpl;
import com.eldalix.app.nativehome.domain.NativeHomeUseCase;
import com.eldalix.app.nativehome.domain.NativeHomeUseCaseImpl;
import com.eldalix.app.nativehome.util.MaxHeightRowUtil;
import com.eldalix.app.nativehome.util.MaxHeightRowUtilImpl;
import com.eldalix.app.nativehome.util.ProductCardPillUtil;
import com.eldalix.app.nativehome.util.ProductCardPillUtilImpl;
import com.eldalix.app.ui.featureflag.NativeHomeFeatureFlag;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public final class HomeModule {
    public static final int $stable = 0;

    public HomeModule() {
    }

    @NotNull
    public static final HomeModule INSTANCE = new HomeModule();

    @Module
    @StabilityInferred(parameters = 1)
    @InstallIn(SingletonComponent.class)
    public abstract static class DataLayerModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract ContentStackRepository bindContentstackRepository(
                @NotNull ContentStackRepositoryImpl dataRepositoryImpl
        );

        @Binds
        @NotNull
        public abstract HomeConfigProvider bindHomeConfigProvider(
                @NotNull HomeConfigProviderImpl homeConfigProviderImpl
        );

        /**
         * HomeConfigProviderImpl also satisfies HomeConfigProvider above. Whether both interfaces
         * receive the same object depends on that class's scope annotation, not on these bindings.
         */
        @Binds
        @NotNull
        public abstract HomeRemoteConfigProvider bindHomeRemoteConfigProvider(
                @NotNull HomeConfigProviderImpl homeConfigProviderImpl
        );

        @Binds
        @NotNull
        public abstract HomeEnabledConfigProvider binHomeEnabledProvider(
                @NotNull HomeEnabledConfigProviderImpl homeEnabledConfigProviderImpl
        );

        /**
         * This is the second interface served by HomeEnabledConfigProviderImpl, next to
         * HomeEnabledConfigProvider. A type may have only one binding per component, so a second
         * NativeHomeFeatureFlag binding in SingletonComponent would be a duplicate-binding error.
         */
        @Binds
        @NotNull
        public abstract NativeHomeFeatureFlag bindNativeHomeFeatureFlag(
                @NotNull HomeEnabledConfigProviderImpl homeEnabledConfigProviderImpl
        );

        /**
         * Binds the AdButlerUseCase in the domain package, which BffUseCaseImpl_Factory requests,
         * to AdButlerUseCaseImpl.
         */
        @Binds
        @NotNull
        public abstract AdButlerUseCase bindAdButlerUseCase(
                @NotNull AdButlerUseCaseImpl adButlerUseCaseImpl
        );

    }

    /**
     * Binds the two domain use cases. BffUseCaseImpl, bound here, depends on the AdButlerUseCase
     * from DataLayerModule, so both modules must be present in SingletonComponent for the graph to
     * resolve.
     */
    @Module
    @StabilityInferred(parameters = 1)
    @InstallIn(SingletonComponent.class)
    public abstract static class DomainLayerModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract NativeHomeUseCase bindAllowPersonalAdvertisingUseCase(
                @NotNull NativeHomeUseCaseImpl nativeHomeUseCaseImpl
        );

        @Binds
        @NotNull
        public abstract BffUseCase bindBffUseCase(
                @NotNull BffUseCaseImpl bffUseCaseImpl
        );

    }

    /**
     * App-wide bindings for the product card pill, row height and analytics event provider
     * helpers.
     */
    @Module
    @StabilityInferred(parameters = 1)
    @InstallIn(SingletonComponent.class)
    public abstract static class UtilModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract ProductCardPillUtil bindProductCardPillUtil(
                @NotNull ProductCardPillUtilImpl productCardPillUtilImpl
        );

        @Binds
        @NotNull
        public abstract MaxHeightRowUtil bindMaxHeightRowUtil(
                @NotNull MaxHeightRowUtilImpl maxHeightRowUtilImpl
        );

        @Binds
        @NotNull
        public abstract NativeHomeAnalyticsEventProvider bindAllowNAHAnalyticsUtil(
                @NotNull NativeHomeAnalyticsEventProviderImpl nativeHomeAnalyticsUtilImpl
        );
    }

    /**
     * This binding exists only in ViewModel components, so a class injected from
     * SingletonComponent that asks for NativeHomeAnalytics would fail to resolve.
     */
    @Module
    @StabilityInferred(parameters = 1)
    @InstallIn(ViewModelComponent.class)
    public abstract static class AnalyticsModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract NativeHomeAnalytics bindNativeHomeAnalytics(
                @NotNull NativeHomeAnalyticsImpl nativeHomeAnalyticsImpl
        );
    }


    @Module
    @StabilityInferred(parameters = 1)
    @InstallIn(SingletonComponent.class)
    public static final class ClientModule {
        public static final int $stable = 0;

        @Provides
        @Singleton
        @NotNull
        public final OkHttpClient provideOkHttpClient() {
            return new OkHttpClient();
        }
    }

}
