package com.eldalix.app.storage.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspend functions seen from Java: each takes a Continuation last and returns Object,
 * which may be the suspension marker.
 */
public interface DataStorePref {
    @Nullable
    <T> Object setValue(@NotNull String key, T value, @NotNull Continuation<? super Unit> callBack);

    @Nullable
    <T> Object editValue(@NotNull String key, T defaultValue, @NotNull Function1<? super T, ? extends T> method, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object removeStringKeyValue(@NotNull String key, @NotNull Continuation<? super Unit> callBack);

    @NotNull
    <T> Flow<T> getValue(@NotNull String key, T defaultValue);
}
