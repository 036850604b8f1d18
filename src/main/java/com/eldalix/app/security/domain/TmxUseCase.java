package com.eldalix.app.security.domain;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.security.data.model.UserSessionQueryResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All three are suspend-style: call from a coroutine.
 */
public interface TmxUseCase {
    @Nullable
    Object initialize(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object startProfiling(@NotNull Continuation<? super Unit> $completion);

    /**
     * Same contract as TmxRepository.postSessionQuery, returning a flow of responses.
     */
    @Nullable
    Object postSessionQuery(@NotNull String sessionId, @NotNull Continuation<? super Flow<? extends Response<UserSessionQueryResponse>>> $completion);
}
