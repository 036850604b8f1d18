package com.eldalix.app.security.data.repository;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.security.data.model.UserSessionQueryResponse;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TmxRepository {
    /**
     * Suspend-style signature: returns the flow directly, or the coroutine suspended marker and
     * later resumes $completion.
     */
    @Nullable
    Object postSessionQuery(@NotNull String sessionId, @NotNull Continuation<? super Flow<? extends Response<UserSessionQueryResponse>>> $completion);
}
