/*
 * Supplies the app-review settings by reading a JSON string from Firebase Remote Config under the
 * review_config key and deserializing it with Gson into ReviewConfigData. When the string is
 * empty, or parsing throws, it returns a configuration built from the companion constants instead,
 * and only the parse failure is reported to analytics. Nothing is cached: each getConfig call
 * reads and parses again, and builds a fresh default when one is needed.
 */
package com.eldalix.app.android.data.appreview

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appreview.config.model.ReviewConfigData
import com.eldalix.app.android.data.appreview.config.model.TargetUsers
import com.eldalix.app.android.data.appreview.config.model.UserActivity
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import javax.inject.Inject

class AppReviewConfigRepositoryImpl @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    private val analyticsManager: AnalyticsManager
) : AppReviewConfigRepository {

    /**
     * A parsed document is returned as it stands, so members absent from the JSON are not filled
     * in from the defaults below. Those defaults apply only when the whole value is empty or
     * cannot be parsed.
     */
    override fun getConfig(): ReviewConfigData {
        val json: String = firebaseManager.getRemoteConfigStringValue(KEY_FIREBASE_REVIEW_CONFIG)
        // An empty value takes the defaults without any analytics report.
        if (json.isEmpty())
            return getDefaultConfig()

        return try {
            // Gson returns null for the JSON literal null. The !! turns that into a
            // NullPointerException, which the catch below handles like any other parse error.
            gson.fromJson(json, ReviewConfigData::class.java)!!
        } catch (e: Exception) {
            // message can be null, and toString() then sends the text "null".
            analyticsManager.reportJsonParseException(e.message.toString())
            getDefaultConfig()
        }
    }

    /**
     * Every target-user type and the pre-alert are enabled here, so with no usable remote value
     * the config reports the feature as enabled for every user type.
     */
    private fun getDefaultConfig() = ReviewConfigData(
        activities = USER_ACTIVITIES_DEFAULT,
        askAgainDays = ASK_AGAIN_DAYS_DEFAULT,
        askDelaySeconds = ASK_DELAY_SECONDS_DEFAULT,
        enabled = IS_ENABLED_DEFAULT,
        pointsRequired = POINTS_REQUIRED_DEFAULT,
        targetUsers = TargetUsers(
            purchase = IS_PURCHASE_USER_TYPE_ENABLED_DEFAULT,
            pharmacy = IS_PHARMACY_USER_TYPE_ENABLED_DEFAULT,
            dmc = IS_DMC_USER_TYPE_ENABLED_DEFAULT,
            savings = IS_SAVINGS_USER_TYPE_ENABLED_DEFAULT,
            shoppingList = IS_SHOPPING_LIST_USER_TYPE_ENABLED_DEFAULT
        ),
        isPreAlertEnabled = IS_PRE_ALERT_ENABLED_DEFAULT,
        purchaseEventUrlPath = PURCHASE_EVENT_URL_PATH_DEFAULT
    )

    /**
     * These defaults are used only by getDefaultConfig. The key is the Remote Config parameter
     * name read in getConfig.
     */
    companion object {
        private const val KEY_FIREBASE_REVIEW_CONFIG = "review_config"
        private const val ASK_AGAIN_DAYS_DEFAULT = 121L
        private const val ASK_DELAY_SECONDS_DEFAULT = 5L
        private const val IS_ENABLED_DEFAULT = true
        private const val POINTS_REQUIRED_DEFAULT = 30
        private const val IS_PURCHASE_USER_TYPE_ENABLED_DEFAULT = true
        private const val IS_PHARMACY_USER_TYPE_ENABLED_DEFAULT = true
        private const val IS_DMC_USER_TYPE_ENABLED_DEFAULT = true
        private const val IS_SAVINGS_USER_TYPE_ENABLED_DEFAULT = true
        private const val IS_SHOPPING_LIST_USER_TYPE_ENABLED_DEFAULT = true
        private const val IS_PRE_ALERT_ENABLED_DEFAULT = true
        // This is the default path that RemoteReviewConfigManagerImpl.getPurchaseEventUrlPath
        // hands out when the remote value is unusable.
        private const val PURCHASE_EVENT_URL_PATH_DEFAULT = "CheckoutConfirmationView"
        // Only three activities carry points: APPLICATION_START 10, MEMBERSHIP_CARD 4 and
        // SAVINGS_VIEW 10. One of each totals 24, which is short of the 30 required. Every entry
        // has no delay.
        private val USER_ACTIVITIES_DEFAULT = listOf(
            UserActivity(
                points = 10,
                delaySeconds = 0,
                type = UserActivityType.APPLICATION_START
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.ITEM_ADD_TO_CART
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.CATALOG_SEARCH
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.SHOP_MENU_NAVIGATION
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.PURCHASE_COMPLETE
            ),
            UserActivity(
                points = 4,
                delaySeconds = 0,
                type = UserActivityType.MEMBERSHIP_CARD
            ),
            UserActivity(
                points = 10,
                delaySeconds = 0,
                type = UserActivityType.SAVINGS_VIEW
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.SHOPPING_LIST_ITEM_ADD
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.WAREHOUSE_SEARCH
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.PHARMACY_SHOWN
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.WAREHOUSE_DETAILS_SHOWN
            ),
            UserActivity(
                points = 0,
                delaySeconds = 0,
                type = UserActivityType.WAREHOUSE_TAPPED
            )
        )
    }
}
