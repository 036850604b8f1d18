package com.eldalix.app.geofence.presentation.provider;

import com.eldalix.app.geofence.presentation.model.PreferenceSettingsContentModel;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for updating the translated Strings for the Preference Settings screen.
 */
public interface PreferenceSettingsContentProvider {

    /**
     * Returns the [PreferenceSettingsContentModel] reflecting current translations
     */
    @NotNull
    PreferenceSettingsContentModel getPreferenceSettingsContentModel();

}
