/*
 * Supplies LocationUtilImpl by resolving six providers (Context, PermissionUtil, LocaleManager,
 * LocationManager, GeneralPreferences and Geocoder) and passing the results to the constructor in
 * that order. create wraps the providers in a factory. get resolves all six on every call and
 * hands them to newInstance, the only place the constructor is called. The ApplicationContext
 * qualifier metadata matches the annotated context parameter of LocationUtilImpl's constructor.
 * ScopeMetadata names no scope, and each get builds a new object, so each result keeps its own
 * longitude field set by setLongitude.
 */
package com.eldalix.app.android.util.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.LocationManager;

import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permissionutil.PermissionUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationUtilImpl_Factory implements Factory<LocationUtilImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  // LocationUtilImpl.getGeoLocation checks for a null Geocoder from this provider and returns null
  // instead of throwing.
  private final Provider<Geocoder> geocoderProvider;

  public LocationUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<Geocoder> geocoderProvider) {
    this.contextProvider = contextProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public LocationUtilImpl get() {
    // The argument order must match newInstance's parameter order, which mirrors the
    // constructor's.
    return newInstance(contextProvider.get(), permissionUtilProvider.get(), localeManagerProvider.get(), locationManagerProvider.get(), generalPreferencesProvider.get(), geocoderProvider.get());
  }

  public static LocationUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<Geocoder> geocoderProvider) {
    return new LocationUtilImpl_Factory(contextProvider, permissionUtilProvider, localeManagerProvider, locationManagerProvider, generalPreferencesProvider, geocoderProvider);
  }

  // Constructs directly from already-resolved arguments, without consulting any provider.
  public static LocationUtilImpl newInstance(Context context, PermissionUtil permissionUtil,
      LocaleManager localeManager, LocationManager locationManager,
      GeneralPreferences generalPreferences, Geocoder geocoder) {
    return new LocationUtilImpl(context, permissionUtil, localeManager, locationManager, generalPreferences, geocoder);
  }
}
