/*
 * Supplies a kotlinx Json parser from StorageModule.provideJsonParser; the factory has no
 * dependencies.
 */
package com.eldalix.app.storage.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorageModule_ProvideJsonParserFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJsonParser();
  }

  /**
   * Returns the one shared factory from InstanceHolder, which the JVM creates lazily and
   * thread-safely on first access; each get() still asks the module for a parser.
   */
  public static StorageModule_ProvideJsonParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJsonParser() {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideJsonParser());
  }

  private static final class InstanceHolder {
    static final StorageModule_ProvideJsonParserFactory INSTANCE = new StorageModule_ProvideJsonParserFactory();
  }
}
