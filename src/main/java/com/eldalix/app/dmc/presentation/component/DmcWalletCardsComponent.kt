/*
 * Renders a wallet card in Compose. The card has a header with the title, the auto-apply status
 * and the refresh and settings icons, then a shop card row, a payment card row, an optional
 * message placeholder and a loading overlay; shared text, image, shimmer and lookup helpers sit
 * alongside. DmcWalletCardContent hands its many values and caller-owned MutableState flags
 * straight to DmcWalletCardsBoxContent, which builds the rows. Header and add-card clicks go
 * through handler functions that read the global-loading value through a State and do nothing
 * while it is true. A refresh click sets refreshPending and refreshClicked, and an effect keyed on
 * the loading value clears them once loading ends, while message states are pushed back to the
 * view model as session-expired and sign-in flags.
 */
package com.eldalix.app.dmc.presentation.component

import android.os.Handler
import com.eldalix.app.dmc.presentation.ui.DataSourceUiAction
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_32
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletMessagePlaceHolder
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isNotEmpty
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSessionExpired
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSignInMessage
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.boundsInRoot
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import com.eldalix.app.bottomtabnavigation.presentation.ui.setupAppTutorial
import com.eldalix.app.dmc.presentation.ui.AuthorUiAction
import com.eldalix.app.pallet.designtokens.extension.lightShadow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_3
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.common.util.toPixels
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ripple
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.heading
import com.eldalix.app.dmc.R
import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import com.eldalix.app.dmc.data.model.PaymentCardUiData
import com.eldalix.app.dmc.utils.isCARegionEN
import com.eldalix.app.dmc.utils.isCARegionFR
import com.eldalix.app.dmc.utils.isUSRegion

/**
 * Add-card row: an image scaled with the font scale, then a title and a tappable add text inside a
 * FlowRow so they can wrap at large font sizes; the click and the debounce flag go to AddCardText.
 */
@Composable
internal fun AddCard(
    @DrawableRes imageRes: Int,
    title: String,
    subtitle: String,
    onAddClick: () -> Unit,
    shouldEnableDebouncedClicks: Boolean
) {
    // The image follows the user's font scale so it grows with the text; at font scale 1.5 it is
    // 1.5 times dp_32 wide and 1.5 times dp_20 tall.
    val fontScale = LocalDensity.current.fontScale
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the default WalletCardRow arrangement of 8 dp spacing from the start, with children
        // centred vertically.
        WalletCardRow {
            WalletCardImage(imageRes, dp_32 * fontScale, dp_20 * fontScale)
            // FlowRow lets the add text drop below the title when both no longer fit on one line,
            // which happens more often as the font scale grows.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalArrangement = Arrangement.Center,
                maxItemsInEachRow = 3
            ) {
                // The weight lets the title take the width the add text leaves free in its row.
                AddCardTitleText(modifier = Modifier.weight(1f), title)
                // The spoken label joins subtitle then title, so subtitle "Add" and title "Card"
                // read as "Add Card" while only the subtitle is drawn.
                AddCardText(
                    displayText = subtitle,
                    contentDescription = "$subtitle $title",
                    onClickOnAdd = onAddClick,
                    debounceClicks = shouldEnableDebouncedClicks
                )
            }
        }
    }
}

/**
 * Tappable text whose semantics are replaced by one button node; its click passes through a
 * remembered handler that blocks repeat clicks for a short window and uses a main-looper Handler
 * to re-enable itself.
 */
@Composable
fun AddCardText(
    modifier: Modifier = Modifier,
    displayText: String,
    contentDescription: String? = null,
    onClickOnAdd: () -> Unit,
    debounceClicks: Boolean
) {
    // Remembered with no keys, so a blocked window survives recompositions and changes to the
    // parameters.
    val isClickable = remember { mutableStateOf(true) }
    // Bound to the main looper, so the re-enable callback runs on the main thread that also
    // delivers the clicks.
    val handler = remember { Handler(Looper.getMainLooper()) }
    // Rebuilt only when displayText or contentDescription changes; a null contentDescription falls
    // back to displayText, so the button is always announced with some text.
    val clearAndSetSemantics = remember(displayText, contentDescription) {
        { semanticsPropertyReceiver: SemanticsPropertyReceiver ->
            semanticsPropertyReceiver.contentDescription = contentDescription ?: displayText
            semanticsPropertyReceiver.role = Role.Button
        }
    }
    // Ignores further clicks for 300 ms after a handled click
    val clickHandler = remember(debounceClicks, onClickOnAdd, handler) {
        {
            // isClickable is read when the click arrives, not captured, so with debouncing on, a
            // second click 100 ms after a handled one is dropped and one at 350 ms goes through.
            if (isClickable.value && debounceClicks) {
                // The flag is cleared before onClickOnAdd runs, so a click that arrives while the
                // callback is running is already blocked.
                isClickable.value = false
                onClickOnAdd.invoke()
                // The re-enable is posted after the callback returns, so the 300 ms counts from
                // then and a slow callback lengthens the blocked window.
                handler.postDelayed({
                    isClickable.value = true
                }, 300)
            }
        }
    }
    // clearAndSetSemantics drops the Text child's own semantics and leaves a single button node
    // with the chosen description.
    Box(
        modifier = Modifier.clearAndSetSemantics(clearAndSetSemantics),
        contentAlignment = Alignment.TopStart
    ) {
        // The click is attached to the Text with the caller's modifier, so the touch area is the
        // text's own bounds, not the whole Box.
        Text(
            text = displayText,
            modifier = modifier
                .clickable(onClick = clickHandler),
            style = TextStyle(
                color = PalletColor.costcoBlue,
                fontSize = 13.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * Title text that takes the caller's modifier; AddCard passes a weight so it fills the space the
 * add text leaves.
 */
@Composable
private fun AddCardTitleText(
    modifier: Modifier,
    title: String
) {
    Text(
        text = title,
        style = TextStyle(
            color = PalletColor.gray20,
            fontSize = 13.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp
        ),
        modifier = modifier
    )
}

// Card row for the Costco pay option: card image, visa label with card digits and the selection toggle.
@Composable
private fun CostcoPayCard(
        isToggleOn: Boolean,
        costcoPayData: CoreDigitalCardType,
        autoApplyPreferences: AutoApplyPreferences?,
        selectedCardValue: String = "",
        isFormattedStringCardNo: Boolean,
        onClickToggle: (Boolean) -> Unit,
        hasVisaCardCiti: Boolean,
) {
    // Holds the font scale from the local density; it multiplies the image width and height below.
    val fontSize = LocalDensity.current.fontScale
    // Keyed on costcoPayData, so passing a new card object replaces the held value on
    // recomposition, while the same object keeps it.
    val cardData = remember(costcoPayData) { mutableStateOf(costcoPayData) }
    // A null preferences object counts as off; this value drives both the toggle's checked state
    // and the spoken on or off word.
    val autoApplyVisaCard = autoApplyPreferences?.useCostcoAnywhereVisaAtPointOfSale ?: false
    // ccDigits "1234" gives " *1234", and null ccDigits gives an empty string; WalletCardText then
    // draws no subtitle when no formatted description is passed either.
    val visaNumber =  cardData.value.ccDigits?.let {  " *$it" }.orEmpty()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // The card flag picks both the label string and the image artwork together, so the label
        // and the picture always change as a pair.
        WalletCardRow(
            modifier = Modifier,
            horizontal = Arrangement.SpaceBetween,
            content = {
                val mContentDescription = stringResource(
                    if (!hasVisaCardCiti) com.eldalix.app.dmc.R.string.use_visa
                    else com.eldalix.app.dmc.R.string.use_costco_anywhere_visa
                )
                WalletCardImage(
                    imageRes = if (!hasVisaCardCiti) com.eldalix.app.dmc.R.drawable.ic_visa_icon
                    else com.eldalix.app.dmc.R.drawable.ic_citi_visa_card,
                    width = dp_32 * fontSize,
                    height = dp_20 * fontSize
                )
                Spacer(modifier = Modifier.width(8.dp))
                FlowRow(
                    verticalArrangement = Arrangement.spacedBy(dp_4),
                    maxItemsInEachRow = 3,
                    content = {
                        WalletCardText(
                            modifier = Modifier
                                .padding(end = dp_8)
                                .semantics { hideFromAccessibility() },
                            cardTitle = mContentDescription,
                            subTitle = if (isFormattedStringCardNo) "*$selectedCardValue" else visaNumber,
                            subTitleColor = PalletColor.gray40
                        )
                        Spacer(Modifier.weight(1f))
                        val pointOfSale = buildString {
                            // The card text above is hidden from accessibility, so this string is
                            // the row's only spoken content: the card label, then the digits
                            // spaced one by one so they are read singly, then the switch state.
                            // For example, selectedCardValue "5678" becomes "5 6 7 8", and the on
                            // or off word follows the same auto-apply value that checks the
                            // toggle.
                            append(mContentDescription)
                            append(' ')
                            append((if (isFormattedStringCardNo) selectedCardValue else cardData.value.ccDigits.orEmpty()).toCharArray().joinToString(" "))
                            append(' ')
                            append("Switch button ")
                            append(if (autoApplyVisaCard) " on" else " off")
                            append(" double tap to toggle setting")
                        }
                        WalletSelectionToggle(
                            showDescription = true,
                            contentDescription = pointOfSale,
                            checked = autoApplyVisaCard,
                            onCheckedChangeCard = onClickToggle,
                            enabled = isToggleOn
                        )
                    }
                )
            }
        )
    }
}

private fun readBoolean1(state: State<Boolean>): Boolean = state.value

private fun readWalletPreferences(state: State<WalletPreferencesData>): WalletPreferencesData = state.value

internal fun readMutableBoolean2(state: MutableState<Boolean>): Boolean = state.value

private fun writeMutableBoolean2(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun readBoolean2(state: State<Boolean>): Boolean = state.value

private fun readMutableText2(state: MutableState<String>): String = state.value

private fun readBoolean3(state: State<Boolean>): Boolean = state.value

private fun readRemoteConfig(state: State<WalletSettingsRemoteConfigData>): WalletSettingsRemoteConfigData = state.value

private fun readText(state: State<String>): String = state.value

private fun createFalseState(): MutableState<Boolean> = mutableStateOf(false)

private fun readStringTranslations(state: State<DigitalWalletStringTranslations>): DigitalWalletStringTranslations = state.value

private fun readMutableBoolean3(state: MutableState<Boolean>): Boolean = state.value

private fun writeMutableBoolean3(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun readMutableBoolean4(state: MutableState<Boolean>): Boolean = state.value

private fun writeMutableBoolean4(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun readWalletCardUiState(state: State<WalletCardUiState>): WalletCardUiState = state.value

private fun readMutableText1(state: MutableState<String>): String = state.value

internal fun readAutoApplyPreferences(state: MutableState<AutoApplyPreferences>): AutoApplyPreferences = state.value

private fun readWalletMessageState(
	state: State<WalletPreferencesMessageState<String>?>,
): WalletPreferencesMessageState<String>? = state.value

private fun readMutableBoolean1(state: MutableState<Boolean>): Boolean = state.value

/*
 * Card content: the wallet box followed by the optional wallet message placeholder,
 * which also keeps the view model's session-expired and sign-in message flags in sync.
 */
@Composable
internal fun ColumnScope.DmcWalletCardContent(
	focusRequester: FocusRequester,
	modifier: Modifier,
	state: Boolean,
	tutorialViewModel: AppTutorialViewModel,
	flag: Boolean,
	secondFocusRequester: FocusRequester,
	mutableState: MutableState<Boolean>,
	coroutineScope: CoroutineScope,
	walletCardsViewModel: DmcWalletCardsViewModel,
	text: String?,
	analyticsManager: DMCAnalyticsManager,
	secondState: Boolean,
	secondFlag: Boolean,
	action: () -> Unit,
	amount: Double?,
	thirdFlag: Boolean,
	secondText: String?,
	fourthFlag: Boolean,
	secondMutableState: AutoApplyPreferences?,
	locale: Locale,
	fifthFlag: Boolean,
	sixthFlag: Boolean,
	secondAction: () -> Unit,
	thirdMutableState: MutableState<String>,
	thirdState: Boolean,
	fourthMutableState: MutableState<Boolean>,
	fifthMutableState: MutableState<Boolean>,
	fourthState: DigitalWalletStringTranslations,
	sixthMutableState: MutableState<Boolean>,
	seventhFlag: Boolean,
	cardType: CoreDigitalCardType,
	thirdText: String?,
	eighthFlag: Boolean,
	ninthFlag: Boolean,
	thirdAction: () -> Unit,
	fifthState: WalletPreferencesData,
	seventhMutableState: MutableState<Boolean>,
	walletMessage: WalletPreferencesMessageState<String>?,
	onMessageDismiss: () -> Unit,
) {
	// Every value is passed positionally, followed by this BoxScope. The order must match
	// DmcWalletCardsBoxContent's parameters exactly, because many neighbouring parameters share a
	// type and a swapped pair would still compile.
	DmcWalletContentBox {
		DmcWalletCardsBoxContent(
			focusRequester, modifier, state, tutorialViewModel, flag, secondFocusRequester, mutableState,
			coroutineScope, walletCardsViewModel, text, analyticsManager, secondState, secondFlag, action, amount,
			thirdFlag, secondText, fourthFlag, secondMutableState, locale, fifthFlag, sixthFlag, secondAction,
			thirdMutableState, thirdState, fourthMutableState, fifthMutableState, fourthState, sixthMutableState,
			seventhFlag, cardType, thirdText, eighthFlag, ninthFlag, thirdAction, fifthState, seventhMutableState,
			this,
		)
	}

	val messageState = walletMessage
	// With a null message nothing below runs, so the view model's session-expired and sign-in
	// flags keep whatever values they last had.
	if (messageState != null) {
		// Asks the view model whether this message text should stay on screen and hands the answer
		// to the placeholder as isPersistentMessage.
		val persistentMessage = walletCardsViewModel.isPersistentMessage(messageState.getMessageText(), false)
		// Keyed on the message, the analytics manager and the dismiss callback, so the placeholder
		// gets the same lambda until one of them changes; dismissing a session-expired message
		// also logs a sign-in click.
		val onDismiss = remember(messageState, analyticsManager, onMessageDismiss) {
			{ onSignInClicked(messageState, analyticsManager, onMessageDismiss) }
		}
		WalletMessagePlaceHolder(
			messageState,
			onDismiss,
			isPersistentMessage = persistentMessage,
			onLocale = locale,
		)
		// The three branches are exclusive and checked in this order, so a message that is
		// session-expired never sets the sign-in flag. These updates and the analytics event run
		// once for each new message state.
		LaunchedEffect(messageState) {
			if (messageState.isSessionExpired()) {
				walletCardsViewModel.updateSessionExpiredMessageStatus(true)
				analyticsManager.reportSessionExpiredMessageEvent()
			} else if (messageState.isSignInMessage()) {
				walletCardsViewModel.updateSignInMessageStatus(true)
			} else if (!messageState.isNotEmpty()) {
				// Only an empty message clears both flags; a non-empty message that is neither
				// session-expired nor sign-in leaves them as they were.
				walletCardsViewModel.updateSessionExpiredMessageStatus(false)
				walletCardsViewModel.updateSignInMessageStatus(false)
			}
		}
	}
}

/*
 * The wallet card's box as DmcWalletCardContent places it (written from that caller; the box content
 * exists nowhere else): the title with the auto-apply status and the refresh and settings icons, the
 * shop card row (its balance with the auto-apply toggle, the zero-balance prompt or the add prompt),
 * then the payment card row (the linked Visa with its toggle, or the add-card prompt), and the progress
 * indicator over them while the wallet loads.
 */
@Composable
private fun DmcWalletCardsBoxContent(
	firstWalletCardFocusRequester: FocusRequester,
	modifier: Modifier,
	isGlobalLoading: Boolean,
	appTutorialViewModel: AppTutorialViewModel,
	isCompact: Boolean,
	firstFocusRequester: FocusRequester,
	isFirstCompositionState: MutableState<Boolean>,
	coroutineScope: CoroutineScope,
	dmcWalletViewModel: DmcWalletCardsViewModel,
	memberCardNumber: String?,
	dmcAnalyticsManager: DMCAnalyticsManager,
	sessionExpiredMessageVisible: Boolean,
	isLoggedInvalid: Boolean,
	onSettingsClick: () -> Unit,
	coreDigitalCardBalance: Double?,
	showBalanceRefreshAnimation: Boolean,
	balance: String?,
	autoApplyCostcoWalletItem: Boolean,
	autoApplyPreferences: AutoApplyPreferences?,
	locale: Locale,
	showDmcContainer: Boolean,
	isMembershipRequired: Boolean,
	onAddShopCardClick: () -> Unit,
	autoApplyStatusText: MutableState<String>,
	showRefreshIconAndTimeStamp: Boolean,
	isWalletCardFocusRequested: MutableState<Boolean>,
	expanded: MutableState<Boolean>,
	translations: DigitalWalletStringTranslations,
	refreshPending: MutableState<Boolean>,
	isLinkedCardPayment: Boolean,
	membershipData: CoreDigitalCardType,
	paymentCardDescription: String?,
	isLoggedIn: Boolean,
	isCobrandedUser: Boolean,
	onAddCostcoPaymentClick: () -> Unit,
	walletPreferencesData: WalletPreferencesData,
	refreshClicked: MutableState<Boolean>,
	boxScope: BoxScope,
) {
	// Wraps the loading value in a State, so the click handlers built below read the current value
	// when they run, not the value from when the lambda was created.
	val loadingState = rememberUpdatedState(isGlobalLoading)
	// Collected from the view model. The gear and add-shop-card handlers consult it only when
	// their flow flag is true, and both calls in this function pass false.
	val settingsClicked = dmcWalletViewModel.isShopCardOrSettingsClicked().collectAsState()
	// A null member number becomes an empty string, and that string is what the refresh and toggle
	// calls receive.
	val membershipNumber = memberCardNumber.orEmpty()
	// Remembered so the progress indicator keeps the same focus requester across recompositions.
	val progressFocusRequester = remember { FocusRequester() }
	// The refresh flags set by a refresh click are cleared once the wallet has loaded again.
	LaunchedEffect(isGlobalLoading) {
		// The effect also runs on the first composition, so flags left set are cleared if the
		// wallet is not loading then. If loading turns true again during reloadCards' 400 ms wait,
		// the effect is cancelled and both flags stay set.
		if (!isGlobalLoading) {
			reloadCards(dmcWalletViewModel, "Loaded", refreshPending, refreshClicked)
		}
	}
	// Rebuilt on each recomposition. It passes false as the flow flag, isMembershipRequired as the
	// membership flag and onAddShopCardClick as the navigation target.
	val onAddShopCard: () -> Unit = {
		onAddShopCardClicked(
			dmcWalletViewModel, false, isMembershipRequired, onAddShopCardClick, dmcAnalyticsManager,
			loadingState, settingsClicked,
		)
	}
	// The column and the progress indicator below are both children of the centred box from
	// DmcWalletContentBox, so the indicator draws on top of the column.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.padding(dp_16),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// showRefreshIconAndTimeStamp decides whether the refresh icon is drawn, and
		// !isGlobalLoading enables both icons; stopRefresh is wired to the gear icon's click.
		WalletWithSettingsAndRefresh(
			walletSettingsIcon = firstFocusRequester,
			autoApplyText = autoApplyStatusText.value,
			showLoading = showRefreshIconAndTimeStamp,
			startRefresh = {
				onRefreshClicked(
					coroutineScope, dmcWalletViewModel, loadingState, refreshPending, membershipNumber,
					refreshClicked, dmcAnalyticsManager,
				)
			},
			stopRefresh = {
				onGearIconClicked(
					dmcWalletViewModel, false, onSettingsClick, loadingState, settingsClicked, dmcAnalyticsManager,
				)
			},
			showWalletSettingsTutorial = !isGlobalLoading,
			translations = translations,
			tutorialViewModel = appTutorialViewModel,
		)
		Spacer(Modifier.height(dp_16))
		// Holds firstWalletCardFocusRequester and is focusable, so focus can be moved to the shop
		// card row as a whole.
		Box(
			modifier = Modifier
				.focusRequester(firstWalletCardFocusRequester)
				.focusable(),
		) {
			// A positive balance shows the balance row with its auto-apply toggle. Null or 0.0
			// falls through: a balance of 0.0 with showDmcContainer true shows the zero-balance
			// prompt, and with it false the plain add prompt.
			if (coreDigitalCardBalance != null && coreDigitalCardBalance > 0.0) {
				ShopCardDisplayRowComponent(
					isAnimated = showBalanceRefreshAnimation,
					cardTitle = translations.costcoShopCard,
					subTitle = balance.orEmpty(),
					isSelected = autoApplyCostcoWalletItem,
					onCheckedChangeCard = { checked ->
						dmcWalletViewModel.updateShopCardToggleAction(checked, autoApplyPreferences, membershipNumber)
						dmcWalletViewModel.trackShopCardToggleAnalyticsEvent(checked)
					},
					isEnabled = !isGlobalLoading,
					userLocale = locale,
				)
			} else if (showDmcContainer) {
				// The zero-balance prompt still gets the balance text and the refresh-animation
				// flag, plus the shared add click, which is dropped while loading.
				ZeroBalanceAddShopCardComponent(
					cardTitle = translations.costcoShopCard,
					subTitle = balance.orEmpty(),
					isEnabled = !isGlobalLoading,
					translatedStrings = translations,
					animate = showBalanceRefreshAnimation,
					onClickAddShopCard = onAddShopCard,
					userLocale = locale,
				)
			} else {
				// Positional arguments: the add click, the enabled flag, the translations and the
				// locale.
				AddShopCardItem(onAddShopCard, !isGlobalLoading, translations, locale)
			}
		}
		HorizontalDivider(
			modifier = Modifier
				.fillMaxWidth()
				.padding(vertical = dp_8),
		)
		// A linked card shows its row with a toggle. Otherwise the add prompt is shown, and its
		// click goes through onInvokeUnlessLoading, so it is dropped while loading.
		if (isLinkedCardPayment) {
			// A non-empty paymentCardDescription is shown as the card number; a null or empty one
			// makes the row fall back to the membership data's digits. Each toggle change updates
			// the view model first and then logs the analytics event.
			CostcoPayCard(
				isToggleOn = !isGlobalLoading,
				costcoPayData = membershipData,
				autoApplyPreferences = autoApplyPreferences,
				selectedCardValue = paymentCardDescription.orEmpty(),
				isFormattedStringCardNo = !paymentCardDescription.isNullOrEmpty(),
				onClickToggle = { checked ->
					dmcWalletViewModel.updateCostcoCardToggleAction(checked, autoApplyPreferences, membershipNumber)
					dmcWalletViewModel.trackCostcoToggleActionAnalytics(checked)
				},
				hasVisaCardCiti = isCobrandedUser,
			)
		} else {
			AddCostcoPayCard(
				onClick = { onInvokeUnlessLoading(onAddCostcoPaymentClick, loadingState) },
				enabled = !isGlobalLoading,
				isCostcoPay = !isCobrandedUser,
			)
		}
	}
	// Emitted after the column in the same centred box, so it overlays the card while the wallet
	// loads.
	if (isGlobalLoading) {
		CircleProgress(progressFocusRequester, "Wallet loading")
	}
}

/**
 * Sends a RefreshUiAction carrying the member number through the view model's onUiChangeAction
 * entry point.
 */
private fun refreshCards(model: DmcWalletCardsViewModel,membershipNumber: String) {
    // The wallet of membershipNumber is loaded again from the server.
    model.onUiChangeAction(DataSourceUiAction.RefreshUiAction(membershipNumber))
}

/**
 * Clears the refresh flags after a load result. A state other than "Loaded" or "Error" leaves both
 * flags untouched.
 */
private suspend fun reloadCards(
    model: DmcWalletCardsViewModel,
    state: String,
    refreshPending:  MutableState<Boolean>,
    refreshClicked:  MutableState<Boolean>
) {
    if (state == "Loaded" || state == "Error"){
        if(readFlag(refreshPending)){
            // After a Loaded or Error state, clearing refreshPending waits 400 ms while refreshClicked is cleared at once.
            // For example, both true gives refreshClicked false immediately and refreshPending false 400 ms later.
            delay(400)
            writeFlag(refreshPending,false)
        }
        // This check runs after the pending branch. When refreshPending was true, this clear also
        // waits out the 400 ms delay; when only refreshClicked was true, it is cleared without
        // waiting.
        if(readFlag(refreshClicked)){
            writeFlag(refreshClicked,false)
        }
    }
}

private suspend fun reloadCardsFlagged(
    model: DmcWalletCardsViewModel,
    state: String,
    b: MutableState<Boolean>,
    m: MutableState<Boolean>,
    mP: Boolean
) {
    if (state == "Loaded" ) {
        if (readCardFlag(b)) {
            delay(400)
            writeCardFlag(b, false)
            setRefreshPending(m, false)
        }
        if (readCardFlag(m)) {
            writeCardFlag(m, false)
        }
    }
}

private fun writeCardFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

private fun readCardFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

private fun setRefreshPending(refreshPending: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    refreshPending.value = value
}

private fun setSignInPending(isRefreshClicked: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    isRefreshClicked.value = value
}

private fun isRefreshing(isRefreshing: State<Boolean>): Boolean{
    return isRefreshing.value
}

private fun onAppTutorialPositioned(model: AppTutorialViewModel,coordinates: LayoutCoordinates){
    setupAppTutorial(model, "digitalWallet", coordinates)
}

// Click handlers below do nothing while a refresh is in progress.
private fun onRefreshClicked(
    coroutineScope: CoroutineScope,
    model: DmcWalletCardsViewModel,
    refreshing: State<Boolean>,
    refreshPending: MutableState<Boolean>,
    membershipNumber: String,
    isRefreshClicked: MutableState<Boolean>,
    analyticsManager: DMCAnalyticsManager
) {
    // Reads the loading State passed from the box content, so a click while the wallet is loading
    // does nothing at all, not even the analytics report.
    if (!isRefreshing(refreshing)){
        // Set before the refresh starts; when loading later ends, the effect in the box content
        // finds it true and clears it after 400 ms.
        setRefreshPending(refreshPending, true)
        coroutineScope.launch {
            // The membershipNumber passed in is the string captured at the click, not one read when the
            // coroutine runs.
            refreshCards(model, membershipNumber)
        }
        // Here setSignInPending writes refreshClicked, the second flag that reloadCards clears
        // once loading ends.
        setSignInPending(isRefreshClicked, true)
        model.clearWalletMessage()
        // Progress is shown directly through the view model, in addition to the refresh action
        // sent from the coroutine; the refresh report to analytics comes last.
        model.showProgress()
        analyticsManager.reportRefreshStatus()
    }
}

/**
 * Placeholder card with a gray fill, 12 dp corners, elevation and an empty body, sized by
 * walletWidth from the landscape and tablet checks.
 */
@Composable
fun DmcWalletLoadingCardShimmer() {
    Card(
        modifier = Modifier
            .walletWidth(isLandscape(), isTablet())
            .padding(8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = PalletColor.gray80),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        ),

    ) {}
}

/**
 * Box that takes its content's height and centres every child, so children emitted later are drawn
 * on top of earlier ones.
 */
@Composable
fun DmcWalletContentBox(
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = Modifier.wrapContentHeight(),
        contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * White content card sized with the same walletWidth call as the loading placeholder; its shadow
 * clips to 10 dp corners while the card itself is shaped with 8 dp corners.
 */
@Composable
fun DmcWalletContentCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier
            .walletWidth(isLandscape(), isTablet())
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true,
                ambientColor = PalletColor.lightShadow()
            ),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        content = content
    )
}

/**
 * Handles a gear icon click. While loading, nothing happens; otherwise the settings action is
 * dispatched, and navigation follows depending on the flow flag.
 */
private fun onGearIconClicked(
    model: DmcWalletCardsViewModel,
    isWalletOrChatFlow: Boolean,
    toSettingsPage: () -> Unit,
    refreshing: State<Boolean>,
    isSettingsClicked: State<Boolean>,
    analyticsManager: DMCAnalyticsManager
) {
    if (!(isRefreshing(refreshing))) {
        // Dispatched before the navigation check, so the settings action is sent even when
        // navigation is then skipped.
        model.onUiChangeAction(AuthorUiAction.SettingsUIAction.INSTANCE)
        // && binds before ||, so this reads as (not clicked and flow) or not flow. With
        // isWalletOrChatFlow false, as every caller here passes, navigation always runs; with it
        // true, it runs only while settings has not been clicked.
        if (!isSettings(isSettingsClicked) && isWalletOrChatFlow || !isWalletOrChatFlow) {
            toSettingsPage()

            // After navigating, the view model is marked for the settings-to-account route, its
            // marked time is reset and the click is reported, in that order.
            model.onSettingPageToAccountNavigation(true)
            model.resetMarkedTime()
            analyticsManager.reportGearIconClick()
        }
    }
}

private fun isSettings(isSettingsClicked: State<Boolean>): Boolean{
    return isSettingsClicked.value
}

private fun onRefreshWithFlag(
    coroutineScope: CoroutineScope,
    model: DmcWalletCardsViewModel,
    refreshing: State<Boolean>,
    refreshPending: MutableState<Boolean>,
    state: String,
    refreshClicked: MutableState<Boolean>,
    pending: Boolean
) {
    if (!isRefreshing(refreshing)) {
        // refreshPending takes pending before the coroutine starts, so the reset inside reloadCards sees this value.
        writeFlag(refreshPending, pending)
        model.clearWalletMessage()
        coroutineScope.launch {
            reloadCards(model, state, refreshPending, refreshClicked)
        }
    }
}

private fun onRefreshWithCardFlags(
    coroutineScope: CoroutineScope,
    model: DmcWalletCardsViewModel,
    refreshing: State<Boolean>,
    b: MutableState<Boolean>,
    state: String,
    m: MutableState<Boolean>,
    d: Boolean,
    mP: Boolean
) {
    if (!isRefreshing(refreshing)) {
        writeCardFlag(b, mP)
        model.clearWalletMessage()
        coroutineScope.launch {
            reloadCardsFlagged(model, state, b, m,d)
        }
    }
}

/**
 * Same loading and flow gating as the gear handler. Here toSettingsPage is whatever navigation the
 * caller passes, which the box content fills with the add-shop-card callback.
 */
private fun onAddShopCardClicked(
    model: DmcWalletCardsViewModel,
    isWalletOrChatFlow: Boolean,
    addMembershipCard: Boolean,
    toSettingsPage: () -> Unit,
    analyticsManager: DMCAnalyticsManager,
    refreshing: State<Boolean>,
    isSettingsClicked: State<Boolean>
) {
    if (!isRefreshing(refreshing)) {
        model.onUiChangeAction(AuthorUiAction.AddShopCardUiAction.INSTANCE)
        if (!isSettings(isSettingsClicked) && isWalletOrChatFlow || !isWalletOrChatFlow) {
            // When membership is not required, the account-navigation mark is set before
            // navigating; when it is required, navigation happens without the mark.
            if (!addMembershipCard) {
                model.onSettingPageToAccountNavigation(true)
            }
            toSettingsPage()
            // The analytics argument is false on every path through this handler.
            analyticsManager.reportAddShopCardClick(false)
        }
    }
}

private fun onAddShopCardClickedFromList(
    model: DmcWalletCardsViewModel,
    isWalletOrChatFlow: Boolean,
    addMembershipCard: Boolean,
    toSettingsPage: () -> Unit,
    analyticsManager: DMCAnalyticsManager,
    refreshing: State<Boolean>,
    isSettingsClicked: State<Boolean>
) {
    if (!(isRefreshing(refreshing))) {
        model.onUiChangeAction(AuthorUiAction.AddShopCardUiAction.INSTANCE)
        if (!(isSettings(isSettingsClicked)) && isWalletOrChatFlow || !isWalletOrChatFlow) {
            if (!addMembershipCard) {
                model.onSettingPageToAccountNavigation(true)
            }
            toSettingsPage()
            analyticsManager.reportAddShopCardClick(false)
        }
    }
}

/**
 * Runs action only when the loading State reads false; the add-payment-card click goes through it.
 */
private fun onInvokeUnlessLoading(action: () -> Unit, refreshing: State<Boolean>) {
    if (!isRefreshing(refreshing)) {
        action()
    }
}

/**
 * Dismiss handler for the message placeholder. A session-expired message logs the sign-in click
 * first, and action then runs for every kind of message.
 */
private fun onSignInClicked(
    walletPreferencesMessageState: WalletPreferencesMessageState<String>,
    analyticsManager: DMCAnalyticsManager,
    action: () -> Unit
) {
    if (walletPreferencesMessageState.isSessionExpired()) {
        analyticsManager.reportSessionExpirySignInClickEvent()
    }
    action()
}

private fun writeFlag(flag: MutableState<Boolean>,value: Boolean) {
    flag.value = value
}

private fun readFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

/**
 * Small 10 sp text with a 14 sp line height that wraps its width; weight and color default to the
 * regular weight and gray20.
 */
@Composable
fun LightGraySmallText(
    displayText: String,
    weight: FontWeight? = PalletFontWeight.regular,
    color: Color = PalletColor.gray20
) {
    Text(
        text = displayText, modifier = Modifier.wrapContentWidth(), style = TextStyle(
            color = color, fontSize = 10.sp, fontWeight = weight,
            fontFamily = LocalCostcoTypography.current.fontFamily, lineHeight = 14.sp
        )
    )
}

/**
 * Shows the label and the on or off status side by side; the status color comes from
 * onOffStatusColor, so only text matching the on string turns green.
 */
@Composable
private fun ShowAutoApplyText(
    modifier: Modifier = Modifier, statusText: String, translations: DigitalWalletStringTranslations
) {
    // Merge the label and its status into one accessibility node
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {
        }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            LightGraySmallText(translations.autoApply)
        }
        Spacer(Modifier.width(dp_3))
        Box(contentAlignment = Alignment.TopStart) {
            LightGraySmallText(
                displayText = statusText, weight = PalletFontWeight.bold, color = onOffStatusColor(statusText)
            )
        }
    }
}

/**
 * Right-aligned last-updated line, and a null s draws nothing. For example, walletLastUpdatedText
 * "Updated" with s "5 min ago" shows "Updated 5 min ago".
 */
@Composable
internal fun LastUpdatedTimeContent(
    s: String?, translations: DigitalWalletStringTranslations
) {
    s?.let {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = dp_2),
            contentAlignment = Alignment.CenterEnd,
        ) {
            LightGraySmallText(
                displayText = translations.walletLastUpdatedText + " " + it,
                color = PalletColor.gray50
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewDmcWalletLoadingCard() {
    DmcWalletLoadingCardShimmer()
}

/**
 * Loads a drawable resource through Coil with the target size set to the dp box converted by
 * toPixels. The result is cropped to fill the box, clipped to 2 dp corners and hidden from
 * accessibility, so its description string is not announced.
 */
@Composable
fun WalletCardImage(
    @DrawableRes imageRes: Int,
    width: Dp,
    height: Dp,
) {
    val request = ImageRequest.Builder(LocalContext.current)
        .data(imageRes)
        .size(width.toPixels(), height.toPixels())
        .build()

    // FilterQuality.None turns off smoothing when the bitmap is scaled to the box.
    AsyncImage(
        model = request,
        contentDescription = "Wallet Card Image",
        modifier = Modifier
            .size(width, height)
            .clip(RoundedCornerShape(2.dp))
            .semantics { hideFromAccessibility() },
        contentScale = ContentScale.Crop,
        filterQuality = FilterQuality.None
    )
}

/**
 * Single line of text, vertically centred in a box that takes the caller's modifier.
 */
@Composable
fun WalletCardListItemText(
    modifier: Modifier = Modifier,
    displayText: String,
    color: Color,
    fontSize: TextUnit = 16.sp
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // The text size is fixed; the fontSize parameter only drives the line height.
        Text(
            text = displayText,
            style = TextStyle(
                fontWeight = PalletFontWeight.regular,
                fontSize = 13.sp,
                color = color,
                lineHeight = fontSize,
                fontFamily = LocalCostcoTypography.current.fontFamily,
            )
        )
    }
}

/**
 * Row with vertically centred children and, by default, 8 dp spacing from the start; the payment
 * card row overrides the spacing with SpaceBetween.
 */
@Composable
fun WalletCardRow(
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.spacedBy(8.dp, Alignment.Start),
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontal,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * Title over an optional subtitle. An empty subtitle draws only the title and the 2 dp spacer, and
 * isAnimated picks the animated subtitle text over the plain one.
 */
@Composable
fun WalletCardText(
    modifier: Modifier,
    cardTitle: String,
    subTitle: String,
    subTitleColor: Color = PalletColor.green40,
    isHighlighted: Boolean = false,
    isAnimated: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WalletCardListItemText(
            displayText = cardTitle,
            color = PalletColor.gray20,
        )
        Spacer(
            modifier = Modifier.height(2.dp)
        )
        if (subTitle.isNotEmpty()) {
            // Inside this branch the enabled argument gets isAnimated, which is true here.
            if (isAnimated) {
                AnimatedWalletCardListItemText(
                    displayText = subTitle,
                    textColor = subTitleColor, enabled = isAnimated
                )
            } else {
                WalletCardListItemText(
                    displayText = subTitle,
                    color = subTitleColor,
                )
            }
        }

    }
}

/**
 * Wallet title marked as a heading, so screen readers can jump straight to it.
 */
@Composable
private fun WalletCardTitle(dmcStringTranslations: DigitalWalletStringTranslations) {
    Text(
        modifier = Modifier.semantics { heading() },
        text = dmcStringTranslations.costcoWallet,
        style = TextStyle(
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontWeight = PalletFontWeight.bold,
            lineHeight = 20.sp
        )
    )
}

/**
 * Refresh icon that is drawn only when isLandscape is true, which WalletWithSettingsAndRefresh
 * fills from showRefreshIconAndTimeStamp. When it is false nothing is emitted and the focus
 * requester stays unattached.
 */
@Composable
private fun WalletIconRefresh(
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    changePinEnabled: Boolean = true,
    isLandscape: Boolean
) {
    if (isLandscape) {
        Image(
            painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .focusRequester(focusRequester)
                .focusable()
                .semantics {
                    role = Role.Button
                    contentDescription = "Refresh Wallet"
                }
                .minimumInteractiveComponentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, 18.dp, color = Color.Gray),
                    enabled = changePinEnabled,
                    onClick = onClick
                )
        )
    }
}

/**
 * Gear icon. Each time it is laid out, its position goes to the app tutorial under "autoApply";
 * its semantics give it a button role, minimumInteractiveComponentSize enlarges the touch target
 * beyond the 36 dp image, and the click is disabled when changePinEnabled is false.
 */
@Composable
private fun WalletIconSettings(
    onClick: () -> Unit,
    changePinEnabled: Boolean = true,
    appTutorialViewModel: AppTutorialViewModel
) {
    Image(
        painter = painterResource(id = R.drawable.ic_gear),
        contentDescription = "image description",
        contentScale = ContentScale.None,
        modifier = Modifier
            .size(36.dp)
            .clip(RoundedCornerShape(8.dp))
            .onGloballyPositionedCrashPrevention(
                codeBlock = {
                    setupAppTutorial(
                        appTutorialViewModel,
                        "autoApply",
                        it
                    )
                }
            )
            .semantics {
                role = Role.Button
                contentDescription = "Costco Wallet Settings"
            }
            .minimumInteractiveComponentSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, 18.dp, color = Color.Gray),
                enabled = changePinEnabled,
                onClick = onClick
            )
            .focusable()
    )
}

/**
 * Fixed 72 by 36 dp row, raised 10 dp and pushed 9 dp to the right when isLandscape is false,
 * which is when only the gear is drawn; the icons align to the end with 6 dp between them.
 */
@Composable
private fun WalletSettingsAndRefreshIcons(
    focusRequester: FocusRequester,
    isLandscape: Boolean,
    onRefreshClick: () -> Unit,
    onSettingsClick: () -> Unit,
    changePinEnabled: Boolean,
    appTutorialViewModel: AppTutorialViewModel
) {
    Row(
        modifier = Modifier
            .offset(
                y = (-10).dp,
                x = if (isLandscape) 0.dp else 9.dp
            )
            .width(72.dp)
            .height(36.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.End)
    ) {
        WalletIconRefresh(
            focusRequester,
            onRefreshClick,
            changePinEnabled,
            isLandscape
        )

        WalletIconSettings(
            onSettingsClick,
            changePinEnabled,
            appTutorialViewModel
        )
    }
}

/**
 * Header layout: the title and auto-apply status sit in a weighted column on the left, and the
 * icons on the right.
 */
@Composable
private fun WalletWithSettingsAndRefresh(
    walletSettingsIcon: FocusRequester,
    autoApplyText: String? = null,
    showLoading: Boolean,
    startRefresh: () -> Unit,
    stopRefresh: () -> Unit,
    showWalletSettingsTutorial: Boolean,
    translations: DigitalWalletStringTranslations,
    tutorialViewModel: AppTutorialViewModel,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dp_4, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            WalletCardTitle(dmcStringTranslations = translations)
            // A null autoApplyText shows the off string resource, which onOffStatusColor then
            // colors gray.
            ShowAutoApplyText(
                statusText = autoApplyText ?: stringResource(R.string.wallet_payment_auto_apply_off_text),
                translations = translations
            )
        }

        // Parameters change names on the way: showLoading becomes isLandscape, stopRefresh becomes
        // the settings click, and showWalletSettingsTutorial becomes the enabled flag.
        WalletSettingsAndRefreshIcons(
            focusRequester = walletSettingsIcon,
            isLandscape = showLoading,
            onRefreshClick = startRefresh,
            onSettingsClick = stopRefresh,
            changePinEnabled = showWalletSettingsTutorial,
            appTutorialViewModel = tutorialViewModel
        )
    }
}

/**
 * Picks the auto-apply label. Null or false give the off text; true gives the on text, falling
 * back to the off text when the on text is null.
 */
@Composable
internal fun autoApplyState(
    b: Boolean?,
    translations: DigitalWalletStringTranslations,
) =
    b?.let {
        if (it) {
            translations.walletAutoApplyOnText
                ?: translations.walletAutoApplyOffText
        } else {
            translations.walletAutoApplyOffText
        }
    } ?: translations.walletAutoApplyOffText


/**
 * Builds the payment card placeholder from string resources. isVisa true picks the first artwork
 * with the no-card-saved title and the add-any text; false picks the other artwork with its
 * card-name string and the generic add-card button text.
 */
internal fun getPaymentCardUiData(
    isVisa: Boolean,
    context: Context,
): PaymentCardUiData {
    return if (isVisa) {
        PaymentCardUiData(
            imgResId = R.drawable.ic_visa_icon,
            cardTitle = context.getString(R.string.no_card_saved),
            addCardText = context.getString(R.string.add_any_visa)
        )
    } else {
        PaymentCardUiData(
            imgResId = R.drawable.ic_citi_visa_card,
            cardTitle = context.getString(R.string.costco_anywhere_visa),
            addCardText = context.getString(R.string.add_card_button_text)
        )
    }
}

/**
 * The region checks run in order, and the first match wins; a locale that none of the three
 * helpers accepts gets the same artwork as the first branch.
 */
fun getShopCardDrawableRes(userLocale: Locale): Int =
    when {
        isUSRegion(userLocale) -> R.drawable.en_us_costco_shop_card
        isCARegionEN(userLocale) -> R.drawable.ca_en_costco_shop_card
        isCARegionFR(userLocale) -> R.drawable.fr_ca_costco_shop_card
        else -> R.drawable.en_us_costco_shop_card
    }


/**
 * Compares case-insensitively with the on string resource, so a status that differs from it only
 * in letter case still turns green; any other text, including an empty one, is gray50.
 */
@Composable
private fun onOffStatusColor(statusText: String): Color =
    if (statusText.equals(stringResource(R.string.wallet_payment_auto_apply_on_text), ignoreCase = true)) {
        PalletColor.green40
    } else {
        PalletColor.gray50
    }


// Draws the animated shimmer gradient as a rounded background
fun Modifier.shimmer(): Modifier {
    // composed gives each element that uses this modifier its own remembered transition, which the
    // composable shimmerBrush call needs.
    return composed {
        this.background(
            brush = shimmerBrush(),
            shape = RoundedCornerShape(4.dp)
        )
    }
}

@Composable
fun shimmerBrush(): Brush {
    // Alpha rises to full at the centre and falls back symmetrically, which makes a bright band
    // between dimmer edges.
    val colors = listOf(
        PalletColor.white.copy(alpha = 0.3f),
        PalletColor.white.copy(alpha = 0.5f),
        PalletColor.white.copy(alpha = 1f),
        PalletColor.white.copy(alpha = 0.5f),
        PalletColor.white.copy(alpha = 0.3f),
    )

    val transition = rememberInfiniteTransition(label = "shimmer")
    // Moves linearly from 0 to 1000 every 1200 ms, then jumps back to 0 because of
    // RepeatMode.Restart.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerTranslate"
    )

    // The gradient spans 200 px on each axis and ends at the animated value. At 500 it runs from
    // (300, 300) to (500, 500), so a diagonal band moves toward the bottom right; outside it, the
    // default clamp tile mode extends the 0.3 alpha end colors.
    return Brush.linearGradient(
        colors = colors,
        start = Offset(x = translateAnim.value - 200f, y = translateAnim.value - 200f),
        end = Offset(x = translateAnim.value, y = translateAnim.value)
    )
}
