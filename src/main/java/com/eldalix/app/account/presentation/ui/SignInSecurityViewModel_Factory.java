/*
 * Builds SignInSecurityViewModel instances from five dependencies: navigation, passkey support,
 * auth configuration, remote strings and string resources. create stores a Provider for each. Each
 * get call resolves them in constructor order and passes them to newInstance, which calls the
 * constructor. The four argument lists must keep the same positional order as the
 * SignInSecurityViewModel constructor.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.account.presentation.AccountNavigation;
import com.eldalix.app.auth.config.AuthConfigProvider;
import com.eldalix.app.auth.passkey.Passkey;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.ui.util.StringResourceProvider;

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
public final class SignInSecurityViewModel_Factory implements Factory<SignInSecurityViewModel> {
  // Providers rather than values, so each dependency is looked up on every get call according to
  // its own binding scope.
  private final Provider<AccountNavigation> accountNavigationProvider;

  private final Provider<Passkey> passkeyProvider;

  // Holds a Provider<AuthConfigProvider>; the name drops the usual Provider suffix because the
  // type already ends in Provider.
  private final Provider<AuthConfigProvider> authConfigProvider;

  private final Provider<RemoteStrings> remoteStringsProvider;

  private final Provider<StringResourceProvider> stringResourceProvider;

  @SuppressWarnings("unchecked")
  @Override
  public SignInSecurityViewModel get() {
    // Arguments are evaluated left to right. A provider that throws stops construction before the
    // later providers are asked.
    return newInstance(accountNavigationProvider.get(), passkeyProvider.get(), authConfigProvider.get(), remoteStringsProvider.get(), stringResourceProvider.get());
  }

  // Stores the providers without resolving any, so creating the factory has no effect on the
  // dependencies.
  public SignInSecurityViewModel_Factory(Provider<AccountNavigation> accountNavigationProvider,
      Provider<Passkey> passkeyProvider, Provider<AuthConfigProvider> authConfigProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    this.accountNavigationProvider = accountNavigationProvider;
    this.passkeyProvider = passkeyProvider;
    this.authConfigProvider = authConfigProvider;
    this.remoteStringsProvider = remoteStringsProvider;
    this.stringResourceProvider = stringResourceProvider;
  }

  // Static way to obtain the factory, equivalent to calling the constructor.
  public static SignInSecurityViewModel_Factory create(
      Provider<AccountNavigation> accountNavigationProvider, Provider<Passkey> passkeyProvider,
      Provider<AuthConfigProvider> authConfigProvider,
      Provider<RemoteStrings> remoteStringsProvider,
      Provider<StringResourceProvider> stringResourceProvider) {
    return new SignInSecurityViewModel_Factory(accountNavigationProvider, passkeyProvider, authConfigProvider, remoteStringsProvider, stringResourceProvider);
  }

  // Builds the view model from values already resolved, without any providers, in the same
  // parameter order that get uses.
  public static SignInSecurityViewModel newInstance(AccountNavigation accountNavigation,
      Passkey passkey, AuthConfigProvider authConfigProvider, RemoteStrings remoteStrings,
      StringResourceProvider stringResourceProvider) {
    return new SignInSecurityViewModel(accountNavigation, passkey, authConfigProvider, remoteStrings, stringResourceProvider);
  }
}
