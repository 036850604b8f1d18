/*
 * Dagger factory that builds QuickActionRepositoryImpl from a remote-config provider and a base
 * URL repository. create stores the two providers once; each get() then resolves both providers
 * and passes the results to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.android.ui.quickactionbar;

import com.eldalix.app.android.data.quickactionbar.QuickActionRemoteConfigProvider;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuickActionRepositoryImpl_Factory implements Factory<QuickActionRepositoryImpl> {
  private final Provider<QuickActionRemoteConfigProvider> quickActionRemoteConfigProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  public QuickActionRepositoryImpl_Factory(
      Provider<QuickActionRemoteConfigProvider> quickActionRemoteConfigProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    this.quickActionRemoteConfigProvider = quickActionRemoteConfigProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
  }

  // Every call constructs a new repository; whether its dependencies are fresh or shared depends
  // on how their own providers are bound.
  @Override
  public QuickActionRepositoryImpl get() {
    return newInstance(quickActionRemoteConfigProvider.get(), baseUrlRepositoryProvider.get());
  }

  public static QuickActionRepositoryImpl_Factory create(
      Provider<QuickActionRemoteConfigProvider> quickActionRemoteConfigProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    return new QuickActionRepositoryImpl_Factory(quickActionRemoteConfigProvider, baseUrlRepositoryProvider);
  }

  // Argument order must match the QuickActionRepositoryImpl constructor, so a change to that
  // constructor has to be mirrored here and in get().
  public static QuickActionRepositoryImpl newInstance(
      QuickActionRemoteConfigProvider quickActionRemoteConfigProvider,
      BaseUrlRepository baseUrlRepository) {
    return new QuickActionRepositoryImpl(quickActionRemoteConfigProvider, baseUrlRepository);
  }
}
