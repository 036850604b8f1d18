/*
 * Builds TimeUtil objects for Dagger from a Provider of LocaleManager. get() fetches a
 * LocaleManager on each call and passes it to newInstance, so every call creates a separate
 * TimeUtil with its own time-zone formatter. create() returns a new factory each time, and the
 * Singleton scope in the annotation is not enforced here.
 */
package com.eldalix.app.android.util.time;

import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeUtil_Factory implements Factory<TimeUtil> {
  private final Provider<LocaleManager> localeManagerProvider;

  public TimeUtil_Factory(Provider<LocaleManager> localeManagerProvider) {
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public TimeUtil get() {
    return newInstance(localeManagerProvider.get());
  }

  public static TimeUtil_Factory create(Provider<LocaleManager> localeManagerProvider) {
    return new TimeUtil_Factory(localeManagerProvider);
  }

  public static TimeUtil newInstance(LocaleManager localeManager) {
    return new TimeUtil(localeManager);
  }
}
