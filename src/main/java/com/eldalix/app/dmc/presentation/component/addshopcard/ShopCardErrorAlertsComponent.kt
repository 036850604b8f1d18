/*
 * Renders the add-shop-card error alerts as red bordered boxes and sends the load-limit alert to a
 * help page in a web view. ShopCardErrorAlertsComponent picks which alerts appear from four
 * independent flags and builds each one through ErrorMessageBoxContent. It reports each alert to
 * analytics at most once while it stays in composition. The load-limit alert holds a
 * LoadLimitActionLink inside its box. The box and the link both go through onClickLoadLimit, which
 * logs the click and then calls navigateToLoadLimitWebViewScreen. Each alert takes a
 * FocusRequester from the caller, so the caller can move focus to it.
 */
package com.eldalix.app.dmc.presentation.component.addshopcard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation.NavController

import com.eldalix.app.common.navigation.WebViewDestination
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Draws a rounded alert box whose border, fill, icon and text colours are fixed; only the title,
 * message, trailing content and click handling vary per call.
 */
@Composable
fun ErrorMessageBoxContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    onClick: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    // The border and background share the same dp_8 rounded shape, so the red fill stays inside
    // the outline. The clickable modifier is added only when onClick is non-null, so a box without
    // a handler gets no click semantics or ripple. fillMaxWidth is applied after the caller's
    // modifier.
    Box(
        modifier = modifier
            .border(
                dp_2,
                PalletColor.red40,
                shape = RoundedCornerShape(dp_8)
            )
            .background(PalletColor.red90, shape = RoundedCornerShape(dp_8))
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(horizontal = dp_8, vertical = dp_12),
            Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_opt__icon),
                contentDescription = null,
                modifier = Modifier.size(dp_20)
            )
            Spacer(modifier = Modifier.width(dp_8))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                // With a null title, neither the title text nor its dp_4 spacer is emitted, so the
                // message sits directly beside the icon at the top padding.
                if (title != null) {
                    Text(
                        text = title,
                        color = PalletColor.gray20,
                        style = TextStyle(
                            fontSize = sp_16,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Start,
                        )
                    )

                    Spacer(modifier = Modifier.height(dp_4))
                }

                Text(
                    text = message,
                    color = PalletColor.gray20,
                    style = TextStyle(
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                    )
                )


                // The spacer sits inside this branch, so a box without extra content ends right
                // after the message with no trailing gap.
                if (content != null) {
                    Spacer(modifier = Modifier.height(dp_4))
                    content()
                }
            }
        }
    }
}

/**
 * Shows the load-limit help text as one underlined link that opens the help page through
 * onClickLoadLimit, and moves focus to itself once laid out. The default FocusRequester is
 * remembered, so a call that omits it gets its own requester that survives recomposition.
 */
@Composable
fun LoadLimitActionLink(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    navController: NavController,
    translatedStrings: DigitalWalletStringTranslations,
    focusRequester: FocusRequester = remember { FocusRequester() },
    dmcAnalyticsManager: DMCAnalyticsManager,
) {
    // Becomes true once the link has been laid out; clicks and focus requests wait for it.
    val hasAddLoadLimitState = remember { mutableStateOf(false) }

    // The whole translated text becomes the link, because both the style and the annotation span
    // from 0 to length.
    val loadLimitText = buildAnnotatedString {
        append(translatedStrings.loadLimitReachedText)
        addStyle(
            style = SpanStyle(color = PalletColor.costcoBlue, textDecoration = TextDecoration.Underline),
            start = 0,
            end = length
        )
        // The onClick handler below only checks that this ACTION tag is present at the tapped
        // offset. The annotation value itself is never read.
        addStringAnnotation(tag = "ACTION", annotation = "LOAD_LIMIT_HELP", start = 0, end = length)
    }

    ClickableText(
        text = loadLimitText,
        modifier = Modifier
            .focusRequester(focusRequester =  focusRequester)
            .focusable()
            .semantics {
                role = Role.Button
                contentDescription = translatedStrings.loadLimitReachedText
                // The accessibility click follows the touch path but skips the tag lookup. It
                // returns true even before layout, when the action is ignored, so the event counts
                // as handled either way.
                onClick {
                    if (hasAddLoadLimitState.value) {
                        onClickLoadLimit(dmcWalletViewModel, navController, dmcWalletViewModel.loadLimitUrl, dmcAnalyticsManager)
                    }
                    true
                }
            }.onGloballyPositionedCrashPrevention {
                // Set after layout; changing this value is the key change that makes the
                // LaunchedEffect below run again and request focus.
                hasAddLoadLimitState.value = true
            },
        style = TextStyle(fontSize = sp_14, fontWeight = PalletFontWeight.regular, fontFamily = LocalCostcoTypography.current.fontFamily),
        onClick = { offset ->
            if (hasAddLoadLimitState.value) {
                // Asking for the range offset..offset returns the annotations that cover the
                // tapped character. Since the annotation spans the full text, any tap inside it
                // matches, and firstOrNull turns a miss into no action.
                loadLimitText.getStringAnnotations("ACTION", offset, offset)
                    .firstOrNull()?.let { _ ->
                        onClickLoadLimit(dmcWalletViewModel, navController, dmcWalletViewModel.loadLimitUrl, dmcAnalyticsManager)
                    }
            }
        }
    )
    // Runs first with false on entry, which does nothing. It runs again when layout sets the flag
    // to true, and only that second run requests focus, on a node that has been placed by then.
    LaunchedEffect(hasAddLoadLimitState.value) {
        if (hasAddLoadLimitState.value) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * Shows up to four alerts at once, in a fixed order: gift card, zero balance, load limit and
 * server delay. Each alert uses the same base modifier plus its own focus requester and spoken
 * description. A description is the shared prefix followed by the box text; for example, the
 * prefix "Error" and the message "Card blocked" are read as "Error Card blocked".
 */
@Composable
fun ShopCardErrorAlertsComponent(
    modifier: Modifier,
    showGiftCardError: Boolean,
    giftCardErrorFocusRequester: FocusRequester,
    errorTextContentDescription: String,
    dmcWalletViewModel: DmcWalletCardsViewModel,
    showZeroBalanceShopCardError: Boolean,
    zeroBalanceShopCardFocusRequester: FocusRequester,
    showLoadLimitError: Boolean,
    loadLimitFocusRequester: FocusRequester,
    showServerDelayError: Boolean,
    translatedStrings: DigitalWalletStringTranslations,
    serverDelayFocusRequester: FocusRequester,
    navController: NavController,
    dmcAnalyticsManager: DMCAnalyticsManager,
) {
    // One remembered flag per alert; doAddFailedAddShopCardReported guards the server-delay
    // report. A flag turns true after its first report and is never reset here. So hiding and
    // reshowing an alert while this composable stays in composition sends no new event, but
    // leaving composition and coming back clears all four flags.
    val doAddLoadLimitReported = remember { mutableStateOf(false) }
    val doAddFailedAddShopCardReported = remember { mutableStateOf(false) }
    val doAddGiftCardErrorReported = remember { mutableStateOf(false) }
    val doAddZeroBalanceShopCardReported = remember { mutableStateOf(false) }
    if (showGiftCardError) {
        val errorMessage = translatedStrings.giftCardErrorNotification
        ErrorMessageBoxContent(
            modifier
                .focusRequester(focusRequester = giftCardErrorFocusRequester)
                .focusable(enabled = true)
                .semantics { contentDescription = "${errorTextContentDescription} $errorMessage" },
            message = errorMessage
        )
        // The report runs during composition. The flag stops later recompositions, while the alert
        // is still shown, from sending the event again.
        if(!doAddGiftCardErrorReported.value) {
            dmcAnalyticsManager.reportGiftCardError()
            doAddGiftCardErrorReported.value = true
        }
    }
    if (showZeroBalanceShopCardError) {
        val failedToLoadZeroBalanceShopCard =
            translatedStrings.zeroBalanceShopCardErrorNotification
        ErrorMessageBoxContent(
            modifier = modifier
                .focusRequester(focusRequester = zeroBalanceShopCardFocusRequester)
                .focusable(enabled = true)
                .semantics {
                    contentDescription =
                        "${errorTextContentDescription} $failedToLoadZeroBalanceShopCard"
                },
            message = failedToLoadZeroBalanceShopCard
        )
        if(!doAddZeroBalanceShopCardReported.value) {
            dmcAnalyticsManager.reportZeroBalanceShopCardError()
            doAddZeroBalanceShopCardReported.value = true
        }
    }
    // This is the only alert with a title, trailing link content and a click handler. Tapping the
    // box body and activating the link both call onClickLoadLimit with the view model's
    // loadLimitUrl.
    if (showLoadLimitError) {
        val loadLimitErrorTitle = translatedStrings.loadLimitReachedTitle
        val loadLimitErrorMsg = translatedStrings.loadLimitReachedErrorNotification
        // The local name contentDescription hides the semantics property of the same name, which
        // is why the assignment below writes this.contentDescription. The spoken text joins the
        // prefix, the title and the message with single spaces.
        val contentDescription = "$errorTextContentDescription $loadLimitErrorTitle $loadLimitErrorMsg"
        ErrorMessageBoxContent(
            modifier
                .focusRequester(focusRequester = loadLimitFocusRequester)
                .focusable(enabled = true)
                .semantics { this.contentDescription =  contentDescription },
            title = loadLimitErrorTitle,
            message = loadLimitErrorMsg,
            content = {
                LoadLimitActionLink(dmcWalletViewModel, navController, translatedStrings, dmcAnalyticsManager = dmcAnalyticsManager)
            },
            onClick = {
                onClickLoadLimit(dmcWalletViewModel, navController, dmcWalletViewModel.loadLimitUrl, dmcAnalyticsManager)
            },
        )
        if(!doAddLoadLimitReported.value) {
            dmcAnalyticsManager.reportHasLoadLimitReached()
            doAddLoadLimitReported.value = true
        }
    }
    if (showServerDelayError) {
        val failedToLoadServerDelayMsg =
            translatedStrings.serverDelayErrorText
        ErrorMessageBoxContent(
            modifier = modifier
                .focusRequester(focusRequester = serverDelayFocusRequester)
                .focusable(enabled = true)
                .semantics {
                    this.contentDescription =
                        "${errorTextContentDescription} ${failedToLoadServerDelayMsg}"
                },
            message = failedToLoadServerDelayMsg
        )
        if(!doAddFailedAddShopCardReported.value) {
            dmcAnalyticsManager.reportAddShopCardError()
            doAddFailedAddShopCardReported.value =true
        }
    }
}

/**
 * Builds the web view route from the help URL and the title, then navigates to it on the given
 * controller.
 */
fun navigateToLoadLimitWebViewScreen(
    navController: NavController,
    title: String,
    url: String?
) {
    // Only null triggers the fixed fallback address. An empty string is passed on to the route
    // unchanged.
    val loadLimitUrl =
        url ?: "https://help.example/app/answers/answer_view/a_id/1015802/loc/en_US"
    navController.navigate(
        WebViewDestination.createRoute(
            loadLimitUrl,
            title
        )
    )
}

/**
 * Shared by the box click, the link's touch click and its accessibility click, so all three log
 * the same event and open the same page.
 */
fun onClickLoadLimit(dmcWalletViewModel: DmcWalletCardsViewModel,
                     navController: NavController,
                     url: String?,
                     dmcAnalyticsManager: DMCAnalyticsManager
) {
    // The event is logged before navigation, so it is sent even if navigate throws. The title
    // passed on is a single space.
    dmcAnalyticsManager.reportLoadLimitLinkClickEvent()
    navigateToLoadLimitWebViewScreen(
        navController,
        " ",
        url
    )
}
