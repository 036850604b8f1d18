/*
 * Dagger factory for EncryptionDecryptionUtils, which takes no dependencies. create() returns one
 * shared factory held in a lazily loaded holder. get() and newInstance() construct a new object on
 * each call; keeping a singleton is up to the component.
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
public final class EncryptionDecryptionUtils_Factory implements Factory<EncryptionDecryptionUtils> {
  @Override
  public EncryptionDecryptionUtils get() {
    return newInstance();
  }

  public static EncryptionDecryptionUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EncryptionDecryptionUtils newInstance() {
    return new EncryptionDecryptionUtils();
  }

  // JVM class initialisation builds INSTANCE once, on first access from create().
  private static final class InstanceHolder {
    static final EncryptionDecryptionUtils_Factory INSTANCE = new EncryptionDecryptionUtils_Factory();
  }
}
