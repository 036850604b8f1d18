/*
 * Exposes OfferImageFetchJobService.HiltEntryPoint through the app-wide SingletonComponent, so
 * that type's bindings can be fetched from the singleton graph.
 */
package com.eldalix.app.android.ui.saving.offers;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = OfferImageFetchJobService.class
)
public interface HiltWrapper_OfferImageFetchJobService_HiltEntryPoint extends OfferImageFetchJobService.HiltEntryPoint {
}
