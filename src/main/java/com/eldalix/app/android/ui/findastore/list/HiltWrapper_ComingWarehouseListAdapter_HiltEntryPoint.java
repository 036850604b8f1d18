/*
 * Registers ComingWarehouseListAdapter.HiltEntryPoint with the singleton component by extending
 * it, so EntryPointAccessors can return LocaleManager through it.
 */
package com.eldalix.app.android.ui.findastore.list;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ComingWarehouseListAdapter.class
)
public interface HiltWrapper_ComingWarehouseListAdapter_HiltEntryPoint extends ComingWarehouseListAdapter.HiltEntryPoint {
}
