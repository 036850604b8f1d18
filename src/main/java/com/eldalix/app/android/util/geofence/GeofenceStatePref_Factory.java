/*
 * Creates a GeofenceStatePref from the application context on each get(), resolving the context
 * provider at that moment. The singleton scope is only recorded as metadata, so reuse of one
 * instance depends on the component holding this factory.
 */
package com.eldalix.app.android.util.geofence;

import android.content.Context;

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
    "rawtypes"
})
public final class GeofenceStatePref_Factory implements Factory<GeofenceStatePref> {
  private final Provider<Context> contextProvider;

  public GeofenceStatePref_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofenceStatePref get() {
    return newInstance(contextProvider.get());
  }

  public static GeofenceStatePref_Factory create(Provider<Context> contextProvider) {
    return new GeofenceStatePref_Factory(contextProvider);
  }

  // Can be called without a provider, passing any Context straight to the constructor.
  public static GeofenceStatePref newInstance(Context context) {
    return new GeofenceStatePref(context);
  }
}
