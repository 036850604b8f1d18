/*
 * Public entry point installed in the singleton component; it extends LocatorBase.HiltEntryPoint,
 * so the locator requests can obtain their four dependencies.
 */
package com.eldalix.app.android.data.network.requests;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = LocatorBase.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_LocatorBase_HiltEntryPoint extends LocatorBase.HiltEntryPoint {
}
