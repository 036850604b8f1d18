/*
 * Renders a scrollable passkey onboarding screen from a PasskeyOnBoardContentModel: an image, a
 * centred heading, one FeatureRow per featureRowData entry, an optional kmsi option and two
 * full-width buttons. The component does not act on clicks itself. Each click emits an
 * OnUiClickEvent into the caller's MutableSharedFlow, and a collector elsewhere decides the
 * outcome. tokenUtil.setKmsiValue is called twice: once on first composition with the model's
 * default checkbox state, and with false when the skip button is pressed.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldalix.app.auth.R
import com.eldalix.app.auth.passkey.presentation.component.FeatureRow
import com.eldalix.app.auth.passkey.presentation.component.KeepMeSignedInOption
import com.eldalix.app.auth.passkey.presentation.model.OnUiClickEvent
import com.eldalix.app.auth.passkey.presentation.model.PasskeyOnBoardContentModel
import com.eldalix.app.auth.util.TokenUtil
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The caller owns focusRequester. It is attached to the outer Column below, so the effect can
 * request focus on it after the first composition.
 */
@Composable
fun PasskeyOnBoardComponent(
    passkeyOnBoardContentModel: PasskeyOnBoardContentModel,
    onUiClickEventState: MutableSharedFlow<OnUiClickEvent>,
    focusRequester: FocusRequester,
    tokenUtil: TokenUtil,
) {
    val context = LocalContext.current
    // The onClick lambdas are not suspend functions, but emit can suspend. Launches go through
    // this scope, which is cancelled when the component leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Because the key is Unit, this runs once each time the component enters composition. It does
    // not run again on recomposition, so a later change to the model's kmsi default is not written
    // again.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        tokenUtil.setKmsiValue(passkeyOnBoardContentModel.kmsiContent.kmsiCheckboxDefaultState)
    }
    // focusRequester comes before focusable so the Column itself is the focus target. The
    // horizontal padding is applied outside verticalScroll, so the side margins do not scroll with
    // the content.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .focusRequester(focusRequester)
                .focusable()
                .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
                .testTag("passkeyOnBoardComponent")
                .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription means accessibility services do not announce the image.
        Image(
            painter = painterResource(passkeyOnBoardContentModel.imageResource),
            contentDescription = null,
            modifier =
                Modifier.padding(vertical = 16.dp),
            alignment = Alignment.Center,
        )

        // The heading semantics let accessibility services jump to this title when navigating by
        // heading.
        Text(
            text = passkeyOnBoardContentModel.title,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics { heading() },
            style =
                MaterialTheme.typography.titleLarge.copy(
                    textAlign = TextAlign.Center,
                ),
        )
        Spacer(modifier = Modifier.height(36.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // A 40dp spacer follows every row, including the last one. An empty list therefore
            // adds no height here.
            passkeyOnBoardContentModel.featureRowData.forEach {
                FeatureRow(data = it)
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keep me signed in
            if (passkeyOnBoardContentModel.displayKmsi) {
                // The checkList from the option's callback is forwarded unchanged inside
                // OnKmsiClickEvent. This component does not write it to tokenUtil, so storing it
                // is left to the collector.
                KeepMeSignedInOption(
                    kmsiContentModel = passkeyOnBoardContentModel.kmsiContent,
                ) { checkList ->
                    coroutineScope.launch {
                        onUiClickEventState.emit(OnUiClickEvent.OnKmsiClickEvent(checkList))
                    }
                }
                // This spacer exists only when the kmsi option is shown, so the sign-in button
                // sits directly under the feature rows otherwise.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.sixteen_dp)))
            }
            // SignIn With Passkey Button
            Button(
                onClick = {
                    coroutineScope.launch {
                        // The event carries no data. The collector only learns that the sign-in
                        // button was pressed.
                        onUiClickEventState.emit(OnUiClickEvent.OnSignInWithPasskeyClickEvent)
                    }
                },
                modifier =
                    Modifier
                        .defaultMinSize(minWidth = 48.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                shape = RoundedCornerShape(3.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = PalletColor.costcoBlue,
                    ),
            ) {
                // The label comes from buttonText in the model, so its wording is not fixed in
                // this component.
                Text(
                    text = passkeyOnBoardContentModel.buttonText,
                    style =
                        MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = PalletFontWeight.bold,
                        ),
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.sixteen_dp)))
            // Skip for now outline button
            OutlinedButton(
                onClick = {
                    coroutineScope.launch {
                        // The kmsi value is set to false before the skip event is emitted. This
                        // overrides both the default written on entry and any kmsi choice the user
                        // made on this screen.
                        tokenUtil.setKmsiValue(false)
                        onUiClickEventState.emit(OnUiClickEvent.OnSkipForNowClickEvent)
                    }
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(id = R.dimen.sixteen_dp)),
                shape = RoundedCornerShape(3.dp),
                colors =
                    ButtonDefaults.outlinedButtonColors(
                        contentColor = PalletColor.costcoBlue,
                    ),
                border = BorderStroke(width = 1.dp, color = PalletColor.costcoBlue),
            ) {
                // The skip label is textButtonText in the model, kept separate from buttonText,
                // which labels the sign-in button.
                Text(
                    text = passkeyOnBoardContentModel.textButtonText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
