/*
 * Renders the wallet panel: it collects the view model's flows and Compose states, works out which
 * shop card row and which pay card area to show, and hands every click or toggle to a top-level
 * action function together with the view model, the current loading flag and the remembered
 * mutable states. The header Box reports its on-screen bounds to the tutorial view model so the
 * tutorial can point at it. The shop card row depends on shopCardAmount and the derived
 * hasZeroBalance, while the pay section depends on state.cardType and the view model's
 * showCostcoPayCard. forceShowShopCard both marks the shop row as selected and, through a
 * LaunchedEffect, stores the shop card state as enabled.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialSection
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.apptutorial.presentation.ui.TutorialCoordinate
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale

/**
 * shopCardAmount only picks the shop card branch, while shopCardLabel is the text shown as the
 * amount. Callers must pass the tutorial model and analytics manager, because the header position
 * and every action rely on them.
 */
@Composable
internal fun DmcWalletCardsComponent(
    costcoPayVisibilityFocusRequester: FocusRequester,
    viewModel: DmcWalletCardsViewModel = viewModel(),
    positionLeft: Int,
    widthDp: Dp,
    appTutorialModel: AppTutorialViewModel,
    analyticsManager: DMCAnalyticsManager,
    onAddShopCardClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    onAddCostcoPayClick: () -> Unit = {},
    forceShowShopCard: Boolean = false,
    shopCardAmount: Double?,
    shopCardLabel: String
)
{
    // remember has no key here, so the default locale is read once and kept for as long as this
    // composable stays in composition.
    val locale: Locale = remember { Locale.getDefault() }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating in the background and resume on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val walletPreferences by viewModel.walletPreferences.collectAsStateWithLifecycle()
    val stringTranslations by viewModel.stringTranslations.collectAsStateWithLifecycle()
    val isWalletRefreshing by viewModel.isWalletRefreshing.collectAsStateWithLifecycle()
    // Kept as a State object instead of being unwrapped with by, so the settings actions get the
    // holder itself and can read it whenever they run.
    val settingsState = viewModel.settingsState.collectAsStateWithLifecycle()
    // Read straight from Compose state on the view model, so no lifecycle-aware collection is
    // involved.
    val isSettingsOpen by viewModel.isSettingsOpen
    val walletTitle by viewModel.walletTitle
    val isCostcoPayVisibile by viewModel.isCostcoPayVisibleState.collectAsStateWithLifecycle()
    // These four flags are created here and passed only to the action functions below. They
    // survive recomposition but are reset when the composable leaves composition.
    val refreshState = remember { mutableStateOf(false) }
    val autoApplyState = remember { mutableStateOf(false) }
    val shopCardToggleState = remember { mutableStateOf(false) }
    val costcoPayToggleState = remember { mutableStateOf(false) }
    // The scope is cancelled when this composable leaves composition, so work launched by the
    // refresh and toggle actions is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    val loadingFocusRequester = remember { FocusRequester() }
    // clipToBounds cuts off any child content that overflows the full-size column.
    val contentModifier = Modifier
        .fillMaxSize()
        .clipToBounds()

    val currentCardType = state.cardType
    val costcoPayCardId = remember { COSTCO_PAY_CARD_ID }
    val isCostcoPayEnabled = state.isCostcoPayEnabled
    val isCostcoPayCardFocused = state.costcoPayCardFocused
    val isCostcoComponentToggleOn = state.isCostcoPayToggleOn
    // Example: forceShowShopCard false, DUAL_CARD and a null balance gives true. The same card
    // with a balance of 12.5 gives false. COSTCO_CARD_ONLY with 0.0 and no force gives false,
    // because only forcing or DUAL_CARD passes the first test.
    val hasZeroBalance =
        (forceShowShopCard ||
                state.cardType == CoreDigitalCardType.DUAL_CARD) &&
                (state.accountBalanceAmount == null || state.accountBalanceAmount == 0.0)
    // Keyed on state.cardType, so it is evaluated again whenever the card type changes.
    val isShopCardAddEnabled = remember(state.cardType) {state.cardType == CoreDigitalCardType.DUAL_CARD }

    // Reading .value during composition still subscribes, so a new shop card state recomposes the
    // row.
    val shopCardEnabled = viewModel.shopCardState.collectAsStateWithLifecycle().value
    // Runs on first composition and again each time forceShowShopCard changes. Only a true value
    // writes anything: the preference is saved first, then the view model state is set. A later
    // false leaves the stored state as it was.
    LaunchedEffect(forceShowShopCard) {
        if (forceShowShopCard) {
            viewModel.dmcPrefManager.saveShopCardState(true)
            viewModel.setShopCardState(true)
        }
    }
    // Keyed on firstName and lastName, so the key is built again when either name changes.
    val walletKey = remember(state.firstName, state.lastName) {
        // The key is built from the names and passed to the refresh and toggle actions.
        analyticsManager.createWalletModuleKey(
            firstName = state.firstName,
            lastName = state.lastName
        )
    }

    // Only show the divider and the Costco Pay section for COSTCO_CARD_ONLY or DUAL_CARD
    val showCostcoPaySection = state.cardType == CoreDigitalCardType.COSTCO_CARD_ONLY ||
            state.cardType == CoreDigitalCardType.DUAL_CARD
    // Called again on every recomposition and not remembered, so it always reflects the current
    // card type.
    val showCostcoPay = viewModel.showCostcoPayCard(state.cardType)

    WalletBackgroundImage {
        DmcWalletContentBox {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The spinner is composed before the Column in the same Box, so the Column draws
                // over it. The content is not hidden while loading.
                if (isLoading) {
                    CircleProgress(loadingFocusRequester, "Wallet loading")
                }

                Column(
                    modifier = contentModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each time the header is positioned, its root bounds are sent to the tutorial
                    // model under DMC_WALLET_HEADER. The callback goes through
                    // onGloballyPositionedCrashPrevention instead of calling onGloballyPositioned
                    // directly.
                    Box(
                        Modifier
                            .onGloballyPositionedCrashPrevention {
                                // boundsInRoot gives pixel coordinates relative to the root
                                // layout, which are copied into TutorialCoordinate with 0f as the
                                // last argument.
                                val r = it.boundsInRoot()
                                appTutorialModel.updateCoordinates(
                                    AppTutorialSection.DMC_WALLET_HEADER,
                                    TutorialCoordinate(
                                        r.left,
                                        r.top,
                                        r.right,
                                        r.bottom,
                                        0f
                                    )
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The bottom padding is smaller than the other sides, so the shop card row
                        // sits close to the divider below.
                        Column(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 16.dp,
                                end = 16.dp,
                                bottom = 4.dp
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Wallet title + refresh button
                            WalletWithSettingsAndRefresh(
                                firstItemFocusRequester = costcoPayVisibilityFocusRequester,
                                walletTitle = walletTitle,
                                isRefreshing = isWalletRefreshing,
                                onRefreshClick = {
                                    refreshWalletAction(
                                        coroutineScope = coroutineScope,
                                        viewModel = viewModel,
                                        isLoadingState = isLoading,
                                        isCostcoPayVisibleState = isCostcoPayVisibile,
                                        walletKey = walletKey,
                                        refreshState = refreshState,
                                        analyticsManager = analyticsManager
                                    )
                                },
                                onSettingsClick = {
                                    openSettingsAction(
                                        viewModel = viewModel,
                                        isCostcoPayEnabled = isCostcoPayEnabled,
                                        onSettingsClick = onSettingsClick,
                                        isLoadingState = isLoading,
                                        settingsState = settingsState,
                                        analyticsManager = analyticsManager
                                    )
                                },
                                isSettingsOpen = isSettingsOpen,
                                stringTranslations = stringTranslations,
                                appTutorialModel = appTutorialModel
                            )

                            Spacer(Modifier.height(dp_16))

                            // There are three branches. A positive amount shows the toggle row.
                            // Otherwise hasZeroBalance shows the zero-balance prompt, and any
                            // other case shows the plain add item. Example: amount 0.0 with
                            // DUAL_CARD and a null balance shows the zero-balance prompt, while a
                            // null amount with COSTCO_CARD_ONLY and no forcing shows the add item.
                            if (shopCardAmount != null && shopCardAmount > 0) {
                                // The row appears selected when the pay card is visible or when
                                // the caller forces the shop card, whatever shopCardEnabled says.
                                ShopCardDisplayRowComponent(
                                    isSelected = isCostcoPayVisibile || forceShowShopCard,
                                    labelText = stringTranslations.useShopCard,
                                    amount = shopCardLabel,
                                    isEnabled = shopCardEnabled,
                                    onToggleChange = { newValue ->
                                        shopCardToggleAction(
                                            viewModel = viewModel,
                                            coroutineScope = coroutineScope,
                                            isLoadingState = isLoading,
                                            shopCardToggleState = shopCardToggleState,
                                            walletKey = walletKey,
                                            autoApplyState = autoApplyState,
                                            newValue = newValue
                                        )
                                    },
                                    isSettingsOpen = isSettingsOpen,
                                    locale = locale
                                )

                            } else if (hasZeroBalance) {
                                // Reached only when there is no positive shop card amount but the
                                // balance is null or zero for a forced or DUAL_CARD wallet.
                                ZeroBalanceAddShopCardComponent(
                                    shopCardMsg = stringTranslations.shopCard,
                                    shopCardLabel = shopCardLabel,
                                    isSettingsOpen = isSettingsOpen,
                                    translations = stringTranslations,
                                    hasCostcoPayCard = isCostcoPayVisibile,
                                    onAddShopCardClick = {
                                        zeroBalanceAddAction(
                                            viewModel = viewModel,
                                            isCostcoPayEnabled = isCostcoPayEnabled,
                                            isShopCardAddEnabled = isShopCardAddEnabled,
                                            onAddShopCardClick = onAddShopCardClick,
                                            analyticsManager = analyticsManager,
                                            isLoadingState = isLoading,
                                            settingsState = settingsState
                                        )
                                    },
                                    locale = locale
                                )
                            } else {
                                // Fallback for every remaining case, including card types other
                                // than DUAL_CARD when shopCardAmount is null or not positive.
                                AddShopCardItem(
                                    onClick = {
                                        shopCardAddAction(
                                            viewModel = viewModel,
                                            isCostcoPayEnabled = isCostcoPayEnabled,
                                            isShopCardAddEnabled = isShopCardAddEnabled,
                                            onAddShopCardClick = onAddShopCardClick,
                                            analyticsManager = analyticsManager,
                                            isLoadingState = isLoading,
                                            settingsState = settingsState
                                        )
                                    },
                                    isWalletRefreshing = isSettingsOpen,
                                    translations = stringTranslations,
                                    locale = locale
                                )
                            }
                        }

                    }

                    // The divider and the pay area below it are skipped for every other card type,
                    // so the header then fills the column alone.
                    if (showCostcoPaySection) {

                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = dp_16, vertical = dp_4)
                        )

                        // The top padding is smaller than the bottom padding, and the divider's
                        // own vertical padding adds to the gap above.
                        Box(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // When the view model says the pay card should show, the full card
                            // with its toggle is drawn. Otherwise only the add prompt is shown.
                            if (showCostcoPay) {
                                // The toggle action gets isCostcoComponentToggleOn from the
                                // current state, read at composition time, along with the shared
                                // autoApplyState used by the shop card toggle.
                                CostcoPayCard(
                                    isExpanded = isSettingsOpen,
                                    cardType = currentCardType,
                                    autoApplyPreferences = walletPreferences?.autoApplyPreferences,
                                    cardId = costcoPayCardId,
                                    isFocused = isCostcoPayCardFocused,
                                    onToggle = { newValue ->
                                        costcoPayToggleAction(
                                            viewModel = viewModel,
                                            coroutineScope = coroutineScope,
                                            isLoadingState = isLoading,
                                            costcoPayToggleState = costcoPayToggleState,
                                            walletKey = walletKey,
                                            autoApplyState = autoApplyState,
                                            isCostcoPayVisible = isCostcoComponentToggleOn,
                                            newValue = newValue
                                        )
                                    },
                                    isCostcoComponentToggleOn = isCostcoComponentToggleOn
                                )

                            } else {
                                // isVisaEnabled is computed through the view model on every
                                // recomposition from the current card type.
                                AddCostcoPayCard(
                                    onClick = {
                                        addCostcoPayAction(
                                            onAddCostcoPayClick = onAddCostcoPayClick,
                                            isLoadingState = isLoading
                                        )
                                    },
                                    isExpanded = isSettingsOpen,
                                    isVisaEnabled = (viewModel.isAnyVisaEnabled(currentCardType))

                                )
                            }
                        }
                    }
                }

            }
        }
    }
}
