/*
 * Builds NewOnboardingViewModel instances for Dagger from eleven providers. The constructor and
 * create only store the providers, and nothing is resolved until get is called. get then asks each
 * provider for an instance and passes the results to newInstance in the view model's constructor
 * order. newInstance is the one place that calls the view model constructor, so every path here
 * follows its parameter list. The qualifier metadata records that the Context carries the
 * application context qualifier and the dispatcher the IoDispatcher qualifier.
 */
package com.eldalix.app.onboarding.presentation.ui;

import android.content.Context;
import android.location.Geocoder;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.data.WarehouseRepository;
import com.eldalix.app.onboarding.analytics.OnboardingAnalytics;
import com.eldalix.app.onboarding.domain.usercase.NewOnboardingUseCase;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCase;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.eldalix.app.common.di.IoDispatcher"})
@DaggerGenerated
public final class NewOnboardingViewModel_Factory implements Factory<NewOnboardingViewModel> {
    // The fields are declared alphabetically, while the constructor takes providers in view model
    // parameter order. The assignments below map one order to the other, and the generic types
    // keep a provider from landing in the wrong field.
    private final Provider<OnboardingAnalytics> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    private final Provider<Geocoder> geocoderProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NewOnboardingUseCase> onboardingUseCaseProvider;
    private final Provider<Store<GlobalAppState>> storeProvider;
    private final Provider<WarehouseRepository> warehouseRepositoryProvider;
    private final Provider<WarehouseStringUseCase> warehouseStringUseCaseProvider;

    // Parameter order matches the view model constructor: provider is the Context and provider11
    // the IO dispatcher. No provider is called here, so building the factory resolves nothing.
    public NewOnboardingViewModel_Factory(Provider<Context> provider, Provider<Store<GlobalAppState>> provider2, Provider<DataStorePrefManager> provider3, Provider<OnboardingAnalytics> provider4, Provider<WarehouseRepository> provider5, Provider<NewOnboardingUseCase> provider6, Provider<Logger> provider7, Provider<Geocoder> provider8, Provider<FeatureFlag> provider9, Provider<WarehouseStringUseCase> provider10, Provider<CoroutineDispatcher> provider11) {
        this.contextProvider = provider;
        this.storeProvider = provider2;
        this.dataStorePrefManagerProvider = provider3;
        this.analyticsProvider = provider4;
        this.warehouseRepositoryProvider = provider5;
        this.onboardingUseCaseProvider = provider6;
        this.loggerProvider = provider7;
        this.geocoderProvider = provider8;
        this.featureFlagProvider = provider9;
        this.warehouseStringUseCaseProvider = provider10;
        this.ioDispatcherProvider = provider11;
    }

    @Override
    public NewOnboardingViewModel get() {
        // Every call resolves each provider afresh. Whether two view models share a dependency
        // depends on how that provider was bound, not on this factory.
        return newInstance(this.contextProvider.get(), this.storeProvider.get(), this.dataStorePrefManagerProvider.get(), this.analyticsProvider.get(), this.warehouseRepositoryProvider.get(), this.onboardingUseCaseProvider.get(), this.loggerProvider.get(), this.geocoderProvider.get(), this.featureFlagProvider.get(), this.warehouseStringUseCaseProvider.get(), this.ioDispatcherProvider.get());
    }

    // Same as calling the constructor, and it returns a new factory on every call.
    public static NewOnboardingViewModel_Factory create(Provider<Context> provider, Provider<Store<GlobalAppState>> provider2, Provider<DataStorePrefManager> provider3, Provider<OnboardingAnalytics> provider4, Provider<WarehouseRepository> provider5, Provider<NewOnboardingUseCase> provider6, Provider<Logger> provider7, Provider<Geocoder> provider8, Provider<FeatureFlag> provider9, Provider<WarehouseStringUseCase> provider10, Provider<CoroutineDispatcher> provider11) {
        return new NewOnboardingViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    // Takes already-resolved dependencies, so it builds a view model without any providers. No
    // null checks are made here.
    public static NewOnboardingViewModel newInstance(Context context, Store<GlobalAppState> store, DataStorePrefManager dataStorePrefManager, OnboardingAnalytics onboardingAnalytics, WarehouseRepository warehouseRepository, NewOnboardingUseCase newOnboardingUseCase, Logger logger, Geocoder geocoder, FeatureFlag featureFlag, WarehouseStringUseCase warehouseStringUseCase, CoroutineDispatcher coroutineDispatcher) {
        return new NewOnboardingViewModel(context, store, dataStorePrefManager, onboardingAnalytics, warehouseRepository, newOnboardingUseCase, logger, geocoder, featureFlag, warehouseStringUseCase, coroutineDispatcher);
    }
}
