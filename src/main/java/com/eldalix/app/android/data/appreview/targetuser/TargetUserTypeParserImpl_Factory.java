/*
 * Supplies TargetUserTypeParserImpl objects built around a Gson instance from the held provider.
 * get resolves the provider on each call and newInstance constructs a new parser from the result,
 * while create wraps a provider in a new factory.
 */
package com.eldalix.app.android.data.appreview.targetuser;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TargetUserTypeParserImpl_Factory implements Factory<TargetUserTypeParserImpl> {
  private final Provider<Gson> gsonProvider;

  public TargetUserTypeParserImpl_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TargetUserTypeParserImpl get() {
    return newInstance(gsonProvider.get());
  }

  public static TargetUserTypeParserImpl_Factory create(Provider<Gson> gsonProvider) {
    return new TargetUserTypeParserImpl_Factory(gsonProvider);
  }

  public static TargetUserTypeParserImpl newInstance(Gson gson) {
    return new TargetUserTypeParserImpl(gson);
  }
}
