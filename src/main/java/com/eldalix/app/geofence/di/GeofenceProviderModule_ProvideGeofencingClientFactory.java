/*
 * Supplies a GeofencingClient by passing a Context from the injected provider to the shared
 * GeofenceProviderModule instance. The result goes through a non-null check, so callers never
 * receive null. get resolves the context on every call and keeps no client of its own.
 */
package com.eldalix.app.geofence.di;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceProviderModule_ProvideGeofencingClientFactory implements Factory<GeofencingClient> {
  private final Provider<Context> contextProvider;

  public GeofenceProviderModule_ProvideGeofencingClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofencingClient get() {
    return provideGeofencingClient(contextProvider.get());
  }

  public static GeofenceProviderModule_ProvideGeofencingClientFactory create(
      Provider<Context> contextProvider) {
    return new GeofenceProviderModule_ProvideGeofencingClientFactory(contextProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException
   * rather than returning it.
   */
  public static GeofencingClient provideGeofencingClient(Context context) {
    return Preconditions.checkNotNullFromProvides(GeofenceProviderModule.INSTANCE.provideGeofencingClient(context));
  }
}
