/*
 * Builds LocaleUtil with its no-argument constructor and then fills its localeManager field
 * through LocaleUtil_MembersInjector. LocaleUtil receives LocaleManager by field injection rather
 * than through its constructor.
 */
package com.eldalix.app.android.util.locale;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocaleUtil_Factory implements Factory<LocaleUtil> {
  private final Provider<LocaleManager> localeManagerProvider;

  public LocaleUtil_Factory(Provider<LocaleManager> localeManagerProvider) {
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public LocaleUtil get() {
    LocaleUtil instance = newInstance();
    // Injection must follow construction. An instance taken from newInstance alone keeps
    // localeManager null, so getDeviceLocale would throw NullPointerException.
    LocaleUtil_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    return instance;
  }

  public static LocaleUtil_Factory create(Provider<LocaleManager> localeManagerProvider) {
    return new LocaleUtil_Factory(localeManagerProvider);
  }

  public static LocaleUtil newInstance() {
    return new LocaleUtil();
  }
}
