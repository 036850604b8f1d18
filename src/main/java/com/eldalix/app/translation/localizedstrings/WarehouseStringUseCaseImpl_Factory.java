/*
 * Builds WarehouseStringUseCaseImpl from an application Context and a RemoteStrings source; get
 * resolves both providers on each call and creates a new instance, since no scope is declared.
 */
package com.eldalix.app.translation.localizedstrings;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WarehouseStringUseCaseImpl_Factory implements Factory<WarehouseStringUseCaseImpl> {
  // Bound under the application-context qualifier listed in the metadata above.
  private final Provider<Context> appContextProvider;

  // Requested as the RemoteStrings interface, which TranslationModule binds to RemoteStringsImpl.
  private final Provider<RemoteStrings> remoteStringsProvider;

  public WarehouseStringUseCaseImpl_Factory(Provider<Context> appContextProvider,
      Provider<RemoteStrings> remoteStringsProvider) {
    this.appContextProvider = appContextProvider;
    this.remoteStringsProvider = remoteStringsProvider;
  }

  @Override
  public WarehouseStringUseCaseImpl get() {
    return newInstance(appContextProvider.get(), remoteStringsProvider.get());
  }

  public static WarehouseStringUseCaseImpl_Factory create(Provider<Context> appContextProvider,
      Provider<RemoteStrings> remoteStringsProvider) {
    return new WarehouseStringUseCaseImpl_Factory(appContextProvider, remoteStringsProvider);
  }

  // Static path for callers that already hold both values; arguments reach the constructor in the
  // same order.
  public static WarehouseStringUseCaseImpl newInstance(Context appContext,
      RemoteStrings remoteStrings) {
    return new WarehouseStringUseCaseImpl(appContext, remoteStrings);
  }
}
