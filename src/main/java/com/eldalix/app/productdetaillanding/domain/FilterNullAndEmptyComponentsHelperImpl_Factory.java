/*
 * Hands Dagger new FilterNullAndEmptyComponentsHelperImpl objects through a Factory that has no
 * fields, so one shared factory object serves every request.
 */
package com.eldalix.app.productdetaillanding.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilterNullAndEmptyComponentsHelperImpl_Factory implements Factory<FilterNullAndEmptyComponentsHelperImpl> {
  @Override
  public FilterNullAndEmptyComponentsHelperImpl get() {
    // Builds a fresh helper on every call; nothing is cached here.
    return newInstance();
  }

  public static FilterNullAndEmptyComponentsHelperImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterNullAndEmptyComponentsHelperImpl newInstance() {
    return new FilterNullAndEmptyComponentsHelperImpl();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE when create() first touches this class, once and
   * without explicit locking.
   */
  private static final class InstanceHolder {
    static final FilterNullAndEmptyComponentsHelperImpl_Factory INSTANCE = new FilterNullAndEmptyComponentsHelperImpl_Factory();
  }
}
