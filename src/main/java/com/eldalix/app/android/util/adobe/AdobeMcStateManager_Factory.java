/*
 * Supplies the state manager to Dagger with no dependencies. create returns one shared factory
 * held by a lazily loaded holder class, while get and newInstance build a new manager on every
 * call. Having a single manager therefore depends on the component applying the Singleton scope
 * recorded in the metadata.
 */
package com.eldalix.app.android.util.adobe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AdobeMcStateManager_Factory implements Factory<AdobeMcStateManager> {
  @Override
  public AdobeMcStateManager get() {
    return newInstance();
  }

  public static AdobeMcStateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdobeMcStateManager newInstance() {
    return new AdobeMcStateManager();
  }

  private static final class InstanceHolder {
    static final AdobeMcStateManager_Factory INSTANCE = new AdobeMcStateManager_Factory();
  }
}
