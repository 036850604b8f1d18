/*
 * Creates GeofenceContentProviderImpl through Dagger's Factory contract from a single
 * RemoteStrings provider. get() reads that provider and passes the value to newInstance, which
 * calls the implementation constructor. create() wraps a provider in a new factory.
 */
package com.eldalix.app.geofence.data.content;

import com.eldalix.app.translation.localizedstrings.RemoteStrings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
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
public final class GeofenceContentProviderImpl_Factory implements Factory<GeofenceContentProviderImpl> {
  private final Provider<RemoteStrings> remoteStringsProvider;

  public GeofenceContentProviderImpl_Factory(Provider<RemoteStrings> remoteStringsProvider) {
    this.remoteStringsProvider = remoteStringsProvider;
  }

  @Override
  public GeofenceContentProviderImpl get() {
    // Nothing is cached, so every call asks the RemoteStrings provider again and returns a new
    // content provider object, despite the Singleton scope metadata.
    return newInstance(remoteStringsProvider.get());
  }

  public static GeofenceContentProviderImpl_Factory create(
      Provider<RemoteStrings> remoteStringsProvider) {
    return new GeofenceContentProviderImpl_Factory(remoteStringsProvider);
  }

  public static GeofenceContentProviderImpl newInstance(RemoteStrings remoteStrings) {
    return new GeofenceContentProviderImpl(remoteStrings);
  }
}
