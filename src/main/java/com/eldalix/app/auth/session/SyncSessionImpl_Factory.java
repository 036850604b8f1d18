/*
 * Dagger factory that builds SyncSessionImpl from a Passkey, a Logger and an OIDCSessionManager,
 * each supplied through a Provider and resolved when get() runs. create() wraps the providers, and
 * newInstance() constructs directly from resolved instances. The Singleton scope is recorded as
 * metadata only.
 */
package com.eldalix.app.auth.session;

import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.core.logger.Logger;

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
public final class SyncSessionImpl_Factory implements Factory<SyncSessionImpl> {
  private final Provider<Passkey> passkeyProvider;

  private final Provider<Logger> loggerProvider;

  // Typed by the OIDCSessionManager interface, so the graph's binding picks the implementation;
  // the refresh timestamp is shared only if that binding hands out a single instance.
  private final Provider<OIDCSessionManager> oidcSessionManagerProvider;

  public SyncSessionImpl_Factory(Provider<Passkey> passkeyProvider,
      Provider<Logger> loggerProvider,
      Provider<OIDCSessionManager> oidcSessionManagerProvider) {
    this.passkeyProvider = passkeyProvider;
    this.loggerProvider = loggerProvider;
    this.oidcSessionManagerProvider = oidcSessionManagerProvider;
  }

  @Override
  public SyncSessionImpl get() {
    // Resolves the passkey, then the logger, then the session manager on every call, matching the
    // constructor's parameter order.
    return newInstance(passkeyProvider.get(), loggerProvider.get(), oidcSessionManagerProvider.get());
  }

  public static SyncSessionImpl_Factory create(Provider<Passkey> passkeyProvider,
      Provider<Logger> loggerProvider, Provider<OIDCSessionManager> oidcSessionManagerProvider) {
    return new SyncSessionImpl_Factory(passkeyProvider, loggerProvider, oidcSessionManagerProvider);
  }

  public static SyncSessionImpl newInstance(Passkey passkey, Logger logger,
      OIDCSessionManager oidcSessionManager) {
    return new SyncSessionImpl(passkey, logger, oidcSessionManager);
  }
}
