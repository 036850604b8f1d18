/*
 * Dagger factory for SharedAccountViewModel that holds providers for the membership service and
 * the logger. get() reads both providers and passes the values to newInstance, which calls the
 * constructor. create() wraps two providers in a new factory, while newInstance lets callers build
 * the view model from objects they already have.
 */
package com.eldalix.app.data.account;

import com.eldalix.app.core.logger.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedAccountViewModel_Factory implements Factory<SharedAccountViewModel> {
  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  private final Provider<Logger> loggerProvider;

  @Override
  public SharedAccountViewModel get() {
    // Both providers are read on every call, so each get() builds a new view model; the argument
    // order, service then logger, matches the constructor.
    return newInstance(sharedMembershipServiceProvider.get(), loggerProvider.get());
  }

  public SharedAccountViewModel_Factory(
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<Logger> loggerProvider) {
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SharedAccountViewModel_Factory create(
      Provider<SharedMembershipService> sharedMembershipServiceProvider,
      Provider<Logger> loggerProvider) {
    return new SharedAccountViewModel_Factory(sharedMembershipServiceProvider, loggerProvider);
  }

  public static SharedAccountViewModel newInstance(SharedMembershipService sharedMembershipService,
      Logger logger) {
    return new SharedAccountViewModel(sharedMembershipService, logger);
  }
}
