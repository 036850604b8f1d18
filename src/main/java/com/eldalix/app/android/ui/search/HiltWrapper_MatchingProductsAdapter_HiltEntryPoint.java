/*
 * Hilt entry-point interface that installs MatchingProductsAdapter's HiltEntryPoint into the
 * singleton component, so the adapter can look up its GeneralPreferences and AppConfigManager from
 * the application.
 */
package com.eldalix.app.android.ui.search;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MatchingProductsAdapter.class
)
@EntryPoint
@InstallIn(
    SingletonComponent.class
)
public interface HiltWrapper_MatchingProductsAdapter_HiltEntryPoint extends MatchingProductsAdapter.HiltEntryPoint {
}
