/*
 * Decodes a polymorphic button action with Gson in two passes. First only the "type" field is
 * decoded into the enum. Then the whole JSON object is decoded again as the subclass that matches
 * that enum value.
 */
package com.eldalix.app.android.data.shoppingcontext

import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextButtonActionDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextButtonActionTypeDto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ShoppingContextButtonActionDeserializer : JsonDeserializer<ShoppingContextButtonActionDto> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ShoppingContextButtonActionDto {
        // Only URL, JAVASCRIPT and SHARE have branches. A type value that decodes to anything else
        // gives no ShoppingContextButtonActionDto from this method.
        return when (context.deserialize<ShoppingContextButtonActionTypeDto>(
            json.asJsonObject.get(KEY_TYPE),
            ShoppingContextButtonActionTypeDto::class.java,
        )) {
            // The whole object, type field included, is decoded again with the concrete subclass
            // as the target type, not typeOfT. Gson fills that subclass's own fields.
            ShoppingContextButtonActionTypeDto.URL -> context.deserialize(
                json,
                ShoppingContextButtonActionDto.Url::class.java,
            )
            ShoppingContextButtonActionTypeDto.JAVASCRIPT -> context.deserialize(
                json,
                ShoppingContextButtonActionDto.JavaScript::class.java,
            )
            ShoppingContextButtonActionTypeDto.SHARE -> context.deserialize(
                json,
                ShoppingContextButtonActionDto.Share::class.java,
            )
        }
    }

    private companion object {
        const val KEY_TYPE = "type"
    }
}
