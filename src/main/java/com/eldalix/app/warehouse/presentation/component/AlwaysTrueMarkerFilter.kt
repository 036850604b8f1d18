package com.eldalix.app.warehouse.presentation.component

import com.google.android.gms.maps.model.Marker

/**
 * Represents an action that always returns true regardless of the given [Marker].
 */
internal object AlwaysTrueMarkerFilter : Function1<Marker, Boolean> {
    /**
     * Returns true for every Marker, whatever its position, title or tag.
     */
    override fun invoke(it: Marker): Boolean = true
}
