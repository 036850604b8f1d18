package com.eldalix.app.android.ui.appreview

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.android.data.appreview.AppReviewPromptRepository
import com.eldalix.app.android.data.appreview.AppReviewStorage
import com.eldalix.app.android.data.appreview.config.AppReviewConfig
import com.eldalix.app.android.data.appreview.config.model.UserActivity
import com.eldalix.app.android.data.appreview.points.ReviewPointsAggregator
import com.eldalix.app.android.data.appreview.targetuser.TargetUserDetectorImpl
import com.eldalix.app.android.data.appreview.targetuser.TargetUserStorage
import com.eldalix.app.android.di.AppReviewPromptDialogManagerImplFactory
import com.eldalix.app.android.ui.appreview.model.AppReviewDialogConfig
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptAction
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptButton
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptsConfig
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.common.util.UserType
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app review asks a member only once a task of an enabled user type is done: AppReviewControllerImpl over the
 * real TargetUserDetectorImpl, AppReviewPromptManagerImpl and AppReviewPromptDialogManagerImpl shows the pre-alert
 * dialog of the review_ui config; before that task, the same call shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppReviewPromptAfterTaskTest {

    private val config = object : AppReviewConfig {
        override fun getAskDelaySeconds(): Long = 0
        override fun getPointsRequired(): Int = 0
        override fun getAskAgainDays(): Long = 0
        override fun isEnabled(): Boolean = true
        override fun getUserActivities(): List<UserActivity> = emptyList()
        override fun isDmcUserTypeEnabled(): Boolean = false
        override fun isShoppingListUserTypeEnabled(): Boolean = false
        override fun isPharmacyUserTypeEnabled(): Boolean = false
        override fun isPurchaseUserTypeEnabled(): Boolean = true
        override fun isSavingsUserTypeEnabled(): Boolean = false
        override fun getPurchaseEventUrlPath(): String = ""
        override fun isPreAlertEnabled(): Boolean = true
    }

    private val userTypes = object : TargetUserStorage {
        val types = mutableSetOf<UserType>()
        override suspend fun getUserTypes(): Set<UserType> = types
        override suspend fun addUserType(userType: UserType): Boolean = types.add(userType)
    }

    private val storage = object : AppReviewStorage {
        override fun getPoints() = flowOf(0)
        override suspend fun editPoints(update: (Int) -> Int) = Unit
        override fun getPromptShownMillis(): Flow<Long?> = flowOf(null)
        override suspend fun setPromptShownMillis(epochMillis: Long) = Unit
    }

    private val preAlert = AppReviewDialogConfig(
        title = "Enjoying the app?",
        firstButton = AppReviewPromptButton("Yes", AppReviewPromptAction.REVIEW),
        secondButton = AppReviewPromptButton("No", AppReviewPromptAction.PRE_OPINION),
    )

    @Test
    fun thePreAlertIsShownOnlyAfterAPurchaseTask() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()

        val prompts = object : AppReviewPromptRepository {
            override fun getPromptsConfig() = AppReviewPromptsConfig(preAlert, preAlert)
        }
        val dialogs = object : AppReviewPromptDialogManagerImplFactory {
            override fun create(
                context: android.content.Context, fragment: Fragment, managerType: FragmentManagerType,
                fragmentContainerViewId: Int, lifecycleScope: kotlinx.coroutines.CoroutineScope,
            ) = AppReviewPromptDialogManagerImpl(context, fragment, managerType, fragmentContainerViewId, lifecycleScope, mockk(relaxed = true))
        }
        val points = object : ReviewPointsAggregator {
            override fun getPoints() = flowOf(0)
            override suspend fun collectPoints(points: Int) = Unit
        }
        val controller = AppReviewControllerImpl(
            mockk(relaxed = true), points, mockk(relaxed = true), TargetUserDetectorImpl(userTypes, config),
            Dispatchers.Unconfined, config, AppReviewPromptManagerImpl(prompts, config, dialogs), storage,
        )
        fun ask() {
            runBlocking {
                controller.tryToAskForReview(
                    activity, fragment, fragment.lifecycleScope,
                    FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER, 0, "home",
                )
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        ask()
        assertNull(ShadowDialog.getLatestDialog())

        controller.onTaskCompleted(UserType.PURCHASE)
        ask()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(true, dialog.isShowing)
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }
}
