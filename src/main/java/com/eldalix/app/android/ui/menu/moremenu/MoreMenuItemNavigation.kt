package com.eldalix.app.android.ui.menu.moremenu

import com.eldalix.app.android.data.moremenu.model.MoreMenuItem
import com.eldalix.app.android.ui.main.model.AncillaryData

internal suspend fun MoreMenuFragment.launchNativeMenuItem(item: MoreMenuItem) {
    moreMenuFeatureNavigationUtil.navigateToNativeDestination(
        item.feature,
    ) {
        // Passed as a callback; the navigation util decides whether and when it runs.
        setAccessibility(false)
    }
}

// A footer (text) item with a native target opens the same way as a menu item.
internal suspend fun MoreMenuFragment.launchNativeFooterItem(item: MoreMenuItem) {
    launchNativeMenuItem(item)
}

// Ancillary data whose url is "/" names a native feature; it opens like a native menu item.
internal suspend fun MoreMenuFragment.launchAncillaryData(data: AncillaryData) {
    moreMenuFeatureNavigationUtil.navigateToNativeDestination(
        data.feature,
    ) {
        setAccessibility(false)
    }
}
