/*
 * Supplies FirebaseDynamicLinkManager instances to Dagger, each built around a Logger taken from
 * the injected provider.
 */
package com.eldalix.app.common.firebasedynamiclink;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each get() call yields a separate manager and asks the logger provider
 * again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseDynamicLinkManager_Factory implements Factory<FirebaseDynamicLinkManager> {
  private final Provider<Logger> loggerProvider;

  public FirebaseDynamicLinkManager_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseDynamicLinkManager get() {
    return newInstance(loggerProvider.get());
  }

  public static FirebaseDynamicLinkManager_Factory create(Provider<Logger> loggerProvider) {
    return new FirebaseDynamicLinkManager_Factory(loggerProvider);
  }

  /**
   * Static entry point that constructs a manager from an existing Logger without going through a
   * provider.
   */
  public static FirebaseDynamicLinkManager newInstance(Logger logger) {
    return new FirebaseDynamicLinkManager(logger);
  }
}
