/*
 * Builds a closed set of analytics events, where each subclass fixes an event name, one or more
 * event types, an initial parameter map and the providers it targets. Callers create a subclass
 * with the screen values it takes, and these four base properties are the whole payload the event
 * exposes. Parameter values are typed Any, so Strings and Ints can sit in the same map. In this
 * file every log-event entry goes only to the FIREBASE provider, and every action, state or
 * lifecycle entry goes only to ADOBE.
 */
package com.eldalix.app.android.analytics

import android.content.res.Configuration.ORIENTATION_LANDSCAPE

/**
 * Base of the events. name identifies the event or page, types classifies it, params carries the
 * key/value context and providers picks the destinations. params is a var holding a MutableMap, so
 * code that holds an event can add, replace or swap entries after construction. Each subclass
 * below builds a fresh map in its own constructor call, so no two instances share one. Every
 * subclass declared here passes its own providers list, so the default of both providers is never
 * used by them.
 */
sealed class AnalyticsEvent(
    val name: String,
    val types: List<AnalyticsEventType>,
    var params: MutableMap<String, Any> = mutableMapOf(),
    val providers: List<AnalyticsProvider> = listOf(AnalyticsProvider.ANALYTICS_ADOBE, AnalyticsProvider.ANALYTICS_FIREBASE)
) {
    /**
     * A parameterless plain class, not a data class. Two instances are equal only when they are
     * the same object, and printing one goes through the base toString.
     */
    class DeptSelected :
        AnalyticsEvent("navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("navname" to "Department Selected"),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * navname is whatever label the caller passes. Many screens share the event name "navclick",
     * so this value is the only thing in the payload that tells them apart.
     */
    class SearchBackButtonClicked(navName: String) :
        AnalyticsEvent("navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("navname" to navName),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * searchtype is fixed to "typed" here, while the arrow and recent-search variants below take
     * it from the caller.
     */
    class SearchTermTyped(searchTerm: String) :
        AnalyticsEvent("search",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("searchterm" to searchTerm, "searchtype" to "typed"),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The entered term and the executed term go under separate keys, so they can differ. Both
     * strings are stored as given, with no trimming and no comparison.
     */
    class SearchArrowClickedAndSearchExecuted(
        searchTerm: String,
        searchTermActual: String,
        searchType: String
    ) : AnalyticsEvent(
        "search",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("searchterm" to searchTerm, "searchtype" to searchType, "searchtermactual" to searchTermActual),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_ADOBE
        )
    )

    /**
     * Same shape as the arrow-click search, but with no searchtermactual entry.
     */
    class RecentSearchesArrowClickedAndSearchExecuted(
        searchTerm: String,
        searchType: String
    ) : AnalyticsEvent(
        "search",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("searchterm" to searchTerm, "searchtype" to searchType),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_ADOBE
        )
    )

    /**
     * Shares the event name "search" with the search-term events but carries only interactionname.
     * A consumer that filters on name alone cannot tell these kinds apart.
     */
    class SearchMicrophoneClicked(interactionName: String) :
        AnalyticsEvent("search",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("interactionname" to interactionName),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Builds the same content as the microphone event. Only the Kotlin type differs, so is-checks
     * can separate the two but the emitted name and params cannot.
     */
    class RecentSearchesRemoveButtonClicked(interactionName: String) :
        AnalyticsEvent("search",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("interactionname" to interactionName),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The three caller strings become three params. mutableMapOf returns a LinkedHashMap, so the
     * keys keep this insertion order, which is also the order toString prints them in.
     */
    class SearchMatchingProductsViewAllClicked(
        searchTerm: String,
        searchType: String,
        interactionName: String
    ) :
        AnalyticsEvent(
            "search",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "searchterm" to searchTerm,
                "searchtype" to searchType,
                "interactionname" to interactionName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Same keys as the view-all event, so once emitted only the interactionname passed in tells
     * the two apart.
     */
    class SearchMatchingProductsExploreMoreClicked(
        searchTerm: String,
        searchType: String,
        interactionName: String
    ) :
        AnalyticsEvent(
            "search",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "searchterm" to searchTerm,
                "searchtype" to searchType,
                "interactionname" to interactionName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Adds a constant "searches" entry holding the String "1" on top of the three search keys. The
     * warehouse-term variant below leaves it out.
     */
    class SearchMatchingProductsTermSelected(
        searchTerm: String,
        searchTermActual: String,
        searchType: String
    ) : AnalyticsEvent(
        "search",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("searchterm" to searchTerm, "searchtype" to searchType, "searchtermactual" to searchTermActual, "searches" to "1"),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_ADOBE
        )
    )

    /**
     * Same three search keys as the matching-products selection, with no "searches" counter.
     */
    class SearchWarehouseTermSelected(
        searchTerm: String,
        searchTermActual: String,
        searchType: String
    ) : AnalyticsEvent(
        "search",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("searchterm" to searchTerm, "searchtype" to searchType, "searchtermactual" to searchTermActual),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_ADOBE
        )
    )

    /**
     * Uses "uimsg" as both the event name and the only key, so the caller's text is the entire
     * payload.
     */
    class RegionMismatchDialogOpened(uiMessage: String) :
        AnalyticsEvent("uimsg",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("uimsg" to uiMessage),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The Yes and No events build identical structures, so the interactionMessage passed in is
     * what separates them once sent.
     */
    class RegionMismatchDialogYesClicked(interactionMessage: String) :
        AnalyticsEvent("interactionclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("interactionname" to interactionMessage),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Mirrors the Yes event, with the caller supplying the No wording.
     */
    class RegionMismatchDialogNoClicked(interactionMessage: String) :
        AnalyticsEvent("interactionclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("interactionname" to interactionMessage),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * A data class, so equals, hashCode and the generated toString use only message. Two instances
     * with the same text are equal. They print as ExceptionOccurred(message=...) rather than
     * through the base toString, because the base override is not final and a data class therefore
     * generates its own.
     */
    data class ExceptionOccurred(val message: String) : AnalyticsEvent(
        "Exception",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT),
        mutableMapOf("content" to message),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_FIREBASE
        )
    )

    /**
     * Logged under the generic name "Error" with the text under "content". Several other log
     * events here use the same shape, so the subclass type, not the name, identifies the source.
     */
    data class JsonParseException(val message: String) : AnalyticsEvent(
        "Error",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT),
        mutableMapOf("content" to message),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_FIREBASE
        )
    )

    /**
     * Fixed navname, with no inputs.
     */
    class ForcedUpgrade :
        AnalyticsEvent("navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("navname" to "Forced Upgrade"),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Separate from ForcedUpgrade only by its navname text.
     */
    class ForcedUpgradePopUp :
        AnalyticsEvent("navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("navname" to "Forced Upgrade Pop-up"),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The message text is a constant, so every instance emits the same uimsg.
     */
    class SearchNetworkUnavailable :
        AnalyticsEvent(
            "uimsg",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "uimsg" to "Search Results | No Internet Connection"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * itemName passes straight into navname. For example, BusinessLicenses("Licenses") emits
     * "navclick" with navname "Licenses".
     */
    data class BusinessLicenses(val itemName: String) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to itemName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Besides the fixed navname, it repeats the event name as an "action" entry inside params.
     */
    class DigitalMembershipValidation :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "action" to "navclick",
                "navname" to "Main Menu:Membership"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * params start empty. productName is only a data-class property, so it takes part in equality
     * and the generated toString, but it is not in the map unless something adds it to params
     * later.
     */
    data class CouponClipInWarehouseOfferDetail(val productName: String) :
        AnalyticsEvent(
            "couponclip",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            ),
        )

    /**
     * Same rule as the clip event: the name alone is sent, and productName lives only on the
     * object.
     */
    data class CouponRemoveInWarehouseOfferDetail(val productName: String) :
        AnalyticsEvent(
            "couponremove",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            ),
        )

    /**
     * This is a plain class, unlike its detail-page counterpart. productName is readable as a
     * property but plays no part in equality, so two clips of the same product are distinct
     * objects.
     */
    class CouponClipInWarehouseOffers(val productName: String) :
        AnalyticsEvent(
            "couponclip",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            ),
        )

    /**
     * Data-class form again: two removals of the same productName compare equal.
     */
    data class CouponRemoveInWarehouseOffers(val productName: String) :
        AnalyticsEvent(
            "couponremove",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            ),
        )

    /**
     * Empty params, so the event name is the whole payload; the detail-page variant below is built
     * the same way.
     */
    class ViewAtCostcoInWarehouseOffersListView :
        AnalyticsEvent(
            "viewatcostco",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Identical payload to the list-view variant; only the Kotlin type records which screen fired
     * it.
     */
    class ViewAtCostcoInWarehouseOfferDetail :
        AnalyticsEvent(
            "viewatcostco",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * roadshowTitle is stored under the key "eventname".
     */
    data class SpecialEvent(val roadshowTitle: String) :
        AnalyticsEvent(
            "warehouseevent",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "eventname" to roadshowTitle
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * warehouseId goes through toString, so 115 is stored as the String "115".
     */
    data class GetDirection(val warehouseId: Int) :
        AnalyticsEvent(
            "getdirections",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "warehousenum" to warehouseId.toString()
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Builds exactly the same map as GetDirection from the same Int.
     */
    data class GetDirections(val warehouseId: Int) :
        AnalyticsEvent(
            "getdirections",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "warehousenum" to warehouseId.toString()
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * A state-type page load whose event name is the page title. params hold only action=pageload,
     * and productName stays out of them.
     */
    data class OfferDetailsPageLoad(val productName: String) :
        AnalyticsEvent(
            "Offer Details",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
            mutableMapOf(
                "action" to "pageload"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The same home warehouse number is written twice, under warehousenum and mywarehouse, both as
     * Strings. For example, 42 gives "42" under each key.
     */
    data class MyWarehouseSet(val homeWarehouseId: Int) :
        AnalyticsEvent(
            "mywarehouseset",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "warehousenum" to homeWarehouseId.toString(),
                "mywarehouse" to homeWarehouseId.toString()
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Lifecycle type with empty params, paired with LifeCyclePause.
     */
    class LifeCycleStart :
        AnalyticsEvent(
            "lifecycleStart",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_LIFECYCLE),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Lifecycle counterpart to LifeCycleStart, differing only in name.
     */
    class LifeCyclePause :
        AnalyticsEvent(
            "lifecyclePause",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_LIFECYCLE),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Action event with no params.
     */
    class WarehouseDetails :
        AnalyticsEvent(
            "warehousedetails",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Combines the pageload action with the warehouse number as a String. For example, id 7 gives
     * warehousenum "7".
     */
    data class WarehouseDetailsPageLoad(val warehouseId: Int) :
        AnalyticsEvent(
            "Warehouse Details",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
            mutableMapOf(
                "action" to "pageload",
                "warehousenum" to warehouseId.toString()
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * warehousenum holds the Int itself here, not the String form used by the other warehouse
     * events. Code that reads params must therefore accept both types under that key.
     */
    data class CallWarehouseInWarehousePhoneCell(val warehouseId: Int, val usDepartmentName: String) :
        AnalyticsEvent(
            "callwarehouse",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "warehousenum" to warehouseId,
                "warehousedept" to usDepartmentName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    data class CallWarehouseInWarehouseButtonCell(val phoneNumber: String) :
        AnalyticsEvent(
            "callwarehouse",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "warehousenum" to phoneNumber,
                "warehousedept" to phoneNumber
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Same navname as WarehouseLocatorLaunched below, so the two produce identical payloads.
     */
    class WarehouseLocatorInWarehouseDetails :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Warehouse Locator"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Fixed navname for the what's-new entry.
     */
    class WhatsNewClicked :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "What Is New"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Fixed navname for the online offers entry.
     */
    class OnlineOffersClicked :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Online Offers"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * itemName becomes navname unchanged.
     */
    data class AddPayment(val itemName: String) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to itemName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * tabName becomes navname unchanged, so tab labels pass straight through to the payload.
     */
    data class BottomBarNavClickTab(val tabName: String) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to tabName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Fixed interactionname for opening search from the header.
     */
    class SearchPageOpened :
        AnalyticsEvent(
            "interactionclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "interactionname" to "Header | Search"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Written from its only caller (reportWarehouseOffersClicked), in the form of the other
     * savings entry clicks beside it.
     */
    class WarehouseOffersClicked :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Warehouse Offers"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Fixed navname, one of the savings entry clicks.
     */
    class MoreSavingsClicked :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "More Savings"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Generic menu click; the caller's item label is the navname.
     */
    data class MenuItemClicked(val itemName: String) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to itemName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Fixed navname for mailers.
     */
    class MailersClicked :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Mailers"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Map top-nav filter control. It differs from MapList only in the navname text.
     */
    class MapFilter :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Top Nav: Filter"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Map top-nav list control, with a constant navname.
     */
    class MapList :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Top Nav: List"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Only ORIENTATION_LANDSCAPE maps to "Landscape". Every other value, including portrait and
     * undefined, becomes "Portrait". For example, 2 gives Landscape, while 1 or 0 give Portrait.
     */
    data class LogConfigurationChange(val orientation: Int) :
        AnalyticsEvent(
            "screenmode",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "screenmode" to if (orientation == ORIENTATION_LANDSCAPE) "Landscape" else "Portrait"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Builds the same name, type and params as WarehouseOffersPageLoad. Because they are separate
     * data classes, an instance of one never equals an instance of the other, even with the same
     * book name.
     */
    data class WarehouseOfferPageLoad(val offerBookName: String) :
        AnalyticsEvent(
            "Warehouse Offers",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
            mutableMapOf(
                "action" to "pageload",
                "bookname" to offerBookName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Fixed navname for the pharmacy entry.
     */
    class PharmacyLaunched :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Pharmacy"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * offerBookName goes under "bookname" next to the pageload action.
     */
    data class WarehouseOffersPageLoad(val offerBookName: String) :
        AnalyticsEvent(
            "Warehouse Offers",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
            mutableMapOf(
                "action" to "pageload",
                "bookname" to offerBookName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * .not() hides the isNullOrEmpty contract from the compiler, so !! is needed even though the
     * check already excludes null. For example, null or "" gives empty params, and "Pharmacy"
     * gives supportdept "Pharmacy".
     */
    data class CallSupport(val referenceLinkTitle: String?) :
        AnalyticsEvent(
            "callsupport",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            if (referenceLinkTitle.isNullOrEmpty().not()) mutableMapOf("supportdept" to referenceLinkTitle!!) else mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Same null-or-empty rule as CallSupport, under the "emailsupport" name.
     */
    data class ContactEmailSupport(val referenceLinkTitle: String?) :
        AnalyticsEvent(
            "emailsupport",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            if (referenceLinkTitle.isNullOrEmpty().not()) mutableMapOf("supportdept" to referenceLinkTitle!!) else mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Both inputs must be present, or params stay empty. For example, ("Tire Center", 12) gives
     * warehousedept "Tire Center" and warehousenum "12", while ("Tire Center", null) gives an
     * empty map.
     */
    data class WarehouseInCompanyReference(val referenceLinkTitle: String?, val warehouseId: Int?) :
        AnalyticsEvent(
            "callwarehouse",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            if (referenceLinkTitle.isNullOrEmpty().not() && warehouseId != null) mutableMapOf("warehousedept" to referenceLinkTitle!!, "warehousenum" to warehouseId.toString()) else mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Same both-or-nothing rule as WarehouseInCompanyReference, under "emailsupport".
     */
    data class WarehouseEmailSupport(val referenceLinkTitle: String?, val warehouseId: Int?) :
        AnalyticsEvent(
            "emailsupport",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            if (referenceLinkTitle.isNullOrEmpty().not() && warehouseId != null) mutableMapOf("warehousedept" to referenceLinkTitle!!, "warehousenum" to warehouseId.toString()) else mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The page name itself becomes the event name, so the set of names is open-ended. For example,
     * PageLoadEvent("Home") has name "Home" and params {action=pageload}.
     */
    data class PageLoadEvent(val pageName: String) : AnalyticsEvent(
        pageName, listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE), mutableMapOf(
            "action" to "pageload"
        ),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * navName passes straight through.
     */
    class InboxTappedFromMenuTab(navName: String) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to navName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Same shape as the inbox menu tap; the caller's label distinguishes it.
     */
    class InboxEllipsisMenu(navName: String) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to navName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The Boolean picks one of two fixed strings. true gives "notifications(Context Data):yes",
     * and false gives ":no".
     */
    class OnboardingPushNotificationPermissionStatus(gotEnabled: Boolean) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to (if (gotEnabled) "notifications(Context Data):yes" else "notifications(Context Data):no")
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * "notificationtype" is both the event name and its only key.
     */
    class InboxNotificationTap(notificationType: String) :
        AnalyticsEvent(
            "notificationtype",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "notificationtype" to notificationType
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * itemName becomes navname.
     */
    data class PillBarHorizontalScroll(val itemName: String) :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to itemName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Constant page load for the shopping list, with notificationtype set to "near warehouse".
     */
    class ShoppingListPageLoadWithNearWarehouse :
        AnalyticsEvent(
            "Shopping List",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
            mutableMapOf(
                "action" to "pageload",
                "notificationtype" to "near warehouse"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Carries only searchterm, with no searchtype entry.
     */
    data class Search(val searchTerm: String) :
        AnalyticsEvent(
            "search",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "searchterm" to searchTerm
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Empty params; the name alone records the click.
     */
    class PushNotificationClicked :
        AnalyticsEvent(
            "pushnotificationclicked",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Empty params; the name alone records receipt.
     */
    class PushNotificationReceived :
        AnalyticsEvent(
            "pushnotificationreceived",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    class ShoppingListChipClicked :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "navclick"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Same event name as ShoppingListChipClicked, with navname "Shopping List".
     */
    class ShoppingListChipClickedWithParams :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Shopping List"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Empty params under the name "pushnotificationon".
     */
    class PushNotificationInPrettyPlease :
        AnalyticsEvent(
            "pushnotificationon",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * pageName serves as the event name and is also copied into params. For example, ("Cart",
     * "checkout") gives name "Cart" with action, pageType "checkout" and pageName "Cart".
     */
    data class PageLoadEventWithPageType(val pageName: String, val pageType: String) :
        AnalyticsEvent(
            pageName,
            listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
            mutableMapOf(
                "action" to "pageload",
                "pageType" to pageType,
                "pageName" to pageName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Every value is constant, including previousPage "first page".
     */
    class SplashPageLoad : AnalyticsEvent(
        "Splash Page", listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE), mutableMapOf(
            "action" to "pageload", "pageType" to "Splash Page", "previousPage" to "first page"
        ),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * shareName is stored under "sharename".
     */
    class Share(shareName: String) : AnalyticsEvent(
        "share",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf(
            "sharename" to shareName
        ),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_ADOBE
        )
    )

    /**
     * Builds the same payload as InteractionName below from the same string.
     */
    data class InteractionClickEvent(val interactionName: String) : AnalyticsEvent(
        "interactionclick",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf(
            "interactionname" to interactionName
        ),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_ADOBE
        )
    )

    /**
     * Fixed navname "Membership".
     */
    class InvalidDigitalMembership :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Membership"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * An action-type event named "pageload" whose modalName is the caller's string. providers is
     * passed as the fourth positional argument, which matches the named form used elsewhere.
     */
    class RegionConfirmPopupLoad(val regionConfirmPopupEvent: String) : AnalyticsEvent(
        "pageload", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf(
            "modalName" to regionConfirmPopupEvent
        ),
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * Same structure as the confirm popup; only the modalName value differs.
     */
    class RegionReviewPopupLoad(val regionReviewPopupEvent: String) : AnalyticsEvent(
        "pageload", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf(
            "modalName" to regionReviewPopupEvent
        ),
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * The caller's message becomes uimsg.
     */
    class ErrorDialogFragment(val message: String) : AnalyticsEvent(
        "uimsg", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf(
            "uimsg" to message
        ),
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * Uses the name "navclick" but carries locationtrack "yes" rather than navname.
     */
    class LocationPermissionAllowed :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "locationtrack" to "yes"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Counterpart that sends locationtrack "no".
     */
    class LocationPermissionRejected :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "locationtrack" to "no"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * "altsignin" is both the name and the key. true maps to "yes" and false to "no".
     */
    data class FingerPrintEnable(val isEnabled: Boolean) :
        AnalyticsEvent(
            "altsignin",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "altsignin" to if (isEnabled) "yes" else "no"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Its payload is indistinguishable from InteractionClickEvent.
     */
    data class InteractionName(val interactionName: String) :
        AnalyticsEvent(
            "interactionclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "interactionname" to interactionName
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * This and the one-line data classes after it all emit "navclick" with their single String as
     * navname. Only their Kotlin type differs, which keeps them unequal to each other even for
     * equal strings.
     */
    data class DeptListDrill(val flyoutAction: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to flyoutAction), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))
    data class DeptListSelect(val flyoutAction: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to flyoutAction), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))
    data class MembershipDetails(val itemName: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to itemName), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))
    data class RenewMembership(val itemName: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to itemName), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))
    data class TwoPerRewardsMediaCard(val itemName: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to itemName), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * shoppingListSize is stored as an Int under shoppinglistnum, so an empty list gives 0.
     */
    data class ShoppingListInLandingListFragment(val shoppingListSize: Int) :
        AnalyticsEvent(
            "pageload",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("shoppinglistnum" to shoppingListSize),
            providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        )

    /**
     * Another "Error" log event with content, sent only to FIREBASE.
     */
    data class DigitalMembershipValidationTimeout(
        val message: String
    ) : AnalyticsEvent(
        "Error",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT),
        mutableMapOf("content" to message),
        providers = listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    )

    /**
     * The deep-link query text itself is the uimsg.
     */
    class DeeplinkPageFound(deepLinkQuery: String) :
        AnalyticsEvent(
            "uimsg",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("uimsg" to deepLinkQuery),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Same shape as the found case; the caller supplies the message.
     */
    class DeeplinkPageNotFound(uiMessage: String) :
        AnalyticsEvent(
            "uimsg",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("uimsg" to uiMessage),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * The address typed into the warehouse search goes under "whsearchterm".
     */
    data class WarehouseSearch(val address: String) : AnalyticsEvent(
        "whsearch",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("whsearchterm" to address),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * Fixed navname "Warehouse Locator".
     */
    class WarehouseLocatorLaunched :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Warehouse Locator"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * Fixed navname "Photo Center".
     */
    class PhotoCenterLaunched :
        AnalyticsEvent(
            "navclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf(
                "navname" to "Photo Center"
            ),
            providers = listOf(
                AnalyticsProvider.ANALYTICS_ADOBE
            )
        )

    /**
     * An "Error" log event carrying only message.
     */
    data class LocationLucidCookieNullOrEmpty(
        val message: String
    ) : AnalyticsEvent(
        "Error",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT),
        mutableMapOf("content" to message),
        providers = listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    )

    /**
     * Same "Error" shape; equality depends on message alone.
     */
    data class BiometricDialogCookieDoesNotExist(
        val message: String
    ) : AnalyticsEvent(
        "Error",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT),
        mutableMapOf("content" to message),
        providers = listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    )

    /**
     * name is passed as a named argument and the rest positionally. Kotlin allows this because
     * name is also the first parameter.
     */
    class InboxMessageDetailButtonClick(interaction: String) :
        AnalyticsEvent(
            name = "interactionclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("interactionname" to interaction),
            providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        )

    /**
     * Same payload shape as the detail button click.
     */
    class InboxMessageDetailTrashcanDeleteMessage(interaction: String) :
        AnalyticsEvent(
            name = "interactionclick",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("interactionname" to interaction),
            providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        )

    /**
     * itemName becomes navname.
     */
    data class MyAccount(val itemName: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to itemName), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * itemName becomes navname.
     */
    data class NavigateToCart(val itemName: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to itemName), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * itemName becomes navname.
     */
    data class Per2Reward(val itemName: String) : AnalyticsEvent("navclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("navname" to itemName), providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * The caller's message becomes uimsg.
     */
    class NoInternetMessageEvent(noInternetMessage: String) :
        AnalyticsEvent(
            "uimsg",
            listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("uimsg" to noInternetMessage),
            listOf(AnalyticsProvider.ANALYTICS_ADOBE)
        )

    /**
     * interactionname comes from the caller.
     */
    class TryAgainPharmacyNoInternet(interactionName: String) : AnalyticsEvent("interactionclick", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION), mutableMapOf("interactionname" to interactionName), listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * State type named "App Review", with the dialog name under modalName.
     */
    class AppReviewDialogShown(dialogName: String) : AnalyticsEvent("App Review", listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
        mutableMapOf("modalName" to dialogName),
        listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * The event name is a full phrase, and the pressed button's label goes under interactionname.
     */
    class ButtonClickedInAppReviewDialog(interactionName: String) :
        AnalyticsEvent("Button clicked in app review dialog", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
            mutableMapOf("interactionname" to interactionName),
            listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * A FIREBASE log event named "select_content", with the caller's text under content.
     */
    class ContentSelectedEvent(content: String) : AnalyticsEvent(
        "select_content",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT),
        mutableMapOf("content" to content),
        listOf(AnalyticsProvider.ANALYTICS_FIREBASE)
    )

    /**
     * Prints every param on its own line after a leading newline. For example, a Mailers click
     * gives "providers = [ANALYTICS_ADOBE], event = navclick, types = [ANALYTICS_TYPE_ACTION],
     * params: " followed by "\n[navname: Mailers]". Empty params still print the single prefix
     * newline. It reads the current params, so later edits show up. Data-class subclasses replace
     * this with their generated toString.
     */
    override fun toString(): String {
        return "providers = ${providers}, event = $name, " +
            "types = ${types}, params: ${params.run { map { "[${it.key}: ${it.value}]" }.joinToString("\n", prefix = "\n") }}"
    }

    /**
     * The title goes into params as pageName while the event name stays "pageload", the reverse of
     * PageLoadEvent.
     */
    class ShoppingContextOpened(shoppingContextTitle: String) : AnalyticsEvent(
        "pageload",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("pageName" to shoppingContextTitle),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * buttonTitle becomes navname.
     */
    class ShoppingContextBottomNavigationButtonClicked(buttonTitle: String) : AnalyticsEvent(
        "navclick",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("navname" to buttonTitle),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * The context title becomes navname. This payload matches the close-button event for the same
     * title.
     */
    class ShoppingContextBackButtonClicked(shoppingContextTitle: String) : AnalyticsEvent(
        "navclick",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("navname" to shoppingContextTitle),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * Builds the same payload as the back-button event for the same title.
     */
    class ShoppingContextCloseButtonClicked(shoppingContextTitle: String) : AnalyticsEvent(
        "navclick",
        listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("navname" to shoppingContextTitle),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE)
    )

    /**
     * Typed as STATE, not ACTION, while keeping the event name "search".
     */
    class VoiceSearchPermissionDialogShown(modalName: String) : AnalyticsEvent("search", listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
        mutableMapOf("modalName" to modalName),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * Also STATE-typed, with the chosen option under interactionname.
     */
    class VoiceSearchPermissionDialogClick(interactionName: String) : AnalyticsEvent("search", listOf(AnalyticsEventType.ANALYTICS_TYPE_STATE),
        mutableMapOf("interactionname" to interactionName),
        providers = listOf(AnalyticsProvider.ANALYTICS_ADOBE))

    /**
     * searchtype is fixed to "voice search".
     */
    class SearchWithVoiceAssistant(searchTerm: String) : AnalyticsEvent("search", listOf(AnalyticsEventType.ANALYTICS_TYPE_ACTION),
        mutableMapOf("searchterm" to searchTerm, "searchtype" to "voice search"),
        providers = listOf(
            AnalyticsProvider.ANALYTICS_ADOBE
        ))

    /**
     * Map plus returns a read-only Map, so toMutableMap makes the final map editable. On a key
     * clash the right side wins. For example, extraParams {content="x", code="504"} replaces
     * message under content and adds code.
     */
    data class SearchTimeout(val message: String, val extraParams: Map<String, String>) : AnalyticsEvent("Error", listOf(AnalyticsEventType.ANALYTICS_TYPE_LOG_EVENT),
        (mutableMapOf("content" to message) + extraParams).toMutableMap(),
        providers = listOf(AnalyticsProvider.ANALYTICS_FIREBASE))
}
