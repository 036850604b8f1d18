/*
 * Dagger factory that builds a WarehouseSearch from a Context marked with the activity-context
 * qualifier and a LocaleManager, and its metadata marks it for fragment scope. Each get() call
 * reads both providers and passes the values through newInstance, so any caching is left to the
 * component that holds this factory.
 */
package com.eldalix.app.android.ui.findastore.search;

import android.content.Context;

import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.FragmentScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
public final class WarehouseSearch_Factory implements Factory<WarehouseSearch> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public WarehouseSearch_Factory(Provider<Context> contextProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.contextProvider = contextProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public WarehouseSearch get() {
    // Order matters here: newInstance takes the Context first and the LocaleManager second.
    return newInstance(contextProvider.get(), localeManagerProvider.get());
  }

  public static WarehouseSearch_Factory create(Provider<Context> contextProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new WarehouseSearch_Factory(contextProvider, localeManagerProvider);
  }

  public static WarehouseSearch newInstance(Context context, LocaleManager localeManager) {
    return new WarehouseSearch(context, localeManager);
  }
}
