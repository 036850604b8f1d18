package com.eldalix.app.core.model.network;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class DefaultRequest extends BaseRequest {
    @NotNull
    public static final DefaultRequest INSTANCE = new DefaultRequest();
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but every caller sees
     * one published value.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<Object>("com.eldalix.app.core.model.network.DefaultRequest", INSTANCE, new Annotation[0]));

    private DefaultRequest() {
        super(null);
    }

    private final KSerializer getCachedSerializer() {
        return cachedSerializerDelegate.getValue();
    }

    @NotNull
    public final KSerializer<DefaultRequest> serializer() {
        // The unchecked cast holds because this serializer only ever produces INSTANCE.
        return (KSerializer) getCachedSerializer();
    }
}
