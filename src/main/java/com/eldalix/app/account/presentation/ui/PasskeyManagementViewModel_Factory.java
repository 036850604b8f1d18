/*
 * Builds PasskeyManagementViewModel instances from four providers. get pulls one value from each
 * provider on every call and hands them to newInstance, which passes them to the ViewModel
 * constructor by position. The empty ScopeMetadata means nothing is cached, so every get yields a
 * new ViewModel. newInstance can also be called directly with dependencies already in hand.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyContentProvider;
import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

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
    "KotlinInternalInJava",
    "cast"
})
public final class PasskeyManagementViewModel_Factory implements Factory<PasskeyManagementViewModel> {
  private final Provider<PasskeyContentProvider> passkeyContentProvider;

  private final Provider<Passkey> passkeyProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  // Stores the providers without reading them, so no dependency is resolved until get runs.
  public PasskeyManagementViewModel_Factory(Provider<PasskeyContentProvider> passkeyContentProvider,
      Provider<Passkey> passkeyProvider, Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    this.passkeyContentProvider = passkeyContentProvider;
    this.passkeyProvider = passkeyProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.localeUtilProvider = localeUtilProvider;
  }

  // Providers are read left to right. If passkeyProvider fails, dataStorePrefManagerProvider and
  // localeUtilProvider are never asked.
  @Override
  public PasskeyManagementViewModel get() {
    return newInstance(passkeyContentProvider.get(), passkeyProvider.get(), dataStorePrefManagerProvider.get(), localeUtilProvider.get());
  }

  public static PasskeyManagementViewModel_Factory create(
      Provider<PasskeyContentProvider> passkeyContentProvider, Provider<Passkey> passkeyProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    return new PasskeyManagementViewModel_Factory(passkeyContentProvider, passkeyProvider, dataStorePrefManagerProvider, localeUtilProvider);
  }

  // Argument order must match the ViewModel constructor. The four types all differ, so a mismatch
  // does not compile.
  public static PasskeyManagementViewModel newInstance(PasskeyContentProvider passkeyContentProvider,
      Passkey passkey, DataStorePrefManager dataStorePrefManager, LocaleUtil localeUtil) {
    return new PasskeyManagementViewModel(passkeyContentProvider, passkey, dataStorePrefManager, localeUtil);
  }
}
