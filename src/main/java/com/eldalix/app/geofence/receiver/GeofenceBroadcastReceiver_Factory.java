/*
 * Creates GeofenceBroadcastReceiver and fills its nine injected fields: feature flag, geofence and
 * georegion helpers, permission helper, IO dispatcher, event handler, log report helper, geofence
 * maker and configuration. The receiver is built with its no-argument constructor, and then each
 * field is set through the static setters of GeofenceBroadcastReceiver_MembersInjector. Every
 * dependency stays behind a provider and is resolved once per get, so each new receiver gets
 * whatever instance the provider's scope yields at that moment.
 */
package com.eldalix.app.geofence.receiver;

import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.geofence.data.maker.GeofenceMaker;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.report.GeofenceLogReportUtil;
import com.eldalix.app.geofence.util.GeofenceUtil;
import com.eldalix.app.geofence.util.GeoregionUtil;
import com.eldalix.app.geofence.util.PermissionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeofenceBroadcastReceiver_Factory implements Factory<GeofenceBroadcastReceiver> {
  /**
   * The nine provider fields are final and are set only by the constructor, one for each injected
   * member of the receiver.
   */
  private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

  private final Provider<GeofenceUtil> geofenceUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GeofenceEventHandler> geofenceEventHandlerProvider;

  private final Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider;

  private final Provider<GeoregionUtil> georegionUtilProvider;

  private final Provider<GeofenceMaker> geofenceMakerProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Every parameter has a distinct type argument, so passing providers in the wrong order fails to
   * compile rather than wiring the wrong dependency into a field.
   */
  public GeofenceBroadcastReceiver_Factory(Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GeofenceEventHandler> geofenceEventHandlerProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider,
      Provider<GeoregionUtil> georegionUtilProvider, Provider<GeofenceMaker> geofenceMakerProvider,
      Provider<Configuration> configurationProvider) {
    this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
    this.geofenceUtilProvider = geofenceUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.geofenceEventHandlerProvider = geofenceEventHandlerProvider;
    this.geofenceLogReportUtilProvider = geofenceLogReportUtilProvider;
    this.georegionUtilProvider = georegionUtilProvider;
    this.geofenceMakerProvider = geofenceMakerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GeofenceBroadcastReceiver get() {
    // The instance is created empty, so none of these dependencies is available while the
    // receiver's constructor runs.
    GeofenceBroadcastReceiver instance = newInstance();
    // Fields are set one at a time in declaration order. If a provider's get throws, the receiver
    // is left partly filled and is never returned.
    GeofenceBroadcastReceiver_MembersInjector.injectGeofenceFeatureFlag(instance, geofenceFeatureFlagProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectGeofenceUtil(instance, geofenceUtilProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectIoDispatcher(instance, ioDispatcherProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectGeofenceEventHandler(instance, geofenceEventHandlerProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectGeofenceLogReportUtil(instance, geofenceLogReportUtilProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectGeoregionUtil(instance, georegionUtilProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectGeofenceMaker(instance, geofenceMakerProvider.get());
    GeofenceBroadcastReceiver_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call and passes the nine providers through in the same order as
   * the constructor.
   */
  public static GeofenceBroadcastReceiver_Factory create(
      Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
      Provider<GeofenceUtil> geofenceUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GeofenceEventHandler> geofenceEventHandlerProvider,
      Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider,
      Provider<GeoregionUtil> georegionUtilProvider, Provider<GeofenceMaker> geofenceMakerProvider,
      Provider<Configuration> configurationProvider) {
    return new GeofenceBroadcastReceiver_Factory(geofenceFeatureFlagProvider, geofenceUtilProvider, permissionUtilProvider, ioDispatcherProvider, geofenceEventHandlerProvider, geofenceLogReportUtilProvider, georegionUtilProvider, geofenceMakerProvider, configurationProvider);
  }

  /**
   * Gives a receiver with all nine fields unset, so callers must inject the members before using
   * it.
   */
  public static GeofenceBroadcastReceiver newInstance() {
    return new GeofenceBroadcastReceiver();
  }
}
