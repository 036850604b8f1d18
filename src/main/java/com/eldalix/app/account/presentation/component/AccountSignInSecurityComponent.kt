/*
 * Composable that shows the sign-in and security list and routes its item clicks to the email,
 * passkey or password screens. On first composition it loads passkey details and the user email,
 * then turns off background accessibility, which is turned back on when the component leaves
 * composition. The list is rebuilt from the current email and passkey flag on each recomposition.
 * For passkey clicks, a click-enable state shared with the list is set false while availability is
 * checked and set true again afterwards.
 */
package com.eldalix.app.account.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.eldalix.app.account.data.model.SignSecuritySection
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.SignInSecurityViewModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.ui.account.AccountSearchLauncher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun AccountSignInSecurityComponent(
    signSecVm: SignInSecurityViewModel,
    passkeyVm: PasskeyViewModel,
    navController: NavController,
    accountSearchLauncher: AccountSearchLauncher,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    activity: FragmentActivity,
    title: String
) {
    val isPassKeyEnabled by passkeyVm.isPassKeyEnabled.collectAsState()
    val userEmailState = remember { mutableStateOf("") }

    // The Unit key makes this block run once per entry into composition, not on recompositions.
    // The calls run in order, so the page-load event is reported before passkey details are
    // loaded.
    LaunchedEffect(Unit) {
        passkeyVm.reportSignInSecurityPageLoadEvent()
        passkeyVm.getPasskeyDetails(activity)
        passkeyVm.loadIsPasskeyExisted(activity)
        // Fall back to an empty email if it cannot be loaded
        userEmailState.value = runCatching { passkeyVm.getUserEmail() }.getOrDefault("") ?: ""
        // Paired with the onDispose block below, so accessibility is disabled only while this
        // component is shown.
        passkeyVm.accountBackground.disableBackgroundAccessibility()
        passkeyVm.reportPasskeyComponentSignInSecurityClickEvent()
    }

    DisposableEffect(Unit) {
        onDispose {
            passkeyVm.accountBackground.enableBackgroundAccessibility()
        }
    }

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    // The email state starts as "" until the effect loads it. The first list is built with an
    // empty email and is rebuilt when the email value arrives.
    val signInSecurityItemList = signSecVm.getSignInSecurityItemList(context, userEmailState.value, isPassKeyEnabled)
    val signInSecuritySection = SignSecuritySection(signInSecurityItemList)

    // Passed to the list together with the click handler; only the passkey branch changes it.
    val singleClickEnabled = remember { mutableStateOf(true) }
    // Both titles are resolved here because stringResource is composable and cannot be called
    // inside the click lambda.
    val androidTitle = stringResource(id = com.eldalix.app.account.R.string.update_sign_in_email)

    val finalTitle = stringResource(id = com.eldalix.app.account.R.string.account_details)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SignInSecurityListComponent(
            signInSecuritySection,
            { item ->
                when (item) {
                    OnUiClickEvent.OnEmailChangeClickEvent -> {
                        signSecVm.navigateToUpdateEmailPage(androidTitle, activity.supportFragmentManager)
                    }

                    OnUiClickEvent.OnPasskeysClickEvent -> {
                        passkeyVm.reportPasskeyComponentPageEvent()
                        passkeyVm.reportPasskeyPageLoadEvent()
                        focusManager.clearFocus(true)
                        singleClickEnabled.value =false
                        // This coroutine is bound to this composition's scope, so it is cancelled
                        // if the component is disposed before it finishes.
                        scope.launch {
                            // Comparing with true treats a null result the same as false, which
                            // leads to the error branch.
                            if (passkeyVm.isPasskeyAvailable() == true) {
                                // Both the sign-in security background and the account background
                                // are disabled before passkey management opens.
                                passkeyVm.getSignInSecurityBackground().disableBackgroundAccessibility()
                                passkeyVm.accountBackground.disableBackgroundAccessibility()
                                signSecVm.navigateToPasskeyManagement(
                                    activity = activity,
                                    childFragmentManager = activity.supportFragmentManager,
                                    isPasskeysFtrEnabled = isPassKeyEnabled
                                )
                            } else {
                                signSecVm.showDorroTroError(activity)
                            }
                            // Re-enable clicks after a short delay
                            delay(150)
                            // This runs in both branches, so the flag is restored 150 ms after
                            // either the navigation or the error.
                            singleClickEnabled.value = true
                        }
                    }

                    OnUiClickEvent.OnPasswordChangeClickEvent -> {
                        signSecVm.navigateToUpdatePasswordPage(finalTitle, activity.supportFragmentManager)
                    }

                    else -> {}
                }
            },
            singleClickEnabled
        )

    }

}
