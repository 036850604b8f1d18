/*
 * Suspending extension that gathers six key groups from PageSettingsKeyProvider and hands them to
 * fetchPageSettingsEntries in one call.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.contentstack.PageSettingsKeyProvider

internal suspend fun SyncContentManagerImpl.initSdUiContentstackPageSettings() {
    // with scopes the property reads to the provider's INSTANCE, and listOf keeps the order
    // written.
    val keys = with(PageSettingsKeyProvider.INSTANCE) {
        listOf(
            exploreTabSettingsKeys,
            shopTabSettingsKeys,
            accountTabSettingsKeys,
            warehouseTabSettingsKeys,
            cartTabSettingsKeys,
            pdpKeys,
        )
    }
    fetchPageSettingsEntries(keys)
}
