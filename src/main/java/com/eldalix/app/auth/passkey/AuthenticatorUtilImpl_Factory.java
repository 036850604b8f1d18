/*
 * Builds AuthenticatorUtilImpl objects for dependency injection. The constructor stores six
 * providers; get() pulls one value from each and hands them to newInstance, which calls the
 * AuthenticatorUtilImpl constructor. create is a static route to the same constructor, and
 * newInstance can be called directly with ready values, skipping the providers. No instance is
 * kept here, so each get() yields a new object. The Singleton scope recorded in the annotation has
 * to be applied by whatever holds this factory.
 */
package com.eldalix.app.auth.passkey;

import com.eldalix.app.auth.passkey.presentation.ui.DialogHelperImpl;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two qualifier names tell apart the main and IO CoroutineDispatcher providers, which share
 * one type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.eldalix.app.common.di.MainDispatcher",
    "com.eldalix.app.common.di.IoDispatcher"
})
@DaggerGenerated
public final class AuthenticatorUtilImpl_Factory implements Factory<AuthenticatorUtilImpl> {
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<DataStorePrefManager> dataStorePrefManagerProvider;

  private final Provider<DialogHelperImpl> dialogHelperImplProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  // Both dispatcher providers have the same type, so the compiler cannot catch a swap. The main
  // provider must stay ahead of the IO provider in every argument list here.
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AuthenticatorUtilImpl_Factory(Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DialogHelperImpl> dialogHelperImplProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.storeProvider = storeProvider;
    this.dataStorePrefManagerProvider = dataStorePrefManagerProvider;
    this.dialogHelperImplProvider = dialogHelperImplProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // dagger.internal.Factory extends its Provider type, so this factory can itself be passed
  // wherever a Provider<AuthenticatorUtilImpl> is expected.
  @Override
  public AuthenticatorUtilImpl get() {
    // Providers are asked only now, in constructor-parameter order, so no dependency is resolved
    // until an AuthenticatorUtilImpl is requested. Each call asks all six providers again.
    return newInstance(storeProvider.get(), dataStorePrefManagerProvider.get(), dialogHelperImplProvider.get(), sharedMembershipServiceProvider.get(), mainDispatcherProvider.get(), ioDispatcherProvider.get());
  }

  public static AuthenticatorUtilImpl_Factory create(Provider<Store<GlobalAppState>> storeProvider,
      Provider<DataStorePrefManager> dataStorePrefManagerProvider,
      Provider<DialogHelperImpl> dialogHelperImplProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AuthenticatorUtilImpl_Factory(storeProvider, dataStorePrefManagerProvider, dialogHelperImplProvider, sharedMembershipServiceProvider, mainDispatcherProvider, ioDispatcherProvider);
  }

  public static AuthenticatorUtilImpl newInstance(Store<GlobalAppState> store,
      DataStorePrefManager dataStorePrefManager, DialogHelperImpl dialogHelperImpl,
      SharedMembershipService sharedMembershipService, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher ioDispatcher) {
    return new AuthenticatorUtilImpl(store, dataStorePrefManager, dialogHelperImpl, sharedMembershipService, mainDispatcher, ioDispatcher);
  }
}
