/*
 * Supplies AbTestImpl to Dagger from a Configuration provider and an Analytics provider. The
 * providers are held from construction and resolved on each get call, so every call yields a new
 * AbTestImpl; the empty ScopeMetadata marks the binding as unscoped.
 */
package com.eldalix.app.common.abtest;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AbTestImpl_Factory implements Factory<AbTestImpl> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Analytics> analyticsProvider;

  public AbTestImpl_Factory(Provider<Configuration> configurationProvider,
      Provider<Analytics> analyticsProvider) {
    this.configurationProvider = configurationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AbTestImpl get() {
    // Resolves configuration before analytics and hands both to the constructor in that order
    // through newInstance.
    return newInstance(configurationProvider.get(), analyticsProvider.get());
  }

  public static AbTestImpl_Factory create(Provider<Configuration> configurationProvider,
      Provider<Analytics> analyticsProvider) {
    return new AbTestImpl_Factory(configurationProvider, analyticsProvider);
  }

  public static AbTestImpl newInstance(Configuration configuration, Analytics analytics) {
    return new AbTestImpl(configuration, analytics);
  }
}
