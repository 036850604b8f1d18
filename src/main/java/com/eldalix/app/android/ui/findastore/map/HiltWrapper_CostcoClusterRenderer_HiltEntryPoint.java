/*
 * Lets the application-wide Hilt singleton component serve the entry-point methods that
 * CostcoClusterRenderer declares in its nested HiltEntryPoint interface.
 */
package com.eldalix.app.android.ui.findastore.map;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = CostcoClusterRenderer.class
)
@EntryPoint
public interface HiltWrapper_CostcoClusterRenderer_HiltEntryPoint extends CostcoClusterRenderer.HiltEntryPoint {
}
