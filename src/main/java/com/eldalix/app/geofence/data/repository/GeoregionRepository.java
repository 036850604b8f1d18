/*
 * Looks up georegions for one coordinate pair and hands them back as a Flow of lists rather than a
 * single result.
 */
package com.eldalix.app.geofence.data.repository;

import com.eldalix.app.geofence.data.model.Georegion;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface GeoregionRepository {
    @NotNull
    Flow<List<Georegion>> fetchGeoregions(@NotNull LatLng latLng);
}
