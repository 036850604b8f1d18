/*
 * Supplies InboxGeneralPreferencesImpl to the dependency graph. create stores providers for a
 * context, a Gson and a GlobalAppState store, and get resolves all three and calls the constructor
 * through newInstance.
 */
package com.eldalix.app.inbox.preferences;

import android.content.Context;

import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InboxGeneralPreferencesImpl_Factory implements Factory<InboxGeneralPreferencesImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  public InboxGeneralPreferencesImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Store<GlobalAppState>> storeProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public InboxGeneralPreferencesImpl get() {
    // Each call resolves the providers afresh, so any unscoped dependency is recreated on every
    // call.
    return newInstance(contextProvider.get(), gsonProvider.get(), storeProvider.get());
  }

  public static InboxGeneralPreferencesImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Store<GlobalAppState>> storeProvider) {
    return new InboxGeneralPreferencesImpl_Factory(contextProvider, gsonProvider, storeProvider);
  }

  public static InboxGeneralPreferencesImpl newInstance(Context context, Gson gson,
      Store<GlobalAppState> store) {
    return new InboxGeneralPreferencesImpl(context, gson, store);
  }
}
