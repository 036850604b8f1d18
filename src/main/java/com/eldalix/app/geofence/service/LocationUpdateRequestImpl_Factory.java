/*
 * Builds LocationUpdateRequestImpl objects from six providers. get asks each provider for one
 * value, in a fixed order, and passes the values to newInstance, which calls the constructor. The
 * metadata names Singleton scope and two qualifiers, ApplicationContext and IoDispatcher, which
 * mark which Context and CoroutineDispatcher bindings feed in. get keeps no instance of its own,
 * so each call builds a new object, and any single-instance behaviour has to come from whoever
 * holds this factory.
 */
package com.eldalix.app.geofence.service;

import android.content.Context;

import com.eldalix.app.geofence.data.maker.GeofenceMaker;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.util.GeoregionUtil;
import com.eldalix.app.model.util.LocationUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.eldalix.app.core.di.IoDispatcher"
})
@DaggerGenerated
public final class LocationUpdateRequestImpl_Factory implements Factory<LocationUpdateRequestImpl> {
  // Each dependency is kept as a Provider and read only inside get, so values are resolved at
  // every construction rather than when the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceMaker> geofenceMakerProvider;

  private final Provider<GeoregionUtil> georegionUtilProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LocationUpdateRequestImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceMaker> geofenceMakerProvider,
      Provider<GeoregionUtil> georegionUtilProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceMakerProvider = geofenceMakerProvider;
    this.georegionUtilProvider = georegionUtilProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LocationUpdateRequestImpl get() {
    // The arguments follow newInstance's parameter order, with context first and ioDispatcher
    // last. If one provider throws, the later providers are not called and no object is built.
    return newInstance(contextProvider.get(), geofenceFeatureFlagProvider.get(), geofenceMakerProvider.get(), georegionUtilProvider.get(), locationUtilProvider.get(), ioDispatcherProvider.get());
  }

  public static LocationUpdateRequestImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceMaker> geofenceMakerProvider,
      Provider<GeoregionUtil> georegionUtilProvider, Provider<LocationUtil> locationUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LocationUpdateRequestImpl_Factory(contextProvider, geofenceFeatureFlagProvider, geofenceMakerProvider, georegionUtilProvider, locationUtilProvider, ioDispatcherProvider);
  }

  // Builds the object from values already in hand, so it can be used where no providers exist; get
  // resolves its providers and then delegates here.
  public static LocationUpdateRequestImpl newInstance(Context context,
      GeofenceFeatureFlag geofenceFeatureFlag, GeofenceMaker geofenceMaker,
      GeoregionUtil georegionUtil, LocationUtil locationUtil, CoroutineDispatcher ioDispatcher) {
    return new LocationUpdateRequestImpl(context, geofenceFeatureFlag, geofenceMaker, georegionUtil, locationUtil, ioDispatcher);
  }
}
