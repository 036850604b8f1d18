/*
 * Lowercases every decoded string and writes null as an empty string, so the encoded form is
 * always a plain string.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CaseInsensitiveSerializer : KSerializer<String?> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CaseInsensitiveString", PrimitiveKind.STRING)

    /**
     * Decoding never yields null, even though the type allows it; "Shoes" becomes "shoes".
     */
    override fun deserialize(decoder: Decoder): String? = decoder.decodeString().lowercase()

    override fun serialize(encoder: Encoder, value: String?) {
        encoder.encodeString(value ?: "")
    }
}
