package com.eldalix.app.android.ui.main

import com.eldalix.app.android.ui.quickactionbar.QuickActionItem

internal suspend fun MainWebViewFragment.navigateToQuickActionItem(item: QuickActionItem) {
    navigationUtil.navigateToNativeDestination(
        activity = requireActivity(),
        destination = item.feature,
        navigateToNative = { destination ->
            // Native destinations that map to a bottom navigation tab
            when (destination) {
                "savings" -> mainViewModel.setSelectedTab(1)
                "dmc" -> mainViewModel.setSelectedTab(2)
            }
        },
    )
}
