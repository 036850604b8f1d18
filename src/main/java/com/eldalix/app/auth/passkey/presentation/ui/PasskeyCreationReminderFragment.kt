/*
 * Shows the passkey creation reminder screen in a view-binding layout that hosts two Compose
 * views, a fixed navigation header and the reminder content driven by the screen's own view model.
 * Clicks from the reminder component arrive through a shared flow that the fragment collects while
 * its view exists, and each event becomes calls on the activity-scoped PasskeyViewModel.
 * Registration passes this fragment as the CompleteRegisterPasskeyUi callback, which toggles the
 * global spinner and, on a finished result, asks the screen's view model to complete. The
 * resulting Completed state navigates once to the completion screen, and the host activity must
 * implement PasskeyNavigation.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.auth.R
import com.eldalix.app.auth.databinding.CreatePasskeyFragmentBinding
import com.eldalix.app.auth.passkey.presentation.component.CreatePasskeyReminderComponent
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel
import com.eldalix.app.auth.spinner.GlobalSpinner
import com.eldalix.app.auth.util.PasskeyTileEnum
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.ExplorerNavHeader
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.ui.util.UiUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PasskeyCreationReminderFragment : Hilt_PasskeyCreationReminderFragment(), CompleteRegisterPasskeyUi {
    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var globalSpinner: GlobalSpinner

    @Inject
    lateinit var uiUtils: UiUtils

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and an emit suspends until the collector has taken it.
     */
    private val onUiClickEventState = MutableSharedFlow<OnUiClickEvent>()
    private val passkeyCreationReminderViewModel: PasskeyCreationReminderViewModel by viewModels()

    private lateinit var binding: CreatePasskeyFragmentBinding
    private lateinit var navigation: PasskeyNavigation
    var isLoadingVisible = mutableStateOf(false)
    /**
     * Kept on the fragment rather than in composition, so completion side effects and navigation
     * run at most once per fragment instance even if the Completed branch is composed again.
     */
    private var isCompletionHandled = false
    /**
     * Scoped to the activity, so this instance and its flags are shared with whatever else in the
     * activity uses the same view model.
     */
    val passkeyViewModel: PasskeyViewModel by activityViewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created; the result is ignored.
     */
    private val searchActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    companion object {
        private const val TAG = "PasskeyProcess-ReminderFragment"

        @JvmStatic
        fun newInstance(): PasskeyCreationReminderFragment {
            return PasskeyCreationReminderFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        Log.d(TAG, "onCreateView)+")
        binding = CreatePasskeyFragmentBinding.inflate(inflater, container, false)
        // Throws ClassCastException if the host activity does not implement PasskeyNavigation.
        navigation = requireActivity() as PasskeyNavigation
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, whether reached through navigateBack or any other way, so
        // background accessibility is restored in both cases.
        passkeyViewModel.backgroundAccessibilityHelper.enableBackgroundAccessibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d(TAG, "onViewCreated)+")
        setupHeader(getString(R.string.introducing_passkeys))
        // The collector is launched before the reminder content is composed, so events emitted by
        // the component, including the load event, find a subscriber instead of being dropped.
        setUpClickEventHandler()
        setupPasskeyCreationReminder()
        passkeyCreationReminderViewModel.loadPasskeyCreationContents()
        passkeyViewModel.reportIntroPasskeyPageEvent()

        uiUtils.applySystemBarWindowInsetsTop(binding.root)
    }

    private fun setUpClickEventHandler() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an earlier event that is still suspended, for
            // example inside registerPasskey, when a newer event arrives.
            onUiClickEventState.collectLatest { uiClickEvent ->
                when (uiClickEvent) {
                    is OnUiClickEvent.OnLoadCreatePasskeyReminderScreen -> {
                        // The flag is read and cleared in one call, so automatic registration
                        // starts only once even if the load event is emitted again.
                        val isPasskeyAutoRegistration =
                            passkeyViewModel.getAndResetAutoRegistrationPasskey()
                        if (isPasskeyAutoRegistration) {
                            registerPasskey()
                        }
                    }

                    is OnUiClickEvent.OnCreatePasskeyClickEvent -> {
                        isLoadingVisible.value = true
                        passkeyViewModel.reportCreatePasskeyPageEvent()
                        registerPasskey()
                    }

                    is OnUiClickEvent.OnKeepUsingPasswordClickEvent -> {
                        passkeyViewModel.reportPasskeyKeepUsingPasswordEvent()
                        passkeyViewModel.reminderRegisterPassKey()
                        // The introducing tile is set only when its stored status is not the
                        // user-removed id, so a tile the user removed stays removed.
                        if ((passkeyViewModel.getIntroducingPasskeyTileStatus()) != PasskeyTileEnum.USER_REMOVED_TILE.id) {
                            passkeyViewModel.setIntroducingPasskeyTileStatus(PasskeyTileEnum.INTRODUCING_PASSKEY_TILE)
                        }
                        passkeyViewModel.schedulePasskeyInAppNotification()
                        navigateBack()
                    }

                    is OnUiClickEvent.OnKmsiClickEvent -> {
                        passkeyViewModel.setKmsiValue(uiClickEvent.isChecked)
                    }
                }
            }
        }
    }

    private fun navigateBack() {
        // Clears the sign-in flag and restores background accessibility before leaving, the same
        // reset the completion path performs.
        passkeyViewModel.setIsSignInButtonClicked(false)
        passkeyViewModel.backgroundAccessibilityHelper.enableBackgroundAccessibility()
        navigation.navigateBackFromPasskeyCreationReminder()
    }

    private suspend fun registerPasskey() {
        // Handling can resume after the fragment is detached; in that case, or with no activity,
        // registration is skipped and no analytics event is reported.
        if (isAdded) {
            activity?.let {
                passkeyViewModel.reportSignInPasskeyBiometricPageEvent()
                // Passing this fragment routes registration progress and results back to
                // onCompleteRegisterPasskeyUi.
                passkeyViewModel.registerPasskey(it, this)
            }
        }
    }

    /**
     * The header states are created inline instead of remembered, so lint is suppressed; their
     * values are constants, so recreating them on recomposition changes nothing shown.
     */
    @SuppressLint("UnrememberedMutableState")
    private fun setupHeader(headerTitle: String) {
        binding.navHeader.setContent {
            CostcoTheme(designToken = designToken) {
                ExplorerNavHeader(
                    state = mutableStateOf(ExplorerHeaderState.L2_NAV_HEADER),
                    headerTitle = mutableStateOf(headerTitle),
                    onBackClick = { },
                    onVoiceSearchClick = { },
                    onInboxClick = { },
                    isInboxVisible = mutableStateOf(false),
                    isSearchbarVisible = mutableStateOf(false),
                    showUnreadInboxIcon = mutableStateOf(false),
                    onSearchBarClick = { },
                    onPillItemClick = { },
                    pillBarItems = listOf(),
                    appTutorialForPillBar = { },
                    searchString = mutableStateOf(""),
                    model = navHeaderViewModel,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    isNavVisible = true,
                )
            }
        }
    }

    private fun setupPasskeyCreationReminder() {
        binding.passkeyContainer.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed in
            // onDestroyView rather than when the window detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                val uiState by passkeyCreationReminderViewModel.uiState.collectAsState()
                val focusRequester = remember { FocusRequester() }
                CostcoTheme(designToken = designToken) {
                    Scaffold { padding ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(padding),
                        ) {
                        // Idle renders nothing inside the padded box; only Ready shows content.
                        when (val state = uiState) {
                            is PasskeyCreationReminderViewModel.PasskeyCreationReminderUiState.Idle -> {
                            }

                            is PasskeyCreationReminderViewModel.PasskeyCreationReminderUiState.Ready -> {
                                Log.d(TAG, "uiState : Ready)+")
                                // The cast throws ClassCastException if the ready state carries
                                // any other content model type.
                                CreatePasskeyReminderComponent(
                                    passkeyCreationContentModel = state.uiScaffoldContentModel as PasskeyCreationContentModel,
                                    onUiClickEventState = onUiClickEventState,
                                    focusRequester = focusRequester,
                                )
                                Log.d(TAG, "uiState : Ready)-")
                            }

                            is PasskeyCreationReminderViewModel.PasskeyCreationReminderUiState.Completed -> {
                                Log.d(TAG, "uiState : Completed)+")
                                // A Unit key runs the effect once per entry into composition; the
                                // isCompletionHandled check stops a re-entry from sending the
                                // email or navigating twice.
                                LaunchedEffect(Unit) {
                                    if (!isCompletionHandled) {
                                        isCompletionHandled = true
                                        passkeyViewModel.setIsSignInButtonClicked(false)
                                        passkeyViewModel.triggerEmailOnSuccessfulPasskeyCreation()
                                        navigation.navigateToPasskeyCompletion()
                                    }
                                }
                                Log.d(TAG, "uiState : Completed)-")
                            }
                        }
                        }
                    }
                }
            }
        }
    }

    override fun onCompleteRegisterPasskeyUi(
        isDismissed: Boolean,
        isCompleted: Boolean,
        isLoading: Boolean,
    ) {
        Log.d(TAG, "onCompleteRegisterPasskeyUi)+")
        // The spinner follows isLoading on every callback, whatever the other two flags are.
        when (isLoading) {
            true -> globalSpinner.show()
            false -> globalSpinner.hide()
        }
        Log.d(TAG, "onCompleteRegisterPasskeyUi : isLoading " + isLoading)
        Log.d(TAG, "onCompleteRegisterPasskeyUi : isDismissed " + isDismissed)
        Log.d(TAG, "onCompleteRegisterPasskeyUi : isCompleted " + isCompleted)
        // Completion needs all three conditions: (isLoading=false, isDismissed=false,
        // isCompleted=true) calls completeRegisterPasskey, while (false, true, true) or (true,
        // false, true) only update the spinner and log.
        if (!isLoading && !isDismissed && isCompleted) {
            Log.d(TAG, "onCompleteRegisterPasskeyUi : passkeyCreationReminderViewModel.completeRegisterPasskey()")
            passkeyCreationReminderViewModel.completeRegisterPasskey()
        }
    }
}
