/*
 * Registers ServicesIconsView's entry point in the application-wide singleton component, so
 * lookups from the application context can supply its DesignToken.
 */
package com.eldalix.app.android.ui.warehouse;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = ServicesIconsView.class)
public interface HiltWrapper_ServicesIconsView_HiltEntryPoint extends ServicesIconsView.HiltEntryPoint {
}
