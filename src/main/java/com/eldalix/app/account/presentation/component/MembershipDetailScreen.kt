/*
 * Shows a scrollable, centred detail view of one membership card, built from a UI model that the
 * provider creates from the card. While the screen is in composition it enables screenshots
 * through SystemUtil. When it leaves, it passes the screenshot manager's QR visibility and the
 * secure flag to SystemUtil.blockScreenshot. The name, description and card number are drawn
 * directly. The expiration and member-since rows appear only when their dates are non-empty, and
 * each is drawn by the private section composable using the spacing constants at the end of the
 * file.
 */
package com.eldalix.app.account.presentation.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.account.presentation.bridge.MembershipDetailProvider
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.util.SystemUtil
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.util.findActivity

@Composable
fun MembershipDetailScreen(
    digitalCard: CoreDigitalCardType,
    membershipDetailProvider: MembershipDetailProvider,
    isSecureScreenShotDisabled: Boolean? = false,
    navController: NavHostController,
    screenShotManager: ScreenShotManager
) {
    val context = LocalContext.current
    // findActivity can yield null, and every screenshot call below is wrapped in activity?.let, so
    // those calls are skipped when the context is not backed by an Activity.
    val activity = context.findActivity()
    // Keyed on digitalCard, so the model is rebuilt only when a different card is passed, not on
    // every recomposition.
    val model = remember(digitalCard) {
        membershipDetailProvider.buildUiModel(
            context,
            digitalCard
        )
    }
    val scrollState = rememberScrollState()

    // Screenshots are allowed while this screen is shown and blocked again when it leaves.
    DisposableEffect(model, activity) {
        // The effect is keyed on model and activity, so if either changes, onDispose runs for the
        // old keys before screenshots are enabled again for the new ones.
        activity?.let(SystemUtil::enableScreenshot)
        onDispose {
            activity?.let {
                // QR visibility is read when disposal happens rather than when the screen opened,
                // so the manager's state at that moment decides the call.
                SystemUtil.blockScreenshot(
                    it,
                    screenShotManager.isQRCodeVisible(),
                    isSecureScreenShotDisabled
                )
            }
        }
    }

    BackHandler(enabled = false) {
        navController.popBackStack()
    }

    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Padding comes after verticalScroll, so the 24dp sides and 32dp top and bottom scroll
        // with the content instead of staying fixed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = contentHorizontalPadding)
                .padding(top = spacerLarge, bottom = spacerLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = model.cardImageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp)
            )

            Spacer(modifier = Modifier.height(spacerLarge))

            Text(
                text = model.memberName,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(spacerMedium))

            // When the description is null, only this Text is dropped; the spacers before and
            // after both remain, so name and number end up 16 + 16 = 32dp apart.
            model.cardTypeDescription?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(spacerMedium))

            Text(
                text = model.cardNumber,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // The !! below depends on this check; a string of spaces counts as non-empty and is
            // still shown.
            if (!model.expirationDate.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(spacerLarge))

                MembershipDetailSection(
                    label = model.expirationLabel,
                    value = model.expirationDate!!
                )
            }

            // This row is independent of the expiration row, so either, both or neither may
            // appear, each preceded by its own 32dp gap.
            if (!model.memberSinceDate.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(spacerLarge))

                MembershipDetailSection(
                    label = model.memberSinceLabel,
                    value = model.memberSinceDate!!
                )
            }
        }
    }
}

/**
 * Places a label above its value, 8dp apart, both centred across the full width, with the label
 * semi-bold.
 */
@Composable
private fun MembershipDetailSection(
    label: String,
    value: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * These dp values are shared by the screen's outer padding and every spacer between blocks.
 */
private val contentHorizontalPadding = 24.dp
private val spacerMedium = 16.dp
private val spacerLarge = 32.dp
