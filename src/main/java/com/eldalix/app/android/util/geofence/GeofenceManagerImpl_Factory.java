/*
 * Builds a GeofenceManagerImpl for Dagger from a context, a geofencing client and a geofence
 * repository. get() resolves each provider at call time and passes the values to newInstance, the
 * only place the constructor is called. create just wraps the three providers. The scope metadata
 * marks the type as singleton, but this factory itself returns a new object from every get(), so
 * keeping one instance is left to whatever holds the factory.
 */
package com.eldalix.app.android.util.geofence;

import android.content.Context;

import com.eldalix.app.android.data.geofence.GeofenceRepository;
import com.google.android.gms.location.GeofencingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeofenceManagerImpl_Factory implements Factory<GeofenceManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<GeofencingClient> geofencingClientProvider;

  private final Provider<GeofenceRepository> geofenceRepositoryProvider;

  public GeofenceManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofencingClient> geofencingClientProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.geofencingClientProvider = geofencingClientProvider;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
  }

  @Override
  public GeofenceManagerImpl get() {
    // Providers are resolved in argument order: context, then client, then repository. An
    // exception from any of them stops construction before the constructor runs.
    return newInstance(contextProvider.get(), geofencingClientProvider.get(), geofenceRepositoryProvider.get());
  }

  public static GeofenceManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofencingClient> geofencingClientProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider) {
    return new GeofenceManagerImpl_Factory(contextProvider, geofencingClientProvider, geofenceRepositoryProvider);
  }

  public static GeofenceManagerImpl newInstance(Context context,
      GeofencingClient geofencingClient, GeofenceRepository geofenceRepository) {
    return new GeofenceManagerImpl(context, geofencingClient, geofenceRepository);
  }
}
