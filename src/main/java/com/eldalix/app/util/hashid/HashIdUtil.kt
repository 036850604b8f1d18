package com.eldalix.app.util.hashid

interface HashIdUtil {
    suspend fun getCostcoHashIdFromUserEmail(userId: String, hashIdSalt: String?): String
}
