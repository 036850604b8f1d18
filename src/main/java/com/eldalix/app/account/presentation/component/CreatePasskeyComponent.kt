/*
 * Renders the passkey-creation intro screen as one scrollable column: an illustration, a focusable
 * title, feature rows, an optional keep-me-signed-in option, a create button and an about-passkeys
 * section. Taps are not handled here; each is sent as an OnUiClickEvent into the caller's shared
 * flow, on a coroutine tied to this composition. Dialog visibility and the deleted flag come from
 * two state flows owned by the caller. FeatureRow draws one icon-and-text row, and
 * PasskeyDeleteDialog wraps an AlertDialog that has a single OK button.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.account.R
import com.eldalix.app.auth.passkey.presentation.component.AboutPasskeys
import com.eldalix.app.auth.passkey.presentation.component.KeepMeSignedInOption
import com.eldalix.app.auth.passkey.presentation.model.FeatureRowItemContentModel
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Builds the screen from the content model and reports the intro-screen event once. The caller
 * must supply a focus requester, because the title attaches it, and both state flows, because this
 * composable writes showDialogFlow back to false.
 */
@Composable
fun CreatePasskeyComponent(
    passkeyCreationContentModel: PasskeyCreationContentModel,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>,
    isPasskeyDeletedFlow: MutableStateFlow<Boolean>,
    createPasskeyFocusRequester: FocusRequester,
    showDialogFlow: MutableStateFlow<Boolean>,
    onDialogDismissed: () -> Unit,
    passkeyViewModel: PasskeyViewModel
) {
    val contentModel = passkeyCreationContentModel.createPasskeyContentModel
    val showDialog by showDialogFlow.collectAsState()
    // When aboutPasskeys is null, the function returns here with nothing drawn. It does so before
    // it collects the deleted flag, creates the scope or reports the intro event.
    val aboutPasskey = passkeyCreationContentModel.aboutPasskeys ?: return
    val isPasskeyDeleted by isPasskeyDeletedFlow.collectAsState()
    // Emitting into a MutableSharedFlow is a suspending call, so click handlers launch it in this
    // scope. The scope is cancelled when the component leaves composition, which drops any pending
    // emits.
    val coroutineScopeIO = rememberCoroutineScope()
    // The Unit key makes the report run once each time the component enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { passkeyViewModel.reportPasskeyIntroScreenEvent() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The dialog needs all three conditions. The `!!` on banner below depends on the null
        // check in this same expression, since another class's property cannot be smart-cast.
        if (showDialog && passkeyCreationContentModel.banner != null && isPasskeyDeleted) {
            // isShown is passed as true because the enclosing if has already decided visibility.
            PasskeyDeleteDialog(
            true, passkeyCreationContentModel.banner!!.deleteTitle, passkeyCreationContentModel.banner!!.deleteMessage, onDismiss = {
                onDialogDismissed.invoke()
                showDialogFlow.value = false
            })
        }
        Image(
            painter = painterResource(contentModel.imageResource),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.sixteen_dp))
                .align(Alignment.CenterHorizontally)
        )
        // Putting the focus requester and focusable() on the title lets the caller move focus to
        // it. Heading semantics let screen readers jump to it.
        Text(
            text = contentModel.title,
            modifier = Modifier.focusRequester(createPasskeyFocusRequester).focusable().padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                .semantics { heading() }
                .align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 20.sp,
                lineHeight = 28.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(36.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 40dp spacer goes only between rows, never after the last. Three rows get two
            // gaps, and an empty list draws nothing.
            contentModel.featureRowData.forEachIndexed { index, contentData ->
                FeatureRow(contentData)
                if (index != contentModel.featureRowData.lastIndex) {
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The option appears, with its trailing 20dp spacer, only when displayKmsi is true. Its
        // callback value is forwarded inside OnKmsiClickEvent.
        if (passkeyCreationContentModel.kmsiContent.displayKmsi) {
            KeepMeSignedInOption(passkeyCreationContentModel.kmsiContent) {
                coroutineScopeIO.launch { onUiClickEventState.emit(OnUiClickEvent.OnKmsiClickEvent(it)) }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
        val buttonShape = RoundedCornerShape(3.dp)
        val colors = ButtonDefaults.buttonColors(containerColor = PalletColor.costcoBlue)
        // The button emits OnCreatePasskeyClickEvent and does not create the passkey itself.
        Button(
            onClick = { coroutineScopeIO.launch{onUiClickEventState.emit(OnUiClickEvent.OnCreatePasskeyClickEvent) }},
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            shape = buttonShape,
            colors = colors,
        ) {
            Text(
                text = contentModel.buttonText, style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = PalletFontWeight.bold
                )
            )
        }
        Spacer(modifier = Modifier.height(30.dp))
        AboutPasskeys(passkeyCreationContentModel.header,aboutPasskey)
    }
}

/**
 * Shows an icon inside a grey circle beside a bold title and a description. Only the title is
 * marked as a heading.
 */
@Composable
fun FeatureRow(data: FeatureRowItemContentModel) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 36dp circle around a 24dp icon leaves 6dp of background showing on each side.
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(PalletColor.gray95, shape = CircleShape), contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(data.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        Spacer(modifier = Modifier.width(8.dp)) // Add spacing between icon and text
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = data.title,
                modifier = Modifier.semantics { heading() },
                fontWeight = PalletFontWeight.bold,
                style = MaterialTheme.typography.bodyMedium,
                )
            Spacer(Modifier.height(4.dp))
            Text(text = data.description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
/**
 * The OK button and any dismiss request, such as a tap outside or the back key, both call
 * onDismiss. The dialog never hides itself, so the caller must turn isShown to false, as
 * CreatePasskeyComponent does through showDialogFlow.
 */
@Composable
fun PasskeyDeleteDialog(
    isShown: Boolean,
    title: String,
    description: String,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    if (isShown) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    // The OK label is read from the account module's string resources through the
                    // current context.
                    Text(context.getString(R.string.ok))
                }

            },
            title = { Text(title) },
            text = { Text(description) }
        )
    }
}
