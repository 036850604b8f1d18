package com.eldalix.app.android.ui.menu.moremenu

import com.eldalix.app.android.data.moremenu.model.MoreMenuItem

internal suspend fun MoreMenuFragment.navigateMoreMenuItem(item: MoreMenuItem) {
    moreMenuFeatureNavigationUtil.navigateToNativeDestination(
        item.feature,
    ) {
        // Passed as a callback; the navigation util decides whether and when it runs.
        setAccessibility(false)
    }
}
