/*
 * Decodes the contexts config one array element at a time. An element that fails to decode is
 * reported to analytics and dropped, so one malformed context does not discard the rest of the
 * list.
 */
package com.eldalix.app.android.data.shoppingcontext

import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextsConfigDto
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Provider

class ShoppingContextsConfigDeserializer @Inject constructor(
    private val analyticsManager: Provider<ShoppingContextsAnalyticsManager>,
) : JsonDeserializer<ShoppingContextsConfigDto> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        deserializationContext: JsonDeserializationContext,
    ): ShoppingContextsConfigDto {
        // Nothing catches failures at this level. A missing "contexts" key or a non-array value
        // throws out of deserialize before any element is read.
        val contexts = json.asJsonObject.get(KEY_CONTEXTS).asJsonArray
            .mapNotNull { element ->
                try {
                    deserializationContext.deserialize<ShoppingContextDto>(
                        element,
                        ShoppingContextDto::class.java,
                    )!!
                } catch (e: Exception) {
                    // The analytics manager comes from a Provider and is only fetched when an
                    // element actually fails.
                    analyticsManager.get().reportJsonParseException(e.toString())
                    null
                }
            }
        return ShoppingContextsConfigDto(contexts)
    }

    private companion object {
        const val KEY_CONTEXTS = "contexts"
    }
}
