/*
 * Maps a decoded remote feature entry into a FeatureEntity for the feature registered under a
 * given name. RemoteStrings localizes the title, and the base URL repository completes the
 * relative target URL. The tab and flags copy across unchanged.
 */
package com.eldalix.app.featuresnavigationinfo.data.mapper

import com.eldalix.app.featuresnavigationinfo.data.FeatureEntity
import com.eldalix.app.featuresnavigationinfo.data.FeaturesNavigationInfoBaseUrlRepository
import com.eldalix.app.featuresnavigationinfo.data.remote_model.RemoteFeatureDto
import com.eldalix.app.translation.data.mapper.toRemoteText
import com.eldalix.app.translation.localizedstrings.GeofenceRemoteText
import com.eldalix.app.translation.localizedstrings.RemoteStrings

const val KEY_FEATURE_GEOFENCE = "geofence"

internal fun RemoteFeatureDto.toFeatureEntity(
    name: String,
    remoteStrings: RemoteStrings,
    baseUrlRepository: FeaturesNavigationInfoBaseUrlRepository
): FeatureEntity {
    // Only the exact name "geofence" takes the geofence lookup. A null title gives an empty title
    // in either branch.
    val localizedName = if (name == KEY_FEATURE_GEOFENCE) {
        // The geofence title is resolved through its geofence text entry.
        title?.let {
            remoteStrings.getText(
                it.toRemoteText().copy(contentstackRemoteText = GeofenceRemoteText(it.translationId ?: ""))
            )
        }.orEmpty()
    } else {
        title?.let { remoteStrings.getText(it.toRemoteText()) }.orEmpty()
    }

    // A missing targetUrl leaves absoluteTargetUrl null instead of being completed.
    return FeatureEntity(
        name = name,
        title = localizedName,
        absoluteTargetUrl = targetUrl?.let { baseUrlRepository.getCompleteURL(it) },
        targetTab = targetTab,
        useNative = useNative,
        authRequire = authRequire
    )
}
