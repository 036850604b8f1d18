/*
 * Declares the use case for sending a passkey email: invoke takes a
 * PasskeyRepositoryImpl.ActionType and, as a Kotlin suspend call seen from Java, returns a Flow of
 * Response<TriggerEmailResponse> or the suspension marker.
 */
package com.eldalix.app.auth.passkey.data.usecases;

import com.eldalix.app.auth.passkey.data.model.TriggerEmailResponse;
import com.eldalix.app.auth.passkey.data.repository.PasskeyRepositoryImpl;
import com.eldalix.app.model.util.Response;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface PasskeySendEmailUseCase {
    Object invoke(@NotNull PasskeyRepositoryImpl.ActionType type, @NotNull Continuation<? super Flow<? extends Response<TriggerEmailResponse>>> continuation);
}
