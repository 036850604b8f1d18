/*
 * Closed set of analytics events for barcode scanning: button taps on two screens, a successful
 * scan, and actions within the invalid-barcode flow.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

sealed class BarcodeAnalyticsEvents {

    /**
     * A ToolsScreen Event
     */
    object BarcodeButtonClickToolsScreenEvent : BarcodeAnalyticsEvents()

    /**
     * A SearchInventoryScreen Event
     */
    object BarcodeButtonClickSearchInventoryScreenEvent : BarcodeAnalyticsEvents()

    /**
     * Successfully Scanned
     */
    object BarcodeSuccessEvent : BarcodeAnalyticsEvents()

    /**
     * ScanAgainSheetAction reports this event before it hides the sheet.
     */
    object InvalidBarcodeScanAgainButtonEvent : BarcodeAnalyticsEvents()

    object InvalidBarcodeErrorScreenCancelButtonEvent : BarcodeAnalyticsEvents()

    object InvalidBarcodeMessageShownEvent : BarcodeAnalyticsEvents()
}
