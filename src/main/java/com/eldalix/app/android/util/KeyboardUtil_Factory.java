/*
 * Dagger factory for KeyboardUtil, which has no dependencies, so one shared factory serves every
 * caller and each get() builds a fresh KeyboardUtil through newInstance.
 */
package com.eldalix.app.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class KeyboardUtil_Factory implements Factory<KeyboardUtil> {
  @Override
  public KeyboardUtil get() {
    return newInstance();
  }

  public static KeyboardUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyboardUtil newInstance() {
    return new KeyboardUtil();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first call to create(), so the shared factory is made
     * lazily and only once.
     */
    private static final KeyboardUtil_Factory INSTANCE = new KeyboardUtil_Factory();
  }
}
