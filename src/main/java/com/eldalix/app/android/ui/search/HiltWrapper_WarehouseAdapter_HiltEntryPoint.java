/*
 * Hilt entry-point interface that installs WarehouseAdapter's HiltEntryPoint into the singleton
 * component, so the adapter can look up GeneralPreferences from the application.
 */
package com.eldalix.app.android.ui.search;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WarehouseAdapter.class
)
@EntryPoint
@InstallIn(
    SingletonComponent.class
)
public interface HiltWrapper_WarehouseAdapter_HiltEntryPoint extends WarehouseAdapter.HiltEntryPoint {
}
