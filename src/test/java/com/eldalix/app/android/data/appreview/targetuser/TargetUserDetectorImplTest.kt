package com.eldalix.app.android.data.appreview.targetuser

import com.eldalix.app.android.data.appreview.config.AppReviewConfig
import com.eldalix.app.android.data.appreview.config.model.UserActivity
import com.eldalix.app.common.util.UserType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app review asks only users of an enabled type: the rules of TargetUserDetectorImpl. */
class TargetUserDetectorImplTest {

    private class Switches : AppReviewConfig {
        var purchase = false
        var dmc = false
        override fun getAskDelaySeconds(): Long = 0
        override fun getPointsRequired(): Int = 0
        override fun getAskAgainDays(): Long = 0
        override fun isEnabled(): Boolean = true
        override fun getUserActivities(): List<UserActivity> = emptyList()
        override fun isDmcUserTypeEnabled(): Boolean = dmc
        override fun isShoppingListUserTypeEnabled(): Boolean = false
        override fun isPharmacyUserTypeEnabled(): Boolean = false
        override fun isPurchaseUserTypeEnabled(): Boolean = purchase
        override fun isSavingsUserTypeEnabled(): Boolean = false
        override fun getPurchaseEventUrlPath(): String = ""
        override fun isPreAlertEnabled(): Boolean = false
    }

    private class Stored : TargetUserStorage {
        val types = mutableSetOf<UserType>()
        override suspend fun getUserTypes(): Set<UserType> = types
        override suspend fun addUserType(userType: UserType): Boolean = types.add(userType)
    }

    @Test
    fun aTaskOfADisabledTypeIsNotRecordedAndAStoredTypeCountsOnlyWhileEnabled() = runBlocking {
        val switches = Switches()
        val stored = Stored()
        val detector = TargetUserDetectorImpl(stored, switches)

        assertFalse(detector.onTaskCompleted(UserType.PURCHASE))
        assertTrue(stored.types.isEmpty())
        assertFalse(detector.isTargetUser())

        switches.purchase = true
        assertTrue(detector.onTaskCompleted(UserType.PURCHASE))
        assertFalse(detector.onTaskCompleted(UserType.PURCHASE))
        assertEquals(setOf(UserType.PURCHASE), stored.types)
        assertTrue(detector.isTargetUser())

        switches.purchase = false
        switches.dmc = true
        assertFalse(detector.isTargetUser())
    }
}
