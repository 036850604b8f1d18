/*
 * A single shared function that ignores its argument and always returns null.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

object NearbyItemNullLambda : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
