package com.eldalix.app.android.data.shoppingcontext

import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextWebActionTypeDto
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextWebAction
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the "action" of a shopping context's web actions scheme (registered in GsonModule for
 * ShoppingContextWebAction). Written from GsonModule and the web action DTOs: the "type" field picks
 * the action; "dismiss" is the only one, so a missing or unknown type makes this when throw, as in
 * ShoppingContextButtonActionDeserializer.
 */
class ShoppingContextWebActionDeserializer : JsonDeserializer<ShoppingContextWebAction> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ShoppingContextWebAction {
        return when (context.deserialize<ShoppingContextWebActionTypeDto>(
            json.asJsonObject.get(KEY_TYPE),
            ShoppingContextWebActionTypeDto::class.java,
        )) {
            ShoppingContextWebActionTypeDto.DISMISS -> ShoppingContextWebAction.Dismiss.INSTANCE
        }
    }

    private companion object {
        const val KEY_TYPE = "type"
    }
}
