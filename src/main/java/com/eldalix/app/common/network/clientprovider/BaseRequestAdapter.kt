package com.eldalix.app.common.network.clientprovider

import com.eldalix.app.core.model.network.BaseRequest
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializerOrNull

/**
 * Gson writes a request body declared as [BaseRequest] through this adapter: the body is encoded
 * with its own class's kotlinx serializer (so its @SerialName keys hold, as in the
 * kotlinx-serialization converter), and the result is handed to Gson as a tree. A body class without a kotlinx
 * serializer (GrsSearchRequest) is written by Gson as its own class.
 */
class BaseRequestAdapter : JsonSerializer<BaseRequest> {

    override fun serialize(
        src: BaseRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val serializer = serializerOrNull(src::class.java) ?: return context.serialize(src, src::class.java)
        val encoded = Json.encodeToString(serializer, src)
        return JsonParser.parseString(encoded)
    }
}
