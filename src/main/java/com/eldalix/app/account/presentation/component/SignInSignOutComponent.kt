/*
 * Renders the signed-out account card: a welcome heading, explanatory text and a sign-in button,
 * plus a passkey sign-in button and an optional keep-me-signed-in checkbox when passkeys are
 * enabled. Clicks are reported by writing an OnUiClickEvent into the caller's MutableStateFlow,
 * for whatever collects it to act on. The plain sign-in button also logs analytics and calls the
 * navigation lambda directly. A UI performance trace is started during the first composition and
 * stopped from a LaunchedEffect once that composition has been applied.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.account.R
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.component.accountScreenModifier
import com.eldalix.app.account.presentation.ui.component.isTablet
import com.eldalix.app.account.utils.TransactionTypeEnum
import com.eldalix.app.auth.passkey.presentation.component.KeepMeSignedInOption
import com.eldalix.app.auth.passkey.presentation.model.KMSIContentModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.jvm.internal.Ref

/**
 * Because isPassKeyEnabled is a State read during composition, a change to it recomposes the card
 * and adds or removes the passkey section without the caller passing new arguments.
 */
@Composable
fun SignInComponent(
    isPassKeyEnabled: State<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    navigateToLoginScreen: (Boolean) -> Unit,
    accountAnalyticsHelper: AccountAnalyticsHelper,
    accountHelper: AccountHelper,
    kmsiContentModel: KMSIContentModel
) {
    // Width handed to accountScreenModifier is the screen width in dp minus 200, so an 800 dp
    // screen yields 600; a screen narrower than 200 dp yields a negative number.
    val screenWidth: Int = LocalConfiguration.current.screenWidthDp - 200
    // The card's size comes from accountScreenModifier using width, tablet and orientation, then
    // it gets 16 dp outer padding, a white container and 5 dp elevation.
    Card(
        modifier = accountScreenModifier(
            modifier = Modifier,
            screenWidth = screenWidth,
            isTablet = isTablet(),
            isOrientationLandscape = accountHelper.isOrientationLandscape()
        ).padding(16.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier
                    .height(9.dp)
            )
            // Heading and body text share the same colour, font family, centring and 24 sp line
            // height, and differ only in size and weight.
            Text(
                text = stringResource(R.string.welcome),
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
            Text(
                text = stringResource(R.string.sign_in_content),
                color = PalletColor.gray20,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // The click lambda is remembered against its three captured values, so its identity
            // stays the same across recompositions until one of them changes.
            Button(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = remember(accountAnalyticsHelper, onUiClickEventState, navigateToLoginScreen) {
                    {
                        // Order is analytics report, then the event write, then navigation, so the
                        // event is already in the flow when navigation starts.
                        accountAnalyticsHelper.reportAccountSignInClickEvent()
                        // StateFlow skips a write equal to the current value, so a second click
                        // while OnSignInClickEvent is still the value gives collectors nothing
                        // new; navigation still runs because it is called directly.
                        onUiClickEventState.value = OnUiClickEvent.OnSignInClickEvent
                        navigateToLoginScreen(false)
                    }
                },
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PalletColor.costcoBlue
                )
            ) {
                // Merging a centred LineHeightStyle with Trim.None keeps the extra space from the
                // 24 sp line height on both sides of the label, so it stays vertically centred in
                // the button.
                Text(
                    text = stringResource(id = R.string.sign_in),
                    lineHeight = 24.sp,
                    color = Color.White,
                    style = LocalTextStyle.current.merge(
                        TextStyle(
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                )
            }

            // Reading .value here subscribes this composition to the passkey flag.
            if (isPassKeyEnabled.value) {
                Spacer(
                    modifier = Modifier.height(12.dp)
                )

                Button(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = remember(onUiClickEventState) {
                        {
                            // A new event instance is made on each click; whether StateFlow treats
                            // it as a change depends on that type's equals.
                            onUiClickEventState.value = OnUiClickEvent.OnSignInWithPasskeyClickEvent()
                        }
                    },
                    shape = RoundedCornerShape(3.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = PalletColor.costcoBlue
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.sign_in_with_passkey),
                        lineHeight = 24.sp,
                        color = Color.White,
                        style = LocalTextStyle.current.merge(
                            TextStyle(
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.None
                                )
                            )
                        )
                    )
                }

                // Because this check sits inside the passkey branch, the checkbox shows only when
                // passkeys are enabled and displayKmsi is true.
                if (kmsiContentModel.displayKmsi) {
                    Spacer(
                        modifier = Modifier.height(dimensionResource(id = R.dimen.sixteen_dp))
                    )

                    // Each toggle writes an OnKmsiClickEvent with the new checked value into the
                    // same flow the buttons use.
                    KeepMeSignedInOption(
                        kmsiContentModel = kmsiContentModel,
                        onCheckedChange = remember(onUiClickEventState) {
                            { isChecked ->
                                // Emit the event with checkbox state
                                onUiClickEventState.value =
                                    OnUiClickEvent.OnKmsiClickEvent(isChecked)
                            }
                        }
                    )
                }
            }

            // Start the sign-in UI trace once and stop it after the first composition
            val sessId = remember { mutableStateOf(false) }
            // A fresh Ref is made on every composition and is not remembered; only the one from
            // the first composition gets a transaction id.
            val transactionId = Ref.ObjectRef<String>()
            // sessId is remembered, so the trace starts once per time this component enters
            // composition; leaving and re-entering starts a new trace.
            if(sessId.value.not()) {
                sessId.value = true
                transactionId.element = accountHelper.startUiTrace(TransactionTypeEnum.PERFORMANCE_TRACE_SIGN_IN)
            }
            // LaunchedEffect(Unit) runs once, after the first composition, and keeps the Ref
            // captured then, so it reads the id set on that pass even though later recompositions
            // make empty Refs.
            LaunchedEffect(Unit) {
                // The null check skips stopping when the captured Ref never received an id.
                transactionId.element?.let { it -> accountHelper.stopUiTrace(it) }
            }
        }
    }
}
