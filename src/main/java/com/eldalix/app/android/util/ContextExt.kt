/*
 * Builds the Intents and PendingIntents the app uses to open its screens, as extension functions
 * on Context so any Activity or Service can call them. Most builders target one screen class or
 * action and store their arguments as extras under string keys, which the receiving screen must
 * read back under the same names. Several builders stack: getMapActivityIntent starts from
 * getFindAStoreIntent, navigateToDesiredTab picks among the tab and shop builders and starts the
 * result, and the PendingIntent helpers wrap any of them for later delivery. The JvmName
 * annotation gives Java callers a ContextExt class that exposes these as static methods taking the
 * Context first.
 */
@file:JvmName("ContextExt")

package com.eldalix.app.android.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState
import com.eldalix.app.android.data.onboarding.OnboardingProcess
import com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsActivity
import com.eldalix.app.android.ui.findastore.FindAStoreActivity
import com.eldalix.app.android.ui.findastore.list.WarehouseTabListActivity
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterActivity
import com.eldalix.app.android.ui.findastore.relocation.RelocationActivity
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.onboarding.OnboardingActivity
import com.eldalix.app.android.ui.pharmacy.PharmacyActivity
import com.eldalix.app.android.ui.saving.offers.WarehouseAllOffersActivity
import com.eldalix.app.android.ui.saving.offers.WarehouseOfferDetailActivity
import com.eldalix.app.android.ui.saving.offers.WarehouseOffersActivity
import com.eldalix.app.android.ui.saving.offers.department.SelectADepartmentActivity
import com.eldalix.app.android.ui.setting.PrettyPleaseActivity
import com.eldalix.app.android.ui.warehouse.model.Warehouse
import com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailActivity
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow
import com.eldalix.app.android.ui.warehouse.warehousedetail.WarehouseDetailsActivity
import com.eldalix.app.android.util.inbox.isExistWithNoDeepLink
import com.eldalix.app.android.util.inbox.isSavingsUrl
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates Java overloads that omit the trailing defaulted parameters, so Java can
 * pass just the warehouse.
 */
@JvmOverloads
fun Context.getIntentForWarehouse(
    warehouse: Warehouse,
    fromLocation: LatLng? = null,
    gasPriceData: String? = null,
): Intent {
    return Intent(this, WarehouseDetailsActivity::class.java).apply {
        putExtra("WHDAWarehouseNumber", warehouse.warehouseId)
        // A null location or gas price is still stored under its key, so the receiver gets null
        // for a missing value.
        putExtra("WHDAFromLocation", fromLocation)
        putExtra("WHDAGasPriceData", gasPriceData)
    }
}

fun Context.getOnboardingIntent() = Intent(this, OnboardingActivity::class.java)

fun Context.getOnboardingIntent(onboardingProcess: OnboardingProcess) =
    Intent(this, OnboardingActivity::class.java).apply {
        // Only the enum's name travels, so the receiver must turn it back into an
        // OnboardingProcess, for example with valueOf.
        putExtra("INTENT_ONBOARDING_PROCESS", onboardingProcess.name)
    }

fun Context.bringToFront(activityClass: Class<*>?): Intent {
    return Intent(this, activityClass).apply {
        // This assignment replaces all flags rather than adding to them. With REORDER_TO_FRONT, an
        // instance of the activity already in the task is moved to the top instead of a new one
        // being created.
        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
}

fun Context.createIntentToHomeTab(): Intent {
    return Intent(this, MainActivity::class.java).apply {
        // The "tab" extra is an index: 0 here and 1 in createIntentToSavingsTab.
        putExtra("tab", 0)
    }
}

fun Context.createIntentToPharmacy(token: String): Intent {

    return Intent(
        this,
        PharmacyActivity::class.java
    ).apply {
        putExtra("push_token", token)
    }

}

fun Context.createIntentToSavingsTab(): Intent {
    return Intent(this, MainActivity::class.java).apply {
        putExtra("tab", 1)
    }
}

fun Context.createIntentToShopWithURL(uri: Uri): Intent {

    return Intent(this, MainActivity::class.java).apply {
        // ACTION_VIEW plus data lets MainActivity handle the URI as a view request.
        // getBrowseIntent builds the same shape from a string.
        action = Intent.ACTION_VIEW
        data = uri
    }
}

fun Context.getAllOffersIntent(couponBookId: String): Intent {
    val intent = Intent(this, WarehouseAllOffersActivity::class.java)
    intent.putExtra("WarehouseAllOffersActivity:BookId", couponBookId)
    return intent
}

fun Context.getBottomTabNavigationIntent(tabName: String): Intent {

    // The intent has no component or action, so it names no screen by itself and carries only the
    // tab name.
    val navIntent = Intent()
    navIntent.putExtra("newTab", tabName)
    return navIntent
}

fun Context.getBrowseIntent(url: String): Intent {

    val uri = Uri.parse(url)

    return Intent(this, MainActivity::class.java).apply {

        this.action = Intent.ACTION_VIEW
        this.data = uri

    }
}

fun Context.getFeatureHighlightsIntent(featureHighlightsPromptState: FeatureHighlightsPromptState): Intent =
    Intent(this, FeatureHighlightsActivity::class.java).apply {
        putExtra("featureHighlightsPromptState", featureHighlightsPromptState)
    }

fun Context.getFindAStoreIntent(): Intent {
    return Intent(this, FindAStoreActivity::class.java)
}

fun Context.getIntentForSpecialEvent(strRoad: String): Intent {

    // This constructor sets action, data URI and explicit component together, so MainActivity
    // receives both the action and the route URI along with the roadshow extra.
    return Intent(
        "SpecialEvent_notification_action_compose",
        Uri.parse("costco://GoToSpecialEventDetailsDestination/roadshow"),
        this,
        MainActivity::class.java
    )
        .apply { putExtra("EventActivity:SerializedRoadshow", strRoad) }

}

fun Context.getIntentFromString(strRoad: String): Intent {

    val intent = Intent(this, MainActivity::class.java)
    // This differs from getIntentForSpecialEvent by its action and by carrying no data URI. It
    // uses the same extra key that getSpecialEventDetailIntent fills with Gson JSON.
    intent.action = "SpecialEvent_notification_action"
    intent.putExtra("EventActivity:SerializedRoadshow", strRoad)

    return intent
}

fun Context.getMapActivityIntent(
    isCallFromSavings: Boolean,
    hideWarehouseHeader: Boolean,
    passSingleFilter: Boolean,
): Intent {
    // This reuses getFindAStoreIntent, so it targets FindAStoreActivity and only adds the three
    // behaviour flags.
    val intent = this.getFindAStoreIntent()
    intent.putExtra("FindStoreActivity:isCallFromSavings", isCallFromSavings)
    intent.putExtra("FindStoreActivity:hideWarehouseHeader", hideWarehouseHeader)
    intent.putExtra("FindStoreActivity:passSingleFilter", passSingleFilter)
    return intent
}

fun Context.getMapFilterIntent(): Intent {
    return Intent(this, MapFilterActivity::class.java)
}

fun Context.getPharmacyAuthenticationIntent(authToken: String? = ""): Intent {
    // Only the action string identifies who handles this intent, because no component is set. The
    // authentication and userID values are fixed literals, and authToken is the only value that
    // varies per call.
    val intent = Intent("com.sellerel.sdk.SDK_MESSAGE")
    intent.putExtra("authentication", "AUTHENTICATION_RESPONSE")
    intent.putExtra("userID", "")
    intent.putExtra("authToken", authToken)
    return intent
}

fun Context.getPrettyPleaseIntent(): Intent {
    return Intent(this, PrettyPleaseActivity::class.java)
}

fun Context.getRelatedShoppingListIntent(shoppingListItemId: Long): Intent {
    val intent = Intent(this, WarehouseOffersActivity::class.java)
    intent.putExtra("WarehouseOffersActivity:ShoppingListItemId", shoppingListItemId)
    return intent
}

fun Context.getRelocationIntent(): Intent {
    return Intent(this, RelocationActivity::class.java)
}

fun Context.getSelectADepartmentIntent(
    couponBookId: String,
    shoppingListItemId: Long,
    keyword: String?,
): Intent {

    return Intent(this, SelectADepartmentActivity::class.java).apply {
        putExtra("SelectADepartmentActivity:couponBookId", couponBookId)
        putExtra("SelectADepartmentActivity:shoppingListItemId", shoppingListItemId)
        putExtra("SelectADepartmentActivity:keyword", keyword)
    }

}

fun Context.getSpecialEventDetailIntent(roadshow: Roadshow): Intent {
    return Intent(this, SpecialEventDetailActivity::class.java).apply {
        putExtra(
            "EventActivity:SerializedRoadshow",
            Gson().toJson(roadshow)
        )
    }
}

fun Context.getWarehouseDetailsIntent(offerId: String, bookID: Long, shoppingListItemID: Long): Intent {
    val intent = Intent(this, WarehouseOfferDetailActivity::class.java)
    intent.putExtra("WarehouseOfferDetail:OfferID", offerId)
    // bookID is stored under the ShoppingListId key, so the offer detail screen must read it from
    // there.
    intent.putExtra("WarehouseOfferDetail:ShoppingListId", bookID)
    intent.putExtra("WarehouseOfferDetail:ShoppingListItemId", shoppingListItemID)
    return intent
}

fun Context.getWarehouseTabListIntent(
    location: LatLng?,
    searchLocation: LatLng?,
    searchCity: String? = "",
    isPharmacyStore: Boolean? = false,
    isPharmacyDetails: Boolean? = false,
): Intent {
    val intent = Intent(this, WarehouseTabListActivity::class.java)

    intent.putExtra("WarehouseTabListActivity:Location", location)
    intent.putExtra("WarehouseTabListActivity:SearchLocation", searchLocation)
    intent.putExtra("WarehouseTabListActivity:SearchCity", searchCity)
    intent.putExtra("isPharmacyStore", isPharmacyStore)
    intent.putExtra("isPharmacyDetails", isPharmacyDetails)
    return intent
}

fun Context.intentForImageUploadWeb(intent: Intent?): Intent {
    val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = "*/*"
    }

    // A null intent becomes an empty array, so EXTRA_INITIAL_INTENTS is always set and the chooser
    // shows the picker alone.
    val intentsArray = if (intent != null) arrayOf(intent) else emptyArray()

    return Intent(Intent.ACTION_CHOOSER).apply {
        putExtra(Intent.EXTRA_INTENT, galleryIntent)
        putExtra(Intent.EXTRA_TITLE, "Choose an action")
        putExtra(Intent.EXTRA_INITIAL_INTENTS, intentsArray)
    }
}

fun Context.launchPharmacy(token: String, pharmacy_environment: String): Intent {

    // This targets the same PharmacyActivity as createIntentToPharmacy, but adds fixed titles, an
    // external-link message and a legacy flag for the screen to display.
    return Intent(
        this,
        PharmacyActivity::class.java
    ).apply {
        putExtra("push_token", token)
        putExtra("legacy_option", true)
        putExtra("app_pharmacy_title", "Costco Pharmacy")
        // "\\n" in this literal is a backslash followed by n, not a line break, and "&amp;" is an
        // HTML entity, so the receiver must interpret both.
        putExtra(
            "external_link_message",
            "You are leaving Costco.com to visit a website not hosted by Costco. Costco is not responsible for content provided by this or other third party sites, including those to which you may be redirected. \\n\\nYou are subject to the Privacy Policy and Terms &amp; Conditions of the destination site(s) collecting your information, rather than those of Costco."
        )
        putExtra("external_link_title", "Visit External Link")
        putExtra("external_link_continue", "Visit External Link")

        putExtra("environment", "Costco")
    }
}

fun Context.navigateToDesiredTab(deepLink: String?, savingsUrl: String?) {
    when {

        // The branches are tested in order, so when the first check passes the shop view wins over
        // the savings tab, and anything that matches neither check opens the home tab.
        isExistWithNoDeepLink(deepLink, savingsUrl) -> {
            val uri = Uri.parse(deepLink)

            // Each branch starts its activity from this Context, so a caller that is not an
            // Activity must make sure the launch is allowed from that context.
            startActivity(createIntentToShopWithURL(uri))
        }

        isSavingsUrl(savingsUrl) -> startActivity(createIntentToSavingsTab())
        else -> startActivity(createIntentToHomeTab())
    }
}

fun Context.toPendingIntent(intent: Intent): PendingIntent {
    // The request code is the current time masked to its low 28 bits, so it always fits a
    // non-negative Int. For example, 0x18F00000005 masks to 5. Varying the code keeps a new
    // PendingIntent from matching an earlier one whose intent compares equal, which would
    // otherwise come back with the old extras.
    return PendingIntent.getActivity(
        /* context = */ this,
        /* requestCode = */
        (System.currentTimeMillis() and 0xfffffff).toInt(),
        /* intent = */intent,
        /* flags = */PendingIntent.FLAG_IMMUTABLE
    )
}

/***
 * Creates a PendingIntent for the given Intent, ensuring the PendingIntent is one-shot and immutable.
 *
 * @param intent The Intent to be wrapped in a PendingIntent.
 * @return A PendingIntent for the given Intent.
 */
fun Context.toPendingIntentWithOneShot(intent: Intent): PendingIntent {
    // The request code follows the same time-masking rule as toPendingIntent, so separate calls
    // yield distinct PendingIntents.
    return PendingIntent.getActivity(
        /* context = */ this,
        /* requestCode = */
        (System.currentTimeMillis() and 0xfffffff).toInt(),
        /* intent = */intent,
        /* flags = */PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )
}
