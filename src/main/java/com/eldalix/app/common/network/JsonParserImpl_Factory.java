/*
 * Factory for JsonParserImpl, which takes no dependencies. create always returns the one shared
 * factory held by InstanceHolder, which Java initialises on first use, while get and newInstance
 * build a fresh parser on each call.
 */
package com.eldalix.app.common.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JsonParserImpl_Factory implements Factory<JsonParserImpl> {
  @Override
  public JsonParserImpl get() {
    return newInstance();
  }

  public static JsonParserImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonParserImpl newInstance() {
    return new JsonParserImpl();
  }

  private static final class InstanceHolder {
    private static final JsonParserImpl_Factory INSTANCE = new JsonParserImpl_Factory();
  }
}
