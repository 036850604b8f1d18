/*
 * Lets a nullable Long property be read from a JSON number decoded as a Double and written back as
 * a Double, so fractional values still decode.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongFromDoubleSerializer : KSerializer<Long?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LongFromDouble", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Long? {
        val value = decoder.decodeDouble()
        // toLong drops the fraction toward zero, so 3.9 becomes 3 and -3.9 becomes -3; NaN becomes
        // null, and values beyond the Long range clamp to its limits.
        return if (value.isNaN()) null else value.toLong()
    }

    override fun serialize(encoder: Encoder, value: Long?) {
        if (value != null) {
            encoder.encodeDouble(value.toDouble())
        } else {
            // A null Long is written as an explicit null rather than being omitted.
            encoder.encodeNull()
        }
    }
}
