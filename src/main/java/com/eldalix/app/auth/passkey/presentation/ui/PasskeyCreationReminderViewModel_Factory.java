/*
 * Builds PasskeyCreationReminderViewModel instances for Hilt. The factory holds a provider of
 * PasskeyContentProvider, and each get() call pulls one value from it and hands it to newInstance,
 * which calls the view model constructor. create() is the static way to wrap the provider in a
 * factory. newInstance also lets a caller build the view model from a dependency it already holds.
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
public final class PasskeyCreationReminderViewModel_Factory implements Factory<PasskeyCreationReminderViewModel> {
  private final Provider<PasskeyContentProvider> passkeyContentProvider;

  public PasskeyCreationReminderViewModel_Factory(
      Provider<PasskeyContentProvider> passkeyContentProvider) {
    this.passkeyContentProvider = passkeyContentProvider;
  }

  @Override
  public PasskeyCreationReminderViewModel get() {
    // The dependency is resolved again on every call, so each get() returns a new view model.
    return newInstance(passkeyContentProvider.get());
  }

  public static PasskeyCreationReminderViewModel_Factory create(
      Provider<PasskeyContentProvider> passkeyContentProvider) {
    return new PasskeyCreationReminderViewModel_Factory(passkeyContentProvider);
  }

  public static PasskeyCreationReminderViewModel newInstance(
      PasskeyContentProvider passkeyContentProvider) {
    return new PasskeyCreationReminderViewModel(passkeyContentProvider);
  }
}
