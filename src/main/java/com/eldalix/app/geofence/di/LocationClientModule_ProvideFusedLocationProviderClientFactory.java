/*
 * Supplies a FusedLocationProviderClient by passing a Context from the injected provider to the
 * shared LocationClientModule instance. Both get and the static method are marked nullable and
 * apply no non-null check, so whatever the module returns, including null, is handed to consumers
 * unchanged. This makes it the only provider factory here whose injection points must allow for a
 * missing client.
 */
package com.eldalix.app.geofence.di;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocationClientModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Context> contextProvider;

  public LocationClientModule_ProvideFusedLocationProviderClientFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public FusedLocationProviderClient get() {
    return provideFusedLocationProviderClient(contextProvider.get());
  }

  public static LocationClientModule_ProvideFusedLocationProviderClientFactory create(
      Provider<Context> contextProvider) {
    return new LocationClientModule_ProvideFusedLocationProviderClientFactory(contextProvider);
  }

  /**
   * Unlike the pending intent and geofencing client factories, there is no
   * checkNotNullFromProvides wrapper here, so a null result reaches every consumer, and each
   * consumer has to test for it.
   */
  @Nullable
  public static FusedLocationProviderClient provideFusedLocationProviderClient(Context context) {
    return LocationClientModule.INSTANCE.provideFusedLocationProviderClient(context);
  }
}
