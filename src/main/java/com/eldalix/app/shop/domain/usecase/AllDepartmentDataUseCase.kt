package com.eldalix.app.shop.domain.usecase

import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.Flow

interface AllDepartmentDataUseCase {

    suspend operator fun invoke(): Flow<Response<List<Department>>>

    fun invokeCache(): Flow<List<Department>>

    suspend fun invokeSubDepartments(departmentId: String): Flow<Response<List<Department>>>
}
