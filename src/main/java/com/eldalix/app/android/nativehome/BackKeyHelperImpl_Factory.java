/*
 * Builds BackKeyHelperImpl objects for the Dagger graph. The factory keeps one provider per
 * dependency, and each get call resolves a LocaleManager and a Context and passes them to
 * newInstance. get itself never caches, so every call constructs a new helper even though the
 * scope metadata marks the binding as a singleton.
 */
package com.eldalix.app.android.nativehome;

import android.content.Context;

import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BackKeyHelperImpl_Factory implements Factory<BackKeyHelperImpl> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<Context> contextProvider;

  public BackKeyHelperImpl_Factory(Provider<LocaleManager> localeManagerProvider,
      Provider<Context> contextProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackKeyHelperImpl get() {
    // Providers are queried in the constructor's argument order: the locale manager first, then
    // the context.
    return newInstance(localeManagerProvider.get(), contextProvider.get());
  }

  public static BackKeyHelperImpl_Factory create(Provider<LocaleManager> localeManagerProvider,
      Provider<Context> contextProvider) {
    return new BackKeyHelperImpl_Factory(localeManagerProvider, contextProvider);
  }

  /**
   * Lets code that already holds both dependencies build the helper directly, without going
   * through any providers.
   */
  public static BackKeyHelperImpl newInstance(LocaleManager localeManager, Context context) {
    return new BackKeyHelperImpl(localeManager, context);
  }
}
