/*
 * Exposes LocalizedOfferPayloads.HiltEntryPoint on the singleton component, so that class can
 * fetch LocaleManager and OfferManager through the application context.
 */
package com.eldalix.app.android.ui.saving.offers.config;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = LocalizedOfferPayloads.class
)
public interface HiltWrapper_LocalizedOfferPayloads_HiltEntryPoint extends LocalizedOfferPayloads.HiltEntryPoint {
}
