/*
 * Exposes MatchingProductItemAdapter's own HiltEntryPoint interface from the app-wide singleton
 * component, so the adapter's bindings can be fetched through that component.
 */
package com.eldalix.app.android.ui.search;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MatchingProductItemAdapter.class
)
public interface HiltWrapper_MatchingProductItemAdapter_HiltEntryPoint extends MatchingProductItemAdapter.HiltEntryPoint {
}
