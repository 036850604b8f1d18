/*
 * Fills the iConfigurationService field of an already built LocaleManagerImpl from a Provider.
 * injectMembers pulls one value and hands it to the static setter, which can also be called
 * directly with a value of the caller's choosing.
 */
package com.eldalix.app.android.util.locale;

import com.eldalix.app.core.notification.IConfigurationService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LocaleManagerImpl_MembersInjector implements MembersInjector<LocaleManagerImpl> {
  private final Provider<IConfigurationService> iConfigurationServiceProvider;

  public LocaleManagerImpl_MembersInjector(
      Provider<IConfigurationService> iConfigurationServiceProvider) {
    this.iConfigurationServiceProvider = iConfigurationServiceProvider;
  }

  public static MembersInjector<LocaleManagerImpl> create(
      Provider<IConfigurationService> iConfigurationServiceProvider) {
    return new LocaleManagerImpl_MembersInjector(iConfigurationServiceProvider);
  }

  @Override
  public void injectMembers(LocaleManagerImpl instance) {
    // The provider's get runs on every injection, so whether instances share one
    // IConfigurationService depends on that provider's scope.
    injectIConfigurationService(instance, iConfigurationServiceProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.util.locale.LocaleManagerImpl.iConfigurationService")
  public static void injectIConfigurationService(LocaleManagerImpl instance,
      IConfigurationService iConfigurationService) {
    // A plain field write, which needs the field to be non-private; no null check is made.
    instance.iConfigurationService = iConfigurationService;
  }
}
