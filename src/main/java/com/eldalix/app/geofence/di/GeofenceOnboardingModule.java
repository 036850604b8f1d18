/*
 * Maps the geofence feature's onboarding, reprompt, permission and popup interfaces to their
 * implementations in the application-wide component. As in the main geofence module, each abstract
 * @Binds method only pairs a requested type with the class that satisfies it; nothing here
 * executes. Of the two reprompt state repositories bound here, the plain one is built from a
 * DataStorePrefManager alone, and the account variant from a DataStorePrefManager plus Json.
 */
package com.eldalix.app.geofence.di;

import com.eldalix.app.geofence.analytics.onboarding.GeofenceOnboardingAnalytics;
import com.eldalix.app.geofence.analytics.onboarding.GeofenceOnboardingAnalyticsImpl;
import com.eldalix.app.geofence.data.permission.GeofenceRepromptStateRepositoryImpl;
import com.eldalix.app.geofence.data.repository.GeofenceAccountRepromptStateRepositoryImpl;
import com.eldalix.app.geofence.domain.repository.GeofenceAccountRepromptStateRepository;
import com.eldalix.app.geofence.domain.repository.GeofenceRepromptStateRepository;
import com.eldalix.app.geofence.domain.usecase.LocationPermissionUseCase;
import com.eldalix.app.geofence.domain.usecase.LocationPermissionUseCaseImpl;
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration;
import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfigurationImpl;
import com.eldalix.app.geofence.domain.util.RepromptConfiguration;
import com.eldalix.app.geofence.domain.util.RepromptConfigurationImpl;
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingContentProvider;
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingContentProviderImpl;
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingPermissionContentProvider;
import com.eldalix.app.geofence.presentation.onboarding.provider.GeofenceOnboardingPermissionContentProviderImpl;
import com.eldalix.app.geofence.presentation.provider.GeofenceFeaturePopupContentProvider;
import com.eldalix.app.geofence.presentation.provider.GeofenceFeaturePopupContentProviderImpl;
import com.eldalix.app.geofence.presentation.provider.PreferenceSettingsContentProvider;
import com.eldalix.app.geofence.presentation.provider.PreferenceSettingsContentProviderImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface GeofenceOnboardingModule {
    @Binds
    @NotNull
    GeofenceOnboardingAnalytics bindGeoFencingAnalytics(@NotNull GeofenceOnboardingAnalyticsImpl impl);

    /**
     * The implementation sits in the data.permission package while its interface is in
     * domain.repository. Its factory needs only a DataStorePrefManager.
     */
    @Binds
    @NotNull
    GeofenceRepromptStateRepository bindGeofenceRepromptStateRepository(@NotNull GeofenceRepromptStateRepositoryImpl impl);


    /**
     * Although the method name speaks of a use case, this binds the RepromptConfiguration type.
     * GeofenceRepromptConfiguration, bound at the end of the module, is a distinct type, so the
     * two do not collide.
     */
    @Binds
    @NotNull
    RepromptConfiguration bindGeoFencingOnboardingRepromptUseCase(@NotNull RepromptConfigurationImpl impl);

    /**
     * This is the account-level counterpart of the reprompt state repository. Its implementation
     * also takes a Json, so resolving this binding requires Json to be available elsewhere in the
     * graph.
     */
    @Binds
    @NotNull
    GeofenceAccountRepromptStateRepository bindGeofenceAccountRepromptStateRepository(@NotNull GeofenceAccountRepromptStateRepositoryImpl impl);

    /*Content providers*/
    @Binds
    @NotNull
    GeofenceOnboardingContentProvider bindGeofencingContentProvider(@NotNull GeofenceOnboardingContentProviderImpl impl);

    @Binds
    @NotNull
    GeofenceOnboardingPermissionContentProvider bindGeofenceOnboardingPermissionContentProvider(@NotNull GeofenceOnboardingPermissionContentProviderImpl impl);

    @Binds
    @NotNull
    PreferenceSettingsContentProvider bindGeofencePreferenceSettingsContentProvider(@NotNull PreferenceSettingsContentProviderImpl impl);

    /*permission manager*/
    @Binds
    @NotNull
    LocationPermissionUseCase bindLocationPermissionPopupUseCase(@NotNull LocationPermissionUseCaseImpl impl);

    /*feature popup*/
    @Binds
    @NotNull
    GeofenceFeaturePopupContentProvider bindGeofenceFeaturePopupContentProvider(@NotNull GeofenceFeaturePopupContentProviderImpl impl);

    /**
     * This binding is kept separate from RepromptConfiguration above; consumers receive
     * GeofenceRepromptConfigurationImpl only when they ask for this exact type.
     */
    @Binds
    @NotNull
    GeofenceRepromptConfiguration bindGeoFenceOnboardingRepromptUseCase(@NotNull GeofenceRepromptConfigurationImpl impl);
}
