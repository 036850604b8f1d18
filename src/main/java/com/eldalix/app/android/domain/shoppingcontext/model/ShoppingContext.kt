/*
 * Immutable configuration for one shopping context: its target URL, feature flags, extra query
 * parameters, UI settings, buttons, trigger scheme and keyed web actions.
 */
package com.eldalix.app.android.domain.shoppingcontext.model

/**
 * Data class equality and copy cover every property, including the params map, button list and
 * actions map.
 */
data class ShoppingContext(
    val analyticsId: String,
    val targetUrl: String,
    val isPullToRefreshEnabled: Boolean,
    val isButtonsBarVisibleByDefault: Boolean,
    val isJavaScriptButtonsHighlightEnabled: Boolean,
    val additionalQueryParams: Map<String, String>,
    val uiConfig: ShoppingContextUiConfig,
    val buttons: List<ShoppingContextButton>,
    val triggerScheme: ShoppingContextTriggerScheme,
    val webActionsScheme: Map<String, ShoppingContextWebAction>
)
