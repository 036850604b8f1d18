/*
 * Builds the wallet settings screen in Compose. WalletSettingsContent filters the incoming
 * settings list by card type and renders each entry in a LazyColumn as an optional heading, an
 * optional auto-apply banner card and a shop-card feature block. WalletFeatureCard and
 * WalletSettingsListItem turn a single feature into a tappable row with a chevron. Which part of
 * that row receives the click depends on whether TalkBack is active, and talkBackClickModifier
 * applies that choice.
 */
package com.eldalix.app.dmc.presentation.component.walletsettings

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.dmc.data.model.WalletSettings
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.sp_18

@Composable
fun WalletFeatureCard(
    feature: Feature?, navigateToFeature: (String, String, String) -> Unit
) {
    // Nothing is rendered when the feature is null or has no targetUrl, so a feature without a
    // destination never shows a dead row.
    feature?.apply {
        targetUrl?.let {
            WalletSettingsCard {
                // The click passes the id and page header, each falling back to an empty string,
                // plus the non-null targetUrl captured as `it`.
                WalletSettingsListItem(
                    title = subTitle,
                    description = description,
                    onClick = {
                        navigateToFeature(id.orEmpty(), targetPageHeader.orEmpty(), it)
                    },
                )
            }
        }
    }
}

@Preview
@Composable
fun WalletFeatureCardPreview() {

}

@SuppressLint("MutableCollectionMutableState", "UnrememberedMutableState")
@Composable
fun WalletSettingsContent(
    modifier: Modifier,
    preferences: AutoApplyPreferences?,
    state: WalletPreferencesMessageState<String>?,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    navigateToFeature: (String, String, String) -> Unit,
    onCheckedChangeAutoApply: (Boolean) -> Unit,
    navigateToLogin: () -> Unit,
    list: List<WalletSettings>?,
    isMembershipExpired: Boolean,
    onAddShopCardClick: () -> Unit,
    dmcAnalyticsManager: DMCAnalyticsManager,
    isCostcoAnywhere: Boolean
) {
    // Hide the management entry that does not belong to the current card type
    val filteredList = remember(list, isCostcoAnywhere) {
        // For example, with isCostcoAnywhere true an item whose feature id is
        // "manageCostcoAnywhere" is dropped and one with "manageAnyVisa" is kept. Items with a
        // null feature always pass, because null never equals either id. The remember keys mean
        // the filter reruns only when the list or the flag changes.
        list?.filter { item ->
            if (isCostcoAnywhere) {
                item.feature?.id != "manageCostcoAnywhere"
            } else {
                item.feature?.id != "manageAnyVisa"
            }

        } }
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()

    // Holds the latest auto-apply flag, or null when preferences are null, so the banner always
    // sees the current value without re-keying.
    val autoApplyCostcoWalletItemsAtPointOfSale by
        rememberUpdatedState(preferences?.autoApplyCostcoWalletItemsAtPointOfSale)
    // Collection runs only while the lifecycle is at least RESUMED, and the value stays null until
    // the flow first emits. This view-model state feeds the shop-card block, while the `state`
    // parameter below feeds the banner.
    val walletPreferencesMessageState by dmcWalletCardsViewModel.walletPreferencesMessageState
        .collectAsStateWithLifecycle(initialValue = null, minActiveState = Lifecycle.State.RESUMED)
    // Wraps the caller-supplied message state so the banner reads its newest value on
    // recomposition.
    val dmcPreferenceHeaderErrorModel by rememberUpdatedState(state)

    // A null list renders no column at all; an empty list renders an empty column.
    filteredList?.let { list ->

        LazyColumn(
            modifier
                .padding(horizontal = dp_16)
                .fillMaxSize()
                .nestedScroll(nestedScrollInteropConnection)
                .semantics(false) {}
        ) {
            // Every item renders in a fixed order: optional title, optional banner, the shop-card
            // block (always present), then a 24dp gap before the next item.
            items(list) { item ->
                val feature = item.feature
                val subFeatures = item.subFeatures


                // With no title, both the heading text and its 16dp spacer are skipped.
                item.feature?.title?.let {
                    WalletFeatureText(
                        displayText = it,
                        weight = PalletFontWeight.bold,
                        fontSize = sp_18,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 23.4.sp,
                        color = PalletColor.gray20
                    )
                    Spacer(modifier = Modifier.height(dp_16))
                }

                item.banner?.let { banner ->
                    AutoApplyCardComponent(
                        text = banner.title,
                        feature = feature,
                        isAutoApplyEnabled = autoApplyCostcoWalletItemsAtPointOfSale,
                        dmcWalletViewModel = dmcWalletCardsViewModel,
                        dmcAnalyticsManager = dmcAnalyticsManager,
                        walletPreferencesMessageState = dmcPreferenceHeaderErrorModel,
                        onCheckedChange = onCheckedChangeAutoApply,
                        onLogIn = navigateToLogin
                    )
                }
                // Signed-in status here is derived only from membership expiry: an expired
                // membership is treated as signed out.
                ShopCardFeatureComponent(
                    subFeatures = subFeatures,
                    messageState = walletPreferencesMessageState,
                    navigateToLogin = navigateToLogin,
                    dmcWalletCardsViewModel = dmcWalletCardsViewModel,
                    navigateToFeature = navigateToFeature,
                    isUserSignedIn = !isMembershipExpired,
                    onAddShopCardClick = onAddShopCardClick,
                    dmcFeature = feature,
                    dmcAnalyticsManager = dmcAnalyticsManager
                )
                Spacer(modifier = Modifier.height(dp_24))
            }
        }
    }
}

@Composable
fun WalletSettingsListItem(
    title: String? = null, description: String? = null, onClick: () -> Unit
) {
    // Reading the state's value subscribes this composable, so the click target moves whenever
    // TalkBack is switched on or off.
    val talkBackIsActiveFlow = collectIsTalkBackActiveAsState()
    val isA11yEnabled = talkBackIsActiveFlow.value
    // Without TalkBack the whole row is clickable; with TalkBack only the description box is
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .talkBackClickModifier(a11yActive = !isA11yEnabled, onClick = onClick)
            .padding(dp_16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the text column take all width left over after the spacer and chevron,
        // keeping the chevron at the end.
        Column(
            modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            title?.let {
                WalletFeatureTitleText(
                    modifier = Modifier.semantics {
                        heading()
                    }, title = it
                )
            }

            // clearAndSetSemantics replaces the child text semantics, so TalkBack announces the
            // description once, as a button. This box is clickable only when TalkBack is on, the
            // inverse of the row, so exactly one of the two handles taps at any time.
            description?.let { description ->
                Box(modifier = Modifier.clearAndSetSemantics {
                    this.contentDescription = description
                    this.role = Role.Button
                }.talkBackClickModifier(
                    a11yActive = isA11yEnabled,
                    onClick = onClick
                ), contentAlignment = Alignment.TopStart) {
                    WalletFeatureDescriptionText(subTitle = description)

                }
            }
        }
        Spacer(modifier = Modifier.width(dp_16))

        // The chevron is decorative. It has an empty description and is marked invisible to
        // accessibility services so it is never announced.
        Image(
            painter = painterResource(R.drawable.ic_acc_chevron),
            contentDescription = "",
            modifier = Modifier.semantics { invisibleToUser() }
        )
    }
}

/**
 * Returns the receiver unchanged when the flag is false, which keeps the modifier chain intact.
 * The parameter means "attach the click", not "accessibility is on", which is why the row call
 * site negates it.
 */
fun Modifier.talkBackClickModifier(
    a11yActive: Boolean,
    onClick: () -> Unit
) = if (a11yActive) clickable(onClick = onClick) else this
