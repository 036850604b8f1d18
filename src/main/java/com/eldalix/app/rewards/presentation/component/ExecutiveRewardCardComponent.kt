/*
 * Draws a clickable white rewards card with a title, an optional start date, a circular gauge with
 * balance text laid over it, and a statement with a details link below. The gauge state is built
 * by MembershipRewardsViewModel.getExecutiveRewardUiState from the membership data flow in
 * SharedAccountViewModel. The content measures its own width with onSizeChanged and stores it in
 * state. The gauge box takes that width, and its height is derived from the width using
 * orientation and isTabletLarge. RewardsStatement and the whole card both call the same onOpenLink
 * callback.
 */
package com.eldalix.app.rewards.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.rewards.R
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel

/**
 * Composable function for Executive Reward Card.
 *
 * @param sharedAccountViewModel The shared account view model.
 * @param membershipRewardsViewModel The membership rewards view model.
 * @param handleException The function to handle exceptions.
 * @param onOpenLink The function to open the link.
 * @param title The title of the card.
 */
@Composable
fun ExecutiveRewardCardComponent(
    sharedAccountViewModel: SharedAccountViewModel,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    handleException: (String, Exception) -> Unit,
    onOpenLink: () -> Unit = {},
    title: String,
) {
    // The whole card is a button that calls onOpenLink, and its onClickLabel gives accessibility
    // services the same wording as the visible link. Because shadow uses clip = true, the content
    // is clipped to the 10dp rounded shape.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true,
            )
            .clickable(
                role = Role.Button,
                onClickLabel = stringResource(id = R.string.DigitalMembership_Rewards_View_Details),
                onClick = { onOpenLink() },
            ),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
    ) {
        // mergeDescendants = true joins the content and the statement into one semantics node, so
        // screen readers announce the card as a single element.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The content goes first and the statement follows, so the statement always sits under
            // the gauge.
            ExecutiveRewardCardContent(
                sharedAccountViewModel = sharedAccountViewModel,
                membershipRewardsViewModel = membershipRewardsViewModel,
                handleException = handleException,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                title = title,
            )
            RewardsStatement(
                onOpenLink = onOpenLink,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            )
        }
    }
}

/**
 * Builds the header texts and the gauge section from the UI state, and sizes the gauge from the
 * width this composable measures for itself.
 */
@Composable
fun ExecutiveRewardCardContent(
    sharedAccountViewModel: SharedAccountViewModel,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    handleException: (String, Exception) -> Unit,
    modifier: Modifier = Modifier,
    title: String,
) {
    // This is read from the current configuration, so a rotation recomposes with the new value and
    // the gauge height is computed again.
    val systemIsLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // collectAsState subscribes to the flow, and each new membership value recomposes this
    // function.
    val membershipData = sharedAccountViewModel.membershipData.collectAsState()
    val context = LocalContext.current
    // The UI state is rebuilt only when the membership value or the context changes. A new
    // handleException lambda alone reuses the cached state.
    val uiState = remember(membershipData.value, context) {
        membershipRewardsViewModel.getExecutiveRewardUiState(
            cardInfo = membershipData.value,
            context = context,
            handleException = handleException,
        )
    }
    // The size starts at IntSize.Zero, so on the first pass width and height are 0dp and the gauge
    // box is empty. It fills in once onSizeChanged stores the measured size and triggers another
    // recomposition.
    val sizeState = remember { mutableStateOf(value = IntSize.Zero) }
    // Converts the measured pixel width to dp with the current density. For example, 1080px at
    // density 3 gives 360dp.
    val width = with(LocalDensity.current) { sizeState.value.width.toDp() }
    // The gauge height is width divided by 5 in landscape, 3 on a large tablet in portrait, and 4
    // otherwise. Examples: a 360dp phone in portrait gives 90dp, a 800dp large tablet in portrait
    // gives about 266.7dp, and any 800dp landscape screen gives 160dp. The tablet branch therefore
    // differs from the others only in portrait.
    val height = when {
        isTabletLarge() -> width / if (systemIsLandscape) {
            5f
        } else {
            3f
        }

        systemIsLandscape -> {
            width / 5f
        }

        else -> width / 4f
    }
    // onSizeChanged runs after the caller's padding, so it reports the content area. Only its
    // width feeds back into the layout, and that width comes from fillMaxWidth, not from the
    // derived height, so the size settles after one update.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onSizeChanged { size: IntSize -> sizeState.value = size },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // spacedBy puts a 1dp gap between the header column and the gauge box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize()
                .wrapContentHeight(align = Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(space = 1.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(align = Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The top padding comes from the Margin_Large dimension resource, while the side
                // paddings are fixed.
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = dimensionResource(
                            id = R.dimen.Margin_Large,
                        ),
                        end = 12.dp,
                    ),
                    color = PalletColor.black,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // When the state has no start date text, this line is left out and the header is
                // only the title.
                uiState.rewardsStartDateText?.let { formattedDate ->
                    Text(
                        text = formattedDate,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 4.dp,
                                bottom = 5.dp,
                            )
                            .semantics {
                                // Sets the spoken description to the same date text that is shown.
                                contentDescription = formattedDate
                            },
                        color = PalletColor.gray40,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The box takes the measured width and the derived height, so it is 0×0 until the
            // first size report. Merging descendants makes the gauge and its overlaid text read as
            // one item. Each child sets its own Center alignment, which overrides TopStart.
            Box(
                modifier = Modifier
                    .width(width = width)
                    .height(height = height)
                    .semantics(mergeDescendants = true) {}
                    .align(alignment = Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart,
            ) {
                // The arc starts at 140 degrees and spans 260 of the 360 degrees, so it ends at
                // 400, which is 40 modulo 360, leaving a 100-degree gap. Its value comes from the
                // UI state and its maximum comes from the rewards view model.
                CircularGaugeComponent(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(alignment = Alignment.Center),
                    startAngle = 140f,
                    sweepAngle = 260f,
                    value = uiState.rewardGaugeValue,
                    maxValue = membershipRewardsViewModel.maxRewardsValue(),
                    strokeWidth = 15f,
                    trackColor = colorResource(id = R.color.LightGray),
                    progressColor = colorResource(id = R.color.TextColor_Green),
                    strokeCap = StrokeCap.Round,
                )

                // Stacks the balance, the amount-left text and the optional last purchase date in
                // the middle of the gauge box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp)
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .align(alignment = Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Shows the formatted balance in the largest text and in the same green as the
                    // gauge progress.
                    Text(
                        text = uiState.formattedRewardBalance,
                        color = colorResource(id = R.color.TextColor_Green),
                        fontSize = 30.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = uiState.formattedRewardAmountLeft,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(id = R.color.gray),
                        fontSize = 12.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                        style = TextStyle(
                            letterSpacing = 0.015.sp,
                        ),
                    )
                    // Shown only when the state has a last purchase date. Its spoken description
                    // repeats the visible text.
                    uiState.rewardsLastPurchaseDateText?.let { lastPurchaseDateText ->
                        Text(
                            text = lastPurchaseDateText,
                            modifier = Modifier.semantics {
                                contentDescription = lastPurchaseDateText
                            },
                            color = colorResource(id = R.color.gray),
                            fontSize = 12.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            style = TextStyle(
                                letterSpacing = 0.015.sp,
                            ),
                        )
                    }
                }
                // The top padding of three quarters of the box height pushes the two labels toward
                // the bottom of the gauge. For example, a 90dp box gives 67.5dp of top padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.Center)
                        .padding(
                            start = 15.dp,
                            end = 15.dp,
                            bottom = 0.dp,
                            top = height * 3f / 4f,
                        )
                        .wrapContentHeight(align = Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each label has weight(1f), so the row splits into two equal halves. The left
                    // half shows the initial amount from a string resource.
                    Text(
                        text = stringResource(id = R.string.initial_rewards_amount),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .wrapContentHeight(),
                        color = colorResource(id = R.color.TextColor_Green),
                        fontSize = 18.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                        style = TextStyle(
                            letterSpacing = 0.015.sp,
                        ),
                    )
                    // The right half shows the maximum rewards value formatted in the UI state.
                    Text(
                        text = uiState.memRewardsMaxValue,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .wrapContentHeight(),
                        color = colorResource(id = R.color.TextColor_Green),
                        fontSize = 18.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                        style = TextStyle(
                            letterSpacing = 0.015.sp,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Shows a gray statement text followed by a blue details link that calls onOpenLink.
 */
@Composable
fun RewardsStatement(
    onOpenLink: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.DigitalMembership_Rewards_Statement),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.Space_Small)),
            color = PalletColor.gray40,
            fontSize = 14.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 18.sp,
        )
        // Only this text is clickable inside the statement, and its width wraps the text. The card
        // around it calls the same onOpenLink.
        Text(
            text = stringResource(R.string.DigitalMembership_Rewards_View_Details),
            modifier = Modifier
                .wrapContentWidth()
                .clickable(
                    role = Role.Button,
                    onClick = { onOpenLink() },
                ),
            color = colorResource(R.color.filter_blue),
            fontSize = 14.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 16.sp,
        )
    }
}

/**
 * Only reads a composition local, which is why it is marked ReadOnlyComposable. The check is
 * strict: a width of exactly 730dp returns false. screenWidthDp follows the current orientation,
 * so the same device can count as a large tablet in one orientation and not in the other.
 */
@Composable
@ReadOnlyComposable
fun isTabletLarge(): Boolean = LocalConfiguration.current.screenWidthDp > 730
