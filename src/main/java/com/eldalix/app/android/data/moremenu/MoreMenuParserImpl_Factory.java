/*
 * Dagger factory that builds MoreMenuParserImpl around a Gson instance taken from a provider.
 * create wraps the provider, and get asks it for a Gson on each call and passes the result to
 * newInstance.
 */
package com.eldalix.app.android.data.moremenu;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoreMenuParserImpl_Factory implements Factory<MoreMenuParserImpl> {
  private final Provider<Gson> gsonProvider;

  public MoreMenuParserImpl_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MoreMenuParserImpl get() {
    return newInstance(gsonProvider.get());
  }

  public static MoreMenuParserImpl_Factory create(Provider<Gson> gsonProvider) {
    return new MoreMenuParserImpl_Factory(gsonProvider);
  }

  /**
   * Builds the parser directly, given a Gson already in hand.
   */
  public static MoreMenuParserImpl newInstance(Gson gson) {
    return new MoreMenuParserImpl(gson);
  }
}
