/*
 * Dagger factory that builds EncryptDecryptUtils from a Json serializer; it holds the Json
 * provider and queries it on each get, so every call constructs a new instance.
 */
package com.eldalix.app.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EncryptDecryptUtils_Factory implements Factory<EncryptDecryptUtils> {
  private final Provider<Json> jsonProvider;

  @Override
  public EncryptDecryptUtils get() {
    // Asking the provider here rather than in the constructor delays resolving Json until an
    // instance is requested.
    return newInstance(jsonProvider.get());
  }

  public EncryptDecryptUtils_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  public static EncryptDecryptUtils_Factory create(Provider<Json> jsonProvider) {
    return new EncryptDecryptUtils_Factory(jsonProvider);
  }

  public static EncryptDecryptUtils newInstance(Json json) {
    return new EncryptDecryptUtils(json);
  }
}
