/*
 * Sets the four dependency fields of a GeofenceNotificationDismissReceiver: permission helper, IO
 * dispatcher, feature flag and event handler. The providers are kept from construction and are
 * only asked for values when injectMembers runs, which then passes each value to a public static
 * setter that assigns the receiver's field directly. Compared with the geofence broadcast
 * receiver's injector, this one fills a smaller set of fields and takes its IoDispatcher qualifier
 * from the core.di package.
 */
package com.eldalix.app.geofence.receiver;

import com.eldalix.app.core.di.IoDispatcher;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.util.PermissionUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata("com.eldalix.app.core.di.IoDispatcher")
@DaggerGenerated
public final class GeofenceNotificationDismissReceiver_MembersInjector implements MembersInjector<GeofenceNotificationDismissReceiver> {
    private final Provider<PermissionUtil> permissionUtilProvider;

    /**
     * Must be the dispatcher bound under the core.di IoDispatcher qualifier recorded on the class.
     */
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider;

    private final Provider<GeofenceEventHandler> geofenceEventHandlerProvider;

    /**
     * Stores the providers without calling them, so creating this injector triggers no dependency
     * creation.
     */
    public GeofenceNotificationDismissReceiver_MembersInjector(
        Provider<PermissionUtil> permissionUtilProvider,
        Provider<CoroutineDispatcher> ioDispatcherProvider,
        Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
        Provider<GeofenceEventHandler> geofenceEventHandlerProvider) {
        this.permissionUtilProvider = permissionUtilProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.geofenceFeatureFlagProvider = geofenceFeatureFlagProvider;
        this.geofenceEventHandlerProvider = geofenceEventHandlerProvider;
    }

    /**
     * Same argument order as the constructor; the four parameter types differ, so a mix-up fails
     * to compile.
     */
    public static MembersInjector<GeofenceNotificationDismissReceiver> create(
        Provider<PermissionUtil> permissionUtilProvider,
        Provider<CoroutineDispatcher> ioDispatcherProvider,
        Provider<GeofenceFeatureFlag> geofenceFeatureFlagProvider,
        Provider<GeofenceEventHandler> geofenceEventHandlerProvider) {
        return new GeofenceNotificationDismissReceiver_MembersInjector(permissionUtilProvider, ioDispatcherProvider, geofenceFeatureFlagProvider, geofenceEventHandlerProvider);
    }

    /**
     * Calls each provider once per call, in the order below. A throwing provider leaves the fields
     * before it set and the ones after it unchanged, and repeating the call overwrites all four
     * fields.
     */
    @Override
    public void injectMembers(GeofenceNotificationDismissReceiver instance) {
        injectPermissionUtil(instance, permissionUtilProvider.get());
        injectIoDispatcher(instance, ioDispatcherProvider.get());
        injectGeofenceFeatureFlag(instance, geofenceFeatureFlagProvider.get());
        injectGeofenceEventHandler(instance, geofenceEventHandlerProvider.get());
    }

    /**
     * Direct field write, so the receiver's permissionUtil field cannot be private or final. The
     * annotation records the target field.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceNotificationDismissReceiver.permissionUtil")
    public static void injectPermissionUtil(GeofenceNotificationDismissReceiver instance,
        PermissionUtil permissionUtil) {
        instance.permissionUtil = permissionUtil;
    }

    /**
     * The parameter's qualifier ties this setter to the IO dispatcher binding rather than to any
     * other CoroutineDispatcher.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceNotificationDismissReceiver.ioDispatcher")
    public static void injectIoDispatcher(GeofenceNotificationDismissReceiver instance,
        @IoDispatcher CoroutineDispatcher ioDispatcher) {
        instance.ioDispatcher = ioDispatcher;
    }

    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceNotificationDismissReceiver.geofenceFeatureFlag")
    public static void injectGeofenceFeatureFlag(GeofenceNotificationDismissReceiver instance,
        GeofenceFeatureFlag geofenceFeatureFlag) {
        instance.geofenceFeatureFlag = geofenceFeatureFlag;
    }

    /**
     * Accepts any implementation bound to the GeofenceEventHandler interface, such as the one
     * built by GeofenceEventHandlerImpl_Factory.
     */
    @InjectedFieldSignature("com.eldalix.app.geofence.receiver.GeofenceNotificationDismissReceiver.geofenceEventHandler")
    public static void injectGeofenceEventHandler(GeofenceNotificationDismissReceiver instance,
        GeofenceEventHandler geofenceEventHandler) {
        instance.geofenceEventHandler = geofenceEventHandler;
    }
}
