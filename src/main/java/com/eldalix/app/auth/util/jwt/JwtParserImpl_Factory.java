/*
 * Dagger factory that builds a JwtParserImpl from a Gson supplied through a Provider.
 */
package com.eldalix.app.auth.util.jwt;

import com.google.gson.Gson;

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
    "rawtypes"
})
public final class JwtParserImpl_Factory implements Factory<JwtParserImpl> {
  private final Provider<Gson> gsonProvider;

  public JwtParserImpl_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JwtParserImpl get() {
    // Each call builds a new JwtParserImpl. The singleton scope in the metadata is not enforced by
    // this factory.
    return newInstance(gsonProvider.get());
  }

  public static JwtParserImpl_Factory create(Provider<Gson> gsonProvider) {
    return new JwtParserImpl_Factory(gsonProvider);
  }

  public static JwtParserImpl newInstance(Gson gson) {
    return new JwtParserImpl(gson);
  }
}
