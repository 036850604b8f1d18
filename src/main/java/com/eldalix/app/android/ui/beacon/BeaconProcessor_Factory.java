/*
 * Supplies BeaconProcessor objects, which take no dependencies. One stateless factory instance is
 * shared through a lazily initialised holder class, and get simply calls the no-argument
 * constructor.
 */
package com.eldalix.app.android.ui.beacon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BeaconProcessor_Factory implements Factory<BeaconProcessor> {
  @Override
  public BeaconProcessor get() {
    return newInstance();
  }

  public static BeaconProcessor_Factory create() {
    // The holder class is initialised by the JVM only on first access, so the shared factory is
    // created once and needs no explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static BeaconProcessor newInstance() {
    return new BeaconProcessor();
  }

  private static final class InstanceHolder {
    private static final BeaconProcessor_Factory INSTANCE = new BeaconProcessor_Factory();
  }
}
