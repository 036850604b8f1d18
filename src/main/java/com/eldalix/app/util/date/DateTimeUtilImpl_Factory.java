/*
 * Supplies DateTimeUtilImpl through get, which delegates to newInstance and the no-argument
 * constructor. The factory object is one lazily created instance returned by create. The scope
 * metadata names javax.inject.Singleton, which marks the binding as one instance per singleton
 * component.
 */
package com.eldalix.app.util.date;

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
    "KotlinInternalInJava",
    "cast"
})
public final class DateTimeUtilImpl_Factory implements Factory<DateTimeUtilImpl> {
  @Override
  public DateTimeUtilImpl get() {
    return newInstance();
  }

  public static DateTimeUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateTimeUtilImpl newInstance() {
    return new DateTimeUtilImpl();
  }

  private static final class InstanceHolder {
    static final DateTimeUtilImpl_Factory INSTANCE = new DateTimeUtilImpl_Factory();
  }
}
