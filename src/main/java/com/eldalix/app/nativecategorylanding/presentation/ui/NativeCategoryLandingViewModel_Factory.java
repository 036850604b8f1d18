/*
 * Builds NativeCategoryLandingViewModel objects for Dagger. The constructor, or the static create,
 * stores fifteen Provider handles. Each get() call pulls one value from every provider and hands
 * them to newInstance, which calls the view model constructor. The stored providers are final, so
 * one factory can serve many get() calls. Whether a dependency is a fresh object or a shared one
 * depends on each provider's own binding, not on this class. The arguments travel by position: the
 * parameter order in the constructor, create and newInstance must match the view model's
 * constructor.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui;

import com.eldalix.app.blankutil.BlankUtil;
import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.featurehelper.nativecategorylanding.analytics.AnalyticsHelper;
import com.eldalix.app.nativecategorylanding.analytics.CategoryLandingAnalyticsEventProvider;
import com.eldalix.app.nativecategorylanding.analytics.NativeCategoryLandingAnalytics;
import com.eldalix.app.nativecategorylanding.domain.usecase.NativeCategoryLandingUseCase;
import com.eldalix.app.nativecategorylanding.util.BaseUrlNativeCategoryLandingInterface;
import com.eldalix.app.nativecategorylanding.util.NativeCategoryLandingHelperUtilImpl;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The IoDispatcher qualifier listed here belongs to the CoroutineDispatcher dependency. Dagger
 * therefore fills that slot with the dispatcher bound under this qualifier, not with an
 * unqualified dispatcher binding.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
public final class NativeCategoryLandingViewModel_Factory implements Factory<NativeCategoryLandingViewModel> {
    /**
     * The fields are declared alphabetically, but they are wired by position in the constructor,
     * so their declaration order has no effect on construction.
     */
    private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;
    private final Provider<AnalyticsHelper> analyticsHelperProvider;
    private final Provider<CategoryLandingAnalyticsEventProvider> analyticsEventProvider;
    private final Provider<BaseUrlNativeCategoryLandingInterface> baseUrlNativeCategoryLandingInterfaceProvider;
    private final Provider<BlankUtil> blankUtilProvider;
    private final Provider<CrossLinkHelper> crossLinkHelperProvider;
    private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;
    private final Provider<FeatureFlag> featureFlagProvider;
    private final Provider<HomeRemoteConfigProvider> homeConfigProvider;
    /**
     * Holds the ninth constructor argument, the dispatcher the view model receives; it comes from
     * the IoDispatcher-qualified binding named on the class.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<LocaleUtil> localeUtilProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NativeCategoryLandingHelperUtilImpl> nativeCategoryLandingHelperUtilImplProvider;
    private final Provider<NativeCategoryLandingAnalytics> nativeCategoryLandingAnalyticsProvider;
    private final Provider<NativeCategoryLandingUseCase> nativeCategoryLandingUseCaseProvider;

    @Override
    public NativeCategoryLandingViewModel get() {
        // Resolves every provider exactly once per call, in view model parameter order rather than
        // field order. All fifteen dependency types are distinct, so a misplaced argument fails to
        // compile instead of silently swapping two dependencies.
        return newInstance(this.localeUtilProvider.get(), this.loggerProvider.get(), this.featureFlagProvider.get(), this.analyticsEventProvider.get(), this.nativeCategoryLandingUseCaseProvider.get(), this.nativeCategoryLandingAnalyticsProvider.get(), this.crossLinkHelperProvider.get(), this.dataStorePrefManagerProvider.get(), this.ioDispatcherProvider.get(), this.analyticsHelperProvider.get(), this.nativeCategoryLandingHelperUtilImplProvider.get(), this.homeConfigProvider.get(), this.baseUrlNativeCategoryLandingInterfaceProvider.get(), this.blankUtilProvider.get(), this.analyticsDataHelperProvider.get());
    }

    /**
     * Assigns provider through provider15 positionally. For example, provider9 must be the
     * dispatcher provider and provider13 the base-URL interface provider, matching the order of
     * create and newInstance.
     */
    public NativeCategoryLandingViewModel_Factory(Provider<LocaleUtil> provider, Provider<Logger> provider2, Provider<FeatureFlag> provider3, Provider<CategoryLandingAnalyticsEventProvider> provider4, Provider<NativeCategoryLandingUseCase> provider5, Provider<NativeCategoryLandingAnalytics> provider6, Provider<CrossLinkHelper> provider7, Provider<DataStorePrefManager> provider8, Provider<CoroutineDispatcher> provider9, Provider<AnalyticsHelper> provider10, Provider<NativeCategoryLandingHelperUtilImpl> provider11, Provider<HomeRemoteConfigProvider> provider12, Provider<BaseUrlNativeCategoryLandingInterface> provider13, Provider<BlankUtil> provider14, Provider<AnalyticsDataHelper> provider15) {
        this.localeUtilProvider = provider;
        this.loggerProvider = provider2;
        this.featureFlagProvider = provider3;
        this.analyticsEventProvider = provider4;
        this.nativeCategoryLandingUseCaseProvider = provider5;
        this.nativeCategoryLandingAnalyticsProvider = provider6;
        this.crossLinkHelperProvider = provider7;
        this.dataStorePrefManagerProvider = provider8;
        this.ioDispatcherProvider = provider9;
        this.analyticsHelperProvider = provider10;
        this.nativeCategoryLandingHelperUtilImplProvider = provider11;
        this.homeConfigProvider = provider12;
        this.baseUrlNativeCategoryLandingInterfaceProvider = provider13;
        this.blankUtilProvider = provider14;
        this.analyticsDataHelperProvider = provider15;
    }

    /**
     * A static entry point with the same parameter order as the constructor. It does nothing
     * beyond the constructor call, so both routes give an identical factory.
     */
    public static NativeCategoryLandingViewModel_Factory create(Provider<LocaleUtil> provider, Provider<Logger> provider2, Provider<FeatureFlag> provider3, Provider<CategoryLandingAnalyticsEventProvider> provider4, Provider<NativeCategoryLandingUseCase> provider5, Provider<NativeCategoryLandingAnalytics> provider6, Provider<CrossLinkHelper> provider7, Provider<DataStorePrefManager> provider8, Provider<CoroutineDispatcher> provider9, Provider<AnalyticsHelper> provider10, Provider<NativeCategoryLandingHelperUtilImpl> provider11, Provider<HomeRemoteConfigProvider> provider12, Provider<BaseUrlNativeCategoryLandingInterface> provider13, Provider<BlankUtil> provider14, Provider<AnalyticsDataHelper> provider15) {
        return new NativeCategoryLandingViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15);
    }

    /**
     * Builds the view model from dependencies that are already resolved, with no providers
     * involved. get() delegates here, so the single constructor call lives in one place and
     * callers holding concrete instances can reuse it directly.
     */
    public static NativeCategoryLandingViewModel newInstance(LocaleUtil localeUtil, Logger logger, FeatureFlag featureFlag, CategoryLandingAnalyticsEventProvider categoryLandingAnalyticsEventProvider, NativeCategoryLandingUseCase nativeCategoryLandingUseCase, NativeCategoryLandingAnalytics nativeCategoryLandingAnalytics, CrossLinkHelper crossLinkHelper, DataStorePrefManager dataStorePrefManager, CoroutineDispatcher coroutineDispatcher, AnalyticsHelper analyticsHelper, NativeCategoryLandingHelperUtilImpl nativeCategoryLandingHelperUtilImpl, HomeRemoteConfigProvider homeRemoteConfigProvider, BaseUrlNativeCategoryLandingInterface baseUrlNativeCategoryLandingInterface, BlankUtil blankUtil, AnalyticsDataHelper analyticsDataHelper) {
        return new NativeCategoryLandingViewModel(localeUtil, logger, featureFlag, categoryLandingAnalyticsEventProvider, nativeCategoryLandingUseCase, nativeCategoryLandingAnalytics, crossLinkHelper, dataStorePrefManager, coroutineDispatcher, analyticsHelper, nativeCategoryLandingHelperUtilImpl, homeRemoteConfigProvider, baseUrlNativeCategoryLandingInterface, blankUtil, analyticsDataHelper);
    }
}
