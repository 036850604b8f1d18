/*
 * Exposes FindAStoreActivity.HiltEntryPoint from the singleton component, so its bindings can be
 * fetched through an entry point lookup.
 */
package com.eldalix.app.android.ui.findastore;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = FindAStoreActivity.class
)
public interface HiltWrapper_FindAStoreActivity_HiltEntryPoint extends FindAStoreActivity.HiltEntryPoint {
}
