/*
 * Passes an event's data map through and returns that same map unchanged.
 */
package com.eldalix.app.common.analytics

class AdobeDebugTestId(private val testIdRepository: TestIdRepository) {

    fun getTestId(params: MutableMap<String, Any>): MutableMap<String, Any> {
        return params
    }
}
