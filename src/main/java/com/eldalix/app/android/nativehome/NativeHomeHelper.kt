package com.eldalix.app.android.nativehome

import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.eldalix.app.android.databinding.FragmentMainWebviewBinding
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.SyncContentViewModel
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeSearchNavigationHelper
import com.eldalix.app.nativehome.presentation.ui.NativeHomeViewModel
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.CookieUtil
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import javax.inject.Inject

/**
 * Native home of the main web view fragment, built per fragment through
 * NativeHomeHelperAssistedFactory. The five @Inject fields are written after the constructor
 * has run, so nothing in the constructor reads them.
 */
class NativeHomeHelper @AssistedInject constructor(
    @Assisted private val fragment: MainWebViewFragment,
    @Assisted private val binding: FragmentMainWebviewBinding,
    @Assisted private val showHideToolbar: (Boolean) -> Unit,
    @Assisted private val cookieUtil: CookieUtil,
    private val accessibilityManager: AccessibilityManager,
    private val featureFlag: FeatureFlag,
    @Assisted("onNavigateToClp")
    private val onNavigateToClp: (String, Boolean, Map<String, String>) -> Unit,
    @Assisted("onNavigateToSavingsPage")
    private val onNavigateToWarehouseSavings: (String) -> Unit,
    @Assisted("setHeaderAndWarehouseSelectorVisibility")
    private val setHeaderAndWarehouseSelectorVisibility: (Boolean) -> Unit,
    private val store: Store<GlobalAppState>,
    private val warehouseConfigHandler: WarehouseConfigHandler,
) {

    @Inject
    lateinit var crossLinkHelper: CrossLinkHelper

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var analyticsBuilder: AnalyticsBuilder

    @Inject
    lateinit var analyticsEventProvider: ProductTileAnalyticsEventProvider

    @Inject
    lateinit var saveToListAnalyticsActionsFactory: SaveToListAnalyticsActionsFactory

    // Shared with the activity, which owns the content sync.
    internal val syncContentViewModel: SyncContentViewModel by fragment.activityViewModels()

    internal val nativeHomeViewModel: NativeHomeViewModel by fragment.viewModels()

    internal val saveToListViewModel: ProductSaveToListViewModel by fragment.viewModels()

    // The hosting activity implements the navigation; requireActivity throws while detached.
    internal val nativeSearchNavigationHelper: NativeSearchNavigationHelper
        get() = fragment.requireActivity() as NativeSearchNavigationHelper

    /**
     * One value of a section sync stream; value is null while nothing was synced yet.
     */
    sealed class SyncUpdate {
        data class Data<T>(val value: T?) : SyncUpdate()
    }

    /**
     * Handles the clicks of the native home components; reads the helper's view models.
     */
    inner class NativeHomeClickHandler {
        val nativeHomeViewModel: NativeHomeViewModel
            get() = this@NativeHomeHelper.nativeHomeViewModel

        val saveToListViewModel: ProductSaveToListViewModel
            get() = this@NativeHomeHelper.saveToListViewModel
    }
}
