/*
 * Renders the account screen as a vertical list of section cards built from the view model's
 * section list. AccountListView collects the sections, login status, unread count,
 * bottom-navigation view and membership card data, then passes each section to ListRow along with
 * a flag for the final section. ListRow drops inactive sections and, for logged-out users,
 * sections requiring auth. It sends the "executiveReward" and "geofence" features to their own
 * composables and otherwise draws a card from CardTextWithoutImage and SecondaryList. Taps become
 * Membership values passed to onNavigation, while the passkey delete icon writes an event into the
 * shared onUiClickEventState flow.
 */
package com.eldalix.app.account.presentation.component

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eldalix.app.account.data.model.AccountItem
import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.model.Membership
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.utils.TransactionTypeEnum
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.geofence.presentation.component.GeofenceFeatureSetupItemCard
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceFeaturePopupContentModel
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract
import com.eldalix.app.geofence.presentation.ui.GeofenceFeatureSetupViewModel
import com.eldalix.app.geofence.util.UiContract
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.getMemberSinceYear
import com.eldalix.app.account.R

/**
 * Pill style for the member-since row: a red outline drawn over a white rounded fill. Padding
 * comes last, so it spaces the icon and text inside the pill rather than pushing the border
 * outward.
 */
private val sinceMemberModifier: Modifier = Modifier
    .border(width = 1.dp, color = PalletColor.red40, shape = RoundedCornerShape(100.dp))
    .background(color = PalletColor.white, shape = RoundedCornerShape(100.dp))
    .padding(horizontal = 8.dp, vertical = 2.dp)
/**
 * Base modifier for SecondaryList's column, insetting child rows 15dp on each side so they line up
 * inside the card.
 */
private val listModifier: Modifier = Modifier
    .wrapContentHeight()
    .fillMaxWidth()
    .wrapContentHeight()
    .padding(horizontal = 15.dp)

/**
 * Collects all screen-level state once and passes it down, so each ListRow receives the same
 * count, login status and card data in a given composition.
 */
@Composable
fun AccountListView(
    accountViewModel: AccountViewModel,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNavigation: (Membership) -> Unit,
    onDismissSnackbar: () -> Unit,
    logger: Logger,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    sharedAccountViewModel: SharedAccountViewModel,
    onNavigationToRewards: () -> Unit
) {

    val accountsSections by accountViewModel.accountSectionList.collectAsStateWithLifecycle()
    // The badge count comes from one of three sources. With the inbox flag off it is the legacy
    // count. With the flag on and scroll-to-view enabled it is unreadOutsideCount, but only while
    // showUnreadCount is true, otherwise 0. Otherwise it is unreadCount. For example, flag on,
    // scroll-to-view on and showUnreadCount false gives 0, which hides the badge, because Badge
    // only appears for counts above 0.
    val unReadCount = if (accountFeatureFlagHelper.isInboxFeatureFlagOn().not()) {
        accountViewModel.count.collectAsState().value
    } else if (accountFeatureFlagHelper.isNewInboxScrollToViewEnable()) {
        if (accountViewModel.showUnreadCount.collectAsState().value) {
            accountViewModel.unreadOutsideCount.collectAsState().value
        } else 0
    } else {
        accountViewModel.unreadCount.collectAsState().value
    }
    val isLoggedIn by accountViewModel.loggedInStatus.collectAsStateWithLifecycle()
    // Classic View handed down to SecondaryList so a Tab press on the very last link can move
    // focus out of Compose into this view.
    val focusView = accountViewModel.getBottomNavComposeView.collectAsState().value
    // A plain call rather than a collected flow, so the value is re-read on each recomposition but
    // does not itself trigger one.
    val isMemberSinceEnabled = accountViewModel.isMemberSinceEnabled()
    // Current membership card data, used only by MemberSinceRow to derive the member-since year.
    val cardType by accountViewModel.currentMembershipData.collectAsStateWithLifecycle()
    Log.i("DMCLogger", "User logged in status = $isLoggedIn")
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        accountsSections.forEach {
            // Compared with ==, so any section equal to the final one is also treated as last.
            // With an empty list forEach never runs, so last() is never called and cannot throw.
            val lastItem = it == accountsSections.last()
            ListRow(
                it,
                isLoggedIn,
                onNavigation,
                unReadCount,
                focusView,
                onDismissSnackbar,
                lastItem,
                cardType,
                isMemberSinceEnabled,
                logger,
                onUiClickEventState,
                membershipRewardsViewModel,
                sharedAccountViewModel,
                onNavigationToRewards,
                geofenceFeatureSetupViewModel
            )
        }
    }

}

/**
 * Inbox badge showing the count followed by a localized label; for 3 the text is "3 " plus that
 * string.
 */
@Composable
fun Badge(unreadCount: Int) {
    // Resolves to the Material 3 Badge, since only that overload takes modifier, containerColor
    // and a content lambda; it does not recurse into this function.
    Badge(
        modifier = Modifier.padding(4.dp),
        containerColor = PalletColor.red40
    ) {
        Text(
            text = "$unreadCount ${stringResource(R.string.new_inbox)}",
            color = PalletColor.white,
            fontSize = 8.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Header of one section card: title, optional inbox badge, then either the member-since pill or
 * the subtitle, plus a trailing icon when the section has no child items. Sections without items
 * are tappable as a whole, so the row is exposed as a button. A "passKey" section also gets a
 * "Dismiss <title>" description, because its trailing icon deletes the passkey.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun CardTextWithoutImage(
    sections: AccountSections,
    unreadCount: Int,
    coreDigitalCardType: CoreDigitalCardType,
    logger: Logger,
    isMemberSinceEnabled: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoggedIn: Boolean
) {
    val modifiers =
        if (sections.items == null) {
            if (sections.feature == "passKey") {
                Modifier.semantics(mergeDescendants = false) {
                    role = Role.Button
                    contentDescription = "Dismiss " + sections.title
                }
            } else
                Modifier.semantics(mergeDescendants = false) {
                    role = Role.Button
                }
        } else {
            Modifier
        }

    Row(
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()
            .then(other = modifiers),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For passkey cards the text column merges its children into one button node, so title and
        // subtitle are announced together.
        val deleteModifiers =
            if (sections.feature == "passKey") {
                Modifier.semantics(mergeDescendants = true) {
                    role = Role.Button
                }
            } else {
                Modifier
            }
        // weight(1f) lets the text take all width left over after the trailing icon, so long
        // titles wrap instead of pushing the icon off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .then(deleteModifiers)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = sections.title.trim(),
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // Passkey titles are marked as headings. Other titles get an explicit
                            // description equal to the trimmed title, so surrounding whitespace is
                            // not spoken.
                            if (sections.feature == "passKey")
                                heading()
                            else
                                contentDescription = sections.title.trim()
                        }.weight(1f),
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyLarge
                )

                // The badge needs both the "inbox" feature and a positive count; zero or negative
                // counts hide it.
                if (sections.feature == "inbox" && unreadCount > 0) {
                    Badge(unreadCount)
                }
            }

            // The pill replaces the subtitle only when the feature is enabled, the user is logged
            // in and the section type is "membership". If any of these is false, such as for a
            // logged-out membership section, the subtitle is shown instead.
            if (isMemberSinceEnabled && isLoggedIn && sections.type == "membership") {
                MemberSinceRow(coreDigitalCardType, logger)
            } else {
                // Inbox subtitles keep default text semantics. All others set a description equal
                // to the subtitle text.
                Text(
                    text = sections.subTitle,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .then(
                            if (sections.feature == "inbox")
                                Modifier
                            else
                                Modifier.semantics(mergeDescendants = false) {
                                    contentDescription = sections.subTitle
                                }
                        ),
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall
                )
            }


        }
        // The trailing icon appears only for sections without items, matching the card being
        // clickable only in that case. Passkey cards show a delete icon. All others show a
        // decorative chevron with no description, since the row is already a button.
        if (sections.items == null) {
            if (sections.feature == "passKey")
                Image(
                    painter = painterResource(id = R.drawable.ic_delete_buton),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .clickable {
                            // Assigns rather than emits. StateFlow drops a value equal to the
                            // current one, so a second tap only produces a new value if something
                            // else changed the flow in between.
                            onUiClickEventState.value = OnUiClickEvent.OnDeletePasskeyCardUiClickEvent
                        })
            else
                Image(
                    painter = painterResource(R.drawable.ic_acc_chevron),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 10.dp)
                )
        }
    }
}


/**
 * Small footer text with extra bottom padding, separate from the section cards.
 */
@Composable
fun CopyrightText(
    copyright: String
) {
    Text(
        text = copyright,
        modifier = Modifier
            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 20.dp),
        color = PalletColor.gray20,
        fontSize = 11.sp,
        fontWeight = PalletFontWeight.regular,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        lineHeight = 16.sp,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Renders one section, or nothing. Filtering happens first, then the feature decides between a
 * dedicated composable and the generic card.
 */
@Composable
fun ListRow(
    sections: AccountSections,
    isLoggedIn: Boolean,
    onNavigation: (Membership) -> Unit,
    count: Int,
    focusViewRef: View? = null,
    onDismissSnackbar: () -> Unit,
    isLastSection: Boolean,
    coreDigitalCardType: CoreDigitalCardType,
    isMemberSinceEnabled: Boolean,
    logger: Logger,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    sharedAccountViewModel: SharedAccountViewModel,
    onNavigationToRewards: () -> Unit,
    geofenceFeatureSetupViewModel: GeofenceFeatureSetupViewModel
) {
    // A null authRequire counts as not required. Only an explicit true hides the section from
    // logged-out users.
    if (sections.authRequire == true && !isLoggedIn) return
    // Inactive sections never render, whatever the login status.
    if (!sections.active) return
    // Executive rewards draw their own card with the section title. The early return skips the
    // generic card and the click handling below.
    if ("executiveReward" == sections.feature) {
        ExecutiveRewardAccountCard(
            sharedAccountViewModel = sharedAccountViewModel,
            membershipRewardsViewModel = membershipRewardsViewModel,
            onOpenLink = { onNavigationToRewards() },
            logger,
            sections.title
        )
        return
    } else if ("geofence" == sections.feature) {
        Log.i("DMCLogger", "Geofence feature flag is on, showing geofence feature popup in account screen")

        // Geofence sections are driven by the setup view model's state rather than by the section
        // fields directly.
        val geofenceState = geofenceFeatureSetupViewModel.state.collectAsStateWithLifecycle()
        // Remembered against the view model, so the dispatch lambda stays the same instance across
        // recompositions unless the view model changes.
        val dispatch: (GeofenceFeaturePopupContract.UiEvent) -> Unit = remember(geofenceFeatureSetupViewModel) {
            { event -> geofenceFeatureSetupViewModel.event(event) }
        }
        val (state, sendEvent, effect) = UiContract(geofenceState, dispatch, geofenceFeatureSetupViewModel.effect)
        // The whole geofence card appears and disappears with showGeofenceFeaturePopup, fading and
        // expanding vertically.
        AnimatedVisibility(
            visible = state.value.showGeofenceFeaturePopup,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // Runs when the animated content enters composition and again if the title or subtitle
            // change. It pushes the title as the popup message and the subtitle as the link text
            // into the view model, and the card below then reads them back from state.
            LaunchedEffect(sections.title, sections.subTitle) {
                sendEvent(
                    GeofenceFeaturePopupContract.UiEvent.SetGeofenceFeaturePopupContent(
                        content = GeofenceFeaturePopupContentModel(
                            popupMessage = sections.title,
                            setupRedirectionLinkText = sections.subTitle
                        )
                    )
                )
            }
            // Only UiEvents from the card are forwarded to the view model; any other value passed
            // to onEvent is ignored.
            GeofenceFeatureSetupItemCard(
                geofenceFeaturePopupContentModel = state.value.geofenceFeaturePopupContentModel,
                onEvent = { if (it is GeofenceFeaturePopupContract.UiEvent) sendEvent(it) }
            )
        }
        return
    }
    // Cards for the "license" feature use a yellow background; every other card is white.
    val cardColor =
        if ("license" == sections.feature) PalletColor.yellow85 else PalletColor.white
    // clip = true clips the card to the same 10dp rounded shape used for the shadow.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .shadow(5.dp, shape = RoundedCornerShape(10.dp), clip = true),
        colors = CardDefaults.cardColors(cardColor)
    ) {
        // The button role is set even when the column is not clickable. Clicks are enabled only
        // for sections without items, since sections with items navigate through their child rows
        // instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    role = Role.Button
                }
                .clickable(enabled = sections.items == null) {
                    // The snackbar is dismissed before navigating, so it does not stay over the
                    // next screen.
                    onDismissSnackbar()
                    onNavigation.invoke(
                        Membership(
                            useNative = sections.useNative,
                            feature = sections.feature,
                            targetUrl = sections.targetUrl,
                            title = sections.title
                        )
                    )

                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // CardTextWithoutImage and SecondaryList receive the same section and login status, so
            // the header and child rows follow the same visibility rules.
            CardTextWithoutImage(
                sections,
                count,
                coreDigitalCardType,
                logger,
                isMemberSinceEnabled,
                onUiClickEventState,
                isLoggedIn
            )
            // A null items list becomes empty, so SecondaryList draws only its empty column.
            SecondaryList(
                sections.items ?: listOf(),
                isLoggedIn,
                onNavigation,
                focusViewRef,
                isLastSection
            )
        }
    }
}

/**
 * Shows the member-since pill with its top spacer. If getMemberSinceYear returns an empty string,
 * nothing is drawn, not even the spacer.
 */
@Composable
fun MemberSinceRow(
    coreDigitalCardType: CoreDigitalCardType,
    logger: Logger
) {
    val bookMarkYear = getMemberSinceYear(coreDigitalCardType, logger)
    if (bookMarkYear.isNotEmpty()) {
        val context = LocalContext.current
        // The label is read once through the context and kept across recompositions, so later
        // recompositions reuse the first string.
        val memberSinceText = remember { mutableStateOf(ContextCompat.getString(context, R.string.member_since)) }
        // The label and year are joined with a space; for year "2015" the text is the label
        // followed by " 2015".
        val text = "${memberSinceText.value} $bookMarkYear"
        Spacer(modifier = Modifier.height(8.dp))
        // BoxWithConstraints supplies maxWidth, so the pill sizes to its content but never grows
        // wider than the space it is given.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .widthIn(max = maxWidth)
                    .heightIn(min = 24.dp)
                    .then(sinceMemberModifier),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative with no description, so only the member-since text is
                // announced.
                Icon(
                    painter = painterResource(id = R.drawable.costco_c_filled),
                    contentDescription = null,
                    tint = PalletColor.red40,
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                )
                Text(
                    text = text,
                    style = TextStyle(
                        color = PalletColor.red40,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.medium,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}

/**
 * Child link rows under a section header. What is drawn, and whether Tab handling applies, depends
 * on login status.
 */
@Composable
fun SecondaryList(
    sections: List<AccountItem>,
    isLoggedIn: Boolean,
    onNavigation: (Membership) -> Unit,
    focusView: View? = null,
    isLastSection: Boolean
) {
    // The list column itself is not focusable but carries a button role; each row sets its own
    // click handling.
    val modifier = listModifier
        .focusable(false)
        .semantics {
            role = Role.Button
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        sections.forEach {
            // Case by case: a logged-in user sees active items except the "membership" feature. A
            // logged-out user sees only active items whose authRequire is explicitly false, so
            // null counts as requiring auth. Inactive items are never shown. For example, logged
            // out with authRequire null skips the item, while authRequire false shows it.
            if (isLoggedIn || it.authRequire != false || !it.active) {
                if (isLoggedIn && it.active) {
                    if (it.feature == "membership") return@forEach
                } else return@forEach
            }
            // Logged-in rows are plain tappable text with no chevron and no key handling.
            // Logged-out rows add a chevron and Tab focus handling.
            if (isLoggedIn) {
                Column(
                    modifier = Modifier
                        .clickable {
                            onNavigation.invoke(
                                Membership(
                                    useNative = it.useNative,
                                    feature = it.feature,
                                    targetUrl = it.targetUrl,
                                    title = it.title
                                )
                            )
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(1.dp),
                        color = PalletColor.gray80,
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = it.title.trim(),
                            color = PalletColor.gray40,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                            style = LocalCostcoTypography.current.l1
                        )
                    }
                }
            } else {
                // Built once per item. The row is tappable, announced as a button, and checks key
                // events before focus traversal handles them.
                val chevronModifier = Modifier
                    .clickable {
                        onNavigation.invoke(
                            Membership(
                                useNative = it.useNative,
                                feature = it.feature,
                                targetUrl = it.targetUrl,
                                title = it.title
                            )
                        )
                    }
                    .semantics {
                        role = Role.Button
                    }
                    .onPreviewKeyEvent { keyEvent ->
                        // Detect Tab key event
                        val shouldMoveFocusOnTab =
                            keyEvent.key == Key.Tab &&
                                    keyEvent.type == KeyEventType.KeyDown &&
                                    it == sections.last() &&
                                    isLastSection

                        // Focus moves to the classic view, leaving Compose for the surrounding UI.
                        if (shouldMoveFocusOnTab) {
                            // Move focus to the given view
                            focusView?.requestFocus()
                        }
                        // Returning true stops Compose from also moving focus to its own next
                        // element. Any other key passes through unchanged.
                        shouldMoveFocusOnTab // Consume key event if condition is met
                    }
                Column(
                    modifier = chevronModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(1.dp),
                        color = PalletColor.gray80,
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = it.title.trim(),
                            modifier = Modifier.weight(1f),
                            color = PalletColor.gray40,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                            style = LocalCostcoTypography.current.l1
                        )
                        // Unlike the header chevron, this one has a description, so each link is
                        // announced with a "go to" hint.
                        Image(
                            painter = painterResource(R.drawable.ic_acc_chevron),
                            contentDescription = stringResource(R.string.go_to),
                            modifier = Modifier.padding(horizontal = 10.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Sign-out button that also records a UI performance trace around its first appearance.
 */
@Composable
fun SignOutButton(
    accountHelper: AccountHelper,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    signOut: () -> Unit
) {
    // The remembered flag survives recomposition, so the trace starts only once for this
    // composable's lifetime.
    var isTracked = remember { mutableStateOf(false) }
    // Reset to null on every composition and set only on the first one, so only that composition
    // has a key to stop.
    var traceKey: String? = null
    if (isTracked.value == false) {
        isTracked.value = true
        val traceType = TransactionTypeEnum.PERFORMANCE_TRACE_SIGN_OUT
        traceKey = accountHelper.startUiTrace(traceType)
    }
    // Keyed on Unit, so the effect runs once after the first composition and uses the traceKey it
    // captured then. The trace therefore spans from the first composition until this effect
    // starts.
    LaunchedEffect(Unit) {
        traceKey?.let { accountHelper.stopUiTrace(it) }
    }

    // The click only calls signOut; all sign-out logic lives in the caller.
    OutlinedButton(
        onClick = {
            signOut()
        },

        modifier = Modifier
            .padding(bottom = 16.dp),
        shape = RoundedCornerShape(10),  // Rounded corners
        border = BorderStroke(1.dp, PalletColor.blue40),  // Blue border
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = Color.Red  // Text color
        ),
    ) {
        // The explicit red40 color on the Text overrides the button's Red content color for the
        // label.
        Text(
            text = stringResource(R.string.sign_out),
            fontSize = 20.sp,
            fontWeight = PalletFontWeight.medium,
            color = PalletColor.red40,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
}
