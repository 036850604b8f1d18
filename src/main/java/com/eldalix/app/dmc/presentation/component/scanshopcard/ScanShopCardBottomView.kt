/*
 * Draws the bottom panel of a shop-card scan screen. The panel shows one of three states, checked
 * in order: a success message once the card is scanned, an unable-to-scan prompt that reports an
 * analytics event, or the default placement hint with an "or" divider and a manual-entry button.
 * The caller owns `cardScanned` and `unableToScan` and switches between them. The smaller
 * composables here only draw content, except that `TextWithBoldSubstring` can take focus and
 * `EnterManuallyButton` passes on only its first click.
 */
package com.eldalix.app.dmc.presentation.component.scanshopcard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.component.isTablet
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.designtokens.extension.lightShadow
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_121
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_24
import kotlinx.coroutines.delay

@Composable
fun ScanShopCardBottomView(
    modifier: Modifier = Modifier,
    onEnterManuallyClick: () -> Unit,
    translatedStrings: DigitalWalletStringTranslations,
    cardScanned: MutableState<Boolean>,
    unableToScan: Boolean,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    dmcAnalyticsManager: DMCAnalyticsManager,
) {
    // Tablets get 121 dp of side padding and phones 24 dp, so the content column is much narrower
    // on wide screens.
    val horizontalPadding = if (isTablet()) dp_121 else dp_24
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = dp_5,
                ambientColor = PalletColor.lightShadow(),
                spotColor = PalletColor.lightShadow()
            )
            .background(PalletColor.gray95)
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(dp_24))
        // Reading `.value` of the caller's MutableState subscribes this composable, so it
        // recomposes when the scan result flips. A scanned card wins even if `unableToScan` is
        // also true.
        if (cardScanned.value) {
            CardScannedSuccessMessage(translatedStrings = translatedStrings)
        } else if (unableToScan) {
            // This call runs in an effect, so it fires once each time this branch is entered, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                dmcAnalyticsManager.reportUnableToScanError()
            }
            // This is the only call site shown, and it only runs when `unableToScan` is true, so
            // the manual-entry button is drawn filled here.
            UnableToScanCardContent(translatedStrings = translatedStrings, onEnterManuallyClick = onEnterManuallyClick, unableToScan = unableToScan)
        } else {
            TextWithBoldSubstring(translatedStrings.shopCardPositionMsgAll,translatedStrings.shopCardPositionMsgBold)
            Spacer(modifier = Modifier.height(dp_24))
            HorizontalOrView(translatedStrings = translatedStrings)
            Spacer(modifier = Modifier.height(dp_24))
            // This button sits at a different spot in the composition than the one in the
            // unable-to-scan branch. Switching branches therefore creates a fresh button whose
            // click guard starts unset.
            EnterManuallyButton(onEnterManuallyClick,translatedStrings.enterManually)
        }
        Spacer(modifier = Modifier.height(dp_24))
    }
}

@Composable
fun TextWithBoldSubstring(fullText:String,boldSubstring:String,isFocusRequired:Boolean = false) {
    val focusRequester = remember { FocusRequester() }
    // Only the first case-sensitive match of `boldSubstring` is bolded. For example, with "Hold
    // the card steady" and "card", `indexOf` gives 9, so characters 9 to 13 get the bold span. An
    // empty substring matches at 0 and gives a zero-length span, so nothing looks bold.
    val annotatedString = buildAnnotatedString {
        // Add the full text
        append(fullText)

        // Find the substring to bold
        val startIndex = fullText.indexOf(boldSubstring)
        if (startIndex != -1) {
            addStyle(
                style = SpanStyle(fontWeight = PalletFontWeight.bold),
                start = startIndex,
                end = startIndex + boldSubstring.length
            )
        }
    }
    // `focusable()` lets the text node hold focus, and `focusRequester` lets the effect below move
    // focus onto it.
    Text(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .focusable(),
        color = PalletColor.gray20,
        textAlign = TextAlign.Center,
        style = TextStyle(
            fontSize = sp_16,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = sp_24
        )
    )
    // Keyed on Unit, the effect runs once each time this text enters composition. It waits 300 ms
    // before the optional focus request, and a later change to `isFocusRequired` does not restart
    // it.
    LaunchedEffect(Unit) {
        delay(300)
        if (isFocusRequired){
            focusRequester.requestFocus()
        }
    }
}
@Composable
fun CardScannedSuccessMessage(translatedStrings: DigitalWalletStringTranslations) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon's content description comes from a static app resource, not from
        // `translatedStrings`, unlike the message text below it.
        Icon(
            painter = painterResource(id = R.drawable.ic_scanned_successfully),
            contentDescription = stringResource(id = R.string.scan_card_text),
            modifier = Modifier.wrapContentSize(),
            tint = PalletColor.green40
        )
        Spacer(modifier = Modifier.height(dp_4))

        Text(
            text = translatedStrings.cardScannedSuccessMsg,
            modifier = Modifier.fillMaxWidth(),
            color = PalletColor.gray20,
            style = TextStyle(
                fontSize = sp_16,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = sp_24
            )
        )

    }
}

@Composable
fun UnableToScanCardContent(
    translatedStrings: DigitalWalletStringTranslations,
    onEnterManuallyClick: () -> Unit,
    unableToScan: Boolean
) {

    // This emits straight into the caller's Column without its own layout, so the text, spacer and
    // button stack under the parent's centering. Passing `true` moves focus to the message after
    // the 300 ms delay.
    TextWithBoldSubstring(
        translatedStrings.unableToScanYourShopCardAll,
        translatedStrings.unableToScanYourShopCardBold,
        true
    )

    Spacer(modifier = Modifier.height(dp_24))
    // `unableToScan` is passed as `filled`, so this button's look follows that flag.
    EnterManuallyButton(onEnterManuallyClick = onEnterManuallyClick, buttonText = translatedStrings.enterManually,unableToScan)

}

@Composable
fun HorizontalOrView(
    translatedStrings: DigitalWalletStringTranslations,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers have weight 1f, so they split the row width left over after the text and
        // its 16 dp padding equally, which centres the "or" label.
        HorizontalDivider(
            modifier = Modifier
                .weight(1f)
                .background(PalletColor.gray80),
            thickness = dp_1
        )
        Text(
            text = translatedStrings.orKeywordText,
            modifier = Modifier.padding(horizontal = dp_16),
            color = PalletColor.gray20,
            style = TextStyle(
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center
            )
        )
        HorizontalDivider(
            modifier = Modifier
                .weight(1f)
                .background(PalletColor.gray80),
            thickness = dp_1
        )
    }
}

@Composable
fun EnterManuallyButton(
    onEnterManuallyClick: () -> Unit,
    buttonText: String,
    filled: Boolean = false
) {
    // The flag lives as long as this button stays in composition. Once set, it is never cleared,
    // so every later tap does nothing until the button leaves composition and comes back.
    val isClicked = remember { mutableStateOf(false) }
    // Only the first click is forwarded
    val debouncedClick = remember(onEnterManuallyClick) {
        {
            if (!isClicked.value) {
                isClicked.value = true
                onEnterManuallyClick()
            }
        }

    }
    Button(
        onClick = debouncedClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dp_3),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (filled) PalletColor.costcoBlue else PalletColor.white,
            contentColor = if (filled) PalletColor.white else PalletColor.costcoBlue
        ),
        border = if (!filled) BorderStroke(dp_1, PalletColor.costcoBlue) else null
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so only the button text describes the action.
            Icon(
                painter = painterResource(id = R.drawable.ic_keyboard),
                contentDescription = null,
                modifier = Modifier.size(dp_16),
            )
            Spacer(modifier = Modifier.width(dp_8))
            Text(
                text = buttonText,
                style = TextStyle(
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
