/*
 * Maps a domain ShoppingContext to a UiShoppingContext by copying each field of the same name one
 * to one, with no conversion or defaults. The view model passes in a copy whose targetUrl already
 * carries the extra query parameters.
 */
package com.eldalix.app.android.ui.shoppingcontext

import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContext
import com.eldalix.app.android.ui.shoppingcontext.model.UiShoppingContext
import javax.inject.Inject

class UiShoppingContextMapperImpl @Inject constructor() : UiShoppingContextMapper {

    override fun toUiShoppingContext(shoppingContext: ShoppingContext): UiShoppingContext {
        // with makes the domain object the receiver, so each right-hand name reads that object's
        // property.
        return with(shoppingContext) {
            UiShoppingContext(
                targetUrl = targetUrl,
                isPullToRefreshEnabled = isPullToRefreshEnabled,
                isButtonsBarVisibleByDefault = isButtonsBarVisibleByDefault,
                isJavaScriptButtonsHighlightEnabled = isJavaScriptButtonsHighlightEnabled,
                additionalQueryParams = additionalQueryParams,
                analyticsId = analyticsId,
                uiConfig = uiConfig,
                buttons = buttons,
                webActionsScheme = webActionsScheme,
                triggerScheme = triggerScheme
            )
        }
    }
}
