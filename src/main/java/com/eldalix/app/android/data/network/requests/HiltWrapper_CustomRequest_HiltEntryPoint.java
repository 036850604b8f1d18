/*
 * Public entry point installed in the singleton component; it extends
 * CustomRequest.HiltEntryPoint, so GeneralPreferences can be obtained through it.
 */
package com.eldalix.app.android.data.network.requests;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = CustomRequest.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_CustomRequest_HiltEntryPoint extends CustomRequest.HiltEntryPoint {
}
