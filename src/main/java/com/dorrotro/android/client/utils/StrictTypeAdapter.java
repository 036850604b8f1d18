/*
 * Builds Gson configurations that reject JSON values whose kind differs from the Java type being
 * read. Each nested serializer pairs a deserializer with a serializer. The deserializer checks the
 * element kind, and for int and short also the numeric range. The serializer wraps the value in a
 * JsonPrimitive. A factory adds a JsonArray adapter that requires a literal array.
 * typeSafeGsonBuilder registers all of them for primitive and boxed types alike, and GsonBuilder
 * adds NullCheckCollectionAdapterFactory on top.
 */
package com.dorrotro.android.client.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Provides generic JSON type adapters.
 */
public class StrictTypeAdapter{

    /**
     * Streams a JsonArray directly, so reading fails unless the next token opens an array.
     */
    public static class JsonArrayAdapter extends TypeAdapter<JsonArray> {
        private JsonArrayAdapter() {
        }

        @Override
        public void write(JsonWriter out, JsonArray value) throws IOException {
            // A null array is written as JSON null.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (JsonElement elem : value) {
                // jsonValue writes each element's JSON text raw, keeping nested objects and arrays
                // as they are.
                out.jsonValue(elem.toString());
            }
            out.endArray();
        }

        @Override
        public JsonArray read(JsonReader in) throws IOException {
            // A JSON null, object or primitive is rejected here; e.g. reading {} reports
            // BEGIN_OBJECT.
            if (in.peek() != JsonToken.BEGIN_ARRAY) {
                throw new JsonParseException("Expected JsonArray but found " + in.peek());
            }

            JsonArray array = new JsonArray();
            in.beginArray();
            while (in.hasNext()) {
                // Each element is parsed as a whole JSON value, so elements of any kind are
                // accepted.
                array.add(JsonParser.parseReader(in));
            }
            in.endArray();
            return array;
        }
    }

    public static class JsonArrayTypeAdapterFactory implements TypeAdapterFactory {
        private JsonArrayTypeAdapterFactory() {
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Exact raw-type match only; returning null for other types lets Gson try its other
            // factories.
            if (type.getRawType() == JsonArray.class) {
                return (TypeAdapter<T>) new JsonArrayAdapter();
            } else {
                return null;
            }
        }
    }

    public static class JsonStringSerializer implements JsonSerializer<String>, JsonDeserializer<String> {
        private JsonStringSerializer() {
        }

        @Override
        public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // Only a JSON string passes; the number 5 or the literal true throws instead of being
            // turned into text.
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isString()) {
                return jsonElement.getAsString();
            } else {
                throw new JsonParseException(jsonElement + " is not a valid String value");
            }
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            // Serialization does no checking; the Java value is written as a JSON string.
            return new JsonPrimitive(src);
        }
    }

    public static class JsonLongSerializer implements JsonSerializer<Long>, JsonDeserializer<Long> {
        private JsonLongSerializer() {
        }

        @Override
        public Long deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // getAsJsonPrimitive throws IllegalStateException when the element is an object or
            // array, before the number check runs.
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            // Any JSON number passes; the result is whatever getAsLong returns for it.
            if (primitive.isNumber()){
                primitive.getAsLong();
                return primitive.getAsLong();
            } else {
                throw new JsonParseException(jsonElement + " is not a valid long value");
            }
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class JsonShortSerializer implements JsonSerializer<Short>, JsonDeserializer<Short> {
        private JsonShortSerializer() {
        }

        @Override
        public Short deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            // The range is checked on the long value, so 40000 fails against Short.MAX_VALUE 32767
            // instead of wrapping in getAsShort, while -32768 still passes.
            if (primitive.isNumber() && primitive.getAsLong() <= Short.MAX_VALUE && primitive.getAsLong() >= Short.MIN_VALUE){
                return primitive.getAsShort();
            } else {
                throw new JsonParseException(jsonElement + " is not a valid short value");
            }
        }

        @Override
        public JsonElement serialize(Short src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class JsonIntegerSerializer implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
        private JsonIntegerSerializer() {
        }

        @Override
        public Integer deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            // Same range check for int: 3000000000 exceeds Integer.MAX_VALUE 2147483647 and
            // throws, while 2147483647 passes.
            if (primitive.isNumber() && primitive.getAsLong() <= Integer.MAX_VALUE && primitive.getAsLong() >= Integer.MIN_VALUE){
                return primitive.getAsInt();
            } else {
                throw new JsonParseException(jsonElement + " is not a valid integer value");
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public static class JsonBooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {
        private JsonBooleanSerializer() {
        }

        @Override
        public Boolean deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // A boolean literal only; the string "true" or the number 1 throws.
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isBoolean()) {
                return jsonElement.getAsBoolean();
            } else {
                throw new JsonParseException(jsonElement + " is not a boolean value");
            }
        }

        @Override
        public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

    }

    /**
     * Builds the GSON object that is needed to deserialize the objects of
     * our class into strongly typed JSON format.
     *
     * @return {@link com.google.gson.GsonBuilder} to be used.
     */
    protected static GsonBuilder typeSafeGsonBuilder(){
        // Protected, so subclasses can start from this strict base and add their own adapters.
        GsonBuilder gsonBuilder = new GsonBuilder();

        // Typed only as a serializer, yet Gson registers an object for each role it implements, so
        // the deserializer check applies as well.
        final JsonSerializer<Boolean> booleanSer = new JsonBooleanSerializer();
        // Registering boolean.class and Boolean.class separately covers primitive fields as well
        // as boxed ones, since Gson treats them as distinct types.
        gsonBuilder.registerTypeAdapter(boolean.class, booleanSer);
        gsonBuilder.registerTypeAdapter(Boolean.class, new JsonBooleanSerializer());

        final JsonSerializer<Integer> intSer = new JsonIntegerSerializer();
        gsonBuilder.registerTypeAdapter(int.class, intSer);
        gsonBuilder.registerTypeAdapter(Integer.class, new JsonIntegerSerializer());

        final JsonSerializer<Short> shortSer = new JsonShortSerializer();
        gsonBuilder.registerTypeAdapter(short.class, shortSer);
        gsonBuilder.registerTypeAdapter(Short.class, new JsonShortSerializer());

        final JsonSerializer<Long> longSer = new JsonLongSerializer();
        gsonBuilder.registerTypeAdapter(long.class, longSer);
        gsonBuilder.registerTypeAdapter(Long.class, new JsonLongSerializer());

        gsonBuilder.registerTypeAdapter(String .class, new JsonStringSerializer());

        // Factory registration is used because JsonArray is handled by a TypeAdapter rather than a
        // serializer pair.
        gsonBuilder.registerTypeAdapterFactory(new JsonArrayTypeAdapterFactory());
        return gsonBuilder;
    }

    /**
     * Builds a strictly typed GsonBuilder that additionally registers the
     * null-checking collection adapter factory.
     *
     * @return {@link com.google.gson.GsonBuilder} to be used.
     */
    public static GsonBuilder GsonBuilder(){
        // Each call returns a new builder, so callers may add settings before create without
        // affecting others.
        return typeSafeGsonBuilder()
                .registerTypeAdapterFactory(new NullCheckCollectionAdapterFactory());
    }
}
