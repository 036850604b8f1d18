/*
 * Installs OffersListView.HiltEntryPoint in SingletonComponent, letting that view fetch its
 * dependencies from the app-wide graph.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = OffersListView.class
)
public interface HiltWrapper_OffersListView_HiltEntryPoint extends OffersListView.HiltEntryPoint {
}
