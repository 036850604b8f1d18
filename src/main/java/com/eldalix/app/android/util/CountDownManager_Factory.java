/*
 * Dagger factory for CountDownManager, which takes no dependencies. create() returns one shared
 * factory, while get() and newInstance() build a new CountDownManager on every call, because no
 * scope is declared.
 */
package com.eldalix.app.android.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CountDownManager_Factory implements Factory<CountDownManager> {
  @Override
  public CountDownManager get() {
    return newInstance();
  }

  public static CountDownManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountDownManager newInstance() {
    return new CountDownManager();
  }

  // The holder class is loaded the first time create() reads INSTANCE, so JVM class initialisation
  // builds the shared factory once and without locking.
  private static final class InstanceHolder {
    static final CountDownManager_Factory INSTANCE = new CountDownManager_Factory();
  }
}
