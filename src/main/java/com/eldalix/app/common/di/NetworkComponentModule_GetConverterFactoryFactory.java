/*
 * Dagger factory for the unqualified Converter.Factory binding. It keeps the
 * NetworkComponentModule passed to create, and get calls the static getConverterFactory, which
 * invokes the module method and throws a NullPointerException on a null result.
 */
package com.eldalix.app.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

/**
 * The empty qualifier metadata means this binding is requested as a plain Converter.Factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkComponentModule_GetConverterFactoryFactory implements Factory<Converter.Factory> {
  // Held because getConverterFactory is an instance method.
  private final NetworkComponentModule module;

  public NetworkComponentModule_GetConverterFactoryFactory(NetworkComponentModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return getConverterFactory(module);
  }

  public static NetworkComponentModule_GetConverterFactoryFactory create(NetworkComponentModule module) {
    return new NetworkComponentModule_GetConverterFactoryFactory(module);
  }

  // Each call builds a new converter factory; sharing one comes from the @Singleton scope, not
  // from this method.
  public static Converter.Factory getConverterFactory(NetworkComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getConverterFactory());
  }
}
