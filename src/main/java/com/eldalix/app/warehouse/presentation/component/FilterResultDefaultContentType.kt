/*
 * A content-type function that returns null for any item.
 */
package com.eldalix.app.warehouse.presentation.component

private object FilterResultDefaultContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
