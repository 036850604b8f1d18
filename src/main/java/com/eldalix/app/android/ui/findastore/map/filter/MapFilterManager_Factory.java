/*
 * Builds MapFilterManager for Dagger from a LocaleManager provider. get() fetches a LocaleManager
 * and calls the constructor, which also replaces the static instance.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded here; caching is the component's job, and each direct get()
 * makes a new manager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapFilterManager_Factory implements Factory<MapFilterManager> {
  private final Provider<LocaleManager> localeManagerProvider;

  public MapFilterManager_Factory(Provider<LocaleManager> localeManagerProvider) {
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public MapFilterManager get() {
    return newInstance(localeManagerProvider.get());
  }

  public static MapFilterManager_Factory create(Provider<LocaleManager> localeManagerProvider) {
    return new MapFilterManager_Factory(localeManagerProvider);
  }

  public static MapFilterManager newInstance(LocaleManager localeManager) {
    return new MapFilterManager(localeManager);
  }
}
