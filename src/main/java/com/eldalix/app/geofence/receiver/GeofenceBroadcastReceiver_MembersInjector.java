/*
 * Fills the nine dependency fields of a GeofenceBroadcastReceiver from providers supplied at
 * construction. The providers are only stored up front; injectMembers later asks each one for a
 * single value and hands it to the matching static setter, which writes straight into the
 * receiver's field. The static setters are public and can also be called on their own to set one
 * field without building this object. Nothing here checks for null, so whatever a provider
 * returns, null included, ends up in the field.
 */
package com.eldalix.app.geofence.receiver;

import com.eldalix.app.common.di.IoDispatcher;
import com.eldalix.app.core.configuration.Configuration;
import com.eldalix.app.geofence.data.maker.GeofenceMaker;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.report.GeofenceLogReportUtil;
import com.eldalix.app.geofence.util.GeofenceUtil;
import com.eldalix.app.geofence.util.GeoregionUtil;
import com.eldalix.app.geofence.util.PermissionUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
public final class GeofenceBroadcastReceiver_MembersInjector implements MembersInjector<GeofenceBroadcastReceiver> {
    private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

    private final Provider<GeofenceUtil> geofenceUtilProvider;

    private final Provider<PermissionUtil> permissionUtilProvider;

    /**
     * Must supply the dispatcher bound under the IoDispatcher qualifier named in the class
     * annotation, not an arbitrary CoroutineDispatcher binding.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<GeofenceEventHandler> geofenceEventHandlerProvider;

    private final Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider;

    private final Provider<GeoregionUtil> georegionUtilProvider;

    private final Provider<GeofenceMaker> geofenceMakerProvider;

    private final Provider<Configuration> configurationProvider;

    /**
     * No provider is called here, so a dependency is only obtained, and any failure in creating it
     * only shows up, when injectMembers runs.
     */
    public GeofenceBroadcastReceiver_MembersInjector(
        Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
        Provider<GeofenceUtil> geofenceUtilProvider, Provider<PermissionUtil> permissionUtilProvider,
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

    /**
     * Same as the constructor, with arguments in the same order; all nine parameter types differ,
     * so passing them in the wrong order does not compile.
     */
    public static MembersInjector<GeofenceBroadcastReceiver> create(
        Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
        Provider<GeofenceUtil> geofenceUtilProvider, Provider<PermissionUtil> permissionUtilProvider,
        Provider<CoroutineDispatcher> ioDispatcherProvider,
        Provider<GeofenceEventHandler> geofenceEventHandlerProvider,
        Provider<GeofenceLogReportUtil> geofenceLogReportUtilProvider,
        Provider<GeoregionUtil> georegionUtilProvider, Provider<GeofenceMaker> geofenceMakerProvider,
        Provider<Configuration> configurationProvider) {
        return new GeofenceBroadcastReceiver_MembersInjector(geofenceFeatureFlagProvider, geofenceUtilProvider, permissionUtilProvider, ioDispatcherProvider, geofenceEventHandlerProvider, geofenceLogReportUtilProvider, georegionUtilProvider, geofenceMakerProvider, configurationProvider);
    }

    /**
     * Each provider's get() is called exactly once per call, in the order below, so injecting the
     * same receiver twice replaces every field with fresh provider results. If a provider throws,
     * the fields earlier in the list are already set and the later ones keep their previous
     * values.
     */
    @Override
    public void injectMembers(GeofenceBroadcastReceiver instance) {
        injectGeofenceFeatureFlag(instance, geofenceFeatureFlagProvider.get());
        injectGeofenceUtil(instance, geofenceUtilProvider.get());
        injectPermissionUtil(instance, permissionUtilProvider.get());
        // Routed through injectIoDispatcher, whose parameter carries the IoDispatcher qualifier.
        injectIoDispatcher(instance, ioDispatcherProvider.get());
        injectGeofenceEventHandler(instance, geofenceEventHandlerProvider.get());
        injectGeofenceLogReportUtil(instance, geofenceLogReportUtilProvider.get());
        injectGeoregionUtil(instance, georegionUtilProvider.get());
        injectGeofenceMaker(instance, geofenceMakerProvider.get());
        injectConfiguration(instance, configurationProvider.get());
    }

    /**
     * Assigns the field directly, so GeofenceBroadcastReceiver must declare geofenceFeatureFlag as
     * non-private and non-final. The annotation string records which field this setter targets.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.geofenceFeatureFlag")
    public static void injectGeofenceFeatureFlag(GeofenceBroadcastReceiver instance,
        GeofenceFeatureFlag geofenceFeatureFlag) {
        instance.geofenceFeatureFlag = geofenceFeatureFlag;
    }

    /**
     * Plain field assignment with no check; a second call simply overwrites the earlier value.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.geofenceUtil")
    public static void injectGeofenceUtil(GeofenceBroadcastReceiver instance,
        GeofenceUtil geofenceUtil) {
        instance.geofenceUtil = geofenceUtil;
    }

    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.permissionUtil")
    public static void injectPermissionUtil(GeofenceBroadcastReceiver instance,
        PermissionUtil permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }

    /**
     * The qualifier on the parameter marks which dispatcher binding this field expects, and it
     * matches the one named on the class.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.ioDispatcher")
    public static void injectIoDispatcher(GeofenceBroadcastReceiver instance,
        @IoDispatcher CoroutineDispatcher ioDispatcher) {
        instance.ioDispatcher = ioDispatcher;
    }

    /**
     * The field is typed as the GeofenceEventHandler interface, so any binding for that interface
     * can be supplied here.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.geofenceEventHandler")
    public static void injectGeofenceEventHandler(GeofenceBroadcastReceiver instance,
        GeofenceEventHandler geofenceEventHandler) {
        instance.geofenceEventHandler = geofenceEventHandler;
    }

    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.geofenceLogReportUtil")
    public static void injectGeofenceLogReportUtil(GeofenceBroadcastReceiver instance,
        GeofenceLogReportUtil geofenceLogReportUtil) {
        instance.geofenceLogReportUtil = geofenceLogReportUtil;
    }

    /**
     * Sets georegionUtil, which is kept separate from geofenceUtil set above.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.georegionUtil")
    public static void injectGeoregionUtil(GeofenceBroadcastReceiver instance,
        GeoregionUtil georegionUtil) {
        instance.georegionUtil = georegionUtil;
    }

    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.geofenceMaker")
    public static void injectGeofenceMaker(GeofenceBroadcastReceiver instance,
        GeofenceMaker geofenceMaker) {
        instance.geofenceMaker = geofenceMaker;
    }

    /**
     * Last of the nine setters. After injectMembers returns, every field listed here holds its
     * provider's result.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceBroadcastReceiver.configuration")
    public static void injectConfiguration(GeofenceBroadcastReceiver instance,
        Configuration configuration) {
        instance.configuration = configuration;
    }
}
