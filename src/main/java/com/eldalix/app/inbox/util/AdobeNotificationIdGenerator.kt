package com.eldalix.app.inbox.util

/**
 * The result always fits an Int, but ids repeat about every 24.8 days (2,147,483,647 ms).
 */
object AdobeNotificationIdGenerator {
    // Current time kept within the Int range
    val id: Long
        get() = System.currentTimeMillis() % Int.MAX_VALUE
}
