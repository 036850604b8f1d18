package com.eldalix.app.auth.passkey.data.repository;

import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse;
import com.eldalix.app.model.util.Response;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface PasskeyRepository {

    /**
     * This is a Kotlin suspend function seen from Java. The Object result is either the Flow or
     * the suspension marker (never null).
     */
    Object triggerEmailOnPasskeyCreated(@NotNull Continuation<? super Flow<? extends Response<TriggerEmailResponse>>> continuation);

    Object triggerEmailOnPasskeyDeleted(@NotNull Continuation<? super Flow<? extends Response<TriggerEmailResponse>>> continuation);

}
