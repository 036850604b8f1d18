/*
 * Renders a membership rewards section: a short rewards message with a tappable action text, and a
 * card that turns the account's reward balance string into a number and shows it on a circular
 * gauge. RewardCardComponent reads membershipData from SharedAccountViewModel as Compose state, so
 * each new value recomposes the card and reruns the parsing. MembershipRewardsViewModel supplies
 * the maximum, the dollar formatting and the date formatting. A balance that fails to parse is
 * reported through handleException from a LaunchedEffect. The gauge's size comes from the measured
 * width of the outer column, with isLargeTablet and orientation choosing the divisor for its
 * height.
 */
package com.eldalix.app.rewards.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.rewards.R
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel

/**
 * Stacks the text from getTwoPercentRewardsText above a centred action text from
 * getTwoPercentRewardsButtonText. A tap only calls onOpenLinK, so what opens is left to the
 * caller. Both texts are fetched again on every recomposition because nothing is remembered.
 */
@Composable
fun MemRewardViews(
    onOpenLinK: () -> Unit,
    membershipRewardsViewModel: MembershipRewardsViewModel) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The context is handed to the view model so it can resolve the localized texts.
        val context= LocalContext.current
        val rewardText = membershipRewardsViewModel.getTwoPercentRewardsText(context)
        val actionText = membershipRewardsViewModel.getTwoPercentRewardsButtonText(context)
        Text(
            text = rewardText,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.costco_sans)),
            color = colorResource(id = R.color.TextColor_Gray),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.Space_Small)),
            textAlign = TextAlign.Start,
            lineHeight = 22.sp
        )

        // clickable sits on the wrapped-width text, so only the text's own bounds react to taps,
        // not the full row.
        Text(
            text = actionText,
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.costco_sans)),
            color = colorResource(id = R.color.filter_blue),
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
                .clickable {
                    onOpenLinK()
                },
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
    }

}

/**
 * Builds the rewards gauge card. On each composition it parses membershipData.rewardBalance into
 * rewardBalance, clamps it to maxRewardsValue and derives the display strings. It then lays out
 * the title, the optional start date, the gauge with an overlaid balance column, and the bottom
 * labels row. Parse failures are passed to handleException together with the card number and the
 * raw balance.
 */
@Composable
fun RewardCardComponent(
    sharedAccountViewModel: SharedAccountViewModel,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    handleException: (String, java.lang.Exception) -> Unit) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // collectAsState subscribes to the flow, so every emitted membership value recomposes this
    // whole function.
    val membershipData = sharedAccountViewModel.membershipData.collectAsState()
    val startDateText = stringResource(id = R.string.DigitalMembership_Rewards_Start_Date)
    // remember has no keys, so these initial strings apply only on first composition. The code
    // below overwrites them while the matching data is present.
    val membershipStartDate = remember { mutableStateOf<String>(startDateText) }
    val showStartDate = remember { mutableStateOf(true) }

    val lastUpdateDateText = stringResource(id = R.string.DigitalMembership_Rewards_Start_Date)
    val membershipLastUpdateDate = remember { mutableStateOf<String>(lastUpdateDateText) }
    val showLastUpdate = remember { mutableStateOf(true) }

    val negativeRewardsText = stringResource(id = R.string.negative_rewards)
    // A null balance skips the branch below, so this keeps its earlier value. That is the
    // negative_rewards text on first composition, or whatever a previous composition wrote.
    val rewardBalanceStr = remember { mutableStateOf<String>(negativeRewardsText) }

    val amountLeftText = stringResource(id = R.string.DigitalMembership_Rewards_Amount_Left)
    val rewardAmountLeftStr = remember { mutableStateOf<String>(amountLeftText) }

    // The "1000$" placeholder is always replaced at the maxRewardBalanceStr assignment before
    // anything reads it.
    val maxRewardBalanceStr = remember { mutableStateOf<String>("1000$") }

    val rewardBalanceNum = remember { mutableFloatStateOf(0f) }

    // This one value serves as the clamp ceiling, the gauge maximum, the right-hand label and the
    // base for the amount left.
    val maxRewardBalanceNum = membershipRewardsViewModel.maxRewardsValue()

    var rewardBalance: Float
    var balanceError: java.lang.NumberFormatException? = null

    val memberCardNumber = membershipData.value.memberCardNumber
    val memberCardRewardBalance = membershipData.value.rewardBalance
    // Defaults to 0 so that a null, empty, parenthesized or unparseable balance gives an empty
    // gauge and the full maximum as the amount left.
    rewardBalance = 0f

    if (memberCardRewardBalance != null) {
        // A balance that is empty or contains "(" is not parsed and shows the negative_rewards
        // text instead.
        if (!memberCardRewardBalance.contains("(") && memberCardRewardBalance.isNotEmpty()) {
            try {
                var cleanedBalance = memberCardRewardBalance
                // Remove all whitespace and $ symbols
                cleanedBalance = cleanedBalance.replace(Regex("[$\\s]"), "")

                // The trailing-"$" check uses the raw string, because the cleaned copy has already
                // lost its "$". A trailing "$" or a CA-FR device makes the comma a decimal mark.
                // For example, "12,50 $" becomes "12,50", then "12.50", then 12.5. Otherwise
                // commas are dropped as thousands separators, so "1,234.56" becomes 1234.56.
                var dollarCheck = memberCardRewardBalance.endsWith("$");
                if (membershipRewardsViewModel.isDeviceLanguageIsCAFR() || dollarCheck) {
                        cleanedBalance = cleanedBalance.replace(",", ".")
                } else {
                    cleanedBalance = cleanedBalance.replace(",", "")
                }
                // toFloat throws NumberFormatException on any leftover text, which lands in the
                // catch below with rewardBalance still 0.
                rewardBalance = cleanedBalance.toFloat()
                // Only the upper bound is clamped, so the gauge value never exceeds maxValue. A
                // value such as "-5" without parentheses passes through as -5.
                if (rewardBalance > maxRewardBalanceNum) {
                    rewardBalance = maxRewardBalanceNum
                }

                rewardBalanceStr.value = membershipRewardsViewModel.getDollarsString(rewardBalance)

            } catch (e: java.lang.NumberFormatException) {
                // On a parse failure the raw balance string is shown unformatted, and the
                // exception is kept for reporting after the try.
                rewardBalanceStr.value = memberCardRewardBalance
                balanceError = e
            }
        } else {
            rewardBalanceStr.value = stringResource(id = R.string.negative_rewards)
        }
    }

    // Copying into a val lets the smart cast to non-null hold inside the effect lambda.
    val reportedError = balanceError
    if (reportedError != null) {
        // Keying on card number and balance runs the report once per distinct pair instead of on
        // every recomposition. If the error clears, the effect leaves composition, and a later
        // failure reports again.
        LaunchedEffect(memberCardNumber, memberCardRewardBalance) {
            handleException("Error rewardBalance for membership number:" + memberCardNumber + " reward balance: " + memberCardRewardBalance, reportedError)
        }
    }

    rewardBalanceNum.floatValue = rewardBalance
    maxRewardBalanceStr.value = membershipRewardsViewModel.getDollarsString(maxRewardBalanceNum)

    // This is computed from the clamped balance. With a maximum of 1000 and a balance of 250, 750
    // is formatted by getDollarsString and inserted into the Amount_Left string.
    val rewardAmountLeft = maxRewardBalanceNum - rewardBalance
    rewardAmountLeftStr.value = stringResource(
        id = R.string.DigitalMembership_Rewards_Amount_Left,
        membershipRewardsViewModel.getDollarsString(rewardAmountLeft)
    )

    // The raw dates may be null. A null or empty formatted result hides the matching text instead
    // of showing the placeholder.
    val startDateSimple = membershipRewardsViewModel.getSimpleMonthDayYear(membershipData.value?.startDate)
    val lastPurchaseDateSimple = membershipRewardsViewModel.getSimpleMonthDayYear(membershipData.value?.lastPurchaseDate)
    if (!startDateSimple.isNullOrEmpty()) {
        membershipStartDate.value =
            stringResource(id = R.string.DigitalMembership_Rewards_Start_Date, startDateSimple)
        showStartDate.value = true
    } else {
        showStartDate.value = false
    }

    if (!lastPurchaseDateSimple.isNullOrEmpty()) {
        showLastUpdate.value = true
        membershipLastUpdateDate.value = stringResource(
            R.string.DigitalMembership_Rewards_Last_Updated, lastPurchaseDateSimple
        )
    } else {
        showLastUpdate.value =false
    }

    // Starts at IntSize.Zero, so on the first frame the gauge box has zero width and height. It
    // gets its real size once onSizeChanged stores the measured size and triggers recomposition.
    val boxSize = remember { mutableStateOf(IntSize.Zero) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .focusable()
            .onSizeChanged { newSize ->
                boxSize.value = newSize
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The two branches differ only in horizontal padding: 6.dp in landscape and 5.dp in
        // portrait.
        val  card_modifier = if (isLandscape){
                        Modifier.fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.CenterHorizontally)
                            .padding(start = 6.dp, end = 6.dp, top = 10.dp, bottom = 5.dp)
                    }
                else{
                        Modifier.fillMaxWidth()
                            .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                            .padding(start = 5.dp, end = 5.dp, top = 10.dp, bottom =5.dp)}

        Card(
            modifier = card_modifier,
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 3.dp
            )
        )
         {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentSize()
                    .wrapContentHeight(align = Alignment.CenterVertically)
                    .focusable(),

                verticalArrangement = Arrangement.spacedBy(1.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Holds the title and the optional start date, centred above the gauge.
                Column(
                    modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .focusable(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {


                    Text(
                        text = stringResource(R.string.DigitalMembership_Rewards_Title),
                        color = colorResource(R.color.TextColor_DarkGray),
                        modifier = Modifier.padding(
                            start = 12.dp,
                            end = 12.dp,
                            top = dimensionResource(id = R.dimen.Margin_Large),
                            bottom = 0.dp
                        ),
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.costco_sans)),
                        lineHeight = (28).sp,
                        style = TextStyle(
                            letterSpacing = 0.015.sp
                        ),
                        textAlign = TextAlign.Center,
                        )

                    // Set from the start-date formatting above; a false value leaves the title
                    // alone in this column.
                    if (showStartDate.value == true) {
                        Text(
                            text = membershipStartDate.value,
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    top = 4.dp,
                                    bottom = 5.dp
                                )
                                .semantics {
                                    contentDescription =
                                        membershipStartDate.value
                                },
                            color = colorResource(R.color.TextColor_Gray),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.costco_sans)),
                            lineHeight = (16).sp,
                            style = TextStyle(
                                letterSpacing = 0.015.sp
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // The stored size is in pixels. Converting it with the current density gives the
                // gauge box the same dp width as the outer column.
                val calWidth = with(LocalDensity.current) { boxSize.value.width.toDp() }
                // The height is a fraction of the measured width. Portrait uses one third on large
                // tablets and one quarter otherwise, and landscape uses one fifth on both. For
                // example, 600.dp wide in phone portrait gives 150.dp, and 900.dp in large-tablet
                // portrait gives 300.dp.
                val calHeight:Dp = if (isLargeTablet()){
                    if (isLandscape){
                        calWidth/5
                    }else{
                        calWidth/3
                    }
                }else{
                    if (isLandscape){
                        calWidth/5
                    }else{
                    calWidth/4}
                }

                // The Box layers the gauge, the centred balance column and the bottom labels row
                // on top of each other in the same area.
                Box(
                    modifier = Modifier
                        .width(calWidth)
                        .height(calHeight)
                        .focusable()
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The arc starts at 140 degrees and sweeps 260, leaving a 100 degree gap. The
                    // gauge gets the clamped balance against the same maximum used for the labels.
                    CircularGaugeComponent(
                        modifier = Modifier
                            .fillMaxSize()
                            .align(alignment = Alignment.Center),
                        strokeWidth = 15f,
                        trackColor = colorResource(R.color.LightGray),
                        progressColor = colorResource(R.color.TextColor_Green),
                        strokeCap = StrokeCap.Round,
                        startAngle = 140f,
                        sweepAngle = 260f,
                        value = rewardBalanceNum.floatValue,
                        maxValue = maxRewardBalanceNum
                    )

                    // Balance, amount left and last-updated text are centred together over the
                    // gauge's middle.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 4.dp)
                            .wrapContentHeight(align = Alignment.CenterVertically)
                            .align(alignment = Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = rewardBalanceStr.value,
                            color = colorResource(R.color.TextColor_Green),
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.costco_sans)),
                            textAlign = TextAlign.Center
                        )

                        Text(
                            modifier = Modifier.padding(top = 2.dp),
                            text = rewardAmountLeftStr.value,
                            color = colorResource(R.color.gray),
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.costco_sans)),
                            lineHeight = (16).sp,
                            style = TextStyle(
                                letterSpacing = 0.015.sp
                            ),
                            textAlign = TextAlign.Center
                        )

                        // Shown only when lastPurchaseDate formatted to a non-empty string.
                        if (showLastUpdate.value == true) {
                            Text(
                                text = membershipLastUpdateDate.value,
                                modifier = Modifier
                                    .semantics {
                                        contentDescription =
                                            membershipLastUpdateDate.value
                                    },
                                color = colorResource(R.color.gray),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.costco_sans)),
                                lineHeight = (16).sp,
                                style = TextStyle(
                                    letterSpacing = 0.015.sp
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // The top padding of three quarters of calHeight pushes this row toward the
                    // bottom of the box. With a 150.dp height it starts 112.5.dp down.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .align(alignment = Alignment.Center)
                            .padding(
                                top = (calHeight *3)/4,
                                start = 15.dp,
                                end = 15.dp
                            )
                            .wrapContentHeight(align = Alignment.CenterVertically),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both labels use weight(1f), so the row's width is split evenly: the
                        // initial amount on the left and the formatted maximum on the right.
                        Text(
                            text = stringResource(R.string.initial_rewards_amount),
                            color = colorResource(R.color.TextColor_Green),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(R.font.costco_sans)),
                            lineHeight = (21).sp,
                            style = TextStyle(
                                letterSpacing = 0.015.sp
                            ),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .wrapContentHeight()
                        )

                        Text(
                            text = maxRewardBalanceStr.value,
                            color = colorResource(R.color.TextColor_Green),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(R.font.costco_sans)),
                            lineHeight = (21).sp,
                            style = TextStyle(
                                letterSpacing = 0.015.sp
                            ),
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .wrapContentHeight()
                        )
                    }
                }
            }
        }
    }
}

/**
 * True when the current screen width exceeds 730.dp. Because screenWidthDp follows rotation, the
 * same device can cross the threshold in one orientation and not the other. It is
 * ReadOnlyComposable because it only reads a composition local.
 */
@Composable
@ReadOnlyComposable
fun isLargeTablet(): Boolean {
    return LocalConfiguration.current.screenWidthDp > 730
}
