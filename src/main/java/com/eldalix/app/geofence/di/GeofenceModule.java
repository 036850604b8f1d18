/*
 * Declares which implementation class answers each geofence-related interface request across the
 * application. Every method is an abstract @Binds mapping: whenever the return type is injected,
 * Dagger supplies the parameter type, and no method here is ever called directly. Installing the
 * module into SingletonComponent makes these bindings visible to any injection point in the
 * application-wide graph. Whether an implementation is shared or rebuilt for each request depends
 * on that class's own scope, not on this module.
 */
package com.eldalix.app.geofence.di;

import com.eldalix.app.bff.util.GeofenceBffConfigProvider;
import com.eldalix.app.geofence.data.cache.GeofenceCache;
import com.eldalix.app.geofence.data.cache.GeofenceCacheImpl;
import com.eldalix.app.geofence.data.config.GeofenceConfigProvider;
import com.eldalix.app.geofence.data.config.GeofenceConfigProviderImpl;
import com.eldalix.app.geofence.data.content.GeofenceContentProvider;
import com.eldalix.app.geofence.data.content.GeofenceContentProviderImpl;
import com.eldalix.app.geofence.data.location.LocationProvider;
import com.eldalix.app.geofence.data.location.UserLocationProvider;
import com.eldalix.app.geofence.data.maker.GeofenceMaker;
import com.eldalix.app.geofence.data.maker.GeofenceMakerImpl;
import com.eldalix.app.geofence.data.repository.GeoregionRepository;
import com.eldalix.app.geofence.data.repository.GeoregionRepositoryImpl;
import com.eldalix.app.geofence.domain.FetchGeofenceDataUseCase;
import com.eldalix.app.geofence.domain.FetchGeofenceDataUserCaseImpl;
import com.eldalix.app.geofence.domain.GeofenceUseCase;
import com.eldalix.app.geofence.domain.GeofenceUseCaseImpl;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlag;
import com.eldalix.app.geofence.manager.GeofenceFeatureFlagImpl;
import com.eldalix.app.geofence.manager.GeofenceManager;
import com.eldalix.app.geofence.manager.GeofenceManagerImpl;
import com.eldalix.app.geofence.receiver.GeofenceEventHandler;
import com.eldalix.app.geofence.receiver.GeofenceEventHandlerImpl;
import com.eldalix.app.geofence.report.GeofenceLogMessageProvider;
import com.eldalix.app.geofence.report.GeofenceLogMessageProviderImpl;
import com.eldalix.app.geofence.report.GeofenceLogReportUtil;
import com.eldalix.app.geofence.report.GeofenceLogReportUtilImpl;
import com.eldalix.app.geofence.service.LocationUpdateRequest;
import com.eldalix.app.geofence.service.LocationUpdateRequestImpl;
import com.eldalix.app.geofence.util.BuildInfo;
import com.eldalix.app.geofence.util.BuildInfoImpl;
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtil;
import com.eldalix.app.geofence.util.GeofenceMembershipInfoUtilImpl;
import com.eldalix.app.geofence.util.GeofenceUtil;
import com.eldalix.app.geofence.util.GeofenceUtilImpl;
import com.eldalix.app.geofence.util.GeofenceWarehouseUtil;
import com.eldalix.app.geofence.util.GeofenceWarehouseUtilImpl;
import com.eldalix.app.geofence.util.GeoregionUtil;
import com.eldalix.app.geofence.util.GeoregionUtilImpl;
import com.eldalix.app.geofence.util.NotificationUtil;
import com.eldalix.app.geofence.util.NotificationUtilImpl;
import com.eldalix.app.geofence.util.PermissionUtil;
import com.eldalix.app.geofence.util.PermissionUtilImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger rejects the graph if any interface here gets a second binding, whether in this module or
 * in another installed one.
 */
@Module
@InstallIn(SingletonComponent.class)
public interface GeofenceModule {
    /**
     * A binding depends only on its return and parameter types and ignores the method name, so
     * FetchGeofenceDataUserCaseImpl is what actually serves FetchGeofenceDataUseCase requests.
     */
    @Binds
    @NotNull
    FetchGeofenceDataUseCase bindFetchGeofenceDataUseCase(@NotNull FetchGeofenceDataUserCaseImpl fetchGeofenceDataUserCaseImpl);

    @Binds
    @NotNull
    GeofenceUseCase bindGeofenceUseCase(@NotNull GeofenceUseCaseImpl geofenceUseCaseImpl);

    /**
     * UserLocationProvider is the class handed to anything that injects LocationProvider.
     */
    @Binds
    @NotNull
    LocationProvider bindLocationProvider(@NotNull UserLocationProvider userLocationProvider);

    @Binds
    @NotNull
    GeofenceContentProvider bindGeofenceContentProvider(@NotNull GeofenceContentProviderImpl geofenceContentProviderImpl);

    @Binds
    @NotNull
    GeofenceUtil bindGeofenceUtil(@NotNull GeofenceUtilImpl geofenceUtilImpl);

    @Binds
    @NotNull
    GeofenceWarehouseUtil bindGeofenceWarehouseUtil(@NotNull GeofenceWarehouseUtilImpl geofenceWarehouseUtilImpl);

    @Binds
    @NotNull
    GeofenceLogMessageProvider bindGeofenceLogMessageProvider(@NotNull GeofenceLogMessageProviderImpl geofenceLogMessageProviderImpl);

    @Binds
    @NotNull
    BuildInfo bindBuildInfo(@NotNull BuildInfoImpl buildInfoImpl);

    @Binds
    @NotNull
    GeofenceMembershipInfoUtil bindGeofenceMembershipInfoUtil(@NotNull GeofenceMembershipInfoUtilImpl geofenceMembershipInfoUtilImpl);

    @Binds
    @NotNull
    GeofenceLogReportUtil bindGeofenceLogReportUtil(@NotNull GeofenceLogReportUtilImpl geofenceLogReportUtilImpl);

    /**
     * GeofenceConfigProviderImpl also backs GeofenceBffConfigProvider further down, so it must
     * keep implementing both interfaces or one of the two bindings stops being valid.
     */
    @Binds
    @NotNull
    GeofenceConfigProvider bindGeofenceConfigProvider(@NotNull GeofenceConfigProviderImpl impl);

    @Binds
    @NotNull
    GeofenceManager bindGeofenceManager(@NotNull GeofenceManagerImpl impl);

    @Binds
    @NotNull
    GeofenceMaker bindGeofenceMaker(@NotNull GeofenceMakerImpl impl);

    @Binds
    @NotNull
    GeofenceEventHandler bindGeofenceEventHandler(@NotNull GeofenceEventHandlerImpl impl);

    @Binds
    @NotNull
    NotificationUtil bindNotificationUtil(@NotNull NotificationUtilImpl impl);

    @Binds
    @NotNull
    PermissionUtil bindPermissionUtil(@NotNull PermissionUtilImpl impl);

    /**
     * The method name mentions a warehouse cache, but the binding is for the GeofenceCache type
     * and is satisfied by GeofenceCacheImpl; renaming the method would not affect consumers.
     */
    @Binds
    @NotNull
    GeofenceCache bindGeofenceWarehouseCache(@NotNull GeofenceCacheImpl geofenceCacheImpl);

    /**
     * This is the second interface served by GeofenceConfigProviderImpl. Whether it receives the
     * same object as the GeofenceConfigProvider binding depends on that class's scope annotation.
     */
    @Binds
    @NotNull
    GeofenceBffConfigProvider bindGeofenceBffConfigProvider(@NotNull GeofenceConfigProviderImpl impl);

    @Binds
    @NotNull
    LocationUpdateRequest bindLocationUpdateRequest(@NotNull LocationUpdateRequestImpl impl);

    @Binds
    @NotNull
    GeofenceFeatureFlag bindGeofenceFeatureFlag(@NotNull GeofenceFeatureFlagImpl flag);

    @Binds
    @NotNull
    GeoregionUtil bindGeoregionUtil(@NotNull GeoregionUtilImpl impl);

    /**
     * Routes GeoregionRepository consumers to GeoregionRepositoryImpl, whose construction goes
     * through GeoregionRepositoryImpl_Factory with a context, content source, logger, location
     * utility and Json.
     */
    @Binds
    @NotNull
    GeoregionRepository bindGeoregionRepository(@NotNull GeoregionRepositoryImpl repository);
}
