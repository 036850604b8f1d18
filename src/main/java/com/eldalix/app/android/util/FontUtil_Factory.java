/*
 * Dagger factory for FontUtil, which has no dependencies. create() returns one shared factory from
 * a lazily loaded holder, and get() builds a new FontUtil through newInstance() on every call.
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
public final class FontUtil_Factory implements Factory<FontUtil> {
  @Override
  public FontUtil get() {
    return newInstance();
  }

  public static FontUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FontUtil newInstance() {
    return new FontUtil();
  }

  private static final class InstanceHolder {
    static final FontUtil_Factory INSTANCE = new FontUtil_Factory();
  }
}
