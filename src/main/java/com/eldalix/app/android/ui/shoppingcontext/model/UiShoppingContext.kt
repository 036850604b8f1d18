/*
 * UI-layer model that bundles a shopping context's target URL, behaviour flags, extra query
 * parameters and analytics id with its domain-level UI config, buttons, web actions and trigger
 * scheme.
 */
package com.eldalix.app.android.ui.shoppingcontext.model

import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextButton
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextTriggerScheme
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextUiConfig
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextWebAction

/**
 * As a data class, equals, hashCode and copy use all ten constructor properties, so two instances
 * differ if any one of them does.
 */
data class UiShoppingContext(
    val targetUrl: String,
    val isPullToRefreshEnabled: Boolean,
    val isButtonsBarVisibleByDefault: Boolean,
    val isJavaScriptButtonsHighlightEnabled: Boolean,
    val additionalQueryParams: Map<String, String>,
    val analyticsId: String,
    val uiConfig: ShoppingContextUiConfig,
    val buttons: List<ShoppingContextButton>,
    val webActionsScheme: Map<String, ShoppingContextWebAction>,
    val triggerScheme: ShoppingContextTriggerScheme,
)
