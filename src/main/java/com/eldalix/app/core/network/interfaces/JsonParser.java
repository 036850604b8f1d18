package com.eldalix.app.core.network.interfaces;

import com.eldalix.app.core.network.error.NetworkException;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public interface JsonParser {
    @NotNull
    String decodeToJson(@NotNull Object object) throws NetworkException;

    /**
     * Parses inputdata as outputType; the result is typed Object, so callers must cast it.
     */
    @NotNull
    Object encodeToObject(@NotNull String inputdata, @NotNull KClass<? extends Object> outputType) throws NetworkException;
}
