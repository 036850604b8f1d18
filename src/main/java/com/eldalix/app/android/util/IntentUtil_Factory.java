/*
 * Dagger factory for IntentUtil, which has no dependencies. create() returns one shared factory
 * from a lazily loaded holder, and get() builds a new IntentUtil through newInstance() on each
 * call.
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
public final class IntentUtil_Factory implements Factory<IntentUtil> {
  @Override
  public IntentUtil get() {
    return newInstance();
  }

  public static IntentUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntentUtil newInstance() {
    return new IntentUtil();
  }

  private static final class InstanceHolder {
    static final IntentUtil_Factory INSTANCE = new IntentUtil_Factory();
  }
}
