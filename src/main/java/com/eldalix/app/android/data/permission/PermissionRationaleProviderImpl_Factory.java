/*
 * Dagger factory for PermissionRationaleProviderImpl, which needs no inputs. create() always
 * returns the single factory kept by the nested holder. Every get() goes through newInstance() and
 * builds a new provider, so this factory itself does no caching.
 */
package com.eldalix.app.android.data.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PermissionRationaleProviderImpl_Factory implements Factory<PermissionRationaleProviderImpl> {
  @Override
  public PermissionRationaleProviderImpl get() {
    return newInstance();
  }

  public static PermissionRationaleProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionRationaleProviderImpl newInstance() {
    return new PermissionRationaleProviderImpl();
  }

  /**
   * The JVM initializes this holder, and with it INSTANCE, only on first access from create().
   */
  private static final class InstanceHolder {
    private static final PermissionRationaleProviderImpl_Factory INSTANCE = new PermissionRationaleProviderImpl_Factory();
  }
}
