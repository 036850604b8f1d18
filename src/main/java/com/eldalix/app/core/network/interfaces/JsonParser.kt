package com.eldalix.app.core.network.interfaces

import com.eldalix.app.core.network.error.NetworkException
import kotlin.reflect.KClass

interface JsonParser {
    @Throws(NetworkException::class)
    fun decodeToJson(`object`: Any): String

    /**
     * Parses inputdata as outputType.
     */
    @Throws(NetworkException::class)
    fun <T : Any> encodeToObject(inputdata: String, outputType: KClass<T>): T
}
