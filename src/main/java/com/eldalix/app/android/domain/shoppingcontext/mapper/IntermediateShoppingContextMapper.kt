/*
 * Turns a configured shopping context into the domain model by copying each field unchanged and
 * adding the matched URL, so the result records which page triggered it.
 */
package com.eldalix.app.android.domain.shoppingcontext.mapper

import com.eldalix.app.android.domain.shoppingcontext.model.IntermediateShoppingContext
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContext

fun IntermediateShoppingContext.toDomain(targetUrl: String) = ShoppingContext(
  analyticsId = analyticsId,
  targetUrl = targetUrl,
  isPullToRefreshEnabled = isPullToRefreshEnabled,
  isButtonsBarVisibleByDefault = isButtonsBarVisibleByDefault,
  isJavaScriptButtonsHighlightEnabled = isJavaScriptButtonsHighlightEnabled,
  additionalQueryParams = additionalQueryParams,
  uiConfig = uiConfig,
  buttons = buttons,
  triggerScheme = triggerScheme,
  webActionsScheme = webActionsScheme,
)
