package com.eldalix.app.android.ui.main

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.di.feature.NativeHomeHelperAssistedFactory
import com.eldalix.app.android.nativehome.NativeHomeHelper
import com.eldalix.app.android.nativehome.NativeHomeUrlHelper
import com.eldalix.app.android.ui.main.costid.CostIdProvider
import com.eldalix.app.android.ui.main.mainactivityhelpers.FragmentAccessibilityHelper
import com.eldalix.app.android.util.NavigationUtil
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.eldalix.app.android.util.system.SystemUtil
import com.eldalix.app.categorylanding.presentation.CategoryLandingNavigation
import com.eldalix.app.common.util.AccessibilityFocusHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.core.network.interfaces.JsonParser
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.util.CookieUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class MainWebViewFragment :
    Hilt_MainWebViewFragment(),
    OpenWarehouseAndZipcode,
    AccessibilityUpdatable,
    IMainWebViewPillAction {

    lateinit var binding: FragmentMainWebviewBinding

    @set:Inject
    var router: Router? = null

    @Inject
    override lateinit var store: Store<GlobalAppState>

    @Inject
    lateinit var systemUtil: SystemUtil


    @Inject
    lateinit var nativeHomeUrlHelper: NativeHomeUrlHelper

    @Inject
    lateinit var nativeHomeHelperAssistedFactory: NativeHomeHelperAssistedFactory

    @Inject
    lateinit var designToken: DesignToken

    var isNativeHomeFlagOn: Boolean = false
    private var isNewBottomNavigationFlagOn: Boolean = false

    @Inject
    lateinit var cookieUtil: CookieUtil

    @Inject
    lateinit var natAppRepository: NatAppRepository


    @Inject
    lateinit var navigationUtil: NavigationUtil

    @Inject
    lateinit var costIdProvider: CostIdProvider

    @Inject
    lateinit var searchInterface: SearchInterface

    @Inject
    lateinit var jsonParser: JsonParser

    private lateinit var categoryLandingNavigation: CategoryLandingNavigation

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    lateinit var typeface: Typeface

    @Inject
    lateinit var costcoFirebaseManager: CostcoFirebaseManager


    private lateinit var headerState: MutableState<ExplorerHeaderState>

    var oldCartCount: Int? = null

    @Inject
    lateinit var pageEvents: PageEvents

    private lateinit var nativeHomeHelper: NativeHomeHelper

    fun shouldContentstackSync(): Boolean {
        return getNativeHomeViewModel().isPersonalizedAdvertisingUpdated()
    }

    fun showHomePage() {
        // Uses the cached flag, which stays false until something assigns it.
        switchHomePageContent(isNativeHomeFlagOn)
    }

    fun showSearchHeaderWithBackKey() {
        // The header changes only while the native search container is visible; otherwise it is
        // left as it is.
        if (binding.nativeSearchContainer.visibility == View.VISIBLE) {
            headerState.value = ExplorerHeaderState.SEARCH_HEADER_WITH_BACK
        }
    }

    fun switchSearchPageContent(
        isNativeSearch: Boolean,
        searchTerm: String?,
        categoryUrl: String?,
        isSearchFromSuggestion: Boolean,
        isFilterApplied: Boolean,
        sortOrder: String?,
        filterValue: String?,
        departmentId: String?,
        isFromDeepLink: Boolean,
        onClickWarehouseLocation: () -> Unit,
        onOpenWarehouseDetail: (Map<String, String>) -> Unit,
        isWarehouseSearch: Boolean,
        isSearchAgain: Boolean,
        deepLinkParams: Map<String, String>?
    ) {
        // Returns before touching any helper or child fragment while this fragment is not added,
        // so a search arriving before attach or after detach is dropped.
        if (!isAdded) return

        //check if the search input is a category url
        if (categoryUrl.isNullOrBlank().not()) {
            // A non-blank category URL wins over the search term and every other argument; the
            // blank check above guarantees it is non-null here.
            categoryLandingNavigation.loadWebFragment(categoryUrl!!, true)
            return
        }


        //check if the search input is a blocked search keyword
        if (nativeHomeHelper.isBlockedSearchKeyword(searchTerm).not()) {
            loadPlpFragment(
                searchTerm = searchTerm,
                isSearchFromSuggestion = isSearchFromSuggestion,
                isWarehouseSearch = isWarehouseSearch,
                isFilterApplied = isFilterApplied,
                sortOrder = sortOrder,
                filterValue = filterValue,
                departmentId = departmentId,
                isFromDeepLink = isFromDeepLink,
                isSearchAgain = isSearchAgain,
                deepLinkParams = deepLinkParams
            )
        } else {
            // A blocked keyword skips the native product list and loads the web page URL built for
            // that term instead.
            onLoadWebPageFromSearch(getNativeSearchViewModel().getUrlForSearchTerm(searchTerm), true, false)
        }
    }


    fun updateBottomTabNavigationFlag() {
        // Cached here; the field keeps its default of false until this runs.
        isNewBottomNavigationFlagOn = getBottomTabNavigationViewModel().isNewBottomNavigationFlagOn()
    }

    override fun updateCartCount() {
        // The old count is refreshed only while attached, but the parent update always runs.
        if (isAdded) updateOldCartCount()

        super.updateCartCount()
    }

    fun updateFocusForToolbar() {
        FragmentAccessibilityHelper.showMainWebFragment(activity)
        setAccessibilityMode(1)
        AccessibilityFocusHelper.updateAccessibility(binding.toolbarLl, true)

        // A second focus pass runs 300 ms after the immediate update above, posted through this
        // layout's handler.
        binding.quickWebviewLayout.postDelayed({ updateFocusForToolbarDelayed() }, 300)
    }
    companion object {
        @JvmStatic
        fun newInstance() = MainWebViewFragment()

        @JvmStatic
        fun newInstance(url: String?, accessibilityMode: Int): MainWebViewFragment {
            return MainWebViewFragment().apply {
                // These argument keys must match the ones read back when the fragment starts; a
                // null URL is stored as null.
                arguments = Bundle().apply {
                    putString("arg_url", url)
                    putInt("KEY_ACCESSIBILITY_MODE", accessibilityMode)
                }
            }
        }

    }




}
