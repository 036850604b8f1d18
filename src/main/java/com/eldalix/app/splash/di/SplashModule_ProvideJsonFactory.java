/*
 * Supplies the Json built by SplashModule, bound under a Named qualifier. create always returns
 * one shared, stateless factory; get and provideJson call the module's provideJson on each use,
 * and a null result throws instead of entering the graph.
 */
package com.eldalix.app.splash.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static SplashModule_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson() {
    return Preconditions.checkNotNullFromProvides(SplashModule.INSTANCE.provideJson());
  }

  // The holder class is initialized on the first call to create, and the JVM makes that
  // initialization thread-safe.
  private static final class InstanceHolder {
    static final SplashModule_ProvideJsonFactory INSTANCE = new SplashModule_ProvideJsonFactory();
  }
}
