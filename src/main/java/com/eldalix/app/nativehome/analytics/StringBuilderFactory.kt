/*
 * Supplies fresh StringBuilder buffers so the analytics builder can restart after build.
 */
package com.eldalix.app.nativehome.analytics

interface StringBuilderFactory {
    fun create(): StringBuilder
}
