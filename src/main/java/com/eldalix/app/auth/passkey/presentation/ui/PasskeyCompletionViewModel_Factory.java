/*
 * Dagger factory that builds PasskeyCompletionViewModel with a PasskeyContentProvider. The
 * provider is kept from construction, resolved on every get() and passed to newInstance. Each call
 * therefore yields a separate view model, holding whichever content provider instance the provider
 * hands out.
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
public final class PasskeyCompletionViewModel_Factory implements Factory<PasskeyCompletionViewModel> {
  /**
   * Despite its name, this field holds the Dagger provider, not a PasskeyContentProvider itself.
   */
  private final Provider<PasskeyContentProvider> passkeyContentProvider;

  public PasskeyCompletionViewModel_Factory(
      Provider<PasskeyContentProvider> passkeyContentProvider) {
    this.passkeyContentProvider = passkeyContentProvider;
  }

  @Override
  public PasskeyCompletionViewModel get() {
    return newInstance(passkeyContentProvider.get());
  }

  public static PasskeyCompletionViewModel_Factory create(
      Provider<PasskeyContentProvider> passkeyContentProvider) {
    return new PasskeyCompletionViewModel_Factory(passkeyContentProvider);
  }

  public static PasskeyCompletionViewModel newInstance(
      PasskeyContentProvider passkeyContentProvider) {
    return new PasskeyCompletionViewModel(passkeyContentProvider);
  }
}
