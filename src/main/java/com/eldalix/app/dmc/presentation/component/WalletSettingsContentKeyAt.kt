/*
 * Key provider for the lazy list that maps an index to the key of the WalletSettings at that
 * position.
 */
package com.eldalix.app.dmc.presentation.component

import com.eldalix.app.dmc.data.model.WalletSettings

class WalletSettingsContentKeyAt(private val key: Function1<Any?, Any>,
    private val items: List<WalletSettings>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(items.get(index))
    }
}
