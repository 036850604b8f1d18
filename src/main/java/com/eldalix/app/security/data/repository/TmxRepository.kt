package com.eldalix.app.security.data.repository

import com.eldalix.app.model.util.Response
import com.eldalix.app.security.data.model.UserSessionQueryResponse
import kotlinx.coroutines.flow.Flow

interface TmxRepository {
    suspend fun postSessionQuery(sessionId: String): Flow<Response<UserSessionQueryResponse>>
}
