package com.eldalix.app.auth.passkey.data.repository;

import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse;
import com.eldalix.app.model.util.Response;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PasskeyRepository {

    /**
     * This is a Kotlin suspend function seen from Java. The Object result is either the Flow or
     * the suspension marker, which is why it is nullable.
     */
    @Nullable
    Object triggerEmailOnPasskeyCreated(@NotNull Continuation<? super Flow<? extends Response<TriggerEmailResponse>>> continuation);

    @Nullable
    Object triggerEmailOnPasskeyDeleted(@NotNull Continuation<? super Flow<? extends Response<TriggerEmailResponse>>> continuation);

}
