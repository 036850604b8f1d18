package com.eldalix.app.geofence.presentation.provider;

import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceFeaturePopupContentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for updating the translated Strings for the Geofence Prompt Popup.
 */
public interface GeofenceFeaturePopupContentProvider {

    /**
     * Returns a [GeofenceFeaturePopupContentModel] reflecting current translations
     *
     * @param model Model to use to delegate to the proper localized Strings
     * @return GeofenceFeaturePopupContentModel reflecting current locale's translations
     */
    @NotNull
    GeofenceFeaturePopupContentModel getGeofenceFeaturePopupContent(
        @NotNull GeofenceFeaturePopupContentModel model);

}
