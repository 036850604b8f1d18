/*
 * Builds the wallet settings screen in Compose as a vertical list of white cards, one per
 * WalletSettings entry. WalletSettingsContent shows the first entry as the auto-apply card, which
 * has a toggle, and every later entry as a feature card plus a sub-feature card made of tappable
 * rows. Data comes in as parameters, and user actions go out through callbacks: the toggle change,
 * navigateToFeature with id, page header and URL, login, and add shop card. The auto-apply card
 * also reads loading state, locale and translations from DmcWalletCardsViewModel. It writes
 * progress and analytics flags back to the view model when the message state changes.
 */
package com.eldalix.app.dmc.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.dmc.R
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.data.model.Feature
import com.eldalix.app.dmc.data.model.SubFeatures
import com.eldalix.app.dmc.data.model.WalletSettings
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.theme.BLACK_COLOR
import com.eldalix.app.dmc.presentation.theme.GRAY_COLOR
import com.eldalix.app.dmc.presentation.theme.GREEN_100
import com.eldalix.app.dmc.presentation.util.fadeBlur
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.sdui.presentation.component.isCARegionFR
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import java.util.Locale

/**
 * Card for the first settings entry: a toggle row, an optional explanation block and an optional
 * result message, blurred with a spinner on top while the view model reports loading. If
 * bannerTitle is null, the card frame is still drawn but stays empty, and the message placeholder
 * is not shown either.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
internal fun AutoApplyCard(
    factory: FeatureFlagFontsFactory,
    bannerTitle: String?,
    feature: Feature?,
    isAutoApplyEnabled: Boolean?,
    model: DmcWalletCardsViewModel,
    messageState: WalletPreferencesMessageState<String>?,
    onCheckedChange: (Boolean) -> Unit,
    onLogIn: () -> Unit,
) {
    // Keeps the latest toggle value from the caller; null is passed on and shown as unchecked by
    // AutoApplyCardRow.
    val isToggleEnabled by rememberUpdatedState(isAutoApplyEnabled)
    // Starts as false until the view model's loading flow emits, so the first frame is drawn
    // without blur or spinner.
    val isShowProgress by model.isLoadingDmcData.collectAsStateWithLifecycle(initialValue = false)
    val walletPreferencesMessage by mutableStateOf(messageState)
    val translatedStrings by model.digitalWalletTranslations.collectAsStateWithLifecycle()
    // The same modifier gates both the blur here and the spinner below, so they always appear and
    // disappear together.
    val blurModifier = if (isShowProgress) Modifier.fadeBlur() else Modifier

    val focusFag = remember { FocusRequester() }

    // Keyed on the message text rather than the state object, so the effect reruns only when the
    // text changes; a new state carrying the same text does not report again.
    LaunchedEffect(messageState?.let { it.getMessageText() }) {
        messageState?.let {
            // if message text is not empty it means this was success operations
            if (messageState.getMessageText().isNotEmpty()) {
                // A non-empty text ends the operation: the progress bar is hidden, success is
                // reported and the analytics flag is set in that order.
                model.setIsProgressBarShowing(false)
                model.reportAutoApplyToggleSuccess()
                model.setIsAnalyticsFired(true)
            }

            // The error event is guarded by the view model's flag, so it is sent at most once
            // while the flag stays true; the success branch above also sets that flag when the
            // text is non-empty.
            if (messageState.isFailureMessage()) {
                if (model.isAnalyticsFired.not()) {
                    model.reportPaymentErrorEvent()
                    model.setIsAnalyticsFired(true)
                }
            }
        }
    }


    // Everything, including the message placeholder, sits inside the title check, so a null
    // bannerTitle leaves the card body empty.
    WalletSettingsCard {
        bannerTitle?.let { title ->
            Box(contentAlignment = Alignment.Center) {
                Column(
                    modifier = blurModifier.padding(dp_16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AutoApplyCardRow(
                        factory = factory,
                        title = title,
                        isEnabled = isToggleEnabled,
                        onCheckedChange = onCheckedChange,
                        translations = translatedStrings,
                        locale = model.currentLocale
                    )
                    // The explanation block and the 20 dp gap before it are shown only when a
                    // Feature is supplied.
                    feature?.let {
                        Spacer(
                            modifier =
                                Modifier.height(
                                    dp_20,
                                ),
                        )
                        WhatIsAutoApply(factory, it)
                    }
                }
                if (isShowProgress) {
                    CircleProgress(focusFag, "Loading")
                }
            }
            // The message row is placed under the Box, outside the blur, so it stays readable
            // while loading.
            walletPreferencesMessage?.let { state ->
                WalletMessagePlaceHolder(
                    factory = factory,
                    messageState = state,
                    onLogIn = onLogIn,
                    onLocale = model.currentLocale
                )
            }
        }
    }

}

/**
 * Green rounded row with a cart icon, the title and the auto-apply switch; the layout changes with
 * the locale so the title and toggle fit.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AutoApplyCardRow(
    factory: FeatureFlagFontsFactory,
    title: String,
    isEnabled: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
    translations: DigitalWalletStringTranslations,
    locale: Locale
) {
    // Wraps the factory in remembered state once; later factory instances passed to this row are
    // not picked up.
    val rowFonts by remember { mutableStateOf(factory) }
    val isChecked by rememberUpdatedState(isEnabled)
   Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(GREEN_100, RoundedCornerShape(10.dp))
                .padding(16.dp),
        horizontalArrangement =
            Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon carries both the title as its contentDescription and a fixed semantics
        // description; the semantics block runs after and sets the value used by accessibility
        // services.
        Icon(
            painter = painterResource(R.drawable.cart_sparkles),
            contentDescription = title,
            modifier =
                Modifier
                    .size(24.dp)
                    .padding(1.dp)
                    .semantics {
                        this.contentDescription = DMC_AUTO_ICON
                    },
            tint = Color(0xFF008000),
        )
        // When isCARegionFR(locale) is true, the title takes all remaining width and wraps inside
        // it, so a longer title cannot push the toggle off the row.
        FlowRow(
            modifier = if (isCARegionFR(locale)) Modifier.weight(1F) else Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            WalletFeatureTitleText(rowFonts, title, modifier = Modifier.padding(top = 4.dp))
        }
        // In the other case the title keeps its natural width and this weighted spacer fills the
        // gap, pushing the toggle to the right edge.
        if (isCARegionFR(locale).not()) {
            Spacer(Modifier.weight(1f))
        }
        // A null checked value is shown as off; the translated auto-apply label is used as the
        // switch's accessibility description.
        WalletSelectionToggle(
            showDescription = true,
            contentDescription = translations.autoApply,
            checked = isChecked ?: false,
            onCheckedChangeCard = onCheckedChange,
        )
    }
}

/*Title with description listing*/
@Composable
internal fun WalletFeatureCard(
    factory: FeatureFlagFontsFactory,
    feature: Feature?,
    navigateToFeature: (String?, String?, String?) -> Unit,
) {
    // Renders nothing when the feature is null or has no targetUrl, so only entries that can
    // navigate get a card.
    feature?.let { wallet ->
        val walletId = wallet.id
        val walletTitle = wallet.title
        val walletDescription = wallet.description
        val walletHeader = wallet.targetPageHeader
        val walletUrl = wallet.targetUrl
        walletUrl?.let { url ->
            WalletSettingsCard {
                // Remembered on the callback and all three arguments, so the click lambda is
                // rebuilt only when one of them changes and the list item sees a stable instance
                // otherwise.
                val openWalletFeature: () -> Unit =
                    remember(
                        navigateToFeature,
                        walletId,
                        walletHeader,
                        url,
                    ) {
                        {
                            navigateToFeature(
                                walletId,
                                walletHeader,
                                url,
                            )
                        }
                    }

                WalletSettingsListItem(
                    fonts = factory,
                    title = walletTitle,
                    description = walletDescription,
                    onClick = openWalletFeature,
                )
            }
        }
    }
}

/**
 * Shows the receiver string as grey 12 sp secondary text in the regular Helvetica Neue family from
 * the factory.
 */
@Composable
private fun String.WalletFeatureDescriptionText(factory: FeatureFlagFontsFactory) {
    WalletSettingsSubText(
        fontFamily = factory.helveticaNeue.regular,
    )
}

/**
 * Title in bold, then an 8 dp gap and the description; each part is skipped when its value is
 * null.
 */
@Composable
private fun WalletFeatureItem(factory: FeatureFlagFontsFactory, feature: Feature) {
    Column() {
        feature.title?.let {
            WalletFeatureTitleText(
                factory,
                it,
            )
        }
        feature.description?.let {
            Spacer(
                modifier =
                    Modifier.height(
                        dp_8,
                    ),
            )
            it.WalletFeatureDescriptionText(factory)
        }
    }
}

/**
 * Draws one line of feature text; when the text contains '®', the mark is set smaller and bold
 * next to the words in front of it.
 */
@Composable
private fun WalletFeatureText(
    modifier: Modifier = Modifier,
    displayText: String,
    fontWeight: FontWeight = FontWeight.Normal,
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily,
    lineHeight: TextUnit = 24.sp,
    color: Color,
) {
    // The check covers the whole string, so a '®' anywhere sends the text down the split layout.
    if (displayText.contains('®')) {
        Row(
            modifier =
                modifier
                    .semantics {
                        this.contentDescription = DMC_NORMAL_TEXT_STRING
                    },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only the part before the first '®' is kept; for example "Brand® Pay" draws "Brand"
            // followed by "®", and " Pay" is not drawn.
            val beforeRegionIndex = displayText.substringBefore("®")

            Text(
                text = beforeRegionIndex,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
                lineHeight = lineHeight,
            )

            // The mark uses a fixed 11 sp at weight 700 whatever fontSize and fontWeight were
            // passed, and it has no lineHeight, so it sits at the top of the row as set by
            // Alignment.Top.
            Text(
                text = "®",
                color = color,
                fontSize = 11.sp,
                fontWeight = FontWeight(700),
                fontFamily = fontFamily,
                textAlign = TextAlign.Start,
            )
        }
    } else {
        // Without '®' the caller's modifier goes on the Text itself, while in the split case above
        // it goes on the surrounding Row.
        Text(
            text = displayText,
            modifier =
                modifier
                    .semantics {
                        this.contentDescription = DMC_NORMAL_TEXTONLY_STRING
                    },
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = lineHeight,
        )
    }
}

/**
 * Bold title text in black using the regular font family; the weight comes from fontWeight, not
 * from a bold family.
 */
@Composable
private fun WalletFeatureTitleText(factory: FeatureFlagFontsFactory, title: String, modifier: Modifier = Modifier) {
    WalletFeatureText(
        displayText = title,
        fontWeight = FontWeight.Bold,
        fontFamily = factory.helveticaNeue.regular,
        color = BLACK_COLOR,
        modifier = modifier,
    )
}

/**
 * Shared card frame: full width with 16 dp side and 5 dp vertical margins, a clipped 3 dp shadow
 * with 10 dp corners, and a white 7 dp-corner container.
 */
@Composable
private fun WalletSettingsCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The shadow is applied after padding, so it follows the inset card bounds rather than the
    // outer margin.
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .shadow(
                    3.dp,
                    RoundedCornerShape(10.dp),
                    true,
                ),
        shape = RoundedCornerShape(7.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color.White,
            ),
    ) {
        content()
    }
}

/**
 * Entry point for the settings list; renders nothing at all until walletSettings is non-null.
 */
@Composable
@SuppressLint("UnrememberedMutableState", "MutableCollectionMutableState")
fun WalletSettingsContent(
    modifier: Modifier,
    fonts: FeatureFlagFontsFactory,
    autoApplyPreferences: AutoApplyPreferences?,
    walletPreferencesMessageState: WalletPreferencesMessageState<String>?,
    dmcWalletSettingsViewModel: DmcWalletCardsViewModel,
    navigateToFeature: (String?, String?, String?) -> Unit,
    onCheckedChangeAutoApply: (Boolean) -> Unit,
    navigateToLogin: () -> Unit,
    walletSettings: List<WalletSettings>?,
    isMembershipExpired: Boolean,
    onAddShopCardClick: () -> Unit,
) {
    // Remembered on walletSettings, so a different list passed later replaces the one shown.
    val settingsState = remember(walletSettings) { mutableStateOf(walletSettings) }
    // Connects the LazyColumn to the surrounding View-based scrolling, so nested scroll events are
    // passed to a hosting View parent.
    val nestedScrollIteropConnection = rememberNestedScrollInteropConnection()
    // Reads the auto-apply flag from the preferences; a null preferences object gives a null
    // value, which the toggle shows as off.
    val switchStartOn by rememberUpdatedState(autoApplyPreferences?.autoApplyCostcoWalletItemsAtPointOfSale)
    val messageState by rememberUpdatedState(walletPreferencesMessageState)
    val fontsFeature by mutableStateOf(fonts)

    // Read once per composition from the remembered state, so the whole list swaps when a new
    // walletSettings list arrives.
    val list = settingsState.value

    if (list != null) {
        LazyColumn(
            modifier =
            modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollIteropConnection)
                .semantics(false) {
                    this.contentDescription = DMC_NORMAL_CONTENT_STRING
                },
        ) {
            // The LazyColumn has one item per settings entry; the position test below decides
            // which card type that entry gets.
            items(list) { setting ->
                if (list.indexOf(setting) == 0) {
                    // The first entry needs non-null features to show anything; without them the
                    // first slot stays empty.
                    setting.features?.let {
                        AutoApplyCard(
                            factory = fontsFeature,
                            bannerTitle = setting.title,
                            feature = it,
                            isAutoApplyEnabled = switchStartOn,
                            model = dmcWalletSettingsViewModel,
                            messageState = messageState,
                            onCheckedChange = onCheckedChangeAutoApply,
                            onLogIn = navigateToLogin,
                        )
                    }
                } else {
                    // Each later entry can produce two cards: a navigable feature card when
                    // features has a URL, then always a sub-feature card.
                    setting.features?.let { feature ->
                        WalletFeatureCard(
                            factory = fontsFeature,
                            feature = feature,
                            navigateToFeature = navigateToFeature,
                        )
                    }
                    // The sub-feature card is composed even when features is null and subFeatures
                    // is null; in that case it draws an empty card frame.
                    WalletSubFeatureCard(
                        factory = fontsFeature,
                        feature = setting.features,
                        subFeatures = setting.subFeatures ?: emptyList(),
                        navigateToFeature = navigateToFeature,
                        isMembershipExpired = isMembershipExpired,
                        onAddShopCardClick = onAddShopCardClick
                    )
                }
            }
        }
    }
}

/**
 * Tappable row with a bold title, optional grey description and a chevron at the end; the whole
 * row triggers onClick.
 */
@Composable
fun WalletSettingsListItem(
    fonts: FeatureFlagFontsFactory,
    title: String? = null,
    description: String? = null,
    onClick: () -> Unit,
) {
    // Ripple and click area cover the padding because clickable comes before padding in the chain.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(dp_16)
                .semantics(false) {
                    contentDescription = DMC_LIST_ITEM_STRING
                },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all width left after the spacer and chevron, so long text wraps
        // instead of pushing the chevron out.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .semantics(false) {
                        contentDescription = DMC_TEXT_PART_STRING
                    },
        ) {
            title?.let {
                WalletFeatureTitleText(
                    factory = fonts,
                    title = it,
                    modifier =
                        Modifier
                            .semantics {
                                contentDescription = DMC_TEXT_TITLE_STRING
                            },
                )
            }
            description?.let {
                // A spacer with a bare Modifier takes no space, so the description sits directly
                // under the title.
                Spacer(modifier = Modifier)
                it.WalletFeatureDescriptionText(fonts)
            }
        }
        Spacer(modifier = Modifier.width(dp_16))
        // The empty contentDescription is replaced by the semantics block below, which gives the
        // chevron its description.
        Image(
            painter = painterResource(id = R.drawable.ic_acc_chevron),
            contentDescription = "",
            modifier = Modifier.semantics {
                contentDescription = DMC_RIGHT_CHEVRON_ICON
            },
        )
    }
}

/**
 * Grey text helper whose receiver is the string drawn; size, family, line height and colour are
 * bundled into one TextStyle at weight 400.
 */
@Composable
private fun String.WalletSettingsSubText(
    fontSize: TextUnit = 12.sp,
    fontFamily: FontFamily,
    lineHeight: TextUnit = 16.sp,
    color: Color = GRAY_COLOR,
) {
    Text(
        text = this,
        style =
            TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight(400),
                fontFamily = fontFamily,
                lineHeight = lineHeight,
            ),
    )
}

/**
 * Card listing a feature's title and description, a divider, then one row per sub-feature that has
 * a targetUrl.
 */
@Composable
internal fun WalletSubFeatureCard(
    factory: FeatureFlagFontsFactory,
    feature: Feature?,
    subFeatures: List<SubFeatures>,
    navigateToFeature: (String?, String?, String?) -> Unit,
    isMembershipExpired: Boolean = false,
    onAddShopCardClick: () -> Unit
) {
    WalletSettingsCard {
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp),
        ) {
            // The header and the divider under it appear only when a feature is given; without it
            // the rows start at the top of the card.
            feature?.let {
                Spacer(modifier = Modifier.height(16.dp))
                WalletFeatureItem(factory, it)
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(
                    modifier = Modifier.height(dp_1),
                )
            }
            // pos is the index in the full subFeatures list, including entries that are skipped
            // for having no URL.
            subFeatures.forEachIndexed { pos, subFeature ->
                val subFeatureId = subFeature.id
                // A missing title becomes an empty string, so the row is still drawn with no text
                // and it never matches the shop card labels.
                val ctaTitle: String =  subFeature.title ?: ""
                val subFeatureUrl = subFeature.targetUrl
                val subFeatureHeader = subFeature.targetPageHeader
                // Sub-features without a targetUrl draw nothing, not even a divider.
                subFeatureUrl?.let {
                    // The add shop card entry is recognised by its English or French title text,
                    // and its tap goes to onAddShopCardClick instead of feature navigation.
                    if (ctaTitle.contains("Add Shop Card") || ctaTitle.contains("Ajouter une carte Achat")) {
                        // While the membership is expired, the add shop card row and its divider
                        // are left out.
                        if(isMembershipExpired.not()){
                            WalletSubFeatureListItem(
                                fonts = factory,
                                title = ctaTitle,
                                onClick = onAddShopCardClick
                            )
                            // A divider follows every drawn row except the one at the last list
                            // position, so the list never ends with a line.
                            if (subFeatures.lastIndex != pos) {
                                HorizontalDivider(
                                    modifier = Modifier.height(dp_1),
                                )
                            }
                        }
                    }else {
                        // Same stable lambda pattern as in WalletFeatureCard: rebuilt only when
                        // the callback, id, header or URL changes.
                        val openWalletFeature: () -> Unit =
                            remember(
                                navigateToFeature,
                                subFeatureId,
                                subFeatureHeader,
                                it,
                            ) {
                                {
                                    navigateToFeature(
                                        subFeatureId,
                                        subFeatureHeader,
                                        it,
                                    )
                                }
                            }
                        WalletSubFeatureListItem(
                            fonts = factory,
                            title = ctaTitle,
                            onClick = openWalletFeature,
                        )
                        if (subFeatures.lastIndex != pos) {
                            HorizontalDivider(
                                modifier = Modifier.height(dp_1),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Row with a bold 14 sp grey title and a trailing chevron; the whole row is a single tap target.
 */
@Composable
fun WalletSubFeatureListItem(
    fonts: FeatureFlagFontsFactory,
    title: String,
    onClick: () -> Unit,
) {
    // mergeDescendants = true makes the title and chevron one accessibility node, which is
    // described by the fixed string below.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(vertical = dp_16)
                .semantics(mergeDescendants = true) {
                    contentDescription = DMC_SUB_FEATURE_LIST_ITEM_STRING
                },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            title.WalletSettingsSubText(
                fontSize = 14.sp,
                fontFamily = fonts.helveticaNeue.bold,
                lineHeight = 24.sp,
            )
        }
        // The chevron has no semantics override here, and its empty description adds nothing to
        // the merged node.
        Image(
            painter = painterResource(id = R.drawable.ic_acc_chevron),
            contentDescription = "",
            modifier =
                Modifier
                    .padding(horizontal = dp_8),
        )
    }
}

/**
 * Explanation block under the auto-apply toggle: a 14 sp bold title with a 20 sp line height, then
 * the description after an 8 dp gap.
 */
@Composable
private fun WhatIsAutoApply(factory: FeatureFlagFontsFactory, feature: Feature) {
    val description = feature.description
    // Shows nothing when the feature has no title; the description is only drawn under a title.
    feature.title?.let {
        Column(
            modifier = Modifier.padding(horizontal = dp_4),
        ) {
            WalletFeatureText(
                displayText = it,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                fontFamily = factory.helveticaNeue.regular,
                lineHeight = 20.sp,
                color = BLACK_COLOR,
            )
            description?.let { text ->
                Spacer(
                    modifier =
                        Modifier.height(
                            dp_8,
                        ),
                )
                text.WalletFeatureDescriptionText(factory)
            }
        }
    }
}
