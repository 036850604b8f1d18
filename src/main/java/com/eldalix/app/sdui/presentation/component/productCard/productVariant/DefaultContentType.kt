/*
 * A function object that returns null as the content type for every item.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

internal object DefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
