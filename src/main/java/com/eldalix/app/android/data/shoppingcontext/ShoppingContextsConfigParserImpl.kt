/*
 * Parses the raw JSON string into the contexts DTO with Gson. Any failure is reported to analytics
 * and replaced by a config with no contexts, so this method itself does not throw.
 */
package com.eldalix.app.android.data.shoppingcontext

import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextsConfigDto
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager
import com.google.gson.Gson
import javax.inject.Inject

class ShoppingContextsConfigParserImpl @Inject constructor(
    private val gson: Gson,
    private val analyticsManager: ShoppingContextsAnalyticsManager,
) : ShoppingContextsConfigParser {

    override fun parseContextsConfig(json: String): ShoppingContextsConfigDto {
        return try {
            // The !! turns a null result from Gson, such as from empty input, into an exception
            // handled by the same fallback.
            gson.fromJson(json, ShoppingContextsConfigDto::class.java)!!
        } catch (e: Exception) {
            analyticsManager.reportJsonParseException(e.toString())
            ShoppingContextsConfigDto(contexts = emptyList())
        }
    }
}
