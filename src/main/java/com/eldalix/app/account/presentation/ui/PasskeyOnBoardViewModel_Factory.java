/*
 * Builds PasskeyOnBoardViewModel instances from a single PasskeyContentProvider dependency. The
 * graph calls create once to store a Provider. Each later get call asks that provider for a value
 * and passes it to newInstance, the only place the constructor is called.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.auth.passkey.presentation.ui.PasskeyContentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PasskeyOnBoardViewModel_Factory implements Factory<PasskeyOnBoardViewModel> {
  // Kept as a provider rather than a resolved value, so the dependency is looked up again on every
  // get call.
  private final Provider<PasskeyContentProvider> passkeyContentProvider;

  @SuppressWarnings("unchecked")
  @Override
  public PasskeyOnBoardViewModel get() {
    return newInstance(passkeyContentProvider.get());
  }

  public PasskeyOnBoardViewModel_Factory(Provider<PasskeyContentProvider> passkeyContentProvider) {
    this.passkeyContentProvider = passkeyContentProvider;
  }

  public static PasskeyOnBoardViewModel_Factory create(
      Provider<PasskeyContentProvider> passkeyContentProvider) {
    return new PasskeyOnBoardViewModel_Factory(passkeyContentProvider);
  }

  // Takes an already resolved PasskeyContentProvider, so the view model can be built directly
  // without going through any Provider.
  public static PasskeyOnBoardViewModel newInstance(
      PasskeyContentProvider passkeyContentProvider) {
    return new PasskeyOnBoardViewModel(passkeyContentProvider);
  }
}
