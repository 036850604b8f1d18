/*
 * Holds the state of the bottom tab bar: tab items come from the repository, get icon bitmaps
 * attached through Glide, and are published as a StateFlow. The selected tab is kept in LiveData
 * and the cart badge text in a StateFlow. A browse request selects the "Shop" tab and then sends a
 * one-off event through a shared flow once a collector is listening. Loading starts in init and
 * finishes asynchronously, so looking up a tab by name finds nothing until the repository's first
 * list has arrived.
 */
package com.eldalix.app.bottomtabnavigation.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem
import com.eldalix.app.bottomtabnavigation.data.repository.BottomTabNavigationRepository
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.a11y.OnLastTabSelect
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class BottomTabNavigationViewModel @Inject constructor(
  @ApplicationContext private val context: Context,
  private val bottomTabNavigationRepository: BottomTabNavigationRepository,
  private val bottomTabNavigationAnalytics: BottomTabNavigationAnalytics,
  private val featureFlag: FeatureFlag,
  private val cookieUtil: CookieUtil
) : ViewModel() {

  /**
   * One-off navigation commands read by whoever collects events; BrowseUrl carries every argument
   * that launchBrowse received.
   */
  interface Event {
    data class BrowseUrl(
      val url: String,
      val title: String,
      val queryParams: Map<String, String>?,
      val shouldUseStaticTitle: Boolean,
      val shouldPopOneEntityInBackStack: Boolean,
      val isSearchResult: Boolean
    ) : Event
  }

  val selectedTab = MutableLiveData<SelectedTab>()

  /**
   * Empty until the repository emits, so getTabBarItems and selectTabBasedOnName see no tabs
   * before the first load completes.
   */
  private val _tabItems = MutableStateFlow<List<BottomTabNavigationItem>>(emptyList())
  var tabItems: StateFlow<List<BottomTabNavigationItem>> = _tabItems.asStateFlow()

  private val _cartCount = MutableStateFlow<String>("")
  var cartCount: StateFlow<String> = _cartCount.asStateFlow()

  data class SelectedTab(val navigationItem: BottomTabNavigationItem, val isTabClicked: Boolean)

  init {
    loadTabBarItems()
  }

  fun loadTabBarItems() {
    viewModelScope.launch {
      // Each list the repository emits replaces the whole published list rather than being merged
      // with the previous one.
      bottomTabNavigationRepository.getBottomTabNavigationItems().collectLatest { tabItems ->
        _tabItems.value = getTabBarItemsWithIcon(tabItems)
      }
    }
  }

  fun getTabBarItems(): List<BottomTabNavigationItem> = _tabItems.value



  /**
   * No replay is configured, so an event emitted while nothing is collecting is not kept for later
   * collectors; launchBrowse waits for a subscriber for this reason.
   */
  private val _events = MutableSharedFlow<Event>()
  val events: Flow<Event> = _events.asSharedFlow()

  /**
   * Replaceable handler; onLastTabSelected() only forwards to whatever handler is assigned here.
   */
  var onLastTabSelected: OnLastTabSelect = DefaultOnLastTabSelect()

  fun onLastTabSelected() {
    onLastTabSelected.invoke()
  }

  @JvmOverloads
  fun launchBrowse(
    title: String,
    url: String,
    queryParams: Map<String, String>? = null,
    shouldUseStaticTitle: Boolean,
    shouldPopOneEntityInBackStack: Boolean,
    isSearchResult: Boolean
  ) {
    // The tab is selected synchronously, before the event is emitted; if no tab has the tag
    // "Shop", the selection is left unchanged.
    selectTabBasedOnName("Shop")
    viewModelScope.launch {
      // Give a collector up to ten 100 ms waits to subscribe before emitting
      for (i in 0 until 10) {
        if (_events.subscriptionCount.value >= 1) {
          break
        }
        delay(100)
      }
      // After the tenth wait, roughly one second, the event is emitted even with no subscriber,
      // and then no collector receives it.
      _events.emit(
        Event.BrowseUrl(
          url,
          title,
          queryParams,
          shouldUseStaticTitle,
          shouldPopOneEntityInBackStack,
          isSearchResult
        )
      )
    }
  }

  @JvmOverloads
  fun selectTabBasedOnName(tabName: String?, isTabClicked: Boolean = false) {
    tabName?.let {
      // Matching is by tag; with duplicate tags the first one in list order wins, and a null name
      // selects nothing.
      val tab = _tabItems.value.firstOrNull { it.tag == tabName }
      tab?.let { setSelectedTab(tab, isTabClicked) }
    }
  }

  fun setSelectedTab(tabBarItem: BottomTabNavigationItem, isTabClicked: Boolean) {
    // LiveData.setValue must run on the main thread, so callers of this method and of
    // selectTabBasedOnName must be on it.
    selectedTab.value = SelectedTab(tabBarItem, isTabClicked)
  }

  fun reportBottomBarItemClickEvent(tabItem: String) {
    bottomTabNavigationAnalytics.reportBottomBarItemClickEvent(tabItem)
  }

  fun reportFullSheetPageLoadEvent(title: String, searchTerm: String? = null) {
    bottomTabNavigationAnalytics.reportFullSheetPageLoadEvent(title, searchTerm)
  }

  fun reportFullSheetHeaderItemClickEvent(buttonName: String, title: String) {
    bottomTabNavigationAnalytics.reportFullSheetHeaderItemClickEvent(buttonName, title)
  }

 fun reportSavingsHeaderItemClickEvent() {
    bottomTabNavigationAnalytics.reportSavingsHeaderItemClickEvent()
  }

  fun reportInboxHeaderItemClickEvent() {
    bottomTabNavigationAnalytics.reportInboxSavingsHeaderItemClickEvent()
  }

  // Counts above 9 are shown as "9+", zero or missing counts as an empty badge
  fun setCartCount(updatedCount: String) {
    // For example "12+" becomes "12", which is above 9 and shows "9+"; "0" and "null" show an
    // empty badge. Any other text that is not a whole number makes toInt throw.
    val unformattedCartCount = updatedCount.replace("+", "")
    _cartCount.value = if (unformattedCartCount == "null" || unformattedCartCount == "")  ""
    else if (unformattedCartCount.toInt() > 9)  "9+"
    else if(unformattedCartCount.toInt() != 0) unformattedCartCount else ""
  }

  /**
   * The same item objects are returned at once, before the icons load; the bitmaps are written
   * onto them later when Glide delivers them, and the StateFlow emits no new value for that
   * change.
   */
  internal fun getTabBarItemsWithIcon(tabItems: List<BottomTabNavigationItem>): List<BottomTabNavigationItem> {
    val items: MutableList<BottomTabNavigationItem> = mutableListOf()
    tabItems.forEach { item ->
      Glide.with(context).asBitmap().load(item.iconActive).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
          item.activeBitmap = resource.asImageBitmap()
        }

        // Nothing is reset when the load is cleared, so a bitmap already assigned stays on the
        // item.
        override fun onLoadCleared(placeholder: Drawable?) {}
      })

      Glide.with(context).asBitmap().load(item.iconInactive)
        .into(object : CustomTarget<Bitmap>() {
          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            item.inActiveBitmap = resource.asImageBitmap()
          }

          override fun onLoadCleared(placeholder: Drawable?) {}
        })

     items.add(item)
    }
    return items
  }

  fun isNewBottomNavigationFlagOn() = featureFlag.isNewBottomNavigationFlagOn()

  fun getCartCountFromCookie() {
    // If the cookie has no cart count, the empty string passed on leads to an empty badge.
    val cartCount = cookieUtil.cartCount?.toString().orEmpty()
    setCartCount(cartCount)
  }
}
