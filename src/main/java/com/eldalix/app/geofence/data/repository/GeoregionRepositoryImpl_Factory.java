/*
 * Builds a GeoregionRepositoryImpl from five injected dependencies: an Android Context, an
 * SdUiContentstack content source, a Logger, a LocationUtil and a kotlinx Json instance. get
 * resolves every provider at call time and passes the results positionally to newInstance, which
 * calls the repository constructor. The annotations record singleton scope and the
 * application-context qualifier, but get itself builds a new repository on every call. Holding on
 * to one instance is therefore left to whatever holds this factory.
 */
package com.eldalix.app.geofence.data.repository;

import android.content.Context;

import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.model.util.LocationUtil;
import com.eldalix.app.sdui.contentstack.SdUiContentstack;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

/**
 * The metadata names singleton scope and the application-context qualifier used among the
 * dependencies; it does not make get return a shared object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeoregionRepositoryImpl_Factory implements Factory<GeoregionRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SdUiContentstack> sdUiContentstackProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<Json> jsonProvider;

  public GeoregionRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider, Provider<Logger> loggerProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<Json> jsonProvider) {
    this.contextProvider = contextProvider;
    this.sdUiContentstackProvider = sdUiContentstackProvider;
    this.loggerProvider = loggerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public GeoregionRepositoryImpl get() {
    // Arguments are positional: context, content source, logger, location utility, Json. The same
    // order is used in newInstance and in the repository constructor.
    return newInstance(contextProvider.get(), sdUiContentstackProvider.get(), loggerProvider.get(), locationUtilProvider.get(), jsonProvider.get());
  }

  public static GeoregionRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<SdUiContentstack> sdUiContentstackProvider, Provider<Logger> loggerProvider,
      Provider<LocationUtil> locationUtilProvider, Provider<Json> jsonProvider) {
    return new GeoregionRepositoryImpl_Factory(contextProvider, sdUiContentstackProvider, loggerProvider, locationUtilProvider, jsonProvider);
  }

  public static GeoregionRepositoryImpl newInstance(Context context,
      SdUiContentstack sdUiContentstack, Logger logger, LocationUtil locationUtil, Json json) {
    return new GeoregionRepositoryImpl(context, sdUiContentstack, logger, locationUtil, json);
  }
}
