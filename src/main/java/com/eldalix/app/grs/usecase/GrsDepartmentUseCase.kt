package com.eldalix.app.grs.usecase

import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.Flow

/**
 * Both methods are Kotlin suspend functions. The Object return is either the Flow or the coroutine
 * suspension marker.
 */
interface GrsDepartmentUseCase {

    suspend fun fetchAllDepartments(): Flow<Response<List<Department>>>

    suspend fun fetchSubDepartments(categoryId: String): Flow<Response<List<Department>>>
}
