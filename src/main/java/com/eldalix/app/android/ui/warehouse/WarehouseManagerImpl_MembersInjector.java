/*
 * Dagger members injector that fills WarehouseManagerImpl's package-visible configuration field
 * after construction. The factory calls injectConfiguration directly, while injectMembers resolves
 * the provider again for each instance it injects.
 */
package com.eldalix.app.android.ui.warehouse;

import com.eldalix.app.core.configuration.Configuration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseManagerImpl_MembersInjector implements MembersInjector<WarehouseManagerImpl> {
  private final Provider<Configuration> configurationProvider;

  public WarehouseManagerImpl_MembersInjector(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<WarehouseManagerImpl> create(
      Provider<Configuration> configurationProvider) {
    return new WarehouseManagerImpl_MembersInjector(configurationProvider);
  }

  @Override
  public void injectMembers(WarehouseManagerImpl instance) {
    injectConfiguration(instance, configurationProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.WarehouseManagerImpl.configuration")
  public static void injectConfiguration(WarehouseManagerImpl instance, Configuration configuration) {
    // Direct field assignment works because this class is in the manager's package.
    instance.configuration = configuration;
  }
}
