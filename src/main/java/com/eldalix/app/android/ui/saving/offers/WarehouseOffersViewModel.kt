/*
 * Backs a coupon offers screen. It exposes the use case's screen flow, flattens server-driven
 * components into a display list, marks coupons already clipped into the selected shopping list,
 * and adds or removes clipped offers through ShoppingListManager. The list scroll position is
 * saved to MutableStateHolder when the view model is cleared, and getState restores it once when a
 * preference flag is set. Helpers build the price, date and URL text for coupon cards, using the
 * Canadian host when the user locale is Canada English or French.
 */
package com.eldalix.app.android.ui.saving.offers

import android.util.Log
import android.webkit.URLUtil
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.ui.base.UserActivityViewModel
import com.eldalix.app.android.ui.saving.MutableStateHolder
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager
import com.eldalix.app.android.ui.saving.shoppinglist.model.Offer
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem
import com.eldalix.app.android.util.preferences.GeneralPreferencesImpl
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.savings.domain.CouponOfferUserCase
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardCategoryHeadingModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.ui.util.RegionUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class WarehouseOffersViewModel @Inject constructor(
    private val appReviewController: AppReviewController,
    private val couponPageUseCaseImpl: CouponOfferUserCase,
    var shoppingListManager: ShoppingListManager,
    private val generalPreferencesImpl: GeneralPreferencesImpl,
    private val localeUtil: LocaleUtil,
    private val crossLinkHelper: CrossLinkHelper,
    private val regionUtil: RegionUtil
) : UserActivityViewModel(appReviewController) {

    /**
     * Taken from the use case once, so pages loaded by fetchCouponPageSelected reach collectors of
     * homeScreenFlow rather than being returned.
     */
    private val _homeScreenFlow = couponPageUseCaseImpl.homeScreenComponentModelFlow
    /**
     * Starts true so the screen first shows progress; only showProgress changes it.
     */
    var isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    /**
     * getState may replace this with the saved state, and onCleared saves it.
     */
    var llState: LazyListState by mutableStateOf(LazyListState(0, 0))

    /**
     * An empty id returns false without querying the manager; callers pass "" for a null uid, so
     * coupons without a uid are never shown as clipped.
     */
    private fun isClippedOffer(offerId: String): Boolean {
        if (offerId.isEmpty()) {
            return false
        }
        return shoppingListManager.isOfferClipped(
            offerId,
            generalPreferencesImpl.selectedListId
        )
    }

    /**
     * A null item number yields "" instead of a URL. Locale.CANADA and Locale.CANADA_FRENCH both
     * select the Canadian host, and the number is inserted into the product page path.
     */
    fun constructCouponTermUrl(itemNumber: String?): String {
        return if (itemNumber != null) {
            val userLocale = localeUtil.userLocale
            if (userLocale == Locale.CANADA || userLocale == Locale.CANADA_FRENCH) {
                "https://www.shop-ca.example/.product.$itemNumber.html"
            } else {
                "https://www.shop.example/.product.$itemNumber.html"
            }
        } else {
            ""
        }
    }

    /**
     * Input is parsed in month/day/year order and returned in ISO year-month-day order; empty
     * input returns "" without parsing.
     */
    fun convertDateFormat(inputDate: String): String {
        if (inputDate.isEmpty()) {
            return ""
        }
        // Define the input date format (MM/dd/yyyy)
        val inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        // Define the output date format (yyyy-MM-dd)
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        // Any parse failure, such as a wrong pattern or an impossible day, logs a warning and
        // returns "", the same result as empty input.
        try {
            // Parse the input date string into a LocalDate object
            val date = LocalDate.parse(inputDate, inputFormatter)

            // Format the LocalDate object into the desired format
            return date.format(outputFormatter)
        } catch (e: Exception) {
            // Handle invalid date format
            Timber.w("Invalid date format")
            return ""
        }
    }

    /**
     * A string that URLUtil accepts as a URL is returned unchanged; anything else is treated as a
     * path and prefixed with the locale's host, so "/coupons" becomes the host followed by
     * "/coupons".
     */
    fun convertToValidUrl(url: String): String {
        val weStayCostco = "https://www.shop.example"
        val weStayCostcoCa = "https://www.shop-ca.example"
        return if (URLUtil.isValidUrl(url)) {
            url
        } else {
            val userLocale = localeUtil.userLocale
            if (userLocale == Locale.CANADA || userLocale == Locale.CANADA_FRENCH) {
                "$weStayCostcoCa$url"
            } else {
                "$weStayCostco$url"
            }
        }
    }

    /**
     * Runs in viewModelScope, so the fetch is cancelled when the view model is cleared.
     */
    fun fetchCouponPageSelected(pageId: String) {
        viewModelScope.launch {
            couponPageUseCaseImpl.fetchCouponPageScreen(pageId)
        }
    }


    /**
     * Only the first pricesOff entry is used. For example, prependText "Save", addCurrency true,
     * priceValues [5, 10], hasOff true and appendText "each" build " Save $5-$10 OFF each", which
     * is returned as "Save $5-$10 OFF each". A null or empty list returns "".
     */
    fun generatePriceOffValue(couponCardModel: CouponCardModel): String {
        var priceOff = ""
        val pricesAndPercentagesModel = couponCardModel.pricesOff

        if (pricesAndPercentagesModel?.isNotEmpty() == true) {
            val firstModel = pricesAndPercentagesModel[0]
            val prependText = " ${firstModel.prependText}"
            val addCurrency = firstModel.addCurrency == true
            priceOff += if (addCurrency) "$prependText $" else prependText

            priceOff += firstModel.priceValues?.joinToString("-$") ?: ""

            priceOff += if (firstModel.hasOff == true) " OFF" else ""
            priceOff += " ${firstModel.appendText}"
        }

        // Ensure the first letter starts right after the space is added.
        return priceOff.trimStart()
    }


    /**
     * Each coupon component expands into a heading model followed by its coupons, while other
     * components pass through in their original order. Coupons are changed in place, taking their
     * parent's shouldSortAlphabetically value.
     */
    fun getDisplayComponents(homeComponents: List<SdUiComponentType>): MutableList<SdUiComponentType> {
        val uiComponentsList = mutableListOf<SdUiComponentType>()
        homeComponents.forEach {
            if (it is CouponCardComponentModel) {
                uiComponentsList.add(
                    CouponCardCategoryHeadingModel(
                        it.couponSetTitle,
                        it.textColor,
                        it.backgroundColor,
                        it.backgroundGradientColor,
                        it.backgroundGradientStyle
                    )
                )
                it.couponCard.forEach { coupon ->
                    coupon.shouldSortAlphabetically = it.shouldSortAlphabetically
                    uiComponentsList.add(coupon)
                }
            } else {
                uiComponentsList.add(it)
            }
        }
        return uiComponentsList
    }

    val homeScreenFlow: StateFlow<ScreenSdUiComponentModel>
        get() = _homeScreenFlow.asStateFlow()

    /**
     * The flag is cleared right after the restore, so the saved state is applied only once per
     * flag set.
     */
    fun getState(): LazyListState {
        if (scrollStateFlag) {
            llState = MutableStateHolder.getSavingOfferScrollState()
            scrollStateFlag = false
        }
        return llState
    }

    /**
     * Reads and writes go straight to the preferences, so the flag outlives this view model.
     */
    var scrollStateFlag: Boolean
        get() = generalPreferencesImpl.isOfferPageLandingFromShoppingList
        set(value) = generalPreferencesImpl.setFlagForShoppingListtoOfferPage(value)

    /**
     * Plain case-sensitive substring test on the whole URL.
     */
    fun isSameDayUrl(url: String): Boolean {
        return url.contains("sameday")
    }

    fun isUsRegion(): Boolean {
        return regionUtil.isRegionUS()
    }

    /**
     * Saves the list state before super so that a later instance can restore it through getState.
     */
    override fun onCleared() {
        MutableStateHolder.setSavingOfferScollState(llState)
        super.onCleared()
    }

    /**
     * Only a non-null task id is registered through addTaskId.
     */
    fun onSavingAdded() {
        // Report the item-add activity and keep the returned task id
        viewModelScope.launch {
            val taskId =
                appReviewController.onUserActivityStarted(UserActivityType.SHOPPING_LIST_ITEM_ADD)
            taskId?.let { addTaskId(it) }
        }
    }

    /**
     * On add, an offer already clipped in the selected list is skipped, so repeated adds create no
     * duplicates. Asterisks are stripped from the description and details. The pair's first value
     * becomes the start date and the second the end date. On remove, a null uid does nothing.
     */
    fun saveCoupontoList(
        couponCardModel: CouponCardModel,
        isAddCoupon: Boolean,
        offerDate: Pair<String, String>
    ) {
        Log.i("MVM", "saveCoupontoList -- called $isAddCoupon")
        if (isAddCoupon) {
            // Save Item
            if (!isClippedOffer(couponCardModel.uid ?: "")) {
                val offerName =
                    couponCardModel.offerDescription?.replace("*", "")
                val couponDetails =
                    couponCardModel.offerDetails?.replace("*", "")

                val shoppingListItem = ShoppingListItem()
                val offer = Offer().apply {
                    id = couponCardModel.uid
                    productName = offerName
                    couponDetailHTMLBody = couponDetails
                    couponTimeframeMessage = couponCardModel.validDatesOverride ?: ""
                    startDate = offerDate.first
                    endDate = offerDate.second
                    shoppingListPrice = generatePriceOffValue(couponCardModel)
                    strippedProductName = offerName
                    // Uses the first product image URL; an empty image list gives "" and a null
                    // list gives null.
                    imageFilename =
                        couponCardModel.productImage?.let {
                            if (it.isNotEmpty()) {
                                it[0].url
                            } else {
                                ""
                            }
                        }
                }
                // The offer is saved before it is attached to the item handed to addClippedOffer.
                offer.save()
                shoppingListItem.name = offerName
                shoppingListItem.shoppingListId = generalPreferencesImpl.selectedListId
                shoppingListItem.associatedOffer = offer
                shoppingListManager.addClippedOffer(shoppingListItem)
            }
        } else {
            // Remove Item
            couponCardModel.uid?.let {
                shoppingListManager.removeClippedOffer(
                    it,
                    generalPreferencesImpl.selectedListId
                )
            }
        }
    }

    fun showProgress(isShow: Boolean) {
        isLoading.value = isShow
    }

    /**
     * Flattens every item's component list, then sets isClippedOffer in place on each coupon
     * against the selected list. A null input gives an empty list, and unlike getDisplayComponents
     * no headings are inserted.
     */
    fun updateIsClippedOffer(screenSdUiComponentItemModels: List<ScreenSdUiComponentItemModel>?): MutableList<SdUiComponentType> {
        val uiComponentsList = mutableListOf<SdUiComponentType>()
        screenSdUiComponentItemModels?.forEach {
            uiComponentsList.addAll(it.sdUiComponentTypes)
        }
        uiComponentsList.forEach {
            if (it is CouponCardComponentModel) {
                it.couponCard.forEach { coupon ->
                    coupon.isClippedOffer = isClippedOffer(coupon.uid ?: "")
                }
            }
        }
        return uiComponentsList
    }
}
