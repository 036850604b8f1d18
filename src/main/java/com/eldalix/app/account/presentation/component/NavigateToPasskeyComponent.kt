/*
 * Composable that shows the passkey screen matching PasskeyManagementViewModel's uiState: the
 * creation screen, the management screen with its delete bottom sheet, or the completion steps. On
 * first composition it loads whether a passkey exists and hands that StateFlow to the management
 * view model. Later changes to Completed, ManagementReady or CreationReady refresh the account's
 * passkey cards. The creation and management branches share one dismissal flag and one focus
 * requester, and ManagePasskeyComponent and DeletePasskeyComponent share one bottom sheet state.
 */
package com.eldalix.app.account.presentation.component

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.presentation.ui.PasskeyManagementViewModel
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The activity is needed both by loadIsPasskeyExisted and by the getPasskeyDetails call built into
 * the management content. onUiClickEventState is forwarded unchanged to every child component.
 */
@Composable
fun NavigateToPasskeyComponent(
    passkeyViewModel: PasskeyViewModel,
    passkeyManagementViewModel: PasskeyManagementViewModel,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>,
    accountViewModel: AccountViewModel,
    activity: FragmentActivity,
) {
    // The when below reads uiState.value, so each new state emitted by the view model recomposes
    // the component and can switch the branch shown.
    val uiState = passkeyManagementViewModel.uiState.collectAsState()

    rememberNavController()
    // Called directly in the composable body rather than in an effect, so it runs again on every
    // recomposition.
    passkeyManagementViewModel.getPasskeyNavHeader()
    // With skipHalfExpanded set, the sheet moves only between hidden and fully expanded, starting
    // hidden.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // remember keeps both requesters across recompositions; focusRequester is handed to whichever
    // screen, creation or management, is currently shown.
    val focusRequester = remember { FocusRequester() }
    val backButtonFocusRequester = remember { FocusRequester() }
    rememberNavController()
    // Track dialog dismissal for focus
    val dialogDismissed = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once each time the component enters composition. It passes the
    // isPasskeyExisted StateFlow itself rather than its current value.
    LaunchedEffect(key1 = Unit) {
        passkeyViewModel.loadIsPasskeyExisted(activity = activity)
        passkeyManagementViewModel.initializePasskeyState(passkeyViewModel.isPasskeyExisted)
    }
    // Restarts whenever uiState.value changes to an unequal value. Idle does not trigger a
    // refresh.
    LaunchedEffect(uiState.value) {
        Log.i(
            "DMCLogger",
            "NavigateToPasskeyComponent: uiState changed to " + uiState.value
        )
        if (uiState.value is PasskeyManagementViewModel.PasskeyManagementUiState.Completed ||
            uiState.value is PasskeyManagementViewModel.PasskeyManagementUiState.ManagementReady ||
            uiState.value is PasskeyManagementViewModel.PasskeyManagementUiState.CreationReady
        ) {
            // Launched in accountViewModel's viewModelScope rather than the effect's scope, so the
            // refresh is not cancelled when this effect restarts or leaves composition.
            accountViewModel.viewModelScope.launch { accountViewModel.refreshPasskeyCards() }
        }
    }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Handle different UI states
        when (val currentState = uiState.value) {
            is PasskeyManagementViewModel.PasskeyManagementUiState.Idle -> {
            }
            is PasskeyManagementViewModel.PasskeyManagementUiState.CreationReady -> {
                // Show creation screen
                val content = currentState.uiScaffoldContentModel as PasskeyCreationContentModel
                val passkeyDeleted = passkeyManagementViewModel.isPasskeyDeleted
                val showDeletedDialog = passkeyManagementViewModel.showDeletedDialog
                // onDialogDismissed only flips the shared flag; the effect below does the focus
                // work.
                CreatePasskeyComponent(
                    passkeyCreationContentModel = content,
                    onUiClickEventState = onUiClickEventState,
                    isPasskeyDeletedFlow = passkeyDeleted,
                    createPasskeyFocusRequester = focusRequester,
                    showDialogFlow = showDeletedDialog,
                    onDialogDismissed = {
                        dialogDismissed.value = true
                    }
                   ,
                    passkeyViewModel = passkeyViewModel
                )
                // The flag is reset to false before focusing so the next dismissal changes it
                // again. For example, true restarts this effect and it sets false, which restarts
                // it once more to do nothing; a later dismissal sets true and focus runs again.
                LaunchedEffect(dialogDismissed.value) {
                    if (dialogDismissed.value) {
                        dialogDismissed.value = false
                        try {
                            // runCatching swallows any failure of the back-button request so the
                            // next request still runs; a failure of focusRequester itself reaches
                            // the catch and is only logged.
                            runCatching { backButtonFocusRequester.requestFocus() }
                            focusRequester.requestFocus()
                        } catch (e: java.lang.Exception) {
                            Log.e(
                                "PasskeyProcess-PasskeyManagementFragment",
                                "Error requesting focus: ${e.message}"
                            )
                        }
                    }
                }
            }
            is PasskeyManagementViewModel.PasskeyManagementUiState.ManagementReady -> {
                Log.i("PasskeyProcess-PasskeyManagementFragment", "PasskeyManagementUiState.ManagementReady")
                val content = currentState.uiScaffoldContentModel as PasskeyManagementContentModel
                // Collected with lifecycle awareness; each new details value recomposes this
                // branch and rebuilds the content below.
                val tempPasskeyDetail = passkeyManagementViewModel.passkeyDetails.collectAsStateWithLifecycle()
                Log.i("PasskeyProcess-PasskeyManagementFragment", "PasskeyManagementUiState.ManagementReady: passkeyDetail = ${tempPasskeyDetail.value}")
                val result = passkeyViewModel.isPasskeyExisted
                val passkeyExists = result.collectAsState()

                // The returned pair supplies the display strings: first becomes
                // formattedPasskeyName and second becomes formattedSetupDate.
                val passkeyStatus = passkeyManagementViewModel.getFormattedPasskeyDetail(tempPasskeyDetail.value)
                // copy replaces fields of the model carried by the state with live values, so the
                // screen follows current details and passkey existence. onGetPasskeyDetails logs
                // and then asks the view model to fetch details with the activity.
                val passkeyManagementcontent = content.copy(
                    formattedPasskeyName = passkeyStatus.first,
                    formattedSetupDate = passkeyStatus.second,
                    passkeyDetail = tempPasskeyDetail.value,
                    isPasskeyCreated = passkeyExists.value,
                    onGetPasskeyDetails = { Log.i("PasskeyProcess-PasskeyManagementFragment", "PasskeyManagementUiState.ManagementReady: passkeyManagementViewModel.getPasskeyDetails");passkeyManagementViewModel.getPasskeyDetails(activity = activity)}
                )
                // Show management screen with modal bottom sheet
                val passkeyCreated = passkeyManagementViewModel.isPasskeyCreated
                val showCreatedDialog = passkeyManagementViewModel.showCreatedDialog
                ManagePasskeyComponent(
                    passkeyManagementContentModel = passkeyManagementcontent,
                    deletePasskeyBottomSheetState = modalSheetState,
                    isPasskeyCreatedFlow = passkeyCreated,
                    onUiClickEventState = onUiClickEventState,
                    showDialogFlow = showCreatedDialog,
                    onDialogDismissed = {
                        dialogDismissed.value = true
                    }
                   ,
                    managePasskeyFocusRequester = focusRequester
                )
                // Same reset-then-focus sequence as the creation branch, here moving focus back to
                // the management screen's requester.
                LaunchedEffect(dialogDismissed.value) {
                    if (dialogDismissed.value) {
                        dialogDismissed.value = false
                        try {
                            runCatching { backButtonFocusRequester.requestFocus() }
                            focusRequester.requestFocus()
                        } catch (e: java.lang.Exception) {
                            Log.e(
                                "PasskeyProcess-PasskeyManagementFragment",
                                "Error requesting focus: ${e.message}"
                            )
                        }
                    }
                }
                // Gets the uncopied content model, without the formatted name and date, and the
                // same sheet state passed to ManagePasskeyComponent.
                DeletePasskeyComponent(
                    deletePasskeyBottomSheetState = modalSheetState,
                    onUiClickEventState = onUiClickEventState,
                    passkeyManagementContentModel = content,
                )
            }
            is PasskeyManagementViewModel.PasskeyManagementUiState.Completed -> {
                Log.i(
                    "PasskeyProcess-PasskeyManagementScreen",
                    "inside PasskeyManagementUiState.Completed"
                )
                // Keyed on currentState, so these calls run once per distinct Completed value
                // rather than on each recomposition. They clear the sign-in click flag, report the
                // completion event and trigger the email. Both backgrounds have accessibility
                // disabled, and the management view model is loaded last with isPasskeyCreated set
                // to true.
                LaunchedEffect(currentState) {
                    passkeyViewModel.setIsSignInButtonClicked(false)
                    passkeyViewModel.reportSignInPasskeyCompletionPageEvent()
                    passkeyViewModel.triggerEmailOnSuccessfulPasskeyCreation()
                    passkeyViewModel.signInSecurityBackground.disableBackgroundAccessibility()
                    passkeyViewModel.accountBackground.disableBackgroundAccessibility()
                    passkeyManagementViewModel.load(isPasskeyCreated = true)
                }
            }
        }
    }
}
