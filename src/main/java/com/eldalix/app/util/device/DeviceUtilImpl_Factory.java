/*
 * Supplies DeviceUtilImpl through get, which delegates to newInstance and the no-argument
 * constructor. The factory object is one lazily created instance returned by create. The scope
 * metadata names javax.inject.Singleton, which marks the binding as one instance per singleton
 * component.
 */
package com.eldalix.app.util.device;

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
public final class DeviceUtilImpl_Factory implements Factory<DeviceUtilImpl> {
  @Override
  public DeviceUtilImpl get() {
    return newInstance();
  }

  public static DeviceUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceUtilImpl newInstance() {
    return new DeviceUtilImpl();
  }

  private static final class InstanceHolder {
    static final DeviceUtilImpl_Factory INSTANCE = new DeviceUtilImpl_Factory();
  }
}
