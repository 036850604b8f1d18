/*
 * Schedules a delayed points report for each started user activity and lets callers cancel it
 * before it fires. onUserActivityStarted finds the activity's config by type and launches a
 * coroutine on the injected dispatcher. The coroutine waits the configured seconds, then calls the
 * listener with the points. Each Job is kept in a concurrent map under a random UUID, which is
 * returned to the caller. cancelTask removes and cancels the Job stored under that id.
 */
package com.eldalix.app.android.data.appreview.useractivity

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appreview.config.AppReviewConfig
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.di.DefaultDispatcher
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * App Review Points Processor Implementation
 * Reports an activity's points to its listener once the activity's configured delay has passed.
 */
@Singleton
class AppReviewPointsProcessorImpl @Inject constructor(
    private val appReviewConfig: AppReviewConfig,
    @DefaultDispatcher private val dispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager
) : AppReviewPointsProcessor {

    companion object {
        private val TAG = AppReviewPointsProcessorImpl::class.java.simpleName
    }

    private val scope = CoroutineScope(dispatcher)
    /**
     * Shared by the calling thread, the running coroutines and cancelTask; an entry exists only
     * while its task is waiting.
     */
    private val ongoingTasks: MutableMap<UUID, Job> = ConcurrentHashMap()

    override fun onUserActivityStarted(
        activityType: UserActivityType,
        activityCompleteListener: OnUserActivityCompleteListener,
    ): UUID? {
        // The first config entry with a matching type is used; if none matches, the exception is
        // reported and null is returned, so nothing is scheduled.
        val activity = appReviewConfig.userActivities
            .firstOrNull { it.type == activityType } ?: run {
            analyticsManager.reportException("$TAG Unknown activity: $activityType")
            return null
        }

        val taskId = createNewTask()
        // The job is started only after its id is stored below, because the dispatcher runs it on
        // another thread.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            val duration = activity.delaySeconds.toDuration(DurationUnit.SECONDS)
            delay(duration)
            // The entry is removed before the callback, so a later cancelTask with this id does
            // nothing. For example, delaySeconds 30 reports the points after about 30 seconds.
            ongoingTasks.remove(taskId)
            activityCompleteListener.onActivityComplete(activity.points)
        }
        ongoingTasks[taskId] = job
        job.start()
        return taskId
    }

    private fun createNewTask(): UUID = UUID.randomUUID()

    override fun cancelTask(taskId: UUID) {
        // For an unknown or already finished id, remove returns null and nothing is cancelled.
        ongoingTasks.remove(taskId)?.cancel()
    }
}
