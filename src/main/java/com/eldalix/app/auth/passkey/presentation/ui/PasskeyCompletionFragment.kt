/*
 * Shows the screen confirming that passkey setup finished, using two Compose hosts inside an
 * inflated view binding. On view creation it disables accessibility on three background views held
 * by the activity-scoped PasskeyViewModel, fills the header with a fixed title, starts collecting
 * click events, and renders completion content loaded from PasskeyCompletionViewModel. Continuing,
 * whether from the content's onClick or an OnContinueClickEvent on the shared flow, goes through
 * onContinue, which re-enables two of those views and asks the host activity to navigate back.
 * onCreateView must run before onViewCreated, because it sets binding and navigation.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.auth.R
import com.eldalix.app.auth.databinding.PasskeyCreatedFragmentBinding
import com.eldalix.app.auth.passkey.presentation.component.SetUpCompleteComponent
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.SetUpCompleteContentModel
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

/**
 * Hilt generates Hilt_PasskeyCompletionFragment as the superclass, and it injects designToken and
 * uiUtils when the fragment attaches, so both are ready by onViewCreated.
 */
@AndroidEntryPoint(Fragment::class)
class PasskeyCompletionFragment : Hilt_PasskeyCompletionFragment() {

    companion object {
        private const val TAG = "PasskeyProcess-CompletionFragment"

        /**
         * Takes no arguments, so the fragment carries no bundle and gets all its data from the
         * view models.
         */
        fun newInstance(): PasskeyCompletionFragment {
            return PasskeyCompletionFragment()
        }
    }

    /**
     * Both lateinit fields are assigned in onCreateView; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigation: PasskeyNavigation
    private lateinit var binding: PasskeyCreatedFragmentBinding

    @Inject
    lateinit var designToken: DesignToken

    @Inject
    lateinit var uiUtils: UiUtils

    // ViewModels
    private val passkeyViewModel: PasskeyViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike passkeyViewModel, which is shared with the host activity;
     * that sharing is how this screen reaches the background views.
     */
    private val passkeyCompletionViewModel: PasskeyCompletionViewModel by viewModels()
    private val navHeaderViewModel: NavHeaderViewModel by viewModels()

    //Click events
    private val onUiClickEventState = MutableSharedFlow<OnUiClickEvent>()

    /**
     * Registered while the fragment is constructed, since the result API requires registration
     * before the fragment is created. The callback ignores the result, and the launcher is only
     * handed to the header.
     */
    private val searchActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PasskeyCreatedFragmentBinding.inflate(inflater, container, false)
        // Casts the host activity, so a host that does not implement PasskeyNavigation throws
        // ClassCastException here.
        navigation = requireActivity() as PasskeyNavigation
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Accessibility is disabled on three views here, and onContinue re-enables only
        // accountBackground and accountFragmentContainerView.
        passkeyViewModel.signInSecurityBackground.disableBackgroundAccessibility()
        passkeyViewModel.accountBackground.disableBackgroundAccessibility()
        passkeyViewModel.accountFragmentContainerView.disableBackgroundAccessibility()
        val pageTitle = getString(R.string.introducing_passkeys)
        setupHeader(pageTitle)

        setupClickEventHandler()

        // Loaded synchronously, and the same model object is captured by the content lambda in
        // setupPasskeyCompletion.
        val model = passkeyCompletionViewModel.loadPasskeyCreationContents()
        setupPasskeyCompletion(model)

        // Applies the top system bar inset to the root through uiUtils, after both Compose hosts
        // have their content.
        uiUtils.applySystemBarWindowInsetsTop(contentView = binding.root)
    }

    private fun onContinue() {
        passkeyViewModel.accountBackground.enableBackgroundAccessibility()
        passkeyViewModel.accountFragmentContainerView.enableBackgroundAccessibility()
        // Accessibility is restored before navigating, so the background views are already
        // readable when this screen leaves.
        navigation.navigateBackFromPasskeyCompletion()
    }

    private fun setupClickEventHandler() {
        // Collection runs in the view lifecycle's scope, so it ends when the fragment's view is
        // destroyed. collectLatest cancels any unfinished handling when a
        // newer event arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // Any event other than OnContinueClickEvent falls into the empty else branch and is
            // ignored.
            onUiClickEventState.collectLatest {
                when (it) {
                    is OnUiClickEvent.OnContinueClickEvent -> {
                        onContinue()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The header's state holders are created with mutableStateOf outside remember, so each
     * recomposition builds fresh holders with the same fixed values; the annotation silences the
     * lint warning for this. The no-op callbacks are wrapped in remember, so the same lambdas are
     * kept.
     */
    @SuppressLint("UnrememberedMutableState")
    private fun setupHeader(pageTitle: String) {
        // No composition strategy is set on this host, so the ComposeView default applies, unlike
        // passkeySuccessContainer.
        binding.navHeader.setContent {
            CostcoTheme(designToken) {
                ExplorerNavHeader(
                    state = mutableStateOf(ExplorerHeaderState.L2_NAV_HEADER),
                    headerTitle = mutableStateOf(pageTitle),
                    onBackClick = remember { {} },
                    onShareClick = remember { {} },
                    onVoiceSearchClick = remember { {} },
                    onInboxClick = remember { {} },
                    isInboxVisible = mutableStateOf(false),
                    isSearchbarVisible = mutableStateOf(false),
                    showUnreadInboxIcon = mutableStateOf(false),
                    onPillItemClick = remember { { _ -> } },
                    pillBarItems = emptyList(),
                    appTutorialForPillBar = remember { { _ -> } },
                    searchString = mutableStateOf(""),
                    model = navHeaderViewModel,
                    searchActivityResultLauncher = searchActivityResultLauncher,
                    isNavVisible = true
                )
            }
        }
    }

    private fun setupPasskeyCompletion(model: SetUpCompleteContentModel) {
        Log.d(TAG, "setupPasskeyCompletion)+")
        with(binding.passkeySuccessContainer) {
            // Disposes the composition when the view tree's lifecycle is destroyed, which matches
            // the view lifecycle that bounds the click collector.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Remembered so the same FocusRequester survives recomposition; it is passed to
                // SetUpCompleteComponent.
                val focusRequester = remember { FocusRequester() }
                CostcoTheme(designToken) {
                    Scaffold { innerPadding ->
                        val modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)

                        // Called in an effect keyed on Unit, so it runs on the first composition
                        // only and not on recomposition of this content.
                        LaunchedEffect(Unit) {
                            passkeyViewModel.reportSignInPasskeyCompletionPageEvent()
                        }
                        // Its onClick calls onContinue directly rather than emitting to
                        // onUiClickEventState.
                        SetUpCompleteComponent(
                            modifier = modifier,
                            onClick = {
                                onContinue()
                            },
                            data = model,
                            focusRequester = focusRequester
                        )
                    }
                }
            }
        }
    }
}
