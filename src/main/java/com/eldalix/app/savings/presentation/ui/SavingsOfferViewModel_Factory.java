/*
 * Dagger factory for SavingsOfferViewModel. The constructor or create stores fifteen providers.
 * get resolves each one and passes the results to newInstance, which calls the view model
 * constructor with the same fifteen arguments in the same order. No instance is cached, so every
 * get call builds a new view model, and each dependency's lifetime follows its own binding.
 */
package com.eldalix.app.savings.presentation.ui;

import com.eldalix.app.common.analytics.AnalyticsDataHelper;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.common.util.strings.StringUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.core.telemetry.Telemetry;
import com.eldalix.app.savings.analytics.SavingsAnalytics;
import com.eldalix.app.savings.data.repository.LocalSavingsOfferRepository;
import com.eldalix.app.savings.data.repository.RemoteSavingsOfferRepository;
import com.eldalix.app.savings.utils.SavingsReviewController;
import com.eldalix.app.sdui.contentstack.SdUiContentstack;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Records the IoDispatcher qualifier used by one of the dependencies. The binding that serves it
 * must carry that qualifier, not just the matching type.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class SavingsOfferViewModel_Factory implements Factory<SavingsOfferViewModel> {
  /**
   * Each provider is held for the factory's lifetime and asked again on every get.
   */
  private final Provider<LocalSavingsOfferRepository> localSavingsOfferRepositoryProvider;

  private final Provider<RemoteSavingsOfferRepository> remoteSavingsOfferRepositoryProvider;

  private final Provider<SavingsReviewController> savingsReviewControllerProvider;

  private final Provider<SavingsAnalytics> savingsAnalyticsProvider;

  /**
   * Same Store<GlobalAppState> type that the fragment injector supplies. Whether the two share one
   * store depends on the store binding, not on this factory.
   */
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Telemetry> telemetryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<StringUtil> stringUtilProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<SdUiContentstack> sdUiContentstackProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  /**
   * CoroutineDispatcher is the only dispatcher this factory asks for, and it is passed to the view
   * model as its ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AnalyticsDataHelper> analyticsDataHelperProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public SavingsOfferViewModel_Factory(
      Provider<LocalSavingsOfferRepository> localSavingsOfferRepositoryProvider,
      Provider<RemoteSavingsOfferRepository> remoteSavingsOfferRepositoryProvider,
      Provider<SavingsReviewController> savingsReviewControllerProvider,
      Provider<SavingsAnalytics> savingsAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<Telemetry> telemetryProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<StringUtil> stringUtilProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<RemoteStrings> remoteStringsProvider) {
    // These are plain assignments with no null checks, so a null provider only fails when get
    // calls it.
    this.localSavingsOfferRepositoryProvider = localSavingsOfferRepositoryProvider;
    this.remoteSavingsOfferRepositoryProvider = remoteSavingsOfferRepositoryProvider;
    this.savingsReviewControllerProvider = savingsReviewControllerProvider;
    this.savingsAnalyticsProvider = savingsAnalyticsProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.stringUtilProvider = stringUtilProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.sdUiContentstackProvider = sdUiContentstackProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsDataHelperProvider = analyticsDataHelperProvider;
    this.remoteStringsProvider = remoteStringsProvider;
  }

  /**
   * Resolves all fifteen providers in argument order on each call. A provider that throws stops
   * construction before any view model exists.
   */
  @Override
  public SavingsOfferViewModel get() {
    return newInstance(localSavingsOfferRepositoryProvider.get(), remoteSavingsOfferRepositoryProvider.get(), savingsReviewControllerProvider.get(), savingsAnalyticsProvider.get(), storeProvider.get(), loggerProvider.get(), telemetryProvider.get(), featureFlagProvider.get(), stringUtilProvider.get(), crossLinkHelperProvider.get(), sdUiContentstackProvider.get(), localeUtilProvider.get(), ioDispatcherProvider.get(), analyticsDataHelperProvider.get(), remoteStringsProvider.get());
  }

  /**
   * Does the same as the constructor; it returns a factory, not a view model.
   */
  public static SavingsOfferViewModel_Factory create(
      Provider<LocalSavingsOfferRepository> localSavingsOfferRepositoryProvider,
      Provider<RemoteSavingsOfferRepository> remoteSavingsOfferRepositoryProvider,
      Provider<SavingsReviewController> savingsReviewControllerProvider,
      Provider<SavingsAnalytics> savingsAnalyticsProvider,
      Provider<Store<GlobalAppState>> storeProvider, Provider<Logger> loggerProvider,
      Provider<Telemetry> telemetryProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<StringUtil> stringUtilProvider, Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<LocaleUtil> localeUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AnalyticsDataHelper> analyticsDataHelperProvider,
      Provider<RemoteStrings> remoteStringsProvider) {
    return new SavingsOfferViewModel_Factory(localSavingsOfferRepositoryProvider, remoteSavingsOfferRepositoryProvider, savingsReviewControllerProvider, savingsAnalyticsProvider, storeProvider, loggerProvider, telemetryProvider, featureFlagProvider, stringUtilProvider, crossLinkHelperProvider, sdUiContentstackProvider, localeUtilProvider, ioDispatcherProvider, analyticsDataHelperProvider, remoteStringsProvider);
  }

  /**
   * Static path that takes ready dependencies instead of providers. It forwards them unchanged and
   * performs no checks.
   */
  public static SavingsOfferViewModel newInstance(
      LocalSavingsOfferRepository localSavingsOfferRepository,
      RemoteSavingsOfferRepository remoteSavingsOfferRepository,
      SavingsReviewController savingsReviewController, SavingsAnalytics savingsAnalytics,
      Store<GlobalAppState> store, Logger logger, Telemetry telemetry, FeatureFlag featureFlag,
      StringUtil stringUtil, CrossLinkHelper crossLinkHelper, SdUiContentstack sdUiContentstack,
      LocaleUtil localeUtil, CoroutineDispatcher ioDispatcher,
      AnalyticsDataHelper analyticsDataHelper, RemoteStrings remoteStrings) {
    // The argument order must match the parameter order of the view model constructor.
    return new SavingsOfferViewModel(localSavingsOfferRepository, remoteSavingsOfferRepository, savingsReviewController, savingsAnalytics, store, logger, telemetry, featureFlag, stringUtil, crossLinkHelper, sdUiContentstack, localeUtil, ioDispatcher, analyticsDataHelper, remoteStrings);
  }
}
