/*
 * Creates ServicesUtil instances for Dagger. The factory itself is one shared stateless object,
 * and each get() builds a new ServicesUtil. The Singleton scope recorded in ScopeMetadata is
 * applied by the component, not here.
 */
package com.eldalix.app.android.ui.warehouse;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicesUtil_Factory implements Factory<ServicesUtil> {
  @Override
  public ServicesUtil get() {
    return newInstance();
  }

  public static ServicesUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServicesUtil newInstance() {
    return new ServicesUtil();
  }

  // Holder class, so INSTANCE is created only when create() first reaches it.
  private static final class InstanceHolder {
    static final ServicesUtil_Factory INSTANCE = new ServicesUtil_Factory();
  }
}
