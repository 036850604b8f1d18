/*
 * Builds AppReviewConfigImpl objects for dependency injection from a provider of
 * RemoteReviewConfigManager. The injector calls create once to wrap the provider, then calls get
 * whenever it needs a config; get fetches the manager from the provider at that moment and hands
 * it to newInstance.
 */
package com.eldalix.app.android.data.appreview.config;

import com.eldalix.app.android.data.appreview.RemoteReviewConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewConfigImpl_Factory implements Factory<AppReviewConfigImpl> {
  private final Provider<RemoteReviewConfigManager> remoteReviewConfigManagerProvider;

  public AppReviewConfigImpl_Factory(
      Provider<RemoteReviewConfigManager> remoteReviewConfigManagerProvider) {
    this.remoteReviewConfigManagerProvider = remoteReviewConfigManagerProvider;
  }

  @Override
  public AppReviewConfigImpl get() {
    // The manager is only obtained when a config is requested, not when the factory is made.
    return newInstance(remoteReviewConfigManagerProvider.get());
  }

  public static AppReviewConfigImpl_Factory create(
      Provider<RemoteReviewConfigManager> remoteReviewConfigManagerProvider) {
    return new AppReviewConfigImpl_Factory(remoteReviewConfigManagerProvider);
  }

  /**
   * Each call constructs a new AppReviewConfigImpl; nothing is cached here.
   */
  public static AppReviewConfigImpl newInstance(RemoteReviewConfigManager remoteReviewConfigManager) {
    return new AppReviewConfigImpl(remoteReviewConfigManager);
  }
}
