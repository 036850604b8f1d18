/*
 * Renders a confirmation screen with an icon, a centred heading, a follow-up message and a
 * full-width continue button, taking every string and the icon from a SetUpCompleteContentModel.
 * The caller supplies a FocusRequester, which is attached to the outer scrolling column and asked
 * for focus once, so focus starts on this screen. The button only forwards taps to onClick, which
 * is a no-op unless the caller passes one.
 */
package com.eldalix.app.auth.passkey.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldalix.app.auth.passkey.presentation.model.SetUpCompleteContentModel
import com.eldalix.app.pallet.designtokens.base.PalletColor

@Composable
internal fun SetUpCompleteComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    data: SetUpCompleteContentModel,
    focusRequester: FocusRequester
) {
    // Move focus to the screen once it is first shown
    LaunchedEffect(Unit) {
        // The effect runs after the first composition, when the column below already carries this
        // requester. Keying it on Unit means later recompositions do not take focus again.
        focusRequester.requestFocus()
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
            .focusRequester(focusRequester)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes the icon decorative, so screen readers skip it and
            // start from the heading.
            Icon(
                painter = painterResource(id = data.icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 80.dp, bottom = 21.dp),
                tint = PalletColor.green40
            )
            Text(
                text = data.setupCompleteText,
                modifier = Modifier
                    .padding(bottom = 21.dp)
                    .semantics {
                        // Marking this text as a heading lets accessibility services jump straight
                        // to it when moving between headings.
                        heading()
                    },
                style = MaterialTheme.typography.titleLarge.copy(textAlign = TextAlign.Center)
            )
            Text(
                text = data.nextStepText,
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The button is the only interactive element, and it sits after the text column inside the
        // same scrolling container.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(containerColor = PalletColor.costcoBlue)
        ) {
            Text(text = data.continueButtonText)
        }
    }
}
