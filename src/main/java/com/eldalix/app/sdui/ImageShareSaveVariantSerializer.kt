/*
 * Converts the variant enum to and from its string code, handing decoding to fromValue.
 */
package com.eldalix.app.sdui

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ImageShareSaveVariantSerializer : KSerializer<ImageShareSaveVariant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ImageShareSaveVariant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ImageShareSaveVariant {
        // Unknown codes like "7" decode to VARIANT_1C, so re-encoding gives "3", not the input.
        return ImageShareSaveVariant.fromValue(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: ImageShareSaveVariant) {
        // Writes the code, e.g. VARIANT_2A as "4".
        encoder.encodeString(value.value)
    }
}
