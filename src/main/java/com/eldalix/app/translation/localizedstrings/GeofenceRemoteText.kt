package com.eldalix.app.translation.localizedstrings

// Geo fence
data class GeofenceRemoteText(
    override val stringKey: String = "",
    override val developmentKey: String = "geo_fenc",
) : ContentstackRemoteText(stringKey, developmentKey)
