/*
 * Holds the menu screen state and its actions. loadMoreMenu reads sections from the repository,
 * maps them to UI rows and publishes them through moreMenuList for the screen to observe. The
 * other methods pass click and page-load events to the analytics manager and clear cookies and
 * cached files on reset. An observer on the base-URL flag is registered when the ViewModel is
 * created and removed in onCleared.
 */
package com.eldalix.app.android.ui.menu.moremenu

import android.content.Context
import android.webkit.CookieManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.moremenu.MoreMenuRepository
import com.eldalix.app.android.data.moremenu.model.MoreMenu
import com.eldalix.app.android.data.moremenu.model.MoreMenuTextSection
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuItem
import com.eldalix.app.android.ui.menu.moremenu.model.UiMoreMenuMapper
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.util.fileutil.FileUtil
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
@StabilityInferred(parameters = 0)
class MoreMenuViewModel @Inject constructor(private val costcoFirebaseManager: CostcoFirebaseManager,
                                            private val analyticsManager: AnalyticsManager,
                                            private val baseUrlRepository: BaseUrlRepository,
                                            private val cookieManager: CookieManager?,
                                            private val fileUtil: FileUtil,
                                            private val moreMenuRepository: MoreMenuRepository,
                                            private val uiMoreMenuMapper: UiMoreMenuMapper) : ViewModel() {

    /**
     * observeForever is not tied to a lifecycle, so the observer stays registered until onCleared
     * removes it.
     */
    private val baseUrlObserver: Observer<Boolean> = Observer {
    }
    init {
        baseUrlRepository.urlUpdated.observeForever (baseUrlObserver)
    }

    /**
     * Only loadMoreMenu writes here, and each call replaces the whole list.
     */
    val moreMenuList: MutableLiveData<List<UiMoreMenuItem>> by lazy { MutableLiveData<List<UiMoreMenuItem>>() }

    /** Posts the menu read from remote config (more_menu_v2): each section, a text section followed by its subsections. */
    fun loadMoreMenu() {
        // Rows come out in repository order: a MoreMenu section gives one row, and a text section
        // with two subsections gives three rows, its header and then both subsections. Setting
        // value directly means this must run on the main thread.
        moreMenuList.value = moreMenuRepository.getMoreMenu().flatMap { section ->
            when (section) {
                is MoreMenu -> listOf(uiMoreMenuMapper.toUiSection(section))
                is MoreMenuTextSection -> listOf(uiMoreMenuMapper.toUiSection(section)) +
                    section.subSections.map { uiMoreMenuMapper.toUiSubsection(it) }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        baseUrlRepository.urlUpdated.removeObserver (baseUrlObserver )
    }

    fun reportMenuInboxClickedAnalytics() {
        analyticsManager.reportInboxTappedFromMenuTab()
    }

    fun reportMenuItemClickedAnalytics(featureTitle: String) {
        analyticsManager.reportMenuItemClicked(featureTitle)
    }
    fun reportMenuItemFooterClickedAnalytics(parentTitle: String, childTitle: String) {
        analyticsManager.reportMenuFooterClicked(parentTitle,childTitle)
    }

    fun reportMenuPageLoadAnalytics(){
        analyticsManager.reportMenuPageLoad()
    }

    fun resetAppData(context: Context){
        // With no CookieManager injected, only the cache is deleted; passing null means no
        // callback is told when the cookies are gone.
        cookieManager?.removeAllCookies(null)
        fileUtil.deleteCache(context)
    }
}
