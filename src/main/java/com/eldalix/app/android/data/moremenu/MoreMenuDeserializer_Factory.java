/*
 * Dagger factory for MoreMenuDeserializer. Its two dependencies, the base URL repository and the
 * analytics manager, are handed over as Lazy wrappers rather than as instances. get wraps each
 * provider with DoubleCheck.lazy and passes the pair to newInstance, so neither dependency is
 * fetched until the deserializer first asks for it.
 */
package com.eldalix.app.android.data.moremenu;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoreMenuDeserializer_Factory implements Factory<MoreMenuDeserializer> {
  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public MoreMenuDeserializer_Factory(Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MoreMenuDeserializer get() {
    // DoubleCheck.lazy gives a Lazy that calls its provider at most once and then returns that
    // same value. A new pair of Lazy wrappers is made on each get.
    return newInstance(DoubleCheck.lazy(baseUrlRepositoryProvider), DoubleCheck.lazy(analyticsManagerProvider));
  }

  public static MoreMenuDeserializer_Factory create(
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MoreMenuDeserializer_Factory(baseUrlRepositoryProvider, analyticsManagerProvider);
  }

  public static MoreMenuDeserializer newInstance(Lazy<BaseUrlRepository> baseUrlRepository,
      Lazy<AnalyticsManager> analyticsManager) {
    return new MoreMenuDeserializer(baseUrlRepository, analyticsManager);
  }
}
