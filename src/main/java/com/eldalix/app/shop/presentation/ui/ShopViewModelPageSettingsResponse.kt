/*
 * Routes a page settings response. Success hands its data to updateContentStackPageSettings. Error
 * and Exception are logged under the ShopViewModel tag together with the requested keys. Loading
 * is ignored.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.model.util.Response

/**
 * Handle the page settings API response
 */
internal fun ShopViewModel.handlePageSettingsResponse(
    result: Response<List<PageSettingsDto>>,
    pageKeys: List<String>,
) {
    // Every variant is handled explicitly. Error logs its code and message with a null throwable,
    // while Exception passes its exception so the stack trace is kept.
    when (result) {
        is Response.Loading -> Unit
        is Response.Success -> {
            updateContentStackPageSettings(result.data)
        }
        is Response.Error -> {
            logger.error(
                "ShopViewModel",
                "Error fetching page settings for key: $pageKeys, Code: ${result.code}, Message: ${result.message}",
                null
            )
        }
        is Response.Exception -> {
            logger.error(
                "ShopViewModel",
                "Error fetching page settings for key: $pageKeys",
                result.e
            )
        }
    }
}
