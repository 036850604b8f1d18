package com.eldalix.app.shop.domain.usecase;

import com.eldalix.app.grs.model.Department;
import com.eldalix.app.model.util.Response;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AllDepartmentDataUseCase {
    /**
     * These are Kotlin suspend functions seen from Java. The Continuation receives the Flow, and
     * the Object return is either the Flow or the suspension marker.
     */
    @Nullable
    Object invoke(@NotNull Continuation<? super Flow<? extends Response<List<Department>>>> $completion);

    @Nullable
    Object invokeSubDepartments(@NotNull String id, @NotNull Continuation<? super Flow<? extends Response<List<Department>>>> $completion);

    /**
     * Not suspending, so the Flow is returned directly.
     */
    @NotNull
    Flow<List<Department>> invokeCache();
}
