/*
 * Decides when to show an in-app review prompt and gathers the points that feed that decision.
 * Each started user activity is registered with the points processor, and its completion listener
 * adds points to the aggregator. tryToAskForReview checks four gates: enabled, target user, enough
 * points and the ask-again period. It then claims one shared job slot, so at most one prompt flow
 * runs; cancelReviewFlow and isReviewFlowRunning use the same slot. The time a prompt is shown is
 * stored, and the next ask-again check reads it.
 */
package com.eldalix.app.android.ui.appreview

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.eldalix.app.android.data.appreview.AppReviewStorage
import com.eldalix.app.android.data.appreview.config.AppReviewConfig
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.data.appreview.points.ReviewPointsAggregator
import com.eldalix.app.android.data.appreview.targetuser.TargetUserDetector
import com.eldalix.app.android.data.appreview.useractivity.AppReviewPointsProcessor
import com.eldalix.app.android.data.appreview.useractivity.OnUserActivityCompleteListener
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.common.util.UserType
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.future.future
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class AppReviewControllerImpl @Inject constructor(
    private val reviewPointsProcessor: AppReviewPointsProcessor,
    internal val pointsAggregator: ReviewPointsAggregator,
    internal val debugMessageManager: DebugMessageManager,
    private val targetUserDetector: TargetUserDetector,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    private val appReviewConfig: AppReviewConfig,
    private val promptManager: AppReviewPromptManager,
    private val appReviewStorage: AppReviewStorage,
) : AppReviewController {

    /**
     * Holds the job of the running prompt flow, or null when none; compareAndSet makes claiming
     * and releasing atomic across threads.
     */
    private val promptShowingJob = AtomicReference<Job?>()

    /**
     * True when no prompt time is stored. Otherwise elapsed whole days are compared to
     * askAgainDays: 2.9 days counts as 2, so with askAgainDays 3 this stays false until three full
     * days pass.
     */
    private suspend fun hasAskAgainPeriodPassed(): Boolean {
        val millis = appReviewStorage.getPromptShownMillis().first() ?: return true
        val currentMillis = Calendar.getInstance().timeInMillis
        val millisSincePromptShown =
            (currentMillis - millis).toDuration(DurationUnit.MILLISECONDS).inWholeDays
        return millisSincePromptShown >= appReviewConfig.askAgainDays
    }

    /**
     * Compares only the first value the points flow emits, a snapshot, against pointsRequired.
     */
    private suspend fun isEnoughPoints(): Boolean =
        pointsAggregator.getPoints().first().toInt() >= appReviewConfig.pointsRequired

    override fun cancelReviewFlow() {
        // The slot is cleared before cancelling, and the cancelled flow's finally block clears it
        // only if it still holds that flow's job.
        promptShowingJob.getAndSet(null)?.cancel()
    }

    override fun getPurchaseCompleteMarker(): String = appReviewConfig.purchaseEventUrlPath

    override fun isReviewFlowRunning(): Boolean = promptShowingJob.get() != null

    override fun onTaskCompleted(type: UserType) {
        if (!appReviewConfig.isEnabled) return
        // A new scope on the default dispatcher is built per call, so this method returns at once
        // while the detector runs in the background.
        val handler = CoroutineScope(defaultDispatcher)
        handler.launch {
            val isNewUserType = targetUserDetector.onTaskCompleted(type)
            // Only an explicit true shows the message; false and null are both skipped.
            if (isNewUserType == true) debugMessageManager.showNewUserTypeMessage(type)
        }
    }

    override suspend fun onUserActivityStarted(
        type: UserActivityType,
    ): UUID? {
        if (!appReviewConfig.isEnabled) return null
        debugMessageManager.showUserActivityStartedMessage(type)
        // The listener adds the finished activity's points to the aggregator. The returned id is
        // what onUserActivityStopped takes, and it is null when the feature is disabled.
        return reviewPointsProcessor.onUserActivityStarted(type, object :
            OnUserActivityCompleteListener {
            override suspend fun onActivityComplete(points: Int) {
                debugMessageManager.showUserActivityCompleteMessage(type)
                pointsAggregator.collectPoints(points)
                debugMessageManager.showPointsForUserActivityMessage(type, points)
            }
        })
    }

    override fun onUserActivityStartedAsync(
        activityType: UserActivityType,
    ): CompletableFuture<UUID?> =
        GlobalScope.future {
            onUserActivityStarted(activityType)
        }

    override fun onUserActivityStopped(taskId: UUID) {
        reviewPointsProcessor.cancelTask(taskId)
    }

    override suspend fun tryToAskForReview(
        context: Context,
        fragment: Fragment,
        scope: CoroutineScope,
        fragmentManagerType: FragmentManagerType,
        @IdRes fragmentContainerViewId: Int,
        reviewLocation: String,
    ) {
        if (!appReviewConfig.isEnabled) return
        // A null result counts as not a target user.
        if (targetUserDetector.isTargetUser() != true) return
        if (!isEnoughPoints()) return
        if (!hasAskAgainPeriodPassed()) return

        // Only one prompt flow runs at a time. The caller's job is stored so cancelReviewFlow can
        // cancel it, and the slot is only taken when no flow is already running.
        val flowJob = coroutineContext.job
        if (!promptShowingJob.compareAndSet(null, flowJob)) return
        // The delay runs after the slot is claimed, so isReviewFlowRunning is true during the wait
        // and cancelReviewFlow can stop the flow before the prompt appears.
        withContext(defaultDispatcher) {
            try {
                delay(appReviewConfig.askDelaySeconds.toDuration(DurationUnit.SECONDS))
                promptManager.showPrompt(
                    context,
                    fragment,
                    scope,
                    fragmentManagerType,
                    fragmentContainerViewId,
                    reviewLocation,
                )
                // Reached only if showPrompt returns normally; cancellation or an exception skips
                // it, so the ask-again period does not restart.
                appReviewStorage.setPromptShownMillis(Calendar.getInstance().timeInMillis)
            } finally {
                // Releases the slot only if it still holds this flow's job, so a newer flow that
                // claimed it after a cancel is left in place.
                promptShowingJob.compareAndSet(flowJob, null)
            }
        }
    }
}
