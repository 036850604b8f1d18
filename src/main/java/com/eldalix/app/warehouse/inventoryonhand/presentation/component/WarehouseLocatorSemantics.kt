package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Applying this lambda adds no semantics properties.
 */
private val WarehouseLocatorSemantics: SemanticsPropertyReceiver.() -> Unit = { }
