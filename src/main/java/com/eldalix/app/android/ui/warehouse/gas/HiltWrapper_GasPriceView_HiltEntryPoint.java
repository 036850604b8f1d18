/*
 * Extends GasPriceView's entry point and installs it in the singleton component, so that its
 * GasPriceUtil lookup can resolve.
 */
package com.eldalix.app.android.ui.warehouse.gas;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = GasPriceView.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_GasPriceView_HiltEntryPoint extends GasPriceView.HiltEntryPoint {
}
