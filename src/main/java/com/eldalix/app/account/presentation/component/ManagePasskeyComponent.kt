/*
 * Draws the passkey management screen and its delete-passkey confirmation bottom sheet with
 * Jetpack Compose. ManagePasskeyComponent reads its text and icons from a
 * PasskeyManagementContentModel and two StateFlows. It shows an optional dialog, an illustration,
 * either a passkey card or an empty placeholder card, and the about-passkeys section. Tapping the
 * card's icon launches showSheetAndEmitDeleteIconClick with a ModalBottomSheetState and a
 * MutableSharedFlow. DeletePasskeyComponent takes the same kinds of parameters and renders that
 * sheet, so the two work together only when given the same instances. Inside the sheet, delete
 * proceeds only after the acknowledgement checkbox is checked; otherwise an error is shown and
 * handed to announceDeletePasskeyError.
 */
package com.eldalix.app.account.presentation.component

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.presentation.component.AboutPasskeys
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyManagementContentModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Screen body for an existing passkey; everything it draws comes from the model and the flows
 * passed in, and its only writes are setting showDialogFlow back to false and the callbacks it
 * invokes.
 */
@Composable
fun ManagePasskeyComponent(
    passkeyManagementContentModel: PasskeyManagementContentModel,
    deletePasskeyBottomSheetState: ModalBottomSheetState,
    isPasskeyCreatedFlow: StateFlow<Boolean>,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>,
    showDialogFlow: MutableStateFlow<Boolean>,
    onDialogDismissed: () -> Unit,
    managePasskeyFocusRequester: FocusRequester,
) {
    // Collected as Compose state so that writing showDialogFlow.value, as onDismiss below does,
    // recomposes this function and removes the dialog.
    val showDialog by showDialogFlow.collectAsState()
    // When the model has no about-passkeys content, the function returns here: nothing is drawn
    // and the details-loading effect below is never started.
    val aboutPasskeys = passkeyManagementContentModel.aboutPasskeys ?: return
    val scrollState = rememberScrollState()
    // This flow value is separate from the model's isPasskeyCreated field that keys the effect
    // below; the dialog condition checks this flow value.
    val isPasskeyCreated by isPasskeyCreatedFlow.collectAsState()
    val context = LocalContext.current

    // Runs on first composition and again each time the model's isPasskeyCreated value changes,
    // for example false to true, so passkey details are requested once per change rather than on
    // every recomposition.
    LaunchedEffect(passkeyManagementContentModel.isPasskeyCreated) {
        passkeyManagementContentModel.onGetPasskeyDetails.invoke()
    }

    // Vertical scroll lets the illustration, card and about section stay reachable on short
    // screens; horizontal padding uses the sixteen_dp dimension resource.
    Column( modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .verticalScroll(scrollState)
        .padding(horizontal = dimensionResource(R.dimen.sixteen_dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // All three must hold: e.g. showDialog true with a banner but isPasskeyCreated false shows
        // no dialog, and the dialog stays hidden until the flow reports true.
        if (showDialog && passkeyManagementContentModel.banner != null && isPasskeyCreated) {
            // The two !! reads depend on the banner null check in the condition above. Dismissing
            // runs onDialogDismissed first, then clears showDialogFlow so the next recomposition
            // drops this dialog.
            PasskeyDeleteDialog(
                isShown = true,
                title = passkeyManagementContentModel.banner!!.createTitle,
                description = passkeyManagementContentModel.banner!!.message,
                onDismiss = {
                    onDialogDismissed.invoke()
                    showDialogFlow.value = false
                })
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.sixteen_dp)))

        // The image resource id comes straight from the model; see PasskeyIllustration for how it
        // is laid out.
        PasskeyIllustration(imageResource = passkeyManagementContentModel.imageResource)

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.sixteen_dp)))

        // PasskeyCard returns Unit, so the elvis branch is taken only when passkeyDetail is null,
        // showing the empty placeholder card until details arrive.
        passkeyManagementContentModel.passkeyDetail?.let {
            PasskeyCard(
                icon = passkeyManagementContentModel.icon,
                passkeyManagementContentModel = passkeyManagementContentModel,
                deletePasskeyBottomSheetState = deletePasskeyBottomSheetState,
                passkeyName = passkeyManagementContentModel.formattedPasskeyName,
                setUpDate = passkeyManagementContentModel.formattedSetupDate,
                onUiClickEventState = onUiClickEventState,
                context = context,
                passkeyCardFocusRequester = managePasskeyFocusRequester
            )
        } ?: PasskeyLoadingCard()

        Spacer(modifier = Modifier.height(30.dp))

        // aboutPasskeys is non-null here because of the early return above.
        AboutPasskeys(
            passkeyManagementContentModel.header,
            aboutPasskeys
        )

    }
}

/**
 * Centers the image across the full width with 16dp padding; the null contentDescription makes
 * screen readers skip it as decorative.
 */
@Composable
fun PasskeyIllustration(imageResource: Int) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center) {
        Image(painter = painterResource(id = imageResource), contentDescription = null)
    }
}

/**
 * Card listing one passkey's name and setup date, with a trailing icon button that opens the
 * delete flow; the strings arrive already formatted by the caller.
 */
@Composable
fun PasskeyCard(
    icon: Int,
    passkeyManagementContentModel: PasskeyManagementContentModel,
    deletePasskeyBottomSheetState: ModalBottomSheetState,
    passkeyName: String,
    setUpDate: String,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>,
    context: Context,
    passkeyCardFocusRequester: FocusRequester
) {

    // Scope bound to this card's composition, so a launched sheet call is cancelled if the card
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // The text column takes weight 1f, so it fills the width the icon button leaves at the end
        // of the row.
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp)).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The name text is made focusable and attached to the caller's FocusRequester, so
                // the caller can move focus to it.
                Text(
                    passkeyName,
                    fontWeight = PalletFontWeight.bold,
                    fontSize = 16.sp,
                    modifier = Modifier.focusRequester(focusRequester = passkeyCardFocusRequester).focusable()
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(setUpDate, fontSize = 14.sp, color = Color.Gray)
            }
            // The click runs showSheetAndEmitDeleteIconClick inside a coroutine from the scope
            // above, since it is called from a launched block rather than directly in the click
            // lambda; the explicit Button role is set in semantics.
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        showSheetAndEmitDeleteIconClick(deletePasskeyBottomSheetState, onUiClickEventState)
                    }
                },
                modifier = Modifier.padding(end = dimensionResource(R.dimen.sixteen_dp))
                    .semantics { role = Role.Button }) {
                // The icon resource and its content description both come from the model, so its
                // look and spoken label change with the model.
                Icon(
                    imageVector = ImageVector.vectorResource(id = icon),
                    contentDescription = passkeyManagementContentModel.iconDescription
                )
            }
        }
    }
}

/**
 * Empty 100dp card with the same shape, elevation and colour as PasskeyCard, shown in its place
 * while passkeyDetail is null.
 */
@Composable
fun PasskeyLoadingCard() {
    Card(modifier = Modifier
        .fillMaxWidth()
        .height(100.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)) {
    }
}

/**
 * Bottom sheet that confirms passkey deletion. Its visibility is driven by the shared sheet state,
 * and its button outcomes go out through the shared click flow.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeletePasskeyComponent(
    deletePasskeyBottomSheetState: ModalBottomSheetState,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>,
    passkeyManagementContentModel: PasskeyManagementContentModel
) {
    // Read on every composition; in landscape an extra 48dp bottom spacer is added at the end of
    // the sheet.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // content is an empty lambda, so this layout draws only the sheet over whatever the caller
    // composes elsewhere.
    ModalBottomSheetLayout(
        sheetContent = {
            BackHandler(enabled = deletePasskeyBottomSheetState.isVisible) {
                // While the sheet is visible, Back hides it instead of leaving the screen; once it
                // is hidden the handler is disabled and Back goes to the next handler.
                coroutineScope.launch {
                    hideDeletePasskeyBottomSheet(deletePasskeyBottomSheetState)
                }
            }
            val focusRequester = remember { FocusRequester() }
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(PalletColor.white)
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Header bar: centred title plus close icon, on the costcoBlue background.
                Row(modifier = Modifier.background(PalletColor.costcoBlue).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center) {

                    // Move focus to the header once the sheet is fully expanded
                    LaunchedEffect(deletePasskeyBottomSheetState.isVisible && deletePasskeyBottomSheetState.progress == 1f) {
                        // The key is a Boolean, so this restarts both when the sheet becomes fully
                        // expanded (visible and progress 1f) and when it stops being so.
                        // focusBottomSheetIfExpanded is called in both cases.
                        focusBottomSheetIfExpanded(deletePasskeyBottomSheetState, focusRequester)
                    }

                    // The header text is the target of the focus effect above: the heading
                    // semantics, focusRequester and focusable modifiers let it take focus and be
                    // announced as a heading when the sheet is fully expanded.
                    Text(
                        text = passkeyManagementContentModel.deletePasskeyContentModel.header,
                        style = MaterialTheme.typography.bodyLarge,
                        color = Color.White,
                        fontWeight = PalletFontWeight.bold,
                        lineHeight = 24.sp,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .semantics { heading() }
                            .fillMaxWidth()
                            .focusRequester(focusRequester = focusRequester)
                            .focusable()
                            .weight(1f)
                            .padding(start = 33.dp, top = 15.dp, bottom = 16.dp)
                    )
                    // Close icon with its resource and description from the delete content model;
                    // it is made clickable itself rather than wrapped in a button.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = passkeyManagementContentModel.deletePasskeyContentModel.closeIcon),
                        contentDescription = passkeyManagementContentModel.deletePasskeyContentModel.closeIconDescription,
                        modifier = Modifier
                            .padding(21.dp)
                            .height(12.dp)
                            .width(12.dp)
                            .semantics {
                                contentDescription = "close"
                                role = Role.Button
                            }
                            .clickable {
                                // Same hide call as the Back handler, so closing via the icon and
                                // via Back end the same way.
                                coroutineScope.launch {
                                    hideDeletePasskeyBottomSheet(deletePasskeyBottomSheetState)
                                }
                            },
                        tint = PalletColor.white
                    )
                }
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // mergeDescendants makes the step image and its two texts one accessibility
                    // node, read together.
                    Row(modifier = Modifier
                        .semantics(mergeDescendants = true) {},
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween) {
                        // The step image is labelled "1" for screen readers; the second step uses
                        // "2" the same way.
                        Image(painter = painterResource(
                            id = passkeyManagementContentModel.deletePasskeyContentModel.titleOneIcon),
                            contentDescription = "1")

                        Column(modifier = Modifier
                            .padding(start = 12.dp)
                            .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            Text(text = passkeyManagementContentModel.deletePasskeyContentModel.titleOne,
                                fontSize = 16.sp,
                                fontWeight = PalletFontWeight.bold,
                                style = MaterialTheme.typography.bodyMedium)
                            Text(text = passkeyManagementContentModel.deletePasskeyContentModel.titleOneDescription,
                                fontSize = 14.sp,
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.padding(top = 6.dp))
                        }
                    }

                    Row(modifier = Modifier
                        .padding(top = 24.dp)
                        .semantics(mergeDescendants = true) {},
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween) {

                        Image(painter = painterResource(
                            id = passkeyManagementContentModel.deletePasskeyContentModel.titleTwoIcon),
                            contentDescription = "2")

                        Column(modifier = Modifier
                            .padding(start = 12.dp)
                            .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            Text(text = passkeyManagementContentModel.deletePasskeyContentModel.titleTwo,
                                fontSize = 16.sp,
                                fontWeight = PalletFontWeight.bold,
                                style = MaterialTheme.typography.bodyMedium)
                            Text(text = passkeyManagementContentModel.deletePasskeyContentModel.titleTwoDescription,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(top = 6.dp),
                                style = MaterialTheme.typography.bodyMedium)
                        }
                    }

                    // These are remembered inside the sheet content, so the checked and error
                    // values survive recomposition while this content stays composed.
                    val acknowledgeFocusRequester = remember { FocusRequester() }
                    val checkedState = remember { mutableStateOf(false) }
                    val errorState = remember { mutableStateOf(false) }
                    // The accessibility service is looked up once and remembered, then passed to
                    // announceDeletePasskeyError.
                    val accessibilityManager = remember {
                        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                    }

                    // Whole acknowledgement area is one merged, focusable checkbox node. With no
                    // error it reads checkAcknowledgeText; with an error it reads that text, a
                    // period, then acknowledgeErrorText, plus "checked" or "not checked" as state.
                    Column(
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {
                                contentDescription =
                                    if (errorState.value) "${passkeyManagementContentModel.deletePasskeyContentModel.checkAcknowledgeText}. " +
                                            passkeyManagementContentModel.deletePasskeyContentModel.acknowledgeErrorText
                                    else passkeyManagementContentModel.deletePasskeyContentModel.checkAcknowledgeText
                                role = Role.Checkbox
                                stateDescription = if (checkedState.value) "checked" else "not checked"
                            }
                            .fillMaxWidth()
                            .focusRequester(acknowledgeFocusRequester)
                            .focusable()
                            .padding(top = 24.dp)
                            .clickable {
                                // Tapping anywhere in the area flips the checkbox and clears any
                                // error, same as the Checkbox callback below.
                                checkedState.value = !checkedState.value
                                errorState.value = false
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The Checkbox is hidden from accessibility because the merged parent
                            // already reports role and state; its unchecked border turns red40
                            // while the error is raised.
                            Checkbox(
                                checked = checkedState.value,
                                onCheckedChange = { isChecked ->
                                    checkedState.value = isChecked
                                    errorState.value = false
                                },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = PalletColor.blue40,
                                    uncheckedColor = if (errorState.value) PalletColor.red40 else PalletColor.gray50,
                                    checkmarkColor = Color.White
                                ),
                                modifier = Modifier.semantics(mergeDescendants = false) { invisibleToUser() }
                            )
                            // Hidden from accessibility because the parent's contentDescription
                            // already contains this text.
                            Text(
                                text = passkeyManagementContentModel.deletePasskeyContentModel.checkAcknowledgeText,
                                style = MaterialTheme.typography.bodyLarge,
                                modifier = Modifier
                                    .padding(start = 0.dp, top = 6.dp)
                                    .semantics(mergeDescendants = false) { invisibleToUser() },
                                fontSize = 14.sp
                            )
                        }

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The error row and its effect exist only while errorState is true;
                            // clearing the error by tapping removes both.
                            if (errorState.value) {
                                // The visible error row is hidden from accessibility because the
                                // parent description already appends acknowledgeErrorText.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 12.dp)
                                        .semantics(mergeDescendants = true) { invisibleToUser() },
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Icon(
                                        painter = painterResource(id = passkeyManagementContentModel.deletePasskeyContentModel.acknowledgeErrorIcon),
                                        contentDescription = "",
                                        modifier = Modifier.padding(end = 8.dp),
                                        tint = PalletColor.red40
                                    )
                                    Text(
                                        text = passkeyManagementContentModel.deletePasskeyContentModel.acknowledgeErrorText,
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = PalletColor.red40,
                                        modifier = Modifier.padding(top = 4.dp)
                                    )
                                }

                                // This effect enters composition each time the error becomes true,
                                // so each false-to-true change starts one call to
                                // announceDeletePasskeyError with the focus requester and
                                // accessibility manager.
                                LaunchedEffect(errorState.value) {
                                    announceDeletePasskeyError(
                                        errorState,
                                        acknowledgeFocusRequester,
                                        passkeyManagementContentModel,
                                        accessibilityManager
                                    )
                                }

                                // Both branches add a 24dp spacer, so the gap before the buttons
                                // is the same; only the error row adds height.
                                Spacer(modifier = Modifier.height(24.dp))
                            } else {
                                Spacer(modifier = Modifier.height(24.dp))
                            }
                        }
                    }

                    // Primary delete and secondary cancel buttons, stacked and centred.
                    Column(modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        val buttonShape = RoundedCornerShape(3.dp)
                        val buttonColor = ButtonDefaults.buttonColors(
                            containerColor = PalletColor.costcoBlue)

                        // Trace: unchecked tap sets errorState to true and the error row plus
                        // announcement appear. A second unchecked tap writes true again, the
                        // effect key is unchanged, and no new announcement starts until the box is
                        // toggled and the error cleared.
                        Button(onClick = {
                            // Deleting requires the acknowledgement to be checked first
                            if (!checkedState.value) {
                                // Raising the error also composes the error row, whose effect
                                // calls announceDeletePasskeyError.
                                errorState.value = true
                            } else {
                                // Only reached with the box checked; the sheet call runs in the
                                // composition-bound scope so it can run as a coroutine from the
                                // click.
                                coroutineScope.launch {
                                    hideSheetAndEmitDeletePasskeyClick(
                                        deletePasskeyBottomSheetState,
                                        onUiClickEventState
                                    )
                                }
                            }
                                },
                            shape = buttonShape,
                            colors = buttonColor,
                            modifier = Modifier
                                .height(48.dp)
                                .fillMaxWidth()) {
                            Text(
                                text = passkeyManagementContentModel.deletePasskeyContentModel.primaryBtnText,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    fontWeight = PalletFontWeight.bold
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                        // Cancel never checks the acknowledgement; it always launches
                        // hideSheetAndEmitCancelDeleteClick with the same sheet state and click
                        // flow.
                        OutlinedButton(
                            onClick = {
                                      coroutineScope.launch {
                                            hideSheetAndEmitCancelDeleteClick(
                                                deletePasskeyBottomSheetState,
                                                onUiClickEventState
                                            )
                                      }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(3.dp),
                            border = BorderStroke(1.dp, PalletColor.costcoBlue),
                            colors = ButtonDefaults.outlinedButtonColors(
                                contentColor = PalletColor.costcoBlue
                            )
                        ) {
                            Text(
                                text = passkeyManagementContentModel.deletePasskeyContentModel.secondaryBtnText,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }

                    // Extra bottom room in landscape; the column above scrolls vertically, so the
                    // buttons can still be scrolled into view.
                    if (isLandscape) {
                        Spacer(modifier = Modifier.height(48.dp))
                    }
                }
            }
        },
        sheetState = deletePasskeyBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp, topEnd = 20.dp,
            bottomStart = 0.dp, bottomEnd = 0.dp
        ),
        sheetBackgroundColor = Color.White,
        content = {}
    )
}
