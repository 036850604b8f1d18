/*
 * Shows a passkey creation reminder screen built from a content model and reports user actions as
 * events on a shared flow that the caller owns. When the screen first appears, it moves focus to
 * the root column and emits a screen-load event. Each tap on the keep-signed-in option, the create
 * button or the keep-using-password button starts a coroutine that emits the matching event.
 * FeatureRow draws each feature item as a circled icon beside a bold title and a description. The
 * component keeps no state of its own; all content comes from the model passed in.
 */
package com.eldalix.app.auth.passkey.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.presentation.model.CreatePasskeyContentModel
import com.eldalix.app.auth.passkey.presentation.model.FeatureRowItemContentModel
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyCreationContentModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The caller supplies the event flow and the focus requester, and this component only emits to the
 * flow. With a plain MutableSharedFlow and no active collector, an emitted event is dropped, so
 * the caller should be collecting before the screen appears.
 */
@Composable
fun CreatePasskeyReminderComponent(
    passkeyCreationContentModel: PasskeyCreationContentModel,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>,
    focusRequester: FocusRequester
) {
    // The nested model is read again on every recomposition, so a new passkeyCreationContentModel
    // from the caller shows up at once.
    val createPasskeyContentModel = passkeyCreationContentModel.createPasskeyContentModel
    // emit is a suspend function and click callbacks are not, so each handler launches into this
    // scope. The scope, and any emit still pending in it, is cancelled when the component leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // With the Unit key this runs once when the component enters composition, not on later
    // recompositions. It runs after the Column below has attached focusRequester, which
    // requestFocus needs. Focus is requested before the load event is emitted.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        onUiClickEventState.emit(OnUiClickEvent.OnLoadCreatePasskeyReminderScreen)
    }
    // focusable makes the column a valid target for the requested focus. verticalScroll lets the
    // content scroll when it is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .focusRequester(focusRequester)
            .focusable()
            .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = createPasskeyContentModel.imageResource),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 16.dp),
            alignment = Alignment.Center
        )

        // Heading semantics let screen-reader users jump straight to the title.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics { this.heading() },
            text = createPasskeyContentModel.title,
            style = MaterialTheme.typography.titleLarge.copy(textAlign = TextAlign.Center),
        )

        Spacer(modifier = Modifier.height(36.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A 40 dp spacer follows every row, including the last one. For example, three rows
            // add 120 dp of spacing.
            for (data: FeatureRowItemContentModel in createPasskeyContentModel.featureRowData) {
                FeatureRow(data)
                Spacer(modifier = Modifier.height(40.dp))
            }
        }

        Spacer(modifier = Modifier.weight(1f, true)) // content pushes the buttons to the bottom
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // KMSI option, shown only when displayKmsi is set
            if (passkeyCreationContentModel.kmsiContent.displayKmsi) {
                val kmsiContent = passkeyCreationContentModel.kmsiContent
                // The lambda receives the new checked state as it and passes it inside
                // OnKmsiClickEvent, so the collector learns the value and not just that a tap
                // happened.
                KeepMeSignedInOption(
                    kmsiContentModel = kmsiContent,
                    onCheckedChange = {
                        coroutineScope.launch {
                            onUiClickEventState.emit(
                                OnUiClickEvent.OnKmsiClickEvent(it)
                            )
                        }
                    }
                )
                // This spacer sits inside the if, so the gap above the create button exists only
                // when the keep-signed-in option is shown.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.sixteen_dp)))
            }
            // Create Passkey Button
            Button(
                onClick = {
                    coroutineScope.launch {
                        // This event carries no data; the collector must already hold any state it
                        // needs to create the passkey.
                        onUiClickEventState.emit(
                            OnUiClickEvent.OnCreatePasskeyClickEvent
                        )
                    }
                },
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(containerColor = PalletColor.costcoBlue)
            ) {
                Text(
                    text = createPasskeyContentModel.buttonText,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = PalletFontWeight.bold)
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.sixteen_dp)))
            // This is the secondary action. Its bottom padding keeps it clear of the screen edge
            // when the content is scrolled to the end.
            OutlinedButton(
                onClick = {
                    coroutineScope.launch {
                        onUiClickEventState.emit(OnUiClickEvent.OnKeepUsingPasswordClickEvent)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(id = R.dimen.sixteen_dp)),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = PalletColor.costcoBlue,
                ),
                border = BorderStroke(1.dp, PalletColor.costcoBlue)
            ) {
                Text(
                    text = createPasskeyContentModel.textButtonText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Takes one feature item and draws its icon, title and description in a row.
 */
@Composable
fun FeatureRow(
    data: FeatureRowItemContentModel
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 36 dp circle holds a 24 dp icon, which leaves 6 dp of background on each side.
        Box(
            modifier = Modifier
                .size(36.dp)
                .background(PalletColor.gray95, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = data.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each feature title is marked as a heading, so a screen reader can move between rows
            // by heading.
            Text(
                modifier = Modifier.semantics { this.heading() },
                text = data.title,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = PalletFontWeight.bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = data.description,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
