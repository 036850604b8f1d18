/*
 * Supplies HashIdUtilImpl through get, which delegates to newInstance and the no-argument
 * constructor. The factory object is one lazily created instance returned by create. The scope
 * metadata names javax.inject.Singleton, which marks the binding as one instance per singleton
 * component.
 */
package com.eldalix.app.util.hashid;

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
public final class HashIdUtilImpl_Factory implements Factory<HashIdUtilImpl> {
  @Override
  public HashIdUtilImpl get() {
    return newInstance();
  }

  public static HashIdUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HashIdUtilImpl newInstance() {
    return new HashIdUtilImpl();
  }

  private static final class InstanceHolder {
    static final HashIdUtilImpl_Factory INSTANCE = new HashIdUtilImpl_Factory();
  }
}
