package com.eldalix.app.common.logger

import android.util.Log
import com.eldalix.app.core.logger.ConsoleLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Writes each level to logcat under the caller's tag.
 */
@Singleton
class ConsoleLoggerImpl @Inject constructor() : ConsoleLogger {

    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
