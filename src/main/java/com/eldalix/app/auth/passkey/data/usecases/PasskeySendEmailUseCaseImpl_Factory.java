/*
 * Builds PasskeySendEmailUseCaseImpl for Dagger from one PasskeyRepository dependency. The
 * constructor or create stores its Provider, and get() fetches the repository and passes it to
 * newInstance. No scope is recorded and get() keeps no reference to its result, so each call
 * returns a new use case.
 */
package com.eldalix.app.auth.passkey.data.usecases;

import com.eldalix.app.auth.passkey.data.repository.PasskeyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PasskeySendEmailUseCaseImpl_Factory implements Factory<PasskeySendEmailUseCaseImpl> {
  private final Provider<PasskeyRepository> passkeyRepositoryProvider;

  public PasskeySendEmailUseCaseImpl_Factory(
      Provider<PasskeyRepository> passkeyRepositoryProvider) {
    this.passkeyRepositoryProvider = passkeyRepositoryProvider;
  }

  @Override
  public PasskeySendEmailUseCaseImpl get() {
    return newInstance(passkeyRepositoryProvider.get());
  }

  public static PasskeySendEmailUseCaseImpl_Factory create(
      Provider<PasskeyRepository> passkeyRepositoryProvider) {
    return new PasskeySendEmailUseCaseImpl_Factory(passkeyRepositoryProvider);
  }

  /**
   * Accepts the PasskeyRepository interface type, so any implementation bound to it can be passed
   * in.
   */
  public static PasskeySendEmailUseCaseImpl newInstance(PasskeyRepository passkeyRepository) {
    return new PasskeySendEmailUseCaseImpl(passkeyRepository);
  }
}
