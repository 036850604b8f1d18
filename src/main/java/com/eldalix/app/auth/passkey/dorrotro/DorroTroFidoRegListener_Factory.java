/*
 * Creates DorroTroFidoRegListener objects from a Context and a Logger. The constructor and create
 * only store the two providers. get resolves both on every call and passes them to newInstance,
 * which calls the listener's constructor, so each get returns a new listener. The empty
 * ScopeMetadata and QualifierMetadata mark no scope and no qualifier, so the Context is whichever
 * unqualified Context binding the component offers.
 */
package com.eldalix.app.auth.passkey.dorrotro;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DorroTroFidoRegListener_Factory implements Factory<DorroTroFidoRegListener> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  public DorroTroFidoRegListener_Factory(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DorroTroFidoRegListener get() {
    return newInstance(contextProvider.get(), loggerProvider.get());
  }

  public static DorroTroFidoRegListener_Factory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider) {
    return new DorroTroFidoRegListener_Factory(contextProvider, loggerProvider);
  }

  public static DorroTroFidoRegListener newInstance(Context context, Logger logger) {
    return new DorroTroFidoRegListener(context, logger);
  }
}
