package com.eldalix.app.ui.util.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for deserializing JSON elements into objects of a generic type.
 * Implementations of this interface should handle the conversion of raw JSON data
 * into typed objects, using the provided context for nested deserialization if needed.
 *
 * @param <T> The type of object to deserialize the JSON data into.
 */
public interface Deserializer<T> {

    /**
     * Converts a JSON element into a typed object.
     *
     * @param json The raw JSON element to be deserialized.
     * @param typeOfT The target class to deserialize the JSON into.
     * @param context The context for any additional deserialization needs (e.g., for nested objects).
     * @return The deserialized object of type {@code T}.
     */
    T deserialize(@NotNull JsonElement json, @NotNull Class<T> typeOfT, @NotNull JsonDeserializationContext context);

}
