/*
 * Supplies the PendingIntent used by the geofence code, delegating its creation to the shared
 * GeofenceProviderModule instance with a Context taken from the injected provider. Unlike the
 * fused location client factory, it never passes a null along: the provides call is wrapped in a
 * non-null check that throws instead.
 */
package com.eldalix.app.geofence.di;

import android.app.PendingIntent;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceProviderModule_ProvideGeofencePendingIntentFactory implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  public GeofenceProviderModule_ProvideGeofencePendingIntentFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingIntent get() {
    return provideGeofencePendingIntent(contextProvider.get());
  }

  public static GeofenceProviderModule_ProvideGeofencePendingIntentFactory create(
      Provider<Context> contextProvider) {
    return new GeofenceProviderModule_ProvideGeofencePendingIntentFactory(contextProvider);
  }

  /**
   * Static so that it can be called without a factory instance. checkNotNullFromProvides throws a
   * NullPointerException if the module method returns null.
   */
  public static PendingIntent provideGeofencePendingIntent(Context context) {
    return Preconditions.checkNotNullFromProvides(GeofenceProviderModule.INSTANCE.provideGeofencePendingIntent(context));
  }
}
