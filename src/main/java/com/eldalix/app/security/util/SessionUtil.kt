package com.eldalix.app.security.util

interface SessionUtil {
    suspend fun isSessionValid(): Boolean
}
