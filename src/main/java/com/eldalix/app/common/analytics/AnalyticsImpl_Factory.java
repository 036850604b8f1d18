/*
 * Dagger factory that builds AnalyticsImpl from a Firebase analytics implementation, an Adobe
 * analytics implementation, a default-context provider and a TestIdRepository. Each get() resolves
 * all four providers and passes the results to the constructor in a fixed order. No scope is
 * recorded, so every call builds a new AnalyticsImpl.
 */
package com.eldalix.app.common.analytics;

import com.eldalix.app.core.analytics.AnalyticsDefaultContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl> {
  private final Provider<FirebaseAnalyticsImpl> firebaseAnalyticsImplProvider;

  private final Provider<AdobeAnalyticsImpl> adobeAnalyticsImplProvider;

  private final Provider<AnalyticsDefaultContextProvider> analyticsDefaultContextProvider;

  private final Provider<TestIdRepository> testIdRepositoryProvider;

  public AnalyticsImpl_Factory(Provider<FirebaseAnalyticsImpl> firebaseAnalyticsImplProvider,
      Provider<AdobeAnalyticsImpl> adobeAnalyticsImplProvider,
      Provider<AnalyticsDefaultContextProvider> analyticsDefaultContextProvider,
      Provider<TestIdRepository> testIdRepositoryProvider) {
    this.firebaseAnalyticsImplProvider = firebaseAnalyticsImplProvider;
    this.adobeAnalyticsImplProvider = adobeAnalyticsImplProvider;
    this.analyticsDefaultContextProvider = analyticsDefaultContextProvider;
    this.testIdRepositoryProvider = testIdRepositoryProvider;
  }

  @Override
  public AnalyticsImpl get() {
    // Java evaluates the arguments left to right, so the order is Firebase, then Adobe, then the
    // context provider, then the test ID repository. A provider that throws stops the build before
    // AnalyticsImpl is constructed.
    return newInstance(firebaseAnalyticsImplProvider.get(), adobeAnalyticsImplProvider.get(), analyticsDefaultContextProvider.get(), testIdRepositoryProvider.get());
  }

  public static AnalyticsImpl_Factory create(
      Provider<FirebaseAnalyticsImpl> firebaseAnalyticsImplProvider,
      Provider<AdobeAnalyticsImpl> adobeAnalyticsImplProvider,
      Provider<AnalyticsDefaultContextProvider> analyticsDefaultContextProvider,
      Provider<TestIdRepository> testIdRepositoryProvider) {
    return new AnalyticsImpl_Factory(firebaseAnalyticsImplProvider, adobeAnalyticsImplProvider, analyticsDefaultContextProvider, testIdRepositoryProvider);
  }

  /**
   * Builds AnalyticsImpl from instances that already exist, without going through the providers.
   */
  public static AnalyticsImpl newInstance(FirebaseAnalyticsImpl firebaseAnalyticsImpl,
      AdobeAnalyticsImpl adobeAnalyticsImpl,
      AnalyticsDefaultContextProvider analyticsDefaultContextProvider,
      TestIdRepository testIdRepository) {
    return new AnalyticsImpl(firebaseAnalyticsImpl, adobeAnalyticsImpl, analyticsDefaultContextProvider, testIdRepository);
  }
}
