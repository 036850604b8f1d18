/*
 * Supplies PharmacyUtilImpl instances through one shared factory object.
 */
package com.eldalix.app.android.ui.pharmacy;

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
public final class PharmacyUtilImpl_Factory implements Factory<PharmacyUtilImpl> {
  @Override
  public PharmacyUtilImpl get() {
    // Creates a new object on every call; this factory caches nothing, so singleton sharing must
    // come from the component using it.
    return newInstance();
  }

  public static PharmacyUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PharmacyUtilImpl newInstance() {
    return new PharmacyUtilImpl();
  }

  // The JVM initializes this holder once, on the first create call.
  private static final class InstanceHolder {
    private static final PharmacyUtilImpl_Factory INSTANCE = new PharmacyUtilImpl_Factory();
  }
}
