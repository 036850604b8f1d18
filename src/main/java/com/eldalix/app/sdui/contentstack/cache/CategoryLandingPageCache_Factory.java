/*
 * Dagger factory for CategoryLandingPageCache, which depends only on a Configuration rather than
 * on the DataStore and Json pair the other cache factories here use.
 */
package com.eldalix.app.sdui.contentstack.cache;

import com.eldalix.app.core.configuration.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so every get builds a new cache object from the Configuration that the provider
 * supplies at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryLandingPageCache_Factory implements Factory<CategoryLandingPageCache> {
  private final Provider<Configuration> configurationProvider;

  public CategoryLandingPageCache_Factory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CategoryLandingPageCache get() {
    return newInstance(configurationProvider.get());
  }

  public static CategoryLandingPageCache_Factory create(
      Provider<Configuration> configurationProvider) {
    return new CategoryLandingPageCache_Factory(configurationProvider);
  }

  /**
   * Builds the cache from a Configuration that is already resolved.
   */
  public static CategoryLandingPageCache newInstance(Configuration configuration) {
    return new CategoryLandingPageCache(configuration);
  }
}
