package com.eldalix.app.util.hashid

import java.security.MessageDigest
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hashes the member's e-mail (trimmed, lower case) with the salt into a hex SHA-256 id, so the
 * same member always gets the same id and the e-mail itself is never sent.
 */
class HashIdUtilImpl @Inject constructor() : HashIdUtil {

    override suspend fun getCostcoHashIdFromUserEmail(userId: String, hashIdSalt: String?): String =
        withContext(Dispatchers.Default) {
            val input = userId.trim().lowercase(Locale.ROOT) + (hashIdSalt ?: "")
            MessageDigest.getInstance("SHA-256")
                .digest(input.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        }
}
