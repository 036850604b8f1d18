package com.eldalix.app.android.ui.main

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import com.eldalix.app.pallet.DesignToken
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * Small helpers that MainWebViewFragment calls and that no other file of the tree holds. Each
 * carries only the members the fragment uses.
 */

internal fun View.show() {
    visibility = View.VISIBLE
}

internal fun View.hide() {
    visibility = View.GONE
}

/** Holds the category and pick-up tab state of the web home content for the activity. */
class PickUpViewModel : ViewModel() {
    private var categoryFlag: Boolean? = false
    private var pickUpTabFlag: Boolean = false
    private var pickUpTabPageUrl: String? = null

    fun getCategoryFlag(): Boolean? = categoryFlag

    fun setCategoryFlag(flag: Boolean) {
        categoryFlag = flag
    }

    fun setPickUpTabFlag(flag: Boolean) {
        pickUpTabFlag = flag
    }

    fun getPickUpTabPageUrl(): String? = pickUpTabPageUrl
}

/** Whether the native search list should be shown, and whether it should take focus. */
class EnflameViewModel : ViewModel() {
    private val _showNativeSearchRecyclerView = MutableStateFlow(false)
    val showNativeSearchRecyclerView: StateFlow<Boolean> = _showNativeSearchRecyclerView

    private val _focusOnNativeSearch = MutableStateFlow(false)
    val focusOnNativeSearch: StateFlow<Boolean> = _focusOnNativeSearch

    fun setShowNativeSearchRecyclerViewFlag(show: Boolean) {
        _showNativeSearchRecyclerView.value = show
    }

    /** With the new bottom navigation visible, focus stays on it instead of the search list. */
    fun checkFocusOnNativeSearch(isBottomNavigationVisible: Boolean) {
        _showNativeSearchRecyclerView.value = true
        _focusOnNativeSearch.value = !isBottomNavigationVisible
    }
}

/** State of the top bar that follows the native search and bottom sheets. */
class TopBarViewModel : ViewModel() {
    private val _isNativeSearchShown = MutableStateFlow(false)
    val isNativeSearchShown: StateFlow<Boolean> = _isNativeSearchShown

    private val _openBottomSheet = MutableStateFlow<BottomSheetDialogFragment?>(null)
    val openBottomSheet: StateFlow<BottomSheetDialogFragment?> = _openBottomSheet

    private val _refreshCount = MutableStateFlow(0)
    val refreshCount: StateFlow<Int> = _refreshCount

    fun nativeSearchShown() {
        _isNativeSearchShown.value = true
    }

    fun nativeSearchHidden() {
        _isNativeSearchShown.value = false
    }

    fun onBottomSheetDialogFragmentEvent(bottomSheetDialogFragment: BottomSheetDialogFragment) {
        _openBottomSheet.value = bottomSheetDialogFragment
    }

    fun updateTopBar() {
        _refreshCount.value = _refreshCount.value + 1
    }
}

data class WarehouseSearchData(
    val searchBarText: String,
    val isNavigationCloseIcon: Boolean,
)

@Composable
fun BloombergWarehouseSearchBarScreen(data: WarehouseSearchData) {
    Text(text = data.searchBarText, modifier = Modifier.fillMaxWidth().padding(12.dp))
}

enum class ToggleList {
    NEW_BOTTOM_NAVIGATION,
}

object BM1209ToggleUtil {
    @JvmStatic
    var isNewCategoryPage: Boolean = false
}

/** The warehouse selector entry of the nav header; a tap passes its text to onClick. */
@Composable
fun WarehouseSelectorComponent(
    designToken: DesignToken,
    displayText: String,
    onClick: (String) -> Unit,
) {
    Text(
        text = displayText,
        modifier = Modifier.clickable { onClick(displayText) }.padding(8.dp),
    )
}

/** Enter or the d-pad centre, on key up, opens the warehouse selector of the fragment. */
class WarehouseKeyHandler(private val fragment: MainWebViewFragment) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyUp) return false
        return when (event.key) {
            Key.Enter, Key.NumPadEnter, Key.DirectionCenter -> {
                fragment.openWarehouseBottomsheet()
                true
            }
            else -> false
        }
    }
}

/** Runs the onEnter blocks once the owner's lifecycle reaches CREATED. */
class LifecycleEntry {
    internal val blocks = mutableListOf<() -> Unit>()

    fun onEnter(block: () -> Unit) {
        blocks.add(block)
    }
}

@Suppress("DEPRECATION")
fun LifecycleCoroutineScope.enterLifecycle(setup: LifecycleEntry.() -> Unit) {
    val entry = LifecycleEntry().apply(setup)
    launchWhenCreated { entry.blocks.forEach { it() } }
}

/**
 * The explorer header as MainWebViewFragment builds it on its nav header view: maps its arguments
 * onto the topbar header's loadExplorerHeader. The search and voice-search taps both run
 * onSearchClick; a search submitted in the header opens the product list through onSearchKeyClick.
 */
fun androidx.compose.ui.platform.ComposeView.loadExplorerHeader(
    state: androidx.compose.runtime.MutableState<com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState>,
    title: androidx.compose.runtime.MutableState<String>,
    onSearchClick: () -> Unit,
    onInboxClick: () -> Unit,
    onPillClick: (com.eldalix.app.topbar.pillbar.data.model.PillBarItem) -> Unit,
    showToolbar: androidx.compose.runtime.MutableState<Boolean>,
    showSearchToolbar: androidx.compose.runtime.MutableState<Boolean>,
    showInbox: androidx.compose.runtime.MutableState<Boolean>,
    pillBarData: List<com.eldalix.app.topbar.pillbar.data.model.PillBarItem>,
    updateInboxCoordinates: () -> Unit,
    searchHeaderTitle: androidx.compose.runtime.MutableState<String>,
    currentTabTitle: String,
    searchActivityResultLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>,
    isMagnifyingIconFlagOn: Boolean,
    designToken: DesignToken,
    warehouseSelectorComposable: androidx.compose.ui.platform.ComposeView,
    onWarehouseSelectorClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onSearchKeyClick: (String) -> Unit,
    inboxContent: (Any?) -> Unit,
    onBackClick: () -> Unit,
) {
    com.eldalix.app.topbar.presentation.components.loadExplorerHeader(
        composeView = this,
        state = state,
        headerTitle = title,
        onBackClick = onBackClick,
        onVoiceSearchClick = onSearchClick,
        onInboxClick = {
            updateInboxCoordinates()
            onInboxClick()
        },
        onPillItemClick = onPillClick,
        isInboxVisible = showToolbar,
        isMicIconVisible = androidx.compose.runtime.mutableStateOf(isMagnifyingIconFlagOn.not()),
        isSearchbarVisible = showSearchToolbar,
        showUnreadInboxIcon = showInbox,
        pillBarItems = pillBarData,
        appTutorialForPillBar = { },
        searchString = searchHeaderTitle,
        tabName = currentTabTitle,
        searchActivityResultLauncher = searchActivityResultLauncher,
        enableBack = state.value == com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState.L2_NAV_HEADER,
        designToken = designToken,
        view = warehouseSelectorComposable,
        switchToWarehouseTab = onWarehouseSelectorClick,
        onNavigateToProductDetailsPage = { itemNumber -> onLinkClick(itemNumber) },
        onNavigateToPLP = onSearchKeyClick,
    )
}

/** Warehouse home page content: its categories, each with the items shown as pills. */
data class WarehouseHomePageContentDTO(val data: WarehouseHomePageContentData)

data class WarehouseHomePageContentData(val category: List<WarehouseHomePageCategory>?)

data class WarehouseHomePageCategory(val categoryItem: List<WarehouseHomePageCategoryItem>?)

data class WarehouseHomePageCategoryItem(val title: String, val url: String?)

/** One tab a category item; a tap opens the item's url through the pill action. */
fun com.google.android.material.tabs.TabLayout.setupPillBar(
    items: List<WarehouseHomePageCategoryItem>,
    pillAction: IMainWebViewPillAction,
    resources: android.content.res.Resources,
    activity: android.app.Activity,
) {
    removeAllTabs()
    items.forEach { item -> addTab(newTab().setText(item.title).setTag(item), false) }
    addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab) {
            (tab.tag as? WarehouseHomePageCategoryItem)?.url?.let { pillAction.displayWebBrowser(it, emptyMap()) }
        }

        override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab) = Unit

        override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab) = onTabSelected(tab)
    })
}

/** Moves between the department screens of the shop tab. */
interface DeptNavigationManager {
    fun isDeptLandingPage(tabTitle: String): Boolean
    fun backToDepartment()
    fun launchDepartmentFragment()
    fun launchDeptViewFragment()
}

/** The nav header facts a fragment is opened with; read from its arguments. */
data class NavHeaderInfo(val analyticsPath: String?)

class MainWebViewFragmentArgs(val navHeaderInfo: NavHeaderInfo) {
    companion object {
        const val ANALYTICS_PATH = "analytics_path"

        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle?): MainWebViewFragmentArgs =
            MainWebViewFragmentArgs(NavHeaderInfo(bundle?.getString(ANALYTICS_PATH)))
    }
}

/**
 * The department layout flag; the tree's FeatureFlag has no such flag, so it reads off and the
 * department menu opens the department view. A member of MainViewModel, once written, takes over.
 */
internal fun MainViewModel.isDeptLayoutFeatureFlagOn(): Boolean = false
