/*
 * Dagger factory that builds SdUiContentstackManagerImpl from four providers: the content stack, a
 * feature flag, a logger and a coroutine dispatcher.
 */
package com.eldalix.app.sdui.contentstack;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Records the Singleton scope and the IoDispatcher qualifier for the component to apply; the
 * factory itself keeps no instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class SdUiContentstackManagerImpl_Factory implements Factory<SdUiContentstackManagerImpl> {
  private final Provider<SdUiContentstack> sdUiContentstackProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SdUiContentstackManagerImpl_Factory(Provider<SdUiContentstack> sdUiContentstackProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sdUiContentstackProvider = sdUiContentstackProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Each call reads every provider again, in constructor order, and builds a new manager, so any
   * reuse comes from how the component scopes this binding.
   */
  @Override
  public SdUiContentstackManagerImpl get() {
    return newInstance(sdUiContentstackProvider.get(), featureFlagProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static SdUiContentstackManagerImpl_Factory create(
      Provider<SdUiContentstack> sdUiContentstackProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SdUiContentstackManagerImpl_Factory(sdUiContentstackProvider, featureFlagProvider, loggerProvider, ioDispatcherProvider);
  }

  /**
   * The argument order must match the manager's constructor: content stack, feature flag, logger,
   * then dispatcher.
   */
  public static SdUiContentstackManagerImpl newInstance(SdUiContentstack sdUiContentstack,
      FeatureFlag featureFlag, Logger logger, CoroutineDispatcher ioDispatcher) {
    return new SdUiContentstackManagerImpl(sdUiContentstack, featureFlag, logger, ioDispatcher);
  }
}
