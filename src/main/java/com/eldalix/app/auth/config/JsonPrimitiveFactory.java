/*
 * Turns a double into a kotlinx JSON number primitive. Because this is an instance method, callers
 * can hold and pass the conversion as an object.
 */
package com.eldalix.app.auth.config;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 1
)
public final class JsonPrimitiveFactory {
   public static final int $stable = 0;

   @NotNull
   public final JsonPrimitive create(double value) {
      return JsonElementKt.JsonPrimitive(value);
   }
}
