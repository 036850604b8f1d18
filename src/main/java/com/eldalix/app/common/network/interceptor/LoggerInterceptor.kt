/*
 * Forwards each line from OkHttp's HTTP logging interceptor to the app logger at info level, under
 * one fixed tag.
 */
package com.eldalix.app.common.network.interceptor

import com.eldalix.app.core.logger.Logger
import okhttp3.logging.HttpLoggingInterceptor

class LoggerInterceptor(
    val logger: Logger,
) : HttpLoggingInterceptor.Logger {
    companion object {
        private const val API_LOG = "Api Info"
    }

    override fun log(message: String) {
        logger.info(API_LOG, message)
    }
}
