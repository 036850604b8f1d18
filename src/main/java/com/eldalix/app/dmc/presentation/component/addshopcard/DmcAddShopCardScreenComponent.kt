/*
 * Renders the screen for adding a shop card to the wallet by its number and PIN, either typed in
 * or filled in from a scan result. The screen reads its translations, field values and error flags
 * from DmcWalletCardsViewModel flows and lets the text field and alert components update them. A
 * set of LaunchedEffect blocks watches those flags and moves focus to the matching error or field.
 * When the view model's funded amount turns positive, the screen signals success. The Add card
 * button checks both inputs, marks the invalid ones, and calls onCheckMembership only when both
 * pass.
 */
package com.eldalix.app.dmc.presentation.component.addshopcard

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.util.landscapeScreenModifier
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.navheader.presentation.components.isAccessibilityEnabled
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import kotlinx.coroutines.delay

/**
 * Draws the add-shop-card form and reports results through its callbacks: onScanCardClick for the
 * scan button, onCheckMembership once both inputs pass the checks, and onShopCardAddedSuccessfully
 * once the view model reports a funded amount above zero.
 */
@SuppressLint("QueryPermissionsNeeded", "StateFlowValueCalledInComposition")
@Composable
fun DmcAddShopCardScreenComponent(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    navController: NavController,
    onScanCardClick: () -> Unit,
    onShopCardAddedSuccessfully: () -> Unit,
    onCheckMembership: () -> Unit,
    dmcAnalyticsManager: DMCAnalyticsManager
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // Track TalkBack state
    val isTalkBackEnabled = remember {
        // remember runs its block only on the first composition, so this holds the value
        // isAccessibilityEnabled returned then. Later recompositions do not read it again.
        mutableStateOf(isAccessibilityEnabled(context))
    }

    // Translations are collected from the flow, so a change there recomposes this screen.
    val translations: DigitalWalletStringTranslations = dmcWalletViewModel.digitalWalletTranslations.collectAsState().value

    // Each collectAsState subscribes to a view model flow, so a new value from that flow
    // recomposes the screen and restarts any LaunchedEffect keyed on it.
    val fundedAmount = dmcWalletViewModel.fundedAmount.collectAsState()
    val isRequestTimedOut = dmcWalletViewModel.isRequestTimedOut().collectAsState()
    val hasLoadLimitReached = dmcWalletViewModel.hasLoadLimitReached.collectAsState()
    val zeroShopCardBalance = dmcWalletViewModel.zeroShopCardBalance.collectAsState()
    val giftCardError = dmcWalletViewModel.giftCardError.collectAsState()
    // This resource string is passed to the alert, card and PIN components as their error content
    // description.
    val errorText = stringResource(id = R.string.error_text_content_description)

    val sourceShopCardNumber = dmcWalletViewModel.sourceShopCardNumber.collectAsState()
    // rememberSaveable keeps the touched flag through configuration changes. It starts false and
    // is set by the Add card button and by the text field components, which receive the
    // MutableState itself.
    val isCardNumberTouched = rememberSaveable { mutableStateOf(false) }
    val isCardNumberError = dmcWalletViewModel.isCardNumberError.collectAsState()

    val sourceShopCardSecurityCode = dmcWalletViewModel.sourceShopCardSecurityCode.collectAsState()
    val isPinTouched = rememberSaveable { mutableStateOf(false) }
    val isPinError = dmcWalletViewModel.isPinError.collectAsState()

    // Each FocusRequester is remembered so the same instance survives recomposition. Its target
    // modifier lives inside the child components, and the effects below and the Add card button
    // call requestFocus on it.
    val cardTextFieldFocusRequester = remember { FocusRequester() }
    val pinTextFieldFocusRequester = remember { FocusRequester() }
    val cardErrorFocusRequester = remember { FocusRequester() }
    val pinErrorFocusRequester = remember { FocusRequester() }
    val serverDelayFocusRequester = remember { FocusRequester() }
    val loadLimitFocusRequester = remember { FocusRequester() }
    val zeroBalanceShopCardFocusRequester = remember { FocusRequester() }
    val giftCardErrorFocusRequester = remember { FocusRequester() }

    // The current back stack entry can be null, and so can the saved value. A null or empty card
    // number skips the update.
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    val cardNumberFromSavedState: String? = savedStateHandle?.get("card_number")
    // A non-empty card number found in the saved state is pushed into the view model and then
    // removed. Removing it makes the next recomposition read null, so the key changes and the
    // effect restarts, but it does nothing. The same value is never applied twice.
    LaunchedEffect(cardNumberFromSavedState) {
        if (!cardNumberFromSavedState.isNullOrEmpty()) {
            dmcWalletViewModel.updateShopCardNumber(cardNumberFromSavedState)
            savedStateHandle?.remove<String>("card_number")
        }
    }

    // Success needs a strictly positive amount. For example, 0.0 does nothing, while 25.0 calls
    // onShopCardAddedSuccessfully once. A later recomposition with the same 25.0 does not restart
    // the effect, because its key is unchanged.
    LaunchedEffect(fundedAmount.value) {
        if (fundedAmount.value > 0.0) {
            onShopCardAddedSuccessfully()
        }
    }

    // The Unit key runs this only once each time the screen enters composition, so recompositions
    // do not report the page load again.
    LaunchedEffect(Unit) {
        dmcAnalyticsManager.reportAddShopCardPageLoad()
    }

    // The effect returns at once when the card number error is false. Otherwise it waits 200 ms,
    // giving the recomposition that shows the error time to attach the requester to its node,
    // since requestFocus on an unattached FocusRequester throws.
    LaunchedEffect(isCardNumberError.value, isTalkBackEnabled) {
        if (!isCardNumberError.value) return@LaunchedEffect
        delay(200L)
        // Use accessibility-aware focus logic when TalkBack is enabled
        if (isTalkBackEnabled.value) {
            cardErrorFocusRequester.requestFocus()
        } else {
            cardTextFieldFocusRequester.requestFocus()
        }
    }

    // A card number error takes priority. With both flags true, this effect returns and the card
    // effect above moves focus, so the two effects never compete for focus.
    LaunchedEffect(isPinError.value, isCardNumberError.value, isTalkBackEnabled) {
        if (!isPinError.value || isCardNumberError.value) return@LaunchedEffect
        delay(200L)

        // Use accessibility-aware focus logic when TalkBack is enabled
        if (isTalkBackEnabled.value) {
            pinErrorFocusRequester.requestFocus()
        } else {
            pinTextFieldFocusRequester.requestFocus()
        }
    }

    // The when picks the first true branch. If giftCardError and isRequestTimedOut are both true,
    // only the gift card alert gets focus, after 500 ms. If both are false, nothing happens.
    LaunchedEffect(giftCardError.value, isRequestTimedOut.value) {
        when {
            giftCardError.value -> {
                delay(500)
                giftCardErrorFocusRequester.requestFocus()
            }

            isRequestTimedOut.value -> {
                delay(500)
                serverDelayFocusRequester.requestFocus()
            }

        }
    }

    // Same priority scheme as the effect above. A zero-balance error beats the load-limit error,
    // and each branch waits 500 ms before moving focus to its alert.
    LaunchedEffect(zeroShopCardBalance.value, hasLoadLimitReached.value) {
        when {
            zeroShopCardBalance.value -> {
                delay(500)
                zeroBalanceShopCardFocusRequester.requestFocus()
            }

            hasLoadLimitReached.value -> {
                delay(500)
                loadLimitFocusRequester.requestFocus()
            }
        }
    }

    // Calculate error display states
    val showCardNumberError = isCardNumberTouched.value || isCardNumberError.value
    val showPinError = isPinTouched.value || isPinError.value

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {


        // This outer column is a traversal group, so its two children, the scroll area at index 0
        // and the Add card button at index 1, are ordered relative to each other only.
        Column(
            modifier = Modifier
                .background(Color.White)
                .landscapeScreenModifier()
                .semantics {
                    isTraversalGroup = true
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Tapping any empty part of the screen hides the keyboard, drops focus and
                    // clears the API errors. The click has no indication, so it shows no ripple.
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    dmcWalletViewModel.clearShopCardApiErrors()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the scrolling column all the height left over after the divider and
            // the Add card button, which keeps that button fixed at the bottom while the form
            // scrolls.
            Column(
                modifier = Modifier
                    .padding(dp_16)
                    .verticalScroll(rememberScrollState())
                    .semantics {
                        isTraversalGroup = true
                        traversalIndex = 0f // Highest priority - first in reading order
                    }
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The alerts take index 0 within the scroll group, so screen readers announce any
                // shown alert before the rest of the form.
                ShopCardErrorAlertsComponent(
                    modifier = Modifier.semantics {
                        traversalIndex = 0f
                    },
                    showGiftCardError = giftCardError.value,
                    giftCardErrorFocusRequester = giftCardErrorFocusRequester,
                    errorTextContentDescription = errorText,
                    dmcWalletViewModel = dmcWalletViewModel,
                    showZeroBalanceShopCardError = zeroShopCardBalance.value,
                    zeroBalanceShopCardFocusRequester = zeroBalanceShopCardFocusRequester,
                    showLoadLimitError = hasLoadLimitReached.value,
                    loadLimitFocusRequester = loadLimitFocusRequester,
                    showServerDelayError = isRequestTimedOut.value,
                    translatedStrings = translations,
                    serverDelayFocusRequester = serverDelayFocusRequester,
                    navController = navController,
                    dmcAnalyticsManager = dmcAnalyticsManager
                )
                // The if has no braces, so it guards only the next Spacer. The 16 dp gap appears
                // only when at least one of the four alerts is showing.
                if (isRequestTimedOut.value || giftCardError.value || zeroShopCardBalance.value || hasLoadLimitReached.value)
                Spacer(modifier = Modifier.height(dp_16))

                // clearAndSetSemantics drops the icon and text semantics inside this box and
                // exposes a single node that reads the notice with an "Error:" prefix, placed
                // second in reading order.
                Box(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            traversalIndex = 1f
                            contentDescription = "Error: ${translations.addedFundsNotificationText}"
                        }
                        .border(
                            width = dp_2,
                            color = PalletColor.yellow85,
                            shape = RoundedCornerShape(dp_8)
                        )
                        .background(
                            color = PalletColor.yellow95,
                            shape = RoundedCornerShape(dp_8)
                        )
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // contentDescription is null because the box's own semantics already speak
                        // for this icon.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_opt__icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(dp_20),
                            tint = PalletColor.gray20
                        )
                        Spacer(modifier = Modifier.width(dp_8))
                        Text(
                            text = translations.addedFundsNotificationText,
                            color = PalletColor.gray20,
                            style = TextStyle(
                                fontSize = sp_14, // Font size 14sp
                                fontWeight = PalletFontWeight.regular, // Regular weight
                                fontFamily = LocalCostcoTypography.current.fontFamily, // Default font family
                                textAlign = TextAlign.Start, // Start alignment
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(dp_16))
                // The scan button clears its child semantics and sets the Button role plus the
                // scanCard text, so the image and label are announced once as one button, third in
                // reading order.
                Button(
                    onClick = {
                        onScanCardClick()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {
                            traversalIndex = 2f
                            role = Role.Button
                            contentDescription = translations.scanCard
                        },
                    shape = RoundedCornerShape(dp_3),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = PalletColor.white,
                        contentColor = PalletColor.costcoBlue
                    ),
                    border = BorderStroke(dp_1, PalletColor.costcoBlue)
                ) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Image(
                            painter = painterResource(id = R.drawable.ic_photo_center),
                            contentDescription = null,
                            modifier = Modifier.size(dp_16), // Adjust size as needed
                            contentScale = ContentScale.None
                        )
                        Spacer(modifier = Modifier.width(dp_8))
                        Text(
                            text = translations.scanCard,
                            style = TextStyle(
                                fontSize = sp_16,  // Font size 16sp
                                fontWeight = PalletFontWeight.regular,  // Regular font weight
                                fontFamily = LocalCostcoTypography.current.fontFamily,  // Default font family
                                textAlign = TextAlign.Center,  // Center alignment
                                )
                        )
                    }
                }


                Spacer(modifier = Modifier.height(dp_16))
                // The box announces the "or" text once. The Text below is marked invisibleToUser,
                // so it is not read a second time, and the row is non-focusable.
                Box(
                    modifier = Modifier.semantics {
                        traversalIndex = 3f
                        contentDescription = translations.orKeywordText
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().focusable(false),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both dividers take weight(1f), so they split the width left beside the
                        // centered word equally.
                        HorizontalDivider(
                            modifier = Modifier
                                .weight(1f)
                                .background(PalletColor.gray80),
                            thickness =  dp_1,
                        )
                        Text(
                            text = translations.orKeywordText,
                            color = PalletColor.gray20,
                            modifier = Modifier.padding(horizontal = dp_16)
                                .semantics { invisibleToUser() },
                            style = TextStyle(
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.regular, // Regular weight
                                fontFamily = LocalCostcoTypography.current.fontFamily, // Default font family
                                textAlign = TextAlign.Center, // Center alignment
                            )
                        )
                        HorizontalDivider(
                            modifier = Modifier
                                .weight(1f)
                                .background(PalletColor.gray80),
                            thickness =  dp_1,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(dp_16))

                Column(
                    modifier = Modifier.semantics {
                        traversalIndex = 4f
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The card field receives both touched MutableStates, not just their values,
                    // so it can set or clear the card and PIN flags directly. isCardNumberError
                    // here is the combined showCardNumberError.
                    CardNumberTextFieldComponent(
                        translatedStrings = translations,
                        dmcWalletViewModel = dmcWalletViewModel,
                        cardNumber = sourceShopCardNumber.value,
                        invalidCardNumberInput = isCardNumberTouched,
                        invalidPinInput = isPinTouched,
                        isCardNumberError = showCardNumberError,
                        errorTextContentDescription = errorText,
                        cardErrorFocusRequester = cardErrorFocusRequester,
                        cardTextFieldFocusRequester = cardTextFieldFocusRequester,
                        softwareKeyboardController = keyboardController,
                        focusManager = focusManager,
                        isTalkBackEnabled = isTalkBackEnabled.value,
                        dmcAnalyticsManager = dmcAnalyticsManager
                    )
                }
                Spacer(modifier = Modifier.height(dp_24))
                Column(
                    modifier = Modifier.semantics {
                        traversalIndex = 5f
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The PIN field also gets the card's touched state, error requester and
                    // showCardError, which lets it act on the card error from inside the PIN
                    // input.
                    PinTextFieldComponent(
                        translatedStrings = translations,
                        pin = sourceShopCardSecurityCode.value,
                        dmcWalletViewModel = dmcWalletViewModel,
                        invalidPinInput = isPinTouched,
                        context = context,
                        isError = showPinError,
                        errorTextContentDescription = errorText,
                        pinErrorFocusRequester = pinErrorFocusRequester,
                        pinTextFieldFocusRequester = pinTextFieldFocusRequester,
                        softwareKeyboardController = keyboardController,
                        focusManager = focusManager,
                        invalidCardNumberInput = isCardNumberTouched,
                        cardErrorFocusRequester = cardErrorFocusRequester,
                        showCardError = showCardNumberError,
                        dmcAnalyticsManager = dmcAnalyticsManager
                    )
                }

            }

            HorizontalDivider(
                modifier = Modifier.background(PalletColor.gray80),
                thickness =  dp_1
            )
            // Each press first records the click, then sets both touched flags from the current
            // inputs. With TalkBack on, it sends focus to the first invalid field's error, card
            // before PIN.
            Button(
                onClick = {
                    dmcAnalyticsManager.reportAddCardButtonClick()
                    isCardNumberTouched.value = isInvalidCardNumber(sourceShopCardNumber.value)
                    isPinTouched.value = isInvalidPinNumber(sourceShopCardSecurityCode.value)

                    // Accessibility focus management
                    if (isTalkBackEnabled.value) {
                        // The when has no else branch, so with both inputs valid no focus request
                        // is made.
                        try {
                            when {
                                isCardNumberTouched.value -> cardErrorFocusRequester.requestFocus()
                                isPinTouched.value -> pinErrorFocusRequester.requestFocus()
                            }
                        } catch (e: Exception) { }
                    }

                    val invalidNumberError = isInvalidCardNumber(sourceShopCardNumber.value)
                    val invalidPinError = isInvalidPinNumber(sourceShopCardSecurityCode.value)
                    if (!invalidNumberError && !invalidPinError) {
                        // After handing off to onCheckMembership, the keyboard is hidden, focus
                        // cleared and old API errors dropped, so stale alerts from an earlier
                        // attempt do not remain.
                        onCheckMembership()

                        // Hide keyboard
                        keyboardController?.hide()
                        focusManager.clearFocus()

                        dmcWalletViewModel.clearShopCardApiErrors()
                    } else {
                        // On invalid input, nothing goes to the view model. The touched flags set
                        // above are what surface the field errors.
                        Log.i("DMCLogger", "Shop card - Invalid input")
                    }
                },
                modifier = Modifier
                    .padding(dp_16)
                    .fillMaxWidth()
                    .semantics {
                        // Index 1 puts this button after the scroll column, which has index 0, in
                        // the outer traversal group.
                        traversalIndex = 1f
                        role = Role.Button
                                },
                shape = RoundedCornerShape(dp_3),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PalletColor.costcoBlue,
                    contentColor = PalletColor.white
                ),
                border = BorderStroke(dp_1, PalletColor.costcoBlue)
            ) {
                // fillMaxWidth on the Text, together with TextAlign.Center, centers the label
                // across the full button width.
                Text(
                    text = translations.addCard,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        fontSize = sp_16,  // 16sp font size
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,  // Default font family
                        textAlign = TextAlign.Center,  // Center alignment
                    )
                )
            }
        }
    }
}
