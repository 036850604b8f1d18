/*
 * Builds RepromptConfigurationImpl from eight dependencies, each wrapped in a Provider so it is
 * resolved only when get() runs. The component calls create() once with the providers. Each get()
 * then pulls one value from every provider, in constructor order, and hands them to newInstance(),
 * which invokes the constructor directly. Unlike the geofence reprompt configuration factory, the
 * scope metadata here is empty, so the binding is unscoped and each request that reaches get()
 * receives a new instance.
 */
package com.eldalix.app.geofence.domain.util;

import android.content.Context;

import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig;
import com.eldalix.app.data.account.SharedMembershipService;
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider;
import com.eldalix.app.geofence.domain.repository.GeofenceRepromptStateRepository;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata means the component does not cache the result. The qualifier metadata
 * records that the Context parameter is bound with the application-context qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RepromptConfigurationImpl_Factory implements Factory<RepromptConfigurationImpl> {
  /**
   * The fields keep providers, not values. Holding a resolved dependency here would fix it for the
   * factory's whole lifetime instead of resolving it on each build.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceConfigProvider> geofenceConfigProvider;

  private final Provider<GeofenceRepromptStateRepository> repromptStateRepositoryProvider;

  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider;

  /**
   * DateTimeProvider is declared unscoped in its own factory, so when that binding is used, each
   * get() here receives a freshly built provider.
   */
  private final Provider<DateTimeProvider> dateTimeProvider;

  private final Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider;

  private final Provider<SharedMembershipService> sharedMembershipServiceProvider;

  /**
   * Stores the providers only; nothing is resolved, so building the factory has no side effects on
   * the dependencies.
   */
  public RepromptConfigurationImpl_Factory(Provider<Context> contextProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<GeofenceRepromptStateRepository> repromptStateRepositoryProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    this.contextProvider = contextProvider;
    this.geofenceConfigProvider = geofenceConfigProvider;
    this.repromptStateRepositoryProvider = repromptStateRepositoryProvider;
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceMembershipInfoUtilProvider = geofenceMembershipInfoUtilProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.dmcModernizationRemoteConfigProvider = dmcModernizationRemoteConfigProvider;
    this.sharedMembershipServiceProvider = sharedMembershipServiceProvider;
  }

  /**
   * Resolves all eight providers on every call. If any provider throws, construction stops before
   * the constructor runs, and no object is returned.
   */
  @Override
  public RepromptConfigurationImpl get() {
    return newInstance(contextProvider.get(), geofenceConfigProvider.get(), repromptStateRepositoryProvider.get(), geofenceFeatureFlagProvider.get(), geofenceMembershipInfoUtilProvider.get(), dateTimeProvider.get(), dmcModernizationRemoteConfigProvider.get(), sharedMembershipServiceProvider.get());
  }

  /**
   * Used by the generated component to wire the graph; it holds no state beyond the providers
   * passed in.
   */
  public static RepromptConfigurationImpl_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceConfigProvider> geofenceConfigProvider,
      Provider<GeofenceRepromptStateRepository> repromptStateRepositoryProvider,
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceMembershipInfoUtil> geofenceMembershipInfoUtilProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<DMCModernizationRemoteConfig> dmcModernizationRemoteConfigProvider,
      Provider<SharedMembershipService> sharedMembershipServiceProvider) {
    return new RepromptConfigurationImpl_Factory(contextProvider, geofenceConfigProvider, repromptStateRepositoryProvider, geofenceFeatureFlagProvider, geofenceMembershipInfoUtilProvider, dateTimeProvider, dmcModernizationRemoteConfigProvider, sharedMembershipServiceProvider);
  }

  /**
   * Parameter order mirrors the constructor. Callers holding ready values, such as manual wiring,
   * can call this directly and skip providers altogether.
   */
  public static RepromptConfigurationImpl newInstance(Context context,
      GeofenceConfigProvider geofenceConfigProvider,
      GeofenceRepromptStateRepository repromptStateRepository,
      GeofenceFeatureFlag geofenceFeatureFlag, GeofenceMembershipInfoUtil geofenceMembershipInfoUtil,
      DateTimeProvider dateTimeProvider, DMCModernizationRemoteConfig dmcModernizationRemoteConfig,
      SharedMembershipService sharedMembershipService) {
    return new RepromptConfigurationImpl(context, geofenceConfigProvider, repromptStateRepository, geofenceFeatureFlag, geofenceMembershipInfoUtil, dateTimeProvider, dmcModernizationRemoteConfig, sharedMembershipService);
  }
}
