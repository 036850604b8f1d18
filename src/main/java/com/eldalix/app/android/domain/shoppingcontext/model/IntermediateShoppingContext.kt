/*
 * Holds a shopping context as configured, before any URL is matched; it carries the trigger
 * patterns used for matching but, unlike the domain model, no target URL.
 */
package com.eldalix.app.android.domain.shoppingcontext.model

data class IntermediateShoppingContext(
  val analyticsId: String,
  val isPullToRefreshEnabled: Boolean,
  val isButtonsBarVisibleByDefault: Boolean,
  val isJavaScriptButtonsHighlightEnabled: Boolean,
  val additionalQueryParams: Map<String, String>,
  val uiConfig: ShoppingContextUiConfig,
  val buttons: List<ShoppingContextButton>,
  val triggerScheme: ShoppingContextTriggerScheme,
  val webActionsScheme: Map<String, ShoppingContextWebAction>
)
