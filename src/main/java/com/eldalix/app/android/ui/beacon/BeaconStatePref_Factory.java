/*
 * Produces BeaconStatePref objects from a Context. The factory stores a Context provider, and each
 * get call resolves it and hands the result to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.android.ui.beacon;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BeaconStatePref_Factory implements Factory<BeaconStatePref> {
  /**
   * Resolves to the context bound under Hilt's ApplicationContext qualifier, as named in the
   * qualifier metadata on the class.
   */
  private final Provider<Context> contextProvider;

  public BeaconStatePref_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BeaconStatePref get() {
    return newInstance(contextProvider.get());
  }

  public static BeaconStatePref_Factory create(Provider<Context> contextProvider) {
    return new BeaconStatePref_Factory(contextProvider);
  }

  public static BeaconStatePref newInstance(Context context) {
    return new BeaconStatePref(context);
  }
}
