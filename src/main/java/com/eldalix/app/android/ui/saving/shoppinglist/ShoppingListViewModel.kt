/*
 * Gives the shopping list screen three calls that forward to injected collaborators: two page-load
 * analytics reports, and a task-completed signal sent to the app review controller with the
 * SHOPPING_LIST user type.
 */
package com.eldalix.app.android.ui.saving.shoppinglist

import androidx.lifecycle.ViewModel

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.common.util.UserType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Hilt supplies both constructor arguments; they are public vals, so callers can also reach them
 * directly.
 */
@HiltViewModel
class ShoppingListViewModel @Inject constructor(val analyticsManager: AnalyticsManager, val appReviewController: AppReviewController) : ViewModel() {
    fun reportShoppingListPageLoadAnalytics() {
        analyticsManager.reportShoppingListPageLoad()
    }

    fun reportShoppingListPageLoadWithNearWarehouseAnalytics() {
        analyticsManager.reportShoppingListPageLoadWithNearWarehouse()
    }

    fun shoppingListTaskCompleted() {
        // Reports a completed shopping list task to the AppReviewController
        appReviewController.onTaskCompleted(UserType.SHOPPING_LIST)
    }
}
