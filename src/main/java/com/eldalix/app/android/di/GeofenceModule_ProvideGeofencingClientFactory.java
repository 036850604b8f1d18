/*
 * Supplies a GeofencingClient built from the application Context, which the qualifier metadata
 * marks for the context provider. get reads the context from the provider and passes it to
 * GeofenceModule.INSTANCE.provideGeofencingClient.
 */
package com.eldalix.app.android.di;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceModule_ProvideGeofencingClientFactory implements Factory<GeofencingClient> {
  private final Provider<Context> contextProvider;

  public GeofenceModule_ProvideGeofencingClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofencingClient get() {
    // Nothing is cached: each get call invokes the module again.
    return provideGeofencingClient(contextProvider.get());
  }

  public static GeofenceModule_ProvideGeofencingClientFactory create(
      Provider<Context> contextProvider) {
    return new GeofenceModule_ProvideGeofencingClientFactory(contextProvider);
  }

  public static GeofencingClient provideGeofencingClient(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // this provision is not declared nullable.
    return Preconditions.checkNotNullFromProvides(GeofenceModule.INSTANCE.provideGeofencingClient(context));
  }
}
