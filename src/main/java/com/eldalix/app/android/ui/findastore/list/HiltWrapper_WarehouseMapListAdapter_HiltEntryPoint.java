/*
 * Exposes WarehouseMapListAdapter.HiltEntryPoint from the singleton component, so the adapter can
 * fetch bindings through an entry point lookup.
 */
package com.eldalix.app.android.ui.findastore.list;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = WarehouseMapListAdapter.class
)
public interface HiltWrapper_WarehouseMapListAdapter_HiltEntryPoint extends WarehouseMapListAdapter.HiltEntryPoint {
}
