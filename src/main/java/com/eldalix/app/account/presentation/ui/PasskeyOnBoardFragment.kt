/*
 * Shows a passkey onboarding screen made of two Compose views: a fixed navigation header and a
 * body that renders whatever `passkeyOnBoardViewModel.uiState` holds. Taps in the body go into a
 * shared flow as `OnUiClickEvent` values. The fragment collects them and turns each one into calls
 * on the activity-scoped `PasskeyViewModel`: analytics reports, passkey sign-in, reminder
 * scheduling or the KMSI setting. `onCreateView` must run first to inflate `binding`. Then
 * `onViewCreated` builds the header, starts the event collector, composes the body and only then
 * asks for the contents to load. Leaving through `navigateBack` or a back press writes false into
 * `tokenUtil`'s KMSI value.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.eldalix.app.account.presentation.component.PasskeyOnBoardComponent
import com.eldalix.app.auth.databinding.PasskeyOnboardFragmentBinding
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyOnBoardContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.navheader.pillbar.data.model.PillBarItem
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.ExplorerNavHeader
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.ui.base.TabFragment
import com.eldalix.app.ui.util.UiUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(TabFragment::class)
class PasskeyOnBoardFragment : Hilt_PasskeyOnBoardFragment() {

    @Inject
    lateinit var tokenUtil: TokenUtil

    private lateinit var binding: PasskeyOnboardFragmentBinding

    @Inject
    lateinit var designToken: DesignToken

    /**
     * Scoped to this fragment, it supplies the header title, the content loading and the body's
     * `uiState`.
     */
    private val passkeyOnBoardViewModel: PasskeyOnBoardViewModel by viewModels()

    /**
     * Shared with the host activity through `activityViewModels`. All sign-in, reporting, reminder
     * and KMSI calls go here, not to the fragment-scoped view model.
     */
    internal val passkeyViewModel: PasskeyViewModel by activityViewModels()

    @Inject
    lateinit var uiUtils: UiUtils

    @Inject
    lateinit var analyticsDataHelper: AnalyticsDataHelper

    /**
     * Assigned in `onCreateView` by casting the host activity.
     */
    private var navigation: PasskeyNavigation? = null

    /**
     * Fragment-scoped, and handed to `ExplorerNavHeader` as its model.
     */
    private val navHeaderViewModel by viewModels<NavHeaderViewModel>()

    /**
     * Event pipe used for notify UI of click events.
     * This event is collected by the fragment, which reacts to each click event.
     */
    private val onUiClickEventState = MutableSharedFlow<OnUiClickEvent>()


    /**
     * This launcher is handed to the nav header for search results.
     */
    private val searchActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        // This is where we can handle result, but currently we don't need it
    }

    private fun setUpClickEventHandler() {
        // The collector lives as long as the fragment's view and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // `onUiClickEventState` has no replay, so an event emitted while this collector is not
            // active is dropped. `collectLatest` cancels an unfinished handler block as soon as a
            // newer event arrives.
            onUiClickEventState.collectLatest { e ->
                when (e) {
                    is OnUiClickEvent.OnSignInWithPasskeyClickEvent -> {
                        // Both analytics reports fire before the sign-in attempt starts, whatever
                        // its outcome.
                        passkeyViewModel.reportPasskeyOnboardingSignInWithPasskeyEvent()
                        passkeyViewModel.reportSignInPasskeyBiometricPageEvent()
                        // The callback gets a Boolean. On false nothing runs, so the user stays on
                        // this screen and can retry or skip.
                        passkeyViewModel.signInWithPasskey(requireActivity()) { result ->
                            // Don't schedule the passkey in app notification
                            // if it has successfully sign in with passkey in onboarding
                            if (result) {
                                passkeyViewModel.setupLoadDmcWhenAccountNavigated()
                                navigateBack()
                            }
                        }
                    }

                    is OnUiClickEvent.OnSkipForNowClickEvent -> {
                        // Skipping reports the tap, registers the reminder and schedules the
                        // in-app notification before leaving the screen.
                        passkeyViewModel.reportPasskeyOnboardingSkipForNowEvent()
                        passkeyViewModel.reminderRegisterPassKey()
                        passkeyViewModel.schedulePasskeyInAppNotification()
                        navigateBack()
                    }

                    is OnUiClickEvent.OnKmsiClickEvent -> {
                        // The checkbox state is passed through unchanged; `isChecked` true sets
                        // the value to true.
                        passkeyViewModel.setKmsiValue(e.isChecked)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header title is read from the view model right away, before the body contents are
        // loaded.
        setupHeader(passkeyOnBoardViewModel.getPasskeyOnboardNavHeader())

        // Started before the body is composed. `lifecycleScope` launches on the main dispatcher
        // immediately, so the flow already has a subscriber when the body can emit clicks.
        setUpClickEventHandler()
        setupPasskeyOnBoard()

        // Focus is requested only if the header is already attached to a window. Otherwise this
        // step does nothing.
        if (binding.navHeader.isAttachedToWindow) {
            binding.navHeader.requestFocus()
        }

        // The body renders nothing while `uiState` is `Idle` and composes the onboarding content
        // once this load produces `Ready`.
        passkeyOnBoardViewModel.loadPasskeyOnboardingContents()

        passkeyViewModel.reportPasskeyOnboardingPageLoadEvent()

        // Marks this screen as the last visited page for analytics.
        analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.ONBOARDING_SIGN_IN_PASSKEY_KEY)

        uiUtils.applySystemBarWindowInsetsTop(binding.root)
    }

    /**
     * The lint warning is suppressed because these state holders are created without `remember`.
     * Each time this content recomposes, they start again from the values below.
     */
    @SuppressLint("UnrememberedMutableState")
    private fun setupHeader(displayTitle: String) {
        binding.navHeader.setContent {
            CostcoTheme(designToken = designToken) {
                // The header is fixed in the L2 layout. `displayTitle` serves as both titles,
                // inbox, search bar and unread badge are all off, and the pill bar is empty.
                val explorerHeaderState = mutableStateOf(ExplorerHeaderState.L2_NAV_HEADER)
                val l1Title = mutableStateOf(displayTitle)
                val showL2NavigationMenuButton = mutableStateOf(false)
                val navMenuButtonTint = mutableStateOf(false)
                val isAllTypeaheadSelected = mutableStateOf(false)
                val orderFilter = listOf<PillBarItem>()
                val l2Title = mutableStateOf(displayTitle)
                // Each callback is a no-op. `remember` keeps the same lambda instance across
                // recompositions.
                val onL2HeaderClick: () -> Unit = remember {
                    {}
                }
                val onNavBackFromSearch : () -> Unit = remember {
                    {}
                }
                val onOpenGlobalSearch : () -> Unit = remember {
                    {}
                }
                val onOrderFilter : (PillBarItem) -> Unit = remember {
                    {_: PillBarItem -> }
                }
                val onTypeAheadPillBarSuccess : (LayoutCoordinates) -> Unit = remember {
                    {_: LayoutCoordinates ->}
                }

                // The search text always starts empty. The launcher's result callback ignores
                // whatever the header returns.
                ExplorerNavHeader(
                    state = explorerHeaderState,
                    headerTitle = l1Title,
                    onBackClick = onNavBackFromSearch,
                    onVoiceSearchClick = onOpenGlobalSearch,
                    onInboxClick = onL2HeaderClick,
                    isInboxVisible = showL2NavigationMenuButton,
                    isSearchbarVisible = isAllTypeaheadSelected,
                    showUnreadInboxIcon = navMenuButtonTint,
                    onPillItemClick = onOrderFilter,
                    pillBarItems = orderFilter,
                    appTutorialForPillBar = onTypeAheadPillBarSuccess,
                    searchString = mutableStateOf(""),
                    model = navHeaderViewModel,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    isNavVisible = true
                )
            }
        }
    }

    private fun setupPasskeyOnBoard() {
        with(binding.passkeyContainer) {
            // The composition is disposed when the fragment's view lifecycle is destroyed,
            // matching the lifetime of the click collector.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // `collectAsState` recomposes this body on every new `uiState` value.
                val state by passkeyOnBoardViewModel.uiState.collectAsState()
                // Remembered, so the component gets the same `FocusRequester` instance on every
                // recomposition.
                val focusRequester = remember { FocusRequester() }

                CostcoTheme(designToken = designToken) {
                    Scaffold { paddingValues ->
                        Box(
                            Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        ) {
                        // `uiState` copies the delegated state into a local value so the `Ready`
                        // branch can smart-cast it and read its content model.
                        when (val uiState = state) {
                            is PasskeyOnBoardViewModel.PasskeyOnBoardUiState.Idle -> {

                            }

                            is PasskeyOnBoardViewModel.PasskeyOnBoardUiState.Ready -> {
                                // A `Ready` state must carry a `PasskeyOnBoardContentModel`; any
                                // other model type makes this cast throw `ClassCastException`. The
                                // component gets the fragment's flow so its taps reach the
                                // collector above.
                                PasskeyOnBoardComponent(
                                    passkeyOnBoardContentModel = uiState.uiScaffoldContentModel as PasskeyOnBoardContentModel,
                                    onUiClickEventState = onUiClickEventState,
                                    focusRequester = focusRequester,
                                    tokenUtil = tokenUtil,
                                )
                            }
                        }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to `container`; the fragment manager adds the returned root
        // itself.
        binding = PasskeyOnboardFragmentBinding.inflate(inflater, container, false)

        // Throws `ClassCastException` unless the host activity implements `PasskeyNavigation`.
        navigation = requireActivity() as PasskeyNavigation

        return binding.root
    }

    /**
     * Background accessibility is re-enabled in every case. The KMSI reset and the pop happen only
     * when an activity exists and its state is not yet saved, because popping after state is saved
     * throws `IllegalStateException`.
     */
    internal fun navigateBack() {
        passkeyViewModel.backgroundAccessibilityHelper.enableBackgroundAccessibility()
        val fm = activity?.supportFragmentManager
        if (fm != null && !fm.isStateSaved) {
            // The suspending KMSI write is launched, not awaited, so the back stack pop does not
            // wait for it.
            lifecycleScope.launch {
                tokenUtil.setKmsiValue(false)
            }

            fm.popBackStack()
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle; everything the screen shows comes from the view
         * models.
         */
        fun newInstance() = PasskeyOnBoardFragment()
    }

    /**
     * The superclass back handling runs first. Afterwards the KMSI value is reset to false, the
     * same as in `navigateBack`.
     */
    override fun handleBackPress() {
        super.handleBackPress()

        lifecycleScope.launch {
            tokenUtil.setKmsiValue(false)
        }
    }
}
