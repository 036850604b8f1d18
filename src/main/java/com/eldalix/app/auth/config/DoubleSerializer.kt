/*
 * Adjusts JSON for a Double field before the standard Double decoder runs, keeping the element
 * unchanged whenever rewriting fails.
 */
package com.eldalix.app.auth.config

import androidx.annotation.VisibleForTesting
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

class DoubleSerializer : JsonTransformingSerializer<Double>(Double.serializer()) {
  private val jsonPrimitiveFactory = JsonPrimitiveFactory()

  @VisibleForTesting
  override fun transformDeserialize(element: JsonElement): JsonElement {
    // Quoted strings keep their quotes in toString, so they skip parsing.
    val value = element.toString().toDoubleOrNull() ?: return element
    return jsonPrimitiveFactory.create(value) ?: element
  }
}
