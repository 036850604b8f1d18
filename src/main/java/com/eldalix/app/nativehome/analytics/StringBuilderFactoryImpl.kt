/*
 * Default factory returning a new, empty StringBuilder on every call; injectable without
 * arguments.
 */
package com.eldalix.app.nativehome.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StringBuilderFactoryImpl @Inject constructor() : StringBuilderFactory {
    override fun create(): StringBuilder {
        return StringBuilder()
    }
}
