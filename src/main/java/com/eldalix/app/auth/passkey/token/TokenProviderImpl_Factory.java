/*
 * Dagger factory that makes TokenProviderImpl instances from a Passkey provider. The Singleton
 * scope is only recorded as metadata: get() constructs a new instance on every call, so any
 * caching must come from the component that wraps this factory.
 */
package com.eldalix.app.auth.passkey.token;

import com.eldalix.app.auth.passkey.Passkey;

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
public final class TokenProviderImpl_Factory implements Factory<TokenProviderImpl> {
  private final Provider<Passkey> passkeyProvider;

  public TokenProviderImpl_Factory(Provider<Passkey> passkeyProvider) {
    this.passkeyProvider = passkeyProvider;
  }

  @Override
  public TokenProviderImpl get() {
    // The Passkey is resolved on each call, not when the factory is constructed.
    return newInstance(passkeyProvider.get());
  }

  public static TokenProviderImpl_Factory create(Provider<Passkey> passkeyProvider) {
    return new TokenProviderImpl_Factory(passkeyProvider);
  }

  public static TokenProviderImpl newInstance(Passkey passkey) {
    return new TokenProviderImpl(passkey);
  }
}
