/*
 * Builds TypeAheadUsecaseImpl objects for dependency injection by pulling one value from each of
 * ten providers and passing them, in a fixed order, to the constructor. An injector either keeps a
 * factory from create() and calls get() whenever it needs an instance, or calls newInstance()
 * directly with values it already holds. The factory holds only its providers, set once at
 * construction, and keeps no instance between get() calls.
 */
package com.eldalix.app.topbar.presentation.domain.usecase;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.grs.config.GrsConfigProvider;
import com.eldalix.app.grs.repo.GrsRepository;
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;
import com.eldalix.app.ui.featureflag.FeatureFlagImpl;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The two qualifier names let the injector tell apart the two CoroutineDispatcher bindings, which
 * share a type and differ only by qualifier.
 */
@ScopeMetadata
@QualifierMetadata({"com.eldalix.app.common.di.IoDispatcher", "com.eldalix.app.common.di.MainDispatcher"})
@DaggerGenerated
public final class TypeAheadUsecaseImpl_Factory implements Factory<TypeAheadUsecaseImpl> {
    // Each field supplies one constructor argument, and none is read until get() runs.
    private final Provider<SearchHistoryDb> searchHistoryDbProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<GrsRepository> grsRepositoryProvider;

    private final Provider<GrsConfigProvider> grsConfigProvider;

    private final Provider<RequestQueryUtil> requestQueryUtilProvider;

    private final Provider<FeatureFlagImpl> featureFlagImplProvider;

    private final Provider<Analytics> analyticsProvider;

    // Both dispatcher providers have the same type, so only their position in the argument lists
    // separates the IO dispatcher from the main one; swapping them silently swaps the dispatchers.
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<CoroutineDispatcher> mainDispatcherProvider;

    private final Provider<CoroutineScope> scopeProvider;

    public TypeAheadUsecaseImpl_Factory(
            Provider<SearchHistoryDb> searchHistoryDbProvider,
            Provider<Logger> loggerProvider,
            Provider<GrsRepository> grsRepositoryProvider,
            Provider<GrsConfigProvider> grsConfigProvider,
            Provider<RequestQueryUtil> requestQueryUtilProvider,
            Provider<FeatureFlagImpl> featureFlagImplProvider,
            Provider<Analytics> analyticsProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<CoroutineScope> scopeProvider) {
        this.searchHistoryDbProvider = searchHistoryDbProvider;
        this.loggerProvider = loggerProvider;
        this.grsRepositoryProvider = grsRepositoryProvider;
        this.grsConfigProvider = grsConfigProvider;
        this.requestQueryUtilProvider = requestQueryUtilProvider;
        this.featureFlagImplProvider = featureFlagImplProvider;
        this.analyticsProvider = analyticsProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.mainDispatcherProvider = mainDispatcherProvider;
        this.scopeProvider = scopeProvider;
    }

    // Calls get() on every provider each time, left to right in parameter order, then delegates to
    // newInstance, so whether dependencies are shared across instances depends on how each
    // provider is bound.
    @Override
    public TypeAheadUsecaseImpl get() {
        return newInstance(searchHistoryDbProvider.get(), loggerProvider.get(), grsRepositoryProvider.get(), grsConfigProvider.get(), requestQueryUtilProvider.get(), featureFlagImplProvider.get(), analyticsProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), scopeProvider.get());
    }

    // Static entry point equivalent to the constructor; arguments must follow the same order as
    // the constructor's parameters.
    public static TypeAheadUsecaseImpl_Factory create(
            Provider<SearchHistoryDb> searchHistoryDbProvider,
            Provider<Logger> loggerProvider,
            Provider<GrsRepository> grsRepositoryProvider,
            Provider<GrsConfigProvider> grsConfigProvider,
            Provider<RequestQueryUtil> requestQueryUtilProvider,
            Provider<FeatureFlagImpl> featureFlagImplProvider,
            Provider<Analytics> analyticsProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<CoroutineDispatcher> mainDispatcherProvider,
            Provider<CoroutineScope> scopeProvider) {
        return new TypeAheadUsecaseImpl_Factory(searchHistoryDbProvider, loggerProvider, grsRepositoryProvider, grsConfigProvider, requestQueryUtilProvider, featureFlagImplProvider, analyticsProvider, ioDispatcherProvider, mainDispatcherProvider, scopeProvider);
    }

    // Constructs the use case directly from resolved values, in the same order get() passes them.
    public static TypeAheadUsecaseImpl newInstance(SearchHistoryDb searchHistoryDb, Logger logger,
            GrsRepository grsRepository, GrsConfigProvider grsConfigProvider,
            RequestQueryUtil requestQueryUtil, FeatureFlagImpl featureFlagImpl,
            Analytics analytics, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
            CoroutineScope scope) {
        return new TypeAheadUsecaseImpl(searchHistoryDb, logger, grsRepository, grsConfigProvider, requestQueryUtil, featureFlagImpl, analytics, ioDispatcher, mainDispatcher, scope);
    }
}
