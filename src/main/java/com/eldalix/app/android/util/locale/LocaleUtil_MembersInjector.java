/*
 * Assigns the localeManager field of an already constructed LocaleUtil. injectMembers takes the
 * value from the stored provider. The static injectLocaleManager takes a value from the caller,
 * and LocaleUtil_Factory calls it right after construction.
 */
package com.eldalix.app.android.util.locale;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocaleUtil_MembersInjector implements MembersInjector<LocaleUtil> {
  private final Provider<LocaleManager> localeManagerProvider;

  public LocaleUtil_MembersInjector(Provider<LocaleManager> localeManagerProvider) {
    this.localeManagerProvider = localeManagerProvider;
  }

  public static MembersInjector<LocaleUtil> create(
      Provider<LocaleManager> localeManagerProvider) {
    return new LocaleUtil_MembersInjector(localeManagerProvider);
  }

  @Override
  public void injectMembers(LocaleUtil instance) {
    // The provider is asked again on each call, so injecting the same instance twice may replace
    // its LocaleManager, depending on the provider's scope.
    injectLocaleManager(instance, localeManagerProvider.get());
  }

  // The direct assignment compiles because this class shares LocaleUtil's package and the field is
  // package-private.
  @InjectedFieldSignature("com.eldalix.app.android.util.locale.LocaleUtil.localeManager")
  public static void injectLocaleManager(LocaleUtil instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
