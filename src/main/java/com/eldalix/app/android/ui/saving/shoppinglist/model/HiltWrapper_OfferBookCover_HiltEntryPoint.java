/*
 * Entry point installed in the singleton component that exposes the bindings declared by
 * OfferBookCover.HiltEntryPoint.
 */
package com.eldalix.app.android.ui.saving.shoppinglist.model;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = OfferBookCover.class
)
public interface HiltWrapper_OfferBookCover_HiltEntryPoint extends OfferBookCover.HiltEntryPoint {
}
