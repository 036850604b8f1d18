/*
 * Builds GrsSearchUseCaseImpl objects for dependency injection from six providers: repository,
 * locale, request-query, feature-flag, cookie and analytics helpers. The constructor and create()
 * only store the providers, and nothing is resolved until get(). Each get() asks every provider
 * once and hands the six values to newInstance. No instance is kept, so each call returns a new
 * use case with freshly fetched dependencies.
 */
package com.eldalix.app.grs.usecase;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.grs.repo.GrsRepository;
import com.eldalix.app.ui.featureflag.FeatureFlagImpl;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.RequestQueryUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GrsSearchUseCaseImpl_Factory implements Factory<GrsSearchUseCaseImpl> {
  private final Provider<GrsRepository> grsRepositoryProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<RequestQueryUtil> requestQueryUtilProvider;

  private final Provider<FeatureFlagImpl> featureFlagImplProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the six providers and calls none of them, so a failing provider shows up only on
   * the first get().
   */
  public GrsSearchUseCaseImpl_Factory(Provider<GrsRepository> grsRepositoryProvider,
      Provider<LocaleUtil> localeUtilProvider, Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<FeatureFlagImpl> featureFlagImplProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<Analytics> analyticsProvider) {
    this.grsRepositoryProvider = grsRepositoryProvider;
    this.localeUtilProvider = localeUtilProvider;
    this.requestQueryUtilProvider = requestQueryUtilProvider;
    this.featureFlagImplProvider = featureFlagImplProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GrsSearchUseCaseImpl get() {
    // Argument order follows newInstance. All six parameter types differ, so reordering these
    // arguments would not compile.
    return newInstance(grsRepositoryProvider.get(), localeUtilProvider.get(), requestQueryUtilProvider.get(), featureFlagImplProvider.get(), cookieUtilProvider.get(), analyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor that gives the same provider-holding factory.
   */
  public static GrsSearchUseCaseImpl_Factory create(
      Provider<GrsRepository> grsRepositoryProvider, Provider<LocaleUtil> localeUtilProvider,
      Provider<RequestQueryUtil> requestQueryUtilProvider,
      Provider<FeatureFlagImpl> featureFlagImplProvider, Provider<CookieUtil> cookieUtilProvider,
      Provider<Analytics> analyticsProvider) {
    return new GrsSearchUseCaseImpl_Factory(grsRepositoryProvider, localeUtilProvider, requestQueryUtilProvider, featureFlagImplProvider, cookieUtilProvider, analyticsProvider);
  }

  /**
   * Creates a use case directly from dependencies the caller already holds, bypassing every
   * provider.
   */
  public static GrsSearchUseCaseImpl newInstance(GrsRepository grsRepository,
      LocaleUtil localeUtil, RequestQueryUtil requestQueryUtil, FeatureFlagImpl featureFlagImpl,
      CookieUtil cookieUtil, Analytics analytics) {
    return new GrsSearchUseCaseImpl(grsRepository, localeUtil, requestQueryUtil, featureFlagImpl, cookieUtil, analytics);
  }
}
