/*
 * Fixed set of singleton analytics events for barcode scanning, invalid-barcode screens and
 * barcode button taps.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class BarcodeAnalyticsEvents {
    object InvalidBarcodeMessageShownEvent: BarcodeAnalyticsEvents()
    object InvalidBarcodeScanAgainButtonEvent: BarcodeAnalyticsEvents()
    object InvalidBarcodeErrorScreenCancelButtonEvent: BarcodeAnalyticsEvents()
    object BarcodeButtonClickSearchInventoryScreenEvent: BarcodeAnalyticsEvents()
    object BarcodeButtonClickToolsScreenEvent: BarcodeAnalyticsEvents()
    object BarcodeSuccessEvent: BarcodeAnalyticsEvents()
}
