/*
 * Exposes NearbyEventItemView's entry point on the application-wide singleton component, so that
 * view can fetch its feature flag and design token.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = NearbyEventItemView.class)
public interface HiltWrapper_NearbyEventItemView_HiltEntryPoint extends NearbyEventItemView.HiltEntryPoint {
}
