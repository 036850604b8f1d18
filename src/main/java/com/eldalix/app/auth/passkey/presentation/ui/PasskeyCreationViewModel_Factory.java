/*
 * Builds PasskeyCreationViewModel instances for Hilt. get() pulls one PasskeyContentProvider from
 * the stored provider and passes it to newInstance, which calls the constructor. create() wraps a
 * provider in a new factory. newInstance lets a caller skip the provider when it already holds the
 * dependency.
 */
package com.eldalix.app.auth.passkey.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PasskeyCreationViewModel_Factory implements Factory<PasskeyCreationViewModel> {
  private final Provider<PasskeyContentProvider> passkeyContentProvider;

  public PasskeyCreationViewModel_Factory(
      Provider<PasskeyContentProvider> passkeyContentProvider) {
    this.passkeyContentProvider = passkeyContentProvider;
  }

  @Override
  public PasskeyCreationViewModel get() {
    // The provider is asked again on every call, so each call produces a separate view model.
    return newInstance(passkeyContentProvider.get());
  }

  public static PasskeyCreationViewModel_Factory create(
      Provider<PasskeyContentProvider> passkeyContentProvider) {
    return new PasskeyCreationViewModel_Factory(passkeyContentProvider);
  }

  public static PasskeyCreationViewModel newInstance(PasskeyContentProvider passkeyContentProvider) {
    return new PasskeyCreationViewModel(passkeyContentProvider);
  }
}
