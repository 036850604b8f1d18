/*
 * Draws a membership rewards card: a title, an optional start date, a circular gauge filled by the
 * reward balance, the balance and amount left inside the arc, the last-purchase date, and a
 * caption next to the formatted maximum below it. RewardCardComponent parses the card's
 * rewardBalance text into a float, caps it at the view model's maximum, and uses that figure for
 * the gauge fill, the balance label and the amount left. The remembered state holders are
 * rewritten from the card on every composition, so they follow the latest input. The gauge height
 * comes from the measured width of the outer column, so the first frame lays out a zero-height
 * gauge until the size callback triggers a recomposition. isLargeTablet picks the width-to-height
 * divisor for that gauge.
 */
package com.eldalix.app.android.ui.digitalmembership.component

import android.content.res.Configuration
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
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
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.eldalix.app.account.utils.DateUtil
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.digitalmembership.MembershipRewardsViewModel
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.rewards.presentation.component.CircularGaugeComponent
import com.eldalix.app.ui.account.model.DigitalCardType
import kotlin.text.contains
import kotlin.text.endsWith
import kotlin.text.replace

/**
 * deviceLanguage selects how digit separators are read, getDollarsString formats every money
 * figure shown, and handleException receives balance strings that fail to parse; a null type
 * leaves the gauge empty.
 */
@Composable
fun RewardCardComponent(
    type: DigitalCardType?,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    deviceLanguage: Boolean,
    getDollarsString: (Float) -> String,
    handleException: (String, Exception) -> Unit,
) {
    val isLandScape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    val rewardsStartDateText = stringResource(id = R.string.DigitalMembership_Rewards_Start_Date)
    // Seeded with the unformatted resource text; the date block below replaces it whenever a
    // formatted date is available.
    val rewardsStartDate = remember { mutableStateOf(rewardsStartDateText) }
    val isStartDateVisible = remember { mutableStateOf(true) }
    val rewardsLastPurchaseDateText = stringResource(id = R.string.DigitalMembership_Rewards_Start_Date)
    val rewardsLastPurchaseDate = remember { mutableStateOf(rewardsLastPurchaseDateText) }
    val isLastPurchaseDateVisible = remember { mutableStateOf(true) }
    val negativeRewardsText = stringResource(id = R.string.negative_rewards)
    // Starts as the negative-rewards text and is only reassigned inside the type branch, so with a
    // null type the label keeps whatever was last assigned.
    val memRewardBalance = remember {
        mutableStateOf(
            negativeRewardsText,
        )
    }
    val amountLeftText = stringResource(id = R.string.DigitalMembership_Rewards_Amount_Left)
    val memRewardAmountLeft = remember {
        mutableStateOf(amountLeftText)
    }
    // Overwritten on every composition with the formatted maximum before anything reads it.
    val memRewardsMaxValue = remember { mutableStateOf("1000$") }
    val memRewardGaugeValue = remember { mutableFloatStateOf(0f) }

    // This one value caps the balance, sets the gauge maximum and is the base of the amount-left
    // figure.
    val maxRewardsValue = membershipRewardsViewModel.maxRewardsValue()
    // Plain local, reset on every composition, so a failure is recorded only while the current
    // balance still fails to parse.
    var balanceError: Pair<String, NumberFormatException>? = null
    val memRewardBalanceValue =
        type?.let {
            // A balance in parentheses is negative
            if (it.rewardBalance.contains("(")) {
                memRewardBalance.value = stringResource(id = R.string.negative_rewards)
                0f
            } else {
                try {
                    // Strips dollar signs and all whitespace first, so "$1,234.56" becomes
                    // "1,234.56" and "12,50 $" becomes "12,50".
                    val amountString = it.rewardBalance.replace("[$\\s]".toRegex(), "")
                    val floatNumber =
                        if (!deviceLanguage && !it.rewardBalance.endsWith("$")) {
                            val memRewardBalanceCa = amountString.replace(",", "")
                            memRewardBalanceCa.toFloat()
                        } else {
                            val memRewardBalanceRegular = amountString.replace(",", ".")
                            memRewardBalanceRegular.toFloat()
                        }

                    // Caps only the upper end: with a maximum of 1000, a balance of 1234.56 fills
                    // the gauge to 1000, is shown as the formatted 1000, and leaves 0 remaining.
                    val updatedMemRewardGaugeValue =
                        if (floatNumber > maxRewardsValue) {
                            maxRewardsValue
                        } else {
                            floatNumber
                        }

                    memRewardBalance.value = getDollarsString.invoke(updatedMemRewardGaugeValue)

                    updatedMemRewardGaugeValue
                } catch (e: NumberFormatException) {
                    // The message holds the card number and the raw balance, and it is the
                    // LaunchedEffect key, so a different failing balance starts a new report.
                    val exceptionMsg =
                        "Error rewardBalance for membership number:" +
                            it.memberCardNumber +
                            " reward balance: " +
                            it.rewardBalance
                    // On a parse failure the raw text is shown unchanged and the gauge stays
                    // empty.
                    memRewardBalance.value = it.rewardBalance
                    balanceError = exceptionMsg to e
                    0f
                }
            }
        } ?: 0f

    // Reported once per failing balance, not on every recomposition.
    balanceError?.let { (exceptionMsg, e) ->
        LaunchedEffect(exceptionMsg) { handleException(exceptionMsg, e) }
    }

    // A balance of 250 against a maximum of 1000 gives 750 remaining; the parenthesised-negative
    // and unparseable cases give 0, so the full maximum is reported as left.
    val updatedMemRewardAmountLeft =
        maxRewardsValue.minus(memRewardBalanceValue)

    memRewardGaugeValue.floatValue = memRewardBalanceValue
    memRewardsMaxValue.value = getDollarsString.invoke(maxRewardsValue)

    // The amount-left resource is a format string that takes the formatted remainder as its
    // argument.
    memRewardAmountLeft.value = LocalContext.current.getString(
        R.string.DigitalMembership_Rewards_Amount_Left,
        getDollarsString.invoke(updatedMemRewardAmountLeft),
    )

    // Both dates are formatted from the card on every composition; a null card passes null to the
    // formatter.
    val startDateString = DateUtil.getSimpleMonthDayYear(type?.startDate)
    val lastPurchaseDateString = DateUtil.getSimpleMonthDayYear(type?.lastPurchaseDate)

    // The visibility flag is set on every pass, so a date that later comes back empty hides its
    // row while the last formatted text stays in state.
    if (startDateString.isNullOrEmpty().not()) {
        isStartDateVisible.value = true
        rewardsStartDate.value =
            LocalContext.current.getString(
                R.string.DigitalMembership_Rewards_Start_Date,
                startDateString,
            )
    } else {
        isStartDateVisible.value = false
    }

    // Filled through the Last_Updated format string, which differs from the start-date resource
    // used for the seed text.
    if (lastPurchaseDateString.isNullOrEmpty().not()) {
        isLastPurchaseDateVisible.value = true
        rewardsLastPurchaseDate.value =
            LocalContext.current.getString(
                R.string.DigitalMembership_Rewards_Last_Updated,
                lastPurchaseDateString,
            )
    } else {
        isLastPurchaseDateVisible.value = false
    }

    // Holds the outer column's size in pixels, written by onSizeChanged; a change recomposes the
    // card and resizes the gauge.
    val size = remember { mutableStateOf(IntSize.Zero) }
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .focusable()
            .onSizeChanged { size.value = it },
    ) {
        // The two orientation branches differ only in horizontal padding, 6 dp in landscape
        // against 5 dp in portrait.
        Card(
            modifier =
            if (isLandScape) {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 6.dp, top = 10.dp, end = 6.dp, bottom = 5.dp)
            } else {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 5.dp, top = 10.dp, end = 5.dp, bottom = 5.dp)
            },
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        ) {
            // Items are spaced 1 dp apart; the title block and the gauge box are its two children.
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .wrapContentHeight(Alignment.CenterVertically)
                    .focusable(),
                verticalArrangement = Arrangement.spacedBy(1.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(Alignment.CenterVertically)
                        .focusable(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Title text with top padding from the large-margin dimension and no bottom
                    // padding, so the start date sits right under it.
                    Text(
                        text = stringResource(id = R.string.DigitalMembership_Rewards_Title),
                        modifier =
                        Modifier.padding(
                            start = 12.dp,
                            top = dimensionResource(id = R.dimen.Margin_Large),
                            end = 12.dp,
                            bottom = 0.dp,
                        ),
                        color = colorResource(id = R.color.TextColor_DarkGray),
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                        style = TextStyle(letterSpacing = 0.015.sp),
                    )
                    if (isStartDateVisible.value) {
                        // The same formatted string serves as the accessibility description, so
                        // screen readers announce the whole date line.
                        Text(
                            text = rewardsStartDate.value,
                            modifier =
                            Modifier
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 5.dp)
                                .semantics {
                                    contentDescription = rewardsStartDate.value
                                },
                            color = colorResource(id = R.color.TextColor_Gray),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            style = TextStyle(letterSpacing = 0.015.sp),
                        )
                    }
                }

                // The pixel count is converted to Dp using the screen density, and the gauge height
                // below is derived from that value.
                val boxWidth = with(LocalDensity.current) { size.value.width.toDp() }

                // Worked example: a 1080 px wide column at density 2.625 is about 411 dp; a phone
                // in portrait divides by 4 for about 103 dp, landscape divides by 5 on any device
                // for about 82 dp, and a large tablet in portrait divides by 3. Before the first
                // size callback the width is 0, so the height is 0.
                val gaugeHeight = if (isLargeTablet()) {
                    if (isLandScape)
                        Dp((boxWidth.value).div(5))
                    else
                        Dp((boxWidth.value).div(3))
                } else {
                    if (isLandScape)
                        Dp((boxWidth.value).div(5))
                    else
                        Dp((boxWidth.value).div(4))
                }

                // The box is as wide as the measured outer column and as tall as gaugeHeight; the
                // gauge, the centred text column and the caption row are stacked inside it.
                Box(
                    modifier = Modifier
                        .width(boxWidth)
                        .height(gaugeHeight)
                        .focusable()
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // value and maxValue are passed in reward units, not as a fraction. The arc
                    // runs from 140 to 400 degrees (400 wraps to 40), which leaves a 100-degree
                    // gap between 40 and 140.
                    CircularGaugeComponent(
                        modifier = Modifier.fillMaxSize().align(Alignment.Center),
                        strokeWidth = 15f,
                        trackColor = colorResource(id = R.color.LightGray),
                        progressColor = colorResource(id = R.color.TextColor_Green),
                        strokeCap = StrokeCap.Round,
                        startAngle = 140f,
                        sweepAngle = 260f,
                        value = memRewardGaugeValue.floatValue,
                        maxValue = maxRewardsValue
                    )

                    // Centred over the gauge with 4 dp of bottom padding, which nudges the text
                    // block slightly upward within the arc.
                    Column(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Shows either the formatted capped balance, the negative-rewards text, or
                        // the raw unparseable balance, depending on the branch taken above.
                        Text(
                            text = memRewardBalance.value,
                            color = colorResource(id = R.color.TextColor_Green),
                            fontSize = 30.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                            textAlign = TextAlign.Center,
                        )
                        // The amount-left line, already formatted with the remainder during
                        // composition.
                        Text(
                            text = memRewardAmountLeft.value,
                            modifier =
                            Modifier.padding(
                                start = 0.dp,
                                top = 2.dp,
                                end = 0.dp,
                                bottom = 0.dp,
                            ),
                            color = colorResource(id = R.color.gray),
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            style = TextStyle(letterSpacing = 0.015.sp),
                        )
                        // The last-purchase line is drawn inside the arc, under the amount left,
                        // rather than under the title like the start date.
                        if (isLastPurchaseDateVisible.value) {
                            Text(
                                text = rewardsLastPurchaseDate.value,
                                modifier =
                                Modifier.semantics {
                                    contentDescription = rewardsLastPurchaseDate.value
                                },
                                color = colorResource(id = R.color.gray),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp,
                                style = TextStyle(letterSpacing = 0.015.sp),
                            )
                        }
                    }

                    // Sits in the lower quarter of the gauge
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(start = 15.dp, top = gaugeHeight * 3 / 4, end = 15.dp, bottom = 0.dp)
                            .wrapContentHeight(Alignment.CenterVertically),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both texts in the row take weight 1f, so each gets half of the width and
                        // is centred in its half.
                        Text(
                            text = stringResource(id = R.string.initial_rewards_amount),
                            modifier =
                            Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
                            color = colorResource(id = R.color.TextColor_Green),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                            style = TextStyle(letterSpacing = 0.015.sp),
                        )

                        // Shows the formatted maximum, the same value used as the gauge maximum
                        // and the cap.
                        Text(
                            text = memRewardsMaxValue.value,
                            modifier =
                            Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
                            color = colorResource(id = R.color.TextColor_Green),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue_font)),
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp,
                            style = TextStyle(letterSpacing = 0.015.sp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Only reads a composition local, which is why it is marked ReadOnlyComposable. The width is the
 * current orientation's width, so a device can count as a large tablet in landscape only; 800 dp
 * gives true and exactly 730 dp gives false because the comparison is strict.
 */
@Composable
@ReadOnlyComposable
fun isLargeTablet(): Boolean {
    val config = LocalConfiguration.current
    val screenWidthDp = config.screenWidthDp
    return screenWidthDp > 730
}
