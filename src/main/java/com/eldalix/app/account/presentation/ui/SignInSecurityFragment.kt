/*
 * Shows the sign-in and security screen as Compose content inside a view-based Fragment.
 * onCreateView inflates the layout and registers its compose view with the passkey view model as a
 * background whose accessibility can be switched off. It then starts loading passkey details,
 * passkey existence and the user email, fires page events, and sets SignInSecurityPageComponent as
 * the content. That component draws a top bar with a back arrow and a NavHost whose one
 * destination lists items built from userEmail and the passkey flag. A click on a list row is sent
 * by event type to the update email, update password or passkey management page. The passkey and
 * bottom tab view models are activity-scoped, so their state and backgrounds are shared with the
 * host activity.
 */
package com.eldalix.app.account.presentation.ui

import androidx.fragment.app.Fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.SignSecuritySection
import com.eldalix.app.account.databinding.FragmentAccountBinding
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.presentation.component.SignInSecurityListComponent
import com.eldalix.app.account.presentation.destination.MainSignInSecurityScreenDestination
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyNavigation
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.SetOnLastTabSelectedPageEventListener
import com.eldalix.app.core.navigation.Router
import com.eldalix.app.core.navigation.composable
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.statemanagement.pageevents.Page
import com.eldalix.app.statemanagement.pageevents.PageEvents
import com.eldalix.app.ui.bottomtabnavigation.BottomBar
import com.eldalix.app.ui.util.a11y.OnLastTabSelectFocus
import com.eldalix.app.ui.util.a11y.focusRequesterSafe
import com.eldalix.app.ui.whselector.presentation.OnTabSelectThen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class SignInSecurityFragment : Hilt_SignInSecurityFragment() {
    /**
     * Scoped to this fragment, so it is cleared when the fragment is destroyed.
     */
    private val signInSecurityViewModel: SignInSecurityViewModel by viewModels()
    /**
     * Activity-scoped, so passkey flags and the accountBackground registered elsewhere are the
     * same instances the activity and other account screens use.
     */
    private val passkeyViewModel: PasskeyViewModel by activityViewModels()
    /**
     * Only used to build the last-tab-selected listener that returns focus to the back arrow.
     */
    private val bottomTabNavigationViewModel: BottomTabNavigationViewModel by activityViewModels()

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var pageEvents: PageEvents

    @Inject
    lateinit var accountFeatureFlagHelper: AccountFeatureFlagHelper

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAccountBinding
    /**
     * Compose state, so the write from the coroutine in onCreateView recomposes the list. It is
     * empty until getUserEmail returns, and a null result is stored as an empty string.
     */
    private var userEmail by mutableStateOf("")
    /**
     * Filled by casting the host activity; a host that does not implement PasskeyNavigation throws
     * ClassCastException in onCreateView.
     */
    private var navigation: PasskeyNavigation? = null

    @Inject
    lateinit var designToken: DesignToken

    /**
     * Builds the themed scaffold with the top bar and NavHost, and wires row clicks, focus
     * handling and back navigation to the view models.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter", "UnrememberedMutableState")
    @Composable
    fun SignInSecurityPageComponent() {
        // Remembered so recompositions keep the same back stack; the graph below has only the main
        // destination.
        val navController = rememberNavController()
        val signInSecurityText = stringResource(R.string.signin_security)
        // Read as State so that a change to the passkey flag rebuilds the item list with or
        // without the passkey row.
        val isPassKeyEnabledState = passkeyViewModel.isPassKeyEnabled.collectAsState()
        passkeyViewModel.isPasskeyExisted.collectAsState()
        val navigateUpDescription = stringResource(id = R.string.navigate_up_accessibility)
        val context = LocalContext.current

        val coroutineScope = rememberCoroutineScope()

        val focusManager = LocalFocusManager.current
        val updateSignInEmail = stringResource(R.string.update_sign_in_email)


        // Remembered so the requester given to the back arrow through focusRequesterSafe is the
        // same one the LaunchedEffect later asks for focus.
        var requestNextFocus = remember { FocusRequester() }


        CostcoTheme(designToken = designToken) {
            Scaffold(
                topBar = {
                    Row(
                        modifier = Modifier.height(48.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The bar sits in a fixed 48 dp row and its window insets are zeroed, so
                        // system bar padding is not added to its height.
                        CenterAlignedTopAppBar(title = {
                            Text(
                                text = signInSecurityText,
                                modifier = Modifier.semantics {
                                    // Marks the title as a heading so screen readers can jump
                                    // straight to it.
                                    heading()
                                },
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = PalletFontWeight.bold
                            )
                        }, navigationIcon = {
                            val interactionSource = remember { MutableInteractionSource() }
                            Image(
                                painter = painterResource(id = R.drawable.ic_back_arrow),
                                contentDescription = navigateUpDescription,
                                modifier =
                                    Modifier
                                        .focusRequesterSafe(
                                            returnFocusRequester = { request ->
                                                val listener = SetOnLastTabSelectedPageEventListener(
                                                    bottomTabNavigationViewModel,
                                                    OnLastTabSelectFocus(request)
                                                )
                                                listener()
                                                pageEvents.setUniqueListener(
                                                    Page.SignInAndSecurity,
                                                    Page.Event.PageLoad,
                                                    listener
                                                )
                                            }, requester = requestNextFocus
                                        )
                                        .focusable()
                                        .padding(start = 10.dp)
                                        .size(width = 20.dp, height = 20.dp)
                                        .clickable(
                                            interactionSource = interactionSource,
                                            indication = ripple()
                                        ) {
                                            // Goes through navigateBack, which turns accessibility
                                            // back on for the account background before the
                                            // fragment is popped.
                                            navigateBack()
                                        }
                            )
                        },
                            windowInsets = WindowInsets(0, 0, 0, 0),
                            colors = TopAppBarDefaults.mediumTopAppBarColors(
                                containerColor = PalletColor.costcoBlue,
                            ))
                    }
                },
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
                containerColor = Color.White,
                modifier = Modifier.focusGroup(),
            )
            { innerPadding ->
                NavHost(
                    navController = navController,
                    startDestination = MainSignInSecurityScreenDestination.route,
                    modifier = Modifier.padding(innerPadding)
                ) {
                    composable(MainSignInSecurityScreenDestination) {
                        // Captured by onUiClickEvent so focus can be cleared before the passkey
                        // flow starts.
                        val focusManager = LocalFocusManager.current
                        // The list is rebuilt on every recomposition of this destination from the
                        // current userEmail and passkey flag. userEmail is state, so the email
                        // that loads after the first composition recomposes the list.
                        val signInSecurityItemList = signInSecurityViewModel.getSignInSecurityItemList(
                            context, userEmail, isPassKeyEnabledState.value
                        )
                        // Passed to the list component and set to false while a passkey click is
                        // being handled, then back to true after the delay below.
                        var userClick = mutableStateOf(true)
                        val signInSecurityDescription = stringResource(id = R.string.account_details)
                        // Routes each click type to its page. The email and password pages get a
                        // title string resolved here and the activity's fragment manager, so they
                        // go on the activity back stack rather than into this NavHost.
                        val onUiClickEvent: (event: OnUiClickEvent) -> Unit = { event ->
                            when (event) {
                                is OnUiClickEvent.OnEmailChangeClickEvent -> {
                                    signInSecurityViewModel.navigateToUpdateEmailPage(
                                        updateSignInEmail, requireActivity().supportFragmentManager
                                    )
                                }

                                OnUiClickEvent.OnPasswordChangeClickEvent -> {
                                    signInSecurityViewModel.navigateToUpdatePasswordPage(
                                        signInSecurityDescription,
                                        requireActivity().supportFragmentManager
                                    )
                                }

                                // Reports both analytics events before checking whether passkeys
                                // are available, so they are sent even when the error is shown.
                                OnUiClickEvent.OnPasskeysClickEvent -> {
                                    passkeyViewModel.reportPasskeyComponentPageEvent()
                                    passkeyViewModel.reportPasskeyPageLoadEvent()
                                    // Passing true forces focus to be cleared even if the focused
                                    // child would keep it.
                                    focusManager.clearFocus(true)
                                    userClick.value = false
                                    coroutineScope.launch {
                                        // Comparing with != true means both false and null take
                                        // the error path.
                                        if (passkeyViewModel.isPasskeyAvailable() != true) {
                                            signInSecurityViewModel.showDorroTroError(requireActivity())
                                        } else {
                                            // Turns off accessibility on this screen's compose
                                            // view and on the account background, so a screen
                                            // reader stays inside passkey management.
                                            passkeyViewModel.signInSecurityBackground.disableBackgroundAccessibility()
                                            passkeyViewModel.accountBackground.disableBackgroundAccessibility()
                                            Log.i(
                                                "PasskeyProcess-SignInSecurityFragment",
                                                "navigateToPasskeyManagement called"
                                            )
                                            signInSecurityViewModel.navigateToPasskeyManagement(
                                                requireActivity(),
                                                requireActivity().supportFragmentManager,
                                                false
                                            )
                                        }
                                        // Runs after either branch, so userClick goes back to true
                                        // 150 ms later. The scope comes from
                                        // rememberCoroutineScope, so if the composable leaves
                                        // composition first, the coroutine is cancelled and the
                                        // reset does not run.
                                        delay(150)
                                        userClick.value = true
                                    }
                                }

                                // The other events belong to the other account screens.
                                else -> Unit
                            }
                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            SignInSecurityListComponent(
                                SignSecuritySection(signInSecurityItemList), onUiClickEvent, userClick
                            )
                            // Move focus to the back button once the screen is shown
                            LaunchedEffect(Unit) {
                                // Keyed on Unit, so it runs once each time the destination enters
                                // composition, not on each recomposition. It clears focus, waits
                                // 300 ms, then focuses the back arrow.
                                focusManager.clearFocus(true)
                                delay(300)
                                requestNextFocus.requestFocus()
                            }
                            // The as? cast gives null when the host activity is not a BottomBar,
                            // and then nothing is focused.
                            OnTabSelectThen {
                                (activity as? BottomBar)?.bottomBar?.requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used only by the back arrow; it reverses the disable done before passkey management for the
     * account background.
     */
    private fun navigateBack() {
        passkeyViewModel.accountBackground.enableBackgroundAccessibility()
        // A null activity or fragment manager makes this a no-op, so a click after detach does
        // nothing.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Only delegates to the superclass.
     */
    @RequiresApi(33)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself; the
        // container only supplies layout params.
        binding = FragmentAccountBinding.inflate(inflater, container, false)

        navigation = requireActivity() as PasskeyNavigation
        // Built as an array so it can be spread into the vararg call. findViewById returns null
        // when the id is absent, and that null is passed on as the element.
        val composeViewList = arrayOf<View?>(binding.root.findViewById<View>(R.id.composeView))
        passkeyViewModel.initializeSignInSecurityBackground(*composeViewList)
        // These loads and the three events below run on every onCreateView, including when the
        // fragment returns from the back stack.
        passkeyViewModel.getPasskeyDetails(requireActivity())
        // lifecycleScope is tied to the fragment, not its view, so the coroutine outlives a
        // destroyed view and is cancelled only when the fragment is destroyed.
        lifecycleScope.launch {
            userEmail = passkeyViewModel.getUserEmail() ?: ""
        }
        // Feeds isPasskeyExisted, which the component collects.
        passkeyViewModel.loadIsPasskeyExisted(requireActivity())
        // Fires the Visible event for this page through the shared PageEvents.
        pageEvents.trigger(Page.SignInAndSecurity, Page.Event.Visible)
        passkeyViewModel.reportSignInSecurityPageLoadEvent()
        return binding.root.apply {
            // The safe call means that if the layout has no composeView, no content is set and the
            // bare root is returned.
            findViewById<ComposeView>(R.id.composeView)?.setContent {
                // The outer MaterialTheme only covers the full-size white column;
                // SignInSecurityPageComponent applies the design-token theme inside it.
                MaterialTheme {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                    ) {
                        SignInSecurityPageComponent()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use newInstance as a static method. It passes no arguments,
         * so the screen needs no bundle.
         */
        @JvmStatic
        fun newInstance() = SignInSecurityFragment()
    }
}
