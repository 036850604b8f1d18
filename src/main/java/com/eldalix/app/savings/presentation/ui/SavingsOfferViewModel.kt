/*
 * Holds the state behind the savings screen and turns offer content into a list of SavingsOffer
 * tiles that the UI observes through getOffers. getSavingsOffers picks one of two sources. With
 * the native coupon flag on, it collects server-driven content and hands it to
 * createAndPublishSavingOffers. Otherwise it combines database offers with region-specific extra
 * tiles. The region comes from loadRegion and sets both the website suffix in status and which
 * extra tiles appear. A listener added in init and removed in onCleared reloads offers whenever
 * the database reports an update. The remaining methods pass navigation, analytics, telemetry and
 * review calls to the injected helpers.
 */
package com.eldalix.app.savings.presentation.ui

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.common.util.strings.StringUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.model.util.Response
import com.eldalix.app.savings.analytics.SavingsAnalytics
import com.eldalix.app.savings.data.model.SavingsOffer
import com.eldalix.app.savings.data.repository.LocalSavingsOfferRepository
import com.eldalix.app.savings.data.repository.RemoteSavingsOfferRepository
import com.eldalix.app.savings.utils.SavingsReviewController
import com.eldalix.app.savings.utils.TransactionTypeEnum
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.navigation.NavigationAction
import com.eldalix.app.translation.localizedstrings.RemoteStrings
import com.eldalix.app.translation.localizedstrings.RemoteText
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration
import com.eldalix.savings.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SavingsOfferViewModel @Inject constructor(
    private val localSavingsOfferRepository: LocalSavingsOfferRepository,
    internal val remoteSavingsOfferRepository: RemoteSavingsOfferRepository,
    private val savingsReviewController: SavingsReviewController,
    private val savingsAnalytics: SavingsAnalytics,
    private val store: Store<GlobalAppState>,
    internal val logger: Logger,
    private val telemetry: Telemetry,
    private val featureFlag: FeatureFlag,
    private val stringUtil: StringUtil,
    private val crossLinkHelper: CrossLinkHelper,
    internal val sdUiContentstack: SdUiContentstack,
    private val localeUtil: LocaleUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val analyticsDataHelper: AnalyticsDataHelper,
    private val remoteStrings: RemoteStrings
) : ViewModel() {

    /**
     * Region display text, empty until loadRegion collects the first value, so region checks match
     * nothing before then.
     */
    internal val _regionMutableState = MutableStateFlow("")
    /**
     * Website suffix, "ca" or "com", set by getUserWebsiteSuffix; getAdditionalOffers also appends
     * it to the Puerto Rico tile text.
     */
    val status: MutableState<String> = mutableStateOf("")
    /**
     * Task ids handed back by the review controller, guarded by synchronized blocks because they
     * are added on the IO dispatcher and drained on the caller's thread.
     */
    private val userActivityTasksIds = mutableSetOf<UUID>()
    /**
     * Seeded from the store's network state at construction and re-emitted on every
     * getSavingsOffers run.
     */
    private val _isInternetAvailable = MutableStateFlow(store.state.networkState.isConnectionAvailable)
    /**
     * Starts with one empty placeholder tile, marked defaultOffer and with its expiry message
     * hidden, so the screen has a single item before any load finishes.
     */
    internal val _offers = MutableStateFlow(listOf(createSavingOffer("", "", true, "")))
    private val _isAccessibilityFocus = MutableStateFlow(true)
    var offerBookId: MutableState<String> = mutableStateOf("")
    var isFromExploreTab: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Returns the analytics flag label for a clicked offer: null when isOfferStartDate is true,
     * "Sale Starts Flag" when flagType is OFFER_START_TODAY (0), and "Sale Ends Flag" for any
     * other value, including positive day counts.
     */
    private fun checkFlagType(flagType: Int, isOfferStartDate: Boolean): String? {
        if (isOfferStartDate) {
            return null
        }
        return if (flagType == OFFER_START_TODAY) {
            "Sale Starts Flag"
        } else {
            "Sale Ends Flag"
        }
    }

    /**
     * Id and strip dates of an offer, posted during content parsing; if several items have full
     * data, the last one posted is the one observers keep.
     */
    private var offerId: MutableLiveData<String> = MutableLiveData()
    private var offerStartDate: MutableLiveData<String> = MutableLiveData()
    private var offerEndDate: MutableLiveData<String> = MutableLiveData()

    private var transactionId: String? = null

    /**
     * Current load job; getSavingsOffers cancels it before starting another, so only one load
     * writes _offers at a time.
     */
    private var savingsOffersJob: Job? = null

    companion object {
        private const val EXPLORE_TAB = "Explore"
        private const val ACCOUNT_TAB = "Account"
        private const val US_SUFFIX = "com"
        private const val CANADA_SUFFIX = "ca"
        private const val WAREHOUSE_LOCATOR_TAB = "Warehouse"
        internal val TAG: String = SavingsOfferViewModel::class.java.simpleName
        /**
         * Sentinels stored in SavingsOffer.saleEndsIn next to positive day counts: -1 ends today,
         * 0 starts today, -2 invalid or expired and never published.
         */
        private const val OFFER_ENDS_TODAY: Int = -1
        private const val OFFER_START_TODAY: Int = 0
        private const val OFFER_INVALID: Int = -2
        const val COUPON_PAGE_STATIC_HEADER_TEXT: String = "couponPage_staticheader_text"
        const val REDIRECT_STATE_TO_PDP = "RedirectStateToPDP"
    }

    /**
     * Registers the remote listener and starts watching for database updates as soon as the view
     * model exists.
     */
    init {
        observeLatestOffers()
    }

    /**
     * Parses the first page entry's first page composer row into tiles and replaces _offers with
     * them.
     */
    internal fun createAndPublishSavingOffers(data: HomepageDto?) {
        // No page entries clears the list so the screen shows no offers.
        if (data?.pageEntries.isNullOrEmpty()) {
            _offers.value = emptyList()
            return
        }

        val walmartRowComposerItems = data?.pageEntries?.get(0)?.content?.pageComposer?.getOrNull(0)?.row?.rowComposerItems
        // An empty row leaves _offers unchanged and keeps whatever was published before.
        if (walmartRowComposerItems.isNullOrEmpty()) return
        val savingsOffers = mutableListOf<SavingsOffer>()
        walmartRowComposerItems.forEach {
            // Runs for every item, even one later skipped for missing text, so the LiveData fields
            // can be set from items that never become tiles.
            val (contentId, startDate, endDate) = processRowComposerItem(it)
            if (startDate != null && endDate != null && contentId != null) {
                setOfferValues(contentId, startDate, endDate)
            }
            // Only the first ad builder reference of each item is used; an item without one adds
            // nothing.
            val adBuilderRefs = it?.adBuilderBlock?.adBuilderRefs?.firstOrNull()
            adBuilderRefs?.let { adBuilderRef->
                var url = ""
                val contents = adBuilderRef.textContent
                // A reference with no text content yields no tile.
                if (!contents.isNullOrEmpty()) {
                    url = adBuilderRef.image?.firstOrNull()?.url ?: ""
                    val customizedLink = adBuilderRef.customizedLink
                    var contentTypeUid = ""
                    var pageId = ""
                    var referenceLinkHref = customizedLink?.href ?: ""
                    // Only reference links supply a content type uid and page id; otherwise both
                    // stay empty, so id and nativeLink are empty too.
                    if (customizedLink?.referenceLink == true) {
                        contentTypeUid = adBuilderRef.customizedLink?.contentTypeUid ?: ""
                        pageId = adBuilderRef.customizedLink?.pageID ?: ""
                        referenceLinkHref = adBuilderRef.customizedLink?.href ?: ""
                    }
                    var titleText = ""
                    var subText = ""
                    contents.forEach { text ->
                        val markdownContent = text?.markdownContent
                        val textType = text?.content?.contentType
                        // A heading_v2 markdown entry always sets the title, even over an earlier
                        // plain title, while a plain "title" entry counts only if no title is set
                        // yet; the subtitle follows the same rule with subheading_v2 and
                        // "subtitle" or "url".
                        if (markdownContent?.selectTextType == "heading_v2") {
                            titleText = markdownContent.markdownText.toString()
                        } else if (titleText.isEmpty() && textType == "title") {
                            titleText = text?.content?.text ?: ""
                        }
                        if (markdownContent?.selectTextType == "subheading_v2") {
                            subText = markdownContent.markdownText.toString()
                        } else if (subText.isEmpty() && (textType == "subtitle" || textType == "url")) {
                            subText = text?.content?.text ?: ""
                        }
                    }
                    var stripText: String? = null
                    val topAndBottomStrip = adBuilderRef.topAndBottomStrip
                    // Only a first strip of type top_strip is read; a top strip in a later
                    // position is ignored here.
                    if(!topAndBottomStrip.isNullOrEmpty()) {
                        stripText = if (topAndBottomStrip[0]?.strip?.stripType == "top_strip") topAndBottomStrip[0]?.strip?.text else null
                    }
                    val daysRemaining: Int
                    var expiryDate = ""
                    var firstDate = ""
                    var isValidDate = false
                    // A strip such as "start - end" is split on "-", and both halves are trimmed
                    // before getRemainingDays turns them into a day count and a starts-later flag.
                    if (!stripText.isNullOrEmpty() && stripText.contains("-")) {
                        val list = stripText.split("-")
                        firstDate = list[0].trim()
                        expiryDate = list[1].trim()
                        val offerStatus = getRemainingDays(firstDate, expiryDate)
                        daysRemaining = offerStatus.first
                        isValidDate = offerStatus.second == true
                    } else {
                        stripText = null
                        daysRemaining = 0
                    }
                    // Tiles whose dates are malformed or already past carry OFFER_INVALID and are
                    // left out.
                    if (daysRemaining != OFFER_INVALID) {
                        savingsOffers.add(
                            SavingsOffer(
                                tileWebUrl = referenceLinkHref,
                                startDate = firstDate,
                                endDate = expiryDate,
                                lowerHeader = subText,
                                termsAndConditions = "",
                                tileTitle = titleText,
                                tileButtonText = "",
                                tileImageName = url,
                                saleEndsIn = daysRemaining,
                                hideExpirationMessage = stripText.isNullOrEmpty(),
                                id = pageId,
                                defaultOffer = false,
                                saleStarts = isValidDate,
                                isReferenceLink = customizedLink?.referenceLink ?: false,
                                nativeLink = Pair(contentTypeUid, pageId)
                            )
                        )
                    }
                }
            }
        }
        // Published as a copy, so later changes to the local builder list never reach observers.
        _offers.value = savingsOffers.toList()
    }

    /**
     * Builds a static tile with no dates, no image, a hidden expiry message and a null saleStarts,
     * used for the placeholder and the region extras.
     */
    private fun createSavingOffer(localOfferText: String, localOfferHeader: String, isLocalRegion: Boolean, urlLink: String) =
        SavingsOffer(
            id = "",
            startDate = "",
            endDate = "",
            lowerHeader = localOfferText,
            termsAndConditions = "",
            tileTitle = localOfferHeader,
            tileButtonText = "",
            tileImageName = "",
            saleEndsIn = 0,
            hideExpirationMessage = true,
            tileWebUrl = urlLink,
            defaultOffer = isLocalRegion,
            saleStarts = null
        )

    /**
     * Pulls the page id and the two raw halves of the first top_strip found in any position;
     * unlike createAndPublishSavingOffers, it does not trim the halves or check them as dates.
     */
    private fun processRowComposerItem(item: RowComposerItem?): Triple<String?, String?, String?> {
        var startDate: String? = null
        var endDate: String? = null
        val adBuilderRefs = item?.adBuilderBlock?.adBuilderRefs?.getOrNull(0)
        val text = adBuilderRefs?.topAndBottomStrip?.firstOrNull { it?.strip?.stripType == "top_strip" }?.strip?.text
        val pageId = adBuilderRefs?.customizedLink?.pageID
        if (!text.isNullOrEmpty() && text.contains("-")) {
            // Destructuring takes only the first two pieces of the split.
            val (start, end) = text.split("-")
            startDate = start
            endDate = end
        }
        return Triple(pageId, startDate, endDate)
    }

    /**
     * postValue is used because this runs on the IO dispatcher; several posts made before the main
     * thread runs are delivered only as the last value.
     */
    private fun setOfferValues(pageId: String, start: String, end: String) {
        offerId.postValue(pageId)
        offerStartDate.postValue(start)
        offerEndDate.postValue(end)
    }

    /**
     * Gives the extra tiles appended after database offers, either the remote flow when the
     * Firebase flag is on or a single-emission list built from the current region.
     */
    private fun getAdditionalOffers(): Flow<Result<List<SavingsOffer>>> {
        if (featureFlag.isFirebaseSavingOffersOn) {
            return remoteSavingsOfferRepository.firebaseOffers
        }
        val offers = mutableListOf<SavingsOffer>()
        // The region is read once, at call time, so a region change only shows up after the next
        // getSavingsOffers call. Locale.CANADA.displayCountry is the country name in the default
        // locale.
        if (getRegionState().value.contains(Locale.CANADA.displayCountry)) {
            offers.add(
                createSavingOffer(
                    localOfferText = stringUtil.getString(R.string.Savings_OnlineSubtext),
                    localOfferHeader = stringUtil.getString(R.string.Savings_OnlineOnlyOffers),
                    isLocalRegion = false,
                    urlLink = getNavigationItemUrlFromOnlineOffers()
                )
            )
        }

        // Both spellings are matched so the Puerto Rico tile appears whichever form the region
        // text uses.
        if (getRegionState().value.contains("Puerto Rico") || getRegionState().value.contains("Porto Rico")) {
            offers.add(
                createSavingOffer(
                    localOfferText = stringUtil.getString(R.string.Savings_WhatsNewPuertoRico) + status.value,
                    localOfferHeader = "",
                    isLocalRegion = false,
                    urlLink = getNavigationItemUrlFromWhatsNew()
                )
            )
        }
        return flowOf(Result.success(offers))
    }

    /**
     * Stores and returns "ca" when the region contains the Canada display name, otherwise "com".
     */
    internal fun getUserWebsiteSuffix(): String {
        status.value =
            if (getRegionState().value.contains(Locale.CANADA.displayCountry)) CANADA_SUFFIX else US_SUFFIX
        return status.value
    }

    fun cancelReviewFlow() {
        savingsReviewController.cancelReviewFlow()
    }

    fun getAppState() = store.state

    fun getCouponPageStaticHeaderText(): String {
        return remoteStrings.getText(RemoteText("", COUPON_PAGE_STATIC_HEADER_TEXT))
    }

    fun getNativeCouponText(): NativeCouponConfiguration? {
        return sdUiContentstack.getNativeCouponConfiguration()
    }

    fun getNavigationItemUrlFromOnlineOffers(): String {
        return localSavingsOfferRepository.getNavigationItemUrlFromOnlineOffers()
    }

    fun getNavigationItemUrlFromWhatsNew(): String {
        return localSavingsOfferRepository.getNavigationItemUrlFromWhatsNew()
    }

    fun getOfferEndDate(): LiveData<String> = offerEndDate

    fun getOfferId(): LiveData<String> = offerId

    fun getOfferStartDate(): LiveData<String> = offerStartDate

    fun getOffers(): StateFlow<List<SavingsOffer>> = _offers.asStateFlow()

    /**
     * Returns a sentinel or a day count, plus a flag that is true only when the sale has not
     * started. Example: a start two days ago and an end five days ahead gives (5, false); a start
     * three days ahead gives (3, true); an end one day ago gives OFFER_INVALID.
     */
    private fun getRemainingDays(startDate: String, endDate: String): Pair<Int, Boolean?> {
        val localFormat = SimpleDateFormat("M/d/yyyy", localeUtil.getUserLocale())
        // Today is formatted and parsed back in the same pattern to drop the time of day, so the
        // equality checks below compare whole dates.
        val currentDate = localFormat.format(Calendar.getInstance().time)
        // Both dates must parse as M/d/yyyy before any arithmetic; otherwise the offer is invalid.
        if (isDateValid(startDate).not()) {
            return Pair(OFFER_INVALID, null)
        }
        if (isDateValid(endDate).not()) {
            return Pair(OFFER_INVALID, null)
        }
        val expireDate = localFormat.parse(endDate)
        val startingDate = localFormat.parse(startDate)
        val today = localFormat.parse(currentDate)
        val formatter = DateTimeFormatter.ofPattern("M/d/yyyy")
        val date = LocalDate.parse(startDate, formatter)
        val date2 = LocalDate.parse(endDate, formatter)
        val current = LocalDate.parse(currentDate, formatter)
        // abs makes both differences non-negative, so the comparisons below decide whether the
        // sale has started, is running or has expired.
        val diffBetweenTodayAndExpiry = abs(ChronoUnit.DAYS.between(current, date2).toInt())
        val diffBetweenSaleStartAndToday = abs(ChronoUnit.DAYS.between(date, current).toInt())
        // A start of today is checked before an end of today, so an offer that starts and ends on
        // the same day reports OFFER_START_TODAY.
        if (today == startingDate) return Pair(OFFER_START_TODAY, null)
        if (diffBetweenTodayAndExpiry == 0) return Pair(OFFER_ENDS_TODAY, null)

        if (expireDate != null) {
            return if (expireDate > today) {
                if (today > startingDate) {
                    // Sale Ends In Case
                    Pair(diffBetweenTodayAndExpiry, false)
                } else {
                    // Sale Starts In Case
                    Pair(diffBetweenSaleStartAndToday, true)
                }
            } else if (expireDate == today) Pair(OFFER_ENDS_TODAY, null) else Pair(OFFER_INVALID,null)
        }

        return Pair(OFFER_INVALID, null)
    }

    fun getRegionState(): StateFlow<String> = _regionMutableState.asStateFlow()

    /**
     * The offline path emits false and returns with _offers unchanged.
     */
    fun getSavingsOffers() {
        savingsOffersJob?.cancel()
        savingsOffersJob = viewModelScope.launch(ioDispatcher) {
            if (!store.state.networkState.isConnectionAvailable) {
                _isInternetAvailable.emit(false)
                return@launch
            }
            // With native coupons on, the content is collected in a child coroutine of the load
            // job, so cancelling the job on the next call also stops this collection. A Success
            // whose first value is null is ignored.
            if (store.state.networkState.isConnectionAvailable && featureFlag.isNativeCouponPageEnabled) {
                _isInternetAvailable.emit(true)
                launch(ioDispatcher) {
                    sdUiContentstack.fetchSavingOffersContent().collectLatest {
                        when (it) {
                            is Response.Success -> {
                                val data = it.data.first
                                if (data != null) {
                                    createAndPublishSavingOffers(data)
                                }
                            }

                            is Response.Error -> it.message?.let { msg -> Log.e(TAG, msg) }
                            is Response.Exception -> {
                                Log.e(TAG, it.e.message.orEmpty(), it.e)
                            }

                            is Response.Loading -> {}
                        }
                    }
                }
                return@launch
            }
            _isInternetAvailable.emit(true)

            logger.debug(TAG, "getSavingsOffers() has just called")
            // Each database emission is copied into a mutable list before the extras are appended,
            // which leaves the emitted list untouched. Because the extras flow may emit only once,
            // later database updates re-combine with that same extras list.
            localSavingsOfferRepository.getOffersFromDb()
                .mapLatest { it.toMutableList() }
                .combine(getAdditionalOffers()) { apiOffers, additionalOfferResult ->
                    val additionalOffers = additionalOfferResult.fold(
                        onSuccess = { it },
                        onFailure = { exception ->
                            logger.error(
                                SavingsOfferViewModel::class.java.simpleName,
                                exception.message ?: "",
                                exception
                            )
                            emptyList()
                        }
                    )

                    logger.debug(
                        TAG,
                        "getSavingsOffers() fetched: apiOffers:${apiOffers.size}, additionalOffers=${additionalOffers.size}"
                    )
                    apiOffers.addAll(additionalOffers)
                    apiOffers
                }.collectLatest {
                    _offers.value = it
                    logger.debug(TAG, "savings offers fetched ${getOffers().value}")
                }
        }
    }

    /**
     * Turns a saleEndsIn value into display text. -1 and 0 map to the ends-today and starts-today
     * strings. Any other value reads "starts in" or "ends in" followed by the count, with the
     * singular unit only for 1. Tiles without a strip also carry 0 but have hideExpirationMessage
     * set.
     */
    fun saleEndsIn(context: Context, value: Int, isSaleStartsdFlag: Boolean?): String {
        return when (value) {
            OFFER_ENDS_TODAY -> {
                context.getString(R.string.savings_sale_ends_today)
            }

            OFFER_START_TODAY -> {
                context.getString(R.string.savings_sale_starts_today)
            }

            else -> {
                var days = context.getString(R.string.days)
                if (value == 1) {
                    days = context.getString(R.string.day)
                }
                if (isSaleStartsdFlag == true) {
                    context.getString(R.string.savings_sale_starts_in) + " $value " + days
                } else {
                    context.getString(R.string.savings_sale_ends_in) + " $value " + days
                }
            }
        }
    }

    fun isAccessibilityFocus(): StateFlow<Boolean> {
        return _isAccessibilityFocus.asStateFlow()
    }

    /**
     * Checks only that the text parses against the M/d/yyyy pattern; the parsed value is
     * discarded.
     */
    fun isDateValid(date: String): Boolean {
        return try {
            val formatter = DateTimeFormatter.ofPattern("M/d/yyyy")
            formatter.parse(date)
            true
        } catch (e: DateTimeParseException) {
            false
        } catch (e: ParseException) {
            false
        }
    }

    fun isGRSFeatureEnabled(): Boolean {
        return featureFlag.isGRSEnabled
    }

    fun isInternetAvailable(): StateFlow<Boolean> {
        return _isInternetAvailable.asStateFlow()
    }

    fun isNativeCouponEnabled(): Boolean {
        return featureFlag.isNativeCouponPageEnabled
    }

    /**
     * Turns a link into native navigation parameters, where an empty map means no native redirect.
     * Product detail links return a single REDIRECT_STATE_TO_PDP marker, except for Canadian
     * English and French user locales, which get an empty map.
     */
    fun isNativeSearchNavigation(url: String): Map<String, String> {
        when (val type = crossLinkHelper.shouldRedirectNativeState(url)) {
            is CrossLinkRedirectState.RedirectStateToPLP -> {
                return type.map
            }

            is CrossLinkRedirectState.RedirectStateToGrsPLP -> {
                return type.filtersMap
            }

            is CrossLinkRedirectState.RedirectStateToPDP -> {
                val userLocale = localeUtil.getUserLocale()
                if (userLocale == Locale.CANADA || userLocale == Locale.CANADA_FRENCH) return mapOf()
                return mapOf(REDIRECT_STATE_TO_PDP to "")
            }

            else -> return mapOf()
        }
    }

    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean = featureFlag.isNewBottomNavigationFlagOn && featureFlag.isIANavHeaderFeatureFlagOn

    fun isProductCarouselAddToCartEnabled(): Boolean = featureFlag.isProductCarouselAddToCartEnabled

    fun isProductCarouselSaveToListEnabled(): Boolean = featureFlag.isProductCarouselSaveToListEnabled

    fun isSavingsScreenNavigation(url: String): Boolean {
        return crossLinkHelper.shouldRedirectToNativeSavingsPage(url)
    }

    /**
     * An unknown tab dispatches no navigation, but both analytics events are still reported. A
     * page title is sent only when the click came from the savings tile.
     */
    fun navigateToWarehouseSavings(currentTab: String, fromSavingsTile: Boolean) {
        when (currentTab) {
            WAREHOUSE_LOCATOR_TAB -> {
                store.dispatch(NavigationAction.NavigateTo("warehouse_to_warehouse_savings"))
            }

            EXPLORE_TAB -> {
                store.dispatch(NavigationAction.NavigateTo("savings_to_warehouse_savings"))
            }

            ACCOUNT_TAB -> {
                store.dispatch(NavigationAction.NavigateTo("account_to_warehouse_savings"))
            }
        }
        val warehouseSavingsTitle = if (fromSavingsTile) "Savings | In-Warehouse Savings" else null
        savingsAnalytics.reportInWarehouseSavingsOfferClickEvent(warehouseSavingsTitle)
        savingsAnalytics.reportInWarehouseSavingsPageLoadEvent()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addListener in observeLatestOffers so the repository stops notifying after
        // the view model is cleared.
        remoteSavingsOfferRepository.removeListener()
    }

    fun onSavingsViewed() {
        viewModelScope.launch(ioDispatcher) {
            savingsReviewController.savingsScreenViewed {
                // Ids are collected here until onUserActivityStopped hands them back to the
                // controller.
                synchronized(userActivityTasksIds) { userActivityTasksIds.add(it) }
            }
        }
    }

    private fun observeLatestOffers() {
        remoteSavingsOfferRepository.addListener()
        viewModelScope.launch(ioDispatcher) {
            // Each true emission triggers a full reload, and false is ignored.
            remoteSavingsOfferRepository.doesOffersGetsUpdatedOnDB().collect {
                if (it) {
                    getSavingsOffers()
                }
            }
        }
    }

    fun onUserActivityStopped() {
        // Forwarding and clearing under one lock means an id added concurrently is either
        // forwarded now or kept for the next call, never dropped.
        synchronized(userActivityTasksIds) {
            userActivityTasksIds.forEach {
                savingsReviewController.onUserActivityStopped(it)
            }
            userActivityTasksIds.clear()
        }
    }

    fun reportEspotClickEvent(eSpotClickId: String?) {
        savingsAnalytics.reportSavingsEspotClickEvent(eSpotClickId)
    }

    fun reportInWarehouseSavingsPageLoadEvent() {
        savingsAnalytics.reportInWarehouseSavingsPageLoadEvent()
    }

    fun reportNoInternetErrorAnalytics() {
        savingsAnalytics.reportNoInternetError("No Internet Connection | The Costco Mobile App cannot retrieve savings at this time")
    }

    fun reportRegionSettingsClick() {
        savingsAnalytics.reportRegionSettingsClickEvent()
    }

    fun reportSavingsOfferClick(promotionTitle: String, flagType: Int, isOfferStartDate: Boolean) {
        savingsAnalytics.reportSavingsOfferClickEvent(promotionTitle, checkFlagType(flagType, isOfferStartDate))
    }

    fun reportSavingsPageLoad() {
        // Runs in viewModelScope without the IO dispatcher, unlike the other launches here.
        viewModelScope.launch {
            savingsAnalytics.reportSavingsPageLoadEvent()
            analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_SAVINGS)
        }
    }

    fun reportSavingsPillClickEvent(pillTitle: String?) {
        savingsAnalytics.reportSavingsPillClickEvent(pillTitle)
    }

    fun setAccessibilityFocus(focusState: Boolean) {
        _isAccessibilityFocus.value = focusState
    }

    @VisibleForTesting
    fun setTxnId(id: String) {
        transactionId = id
    }

    fun startSavingUiTrace() {
        // The id stays set after stopSavingUiTrace, so calling stop again passes the same id once
        // more; stop does nothing if no trace was started.
        transactionId = telemetry.createTransaction(TransactionTypeEnum.PERFORMANCE_TRACE_UI_SAVING)
    }

    fun stopSavingUiTrace() {
        transactionId?.let {
            telemetry.stopTransaction(it)
        }
    }

    fun tryToAskReview(context: Context, fragment: Fragment) {
        viewModelScope.launch(ioDispatcher) {
            // Passes viewModelScope so any work the controller launches ends when the view model
            // is cleared.
            savingsReviewController.tryToAskReview(context, fragment, viewModelScope)
        }
    }

    /**
     * The flag is set right away, but getSavingsOffers then re-emits it from the store's network
     * state, which can replace this value.
     */
    fun updateIsInternetAvailable(isInternetAvailable: Boolean) {
        _isInternetAvailable.value = isInternetAvailable
        getSavingsOffers()
        if (isInternetAvailable.not()) {
            reportNoInternetErrorAnalytics()
        }
    }

    /**
     * Each region emission updates the region, asks the remote repository to update offers with
     * false, and recomputes the website suffix. Every call starts another collector.
     */
    private fun loadRegion() {
        viewModelScope.launch(ioDispatcher) {
            localSavingsOfferRepository.getLocaleRegion().collectLatest { region ->
                _regionMutableState.value = region
                logger.debug(TAG, "region fetched$region")

                remoteSavingsOfferRepository.updateOffers(false)
                getUserWebsiteSuffix()
            }
        }
    }

    /**
     * loadRegion runs asynchronously, so the load started here reads whichever region is current
     * at that moment; the region-dependent extras refresh on a later reload.
     */
    fun updateOffers() {
        loadRegion()
        getSavingsOffers()
    }

    fun warehouseSavingsTaskCompleted() {
        savingsReviewController.warehouseSavingsTaskCompleted()
    }
}
