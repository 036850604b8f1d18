/*
 * Builds GeofenceRepromptConfigurationImpl from seven injected dependencies, each held as a
 * Provider so it is resolved only when get() runs. The component calls create() once with the
 * providers. Each get() then pulls one value from every provider, in constructor order, and passes
 * them to newInstance(), which calls the constructor directly. The scope metadata marks the
 * binding as a singleton, and the qualifier metadata shows that the Context is the application
 * context.
 */
package com.eldalix.app.geofence.domain.util;

import android.content.Context;

import com.eldalix.app.common.util.LocaleUtil;
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider;
import com.eldalix.app.geofence.domain.repository.GeofenceAccountRepromptStateRepository;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata for the component, and this factory caches nothing itself, so
 * calling get() directly still builds a new object every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class GeofenceRepromptConfigurationImpl_Factory implements Factory<GeofenceRepromptConfigurationImpl> {
  /**
   * Providers are stored unresolved, and none is queried until get() runs. Each dependency is
   * therefore obtained at construction time rather than when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceAccountRepromptStateRepository> geofenceAccountRepromptStateRepositoryProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  private final Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider;

  private final Provider<GeofenceConfigProvider> geofenceConfigProvider;

  private final Provider<LocaleUtil> localeUtilProvider;

  public GeofenceRepromptConfigurationImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofenceAccountRepromptStateRepository> geofenceAccountRepromptStateRepositoryProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    this.contextProvider = contextProvider;
    this.geofenceAccountRepromptStateRepositoryProvider = geofenceAccountRepromptStateRepositoryProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.geofenceMembershipInfoUtilProvider = geofenceMembershipInfoUtilProvider;
    this.geofenceConfigProvider = geofenceConfigProvider;
    this.localeUtilProvider = localeUtilProvider;
  }

  /**
   * Calls every provider on each invocation. Whether a dependency is fresh or shared depends on
   * how that dependency's own binding is scoped.
   */
  @Override
  public GeofenceRepromptConfigurationImpl get() {
    return newInstance(contextProvider.get(), geofenceAccountRepromptStateRepositoryProvider.get(), geofenceFeatureFlagProvider.get(), dateTimeProvider.get(), geofenceMembershipInfoUtilProvider.get(), geofenceConfigProvider.get(), localeUtilProvider.get());
  }

  /**
   * Static entry point used to wire the graph; it adds nothing beyond the constructor.
   */
  public static GeofenceRepromptConfigurationImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceAccountRepromptStateRepository> geofenceAccountRepromptStateRepositoryProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<LocaleUtil> localeUtilProvider) {
    return new GeofenceRepromptConfigurationImpl_Factory(contextProvider, geofenceAccountRepromptStateRepositoryProvider, geofenceFeatureFlagProvider, dateTimeProvider, geofenceMembershipInfoUtilProvider, geofenceConfigProvider, localeUtilProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the object without providers. It is
   * the single place here that invokes the constructor.
   */
  public static GeofenceRepromptConfigurationImpl newInstance(Context context,
      GeofenceAccountRepromptStateRepository geofenceAccountRepromptStateRepository,
      GeofenceFeatureFlag geofenceFeatureFlag, DateTimeProvider dateTimeProvider,
      GeofenceMembershipInfoUtil geofenceMembershipInfoUtil,
      GeofenceConfigProvider geofenceConfigProvider, LocaleUtil localeUtil) {
    return new GeofenceRepromptConfigurationImpl(context, geofenceAccountRepromptStateRepository, geofenceFeatureFlag, dateTimeProvider, geofenceMembershipInfoUtil, geofenceConfigProvider, localeUtil);
  }
}
