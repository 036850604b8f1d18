/*
 * Content type provider for the lazy list that looks up the item at an index and passes it to
 * contentType.
 */
package com.eldalix.app.dmc.presentation.component

import com.eldalix.app.dmc.data.model.WalletSettings

class WalletSettingsContentTypeAt(private val contentType: Function1<Any?, Any?>,
    private val items: List<WalletSettings>) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return this.contentType.invoke(items.get(it))
    }
}
