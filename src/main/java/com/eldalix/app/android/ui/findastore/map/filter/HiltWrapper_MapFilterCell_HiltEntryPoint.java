/*
 * Exposes MapFilterCell's entry point, which supplies the singleton MapFilterManager, to the
 * application-wide Hilt component so a view can fetch it.
 */
package com.eldalix.app.android.ui.findastore.map.filter;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MapFilterCell.class
)
public interface HiltWrapper_MapFilterCell_HiltEntryPoint extends
    MapFilterCell.HiltEntryPoint {}
