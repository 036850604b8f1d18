package com.eldalix.app.security.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.security.data.model.UserSessionQueryResponse
import kotlinx.coroutines.flow.Flow

interface TmxUseCase {
    suspend fun initialize()

    suspend fun startProfiling()

    suspend fun postSessionQuery(sessionId: String): Flow<Response<UserSessionQueryResponse>>
}
