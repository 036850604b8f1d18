/*
 * Extends GasPriceItemView's entry point and installs it in the singleton component, so that its
 * DesignToken lookup can resolve.
 */
package com.eldalix.app.android.ui.warehouse.gas;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = GasPriceItemView.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_GasPriceItemView_HiltEntryPoint extends GasPriceItemView.HiltEntryPoint {
}
