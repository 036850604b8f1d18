/*
 * Collects user-activity task ids and passes review requests to an AppReviewController. Ids added
 * through addTaskId build up until onUserActivityStopped reports each one to the controller and
 * then empties the set. Review prompts run in viewModelScope, so they are cancelled when the view
 * model is cleared.
 */
package com.eldalix.app.android.ui.base

import android.content.Context
import androidx.annotation.IdRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.util.FragmentManagerType
import java.util.UUID
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
open class UserActivityViewModel(private val appReviewController: AppReviewController) : ViewModel() {
    /**
     * This is a set, so adding the same id twice records it only once.
     */
    private val userActivityTasksIds = mutableSetOf<UUID>()

    fun onUserActivityStopped() {
        userActivityTasksIds.forEach { taskId ->
            appReviewController.onUserActivityStopped(taskId)
        }
        // Clearing after reporting stops a later call from reporting the same ids a second time.
        userActivityTasksIds.clear()
    }

    fun tryToAskForReview(context: Context, fragment: Fragment, fragmentManagerType: FragmentManagerType, @IdRes fragmentContainerViewId: Int, reviewLocation: String) {
        // Does not launch when a review flow is already running, so repeated calls do not start a
        // second flow alongside it.
        if (!appReviewController.isReviewFlowRunning()) {
            viewModelScope.launch {
                appReviewController.tryToAskForReview(context, fragment, viewModelScope,
                    fragmentManagerType, fragmentContainerViewId, reviewLocation)
            }
        }
    }

    fun cancelReviewFlow() {
        appReviewController.cancelReviewFlow()
    }

    fun addTaskId(taskId: UUID) {
        userActivityTasksIds.add(taskId)
    }
}
