package com.eldalix.app.grs.usecase;

import com.eldalix.app.grs.model.Department;
import com.eldalix.app.model.util.Response;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods are Kotlin suspend functions. The Object return is either the Flow or the coroutine
 * suspension marker.
 */
public interface GrsDepartmentUseCase {

    @Nullable
    Object fetchAllDepartments(@NotNull Continuation<? super Flow<? extends Response<List<Department>>>> $completion);

    @Nullable
    Object fetchSubDepartments(@NotNull String groupId, @NotNull Continuation<? super Flow<? extends Response<List<Department>>>> $completion);
}
