/*
 * Draws a rewards card: a title, an optional start date, a circular gauge showing the reward
 * balance against a maximum, the balance and amount left in its centre, an optional last-updated
 * date, and the two ends of the scale under the arc. On each composition the card type's balance
 * string is parsed into a number clamped to maxRewardsAmount, and the result feeds both the gauge
 * and the formatted texts. Gauge height depends on the card's measured width, which is stored by
 * onSizeChanged, so the gauge gets its real size only after the first layout pass. isLargeTablet
 * picks the width divisor on wide screens.
 */
package com.eldalix.app.dmc.presentation.component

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.R
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.database.entity.CoreDigitalCardType

/**
 * Texts and flags are worked out before layout from the arguments, and parse failures are passed
 * to handleException. getDollarsString formats every amount shown, so the number format is
 * controlled by the caller.
 */
@Suppress("ComplexMethod")
@Composable
fun RewardCardComponent(
    rewardCardType: CoreDigitalCardType?,
    rewardCardStartDate: String,
    rewardCardLastPurchasedDate: String,
    maxRewardsAmount: Float,
    useCommaDecimal: Boolean,
    getDollarsString: (amount: Float) -> String,
    handleException: (message: String, exception: Exception) -> Unit,
) {
    val localConfiguration = LocalConfiguration.current
    // Landscape changes the card's side padding and the gauge's width divisor.
    val isLandscapeMode = localConfiguration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
    // Start date text, hidden when the start date is blank
    val rewardStartDateText = stringResource(R.string.DigitalMembership_Rewards_Start_Date)
    // These remembered states are reassigned during composition from the current arguments, so
    // they follow parameter changes rather than keeping an earlier value.
    var rewardsCardStartDate by remember { mutableStateOf(rewardStartDateText) }
    var showRewardCardStartDate by remember { mutableStateOf(true) }
    // Last updated text, hidden when the last purchased date is blank
    val rewardLastUpdatedText = stringResource(R.string.DigitalMembership_Rewards_Start_Date)
    var rewardsCardLastUpdatedDate by remember { mutableStateOf(rewardLastUpdatedText) }
    var showRewardCardLastUpdateDate by remember { mutableStateOf(true) }
    // Balance text, defaults to the negative rewards status
    val negativeRewardsBalanceStatusText = stringResource(R.string.negative_rewards)
    var currentRewardsBalanceStatus by remember { mutableStateOf(negativeRewardsBalanceStatusText) }
    val rewardsAmountLeft = stringResource(R.string.DigitalMembership_Rewards_Amount_Left)
    var rewardsAmountLeftToUtilize by remember { mutableStateOf(rewardsAmountLeft) }
    // This placeholder is overwritten by the maximum amount before anything reads it.
    var finalAmountToBeDisplayedOnGuage by remember { mutableStateOf("1000$") }
    var userUpdatedRewardBalance by remember { mutableFloatStateOf(0.0F) }
    // Plain locals reset to zero and null on every composition, so a balance that now parses
    // clears an earlier error.
    var rewardBalanceValue = 0.0F
    var balanceError: Pair<String, NumberFormatException>? = null
    // A null card type skips parsing and falls to the run branch, which shows the negative status
    // and leaves the balance at 0.
    rewardCardType?.let {
        // Taken together the condition needs a non-null, non-empty balance with no "(" in it; a
        // balance like "(12.00)" goes to the else branch.
        if ((it.rewardBalance == null || it.rewardBalance?.contains("(") == false) && !it.rewardBalance.isNullOrEmpty()) {
            try {
                // Removes every "$" and whitespace character, so "$1,234.50" becomes "1,234.50"; a
                // balance of only "$" becomes empty, and toFloat then throws into the catch below.
                val rewardsBalance = it.rewardBalance?.replace("[$\\s]".toRegex(), "")
                // A trailing "$" is treated like the comma-decimal locale, so the else branch
                // reads the comma as a decimal point.
                val containsSymbol = it.rewardBalance?.endsWith("$")
                val rewardNumValueAfterStrip = if (!useCommaDecimal && containsSymbol == false) {
                    // Commas are thousands separators here: "1,234.50" → "1234.50" → 1234.5.
                    rewardsBalance?.replace(",", "")?.toFloat()
                } else {
                    // Commas are decimal marks here: "12,50 $" stripped to "12,50" becomes "12.50"
                    // → 12.5.
                    rewardsBalance?.replace(",", ".")?.toFloat()
                }
                // Clamps at the top only: with maxRewardsAmount 1000, a parsed 1250 becomes 1000
                // and 400 stays 400.
                rewardBalanceValue = rewardNumValueAfterStrip?.let { value ->
                    if (value > maxRewardsAmount) {
                        maxRewardsAmount
                    } else {
                        value
                    }
                } ?: 0.0F

                val nativeCurrencyValue = rewardBalanceValue
                currentRewardsBalanceStatus = getDollarsString(nativeCurrencyValue)
            } catch (e: NumberFormatException) {
                // On a parse failure the raw balance text is shown unchanged, and
                // rewardBalanceValue stays 0 so the gauge reads empty.
                currentRewardsBalanceStatus = it.rewardBalance.toString()
                // The message includes the member card number and raw balance, and it is also the
                // LaunchedEffect key below, so a new failing value reports again.
                balanceError =
                    "Error rewardBalance for membership number:${it.memberCardNumber} reward balance: ${it.rewardBalance}" to e
            }
        } else {
            // Negative or missing balance shows the negative rewards status
            currentRewardsBalanceStatus = negativeRewardsBalanceStatusText
            rewardBalanceValue = 0.0F
        }
    } ?: run { currentRewardsBalanceStatus = negativeRewardsBalanceStatusText }
    // Reported once per failing balance, not on every recomposition.
    balanceError?.let { (message, e) ->
        LaunchedEffect(message) { handleException(message, e) }
    }
    // The gauge value is taken from the clamped number, never from the displayed string.
    userUpdatedRewardBalance = rewardBalanceValue
    // For example, max 1000 and balance 250 give 750 for the amount-left line; a balance clamped
    // to the max gives 0.
    val availableRewardsValue = maxRewardsAmount - rewardBalanceValue
    finalAmountToBeDisplayedOnGuage = getDollarsString(maxRewardsAmount)
    // The formatted amount is inserted into the string resource's format argument with
    // Context.getString, since stringResource was read earlier only for the initial values.
    rewardsAmountLeftToUtilize =
        LocalContext.current.getString(R.string.DigitalMembership_Rewards_Amount_Left, getDollarsString(availableRewardsValue))

    // An empty date hides the line instead of showing the format text with a blank inserted.
    if (rewardCardStartDate.isEmpty()) {
        showRewardCardStartDate = false
    } else {
        rewardsCardStartDate =
            LocalContext.current.getString(R.string.DigitalMembership_Rewards_Start_Date, rewardCardStartDate)
        showRewardCardStartDate = true
    }

    // Same rule for the last-purchased date, which fills the Last_Updated format string.
    if (rewardCardLastPurchasedDate.isEmpty()) {
        showRewardCardLastUpdateDate = false
    } else {
        showRewardCardLastUpdateDate = true
        rewardsCardLastUpdatedDate =
            LocalContext.current.getString(R.string.DigitalMembership_Rewards_Last_Updated, rewardCardLastPurchasedDate)
    }
    // Starts at IntSize.Zero, so on the first frame the gauge box has zero height until
    // onSizeChanged stores the measured size and triggers recomposition.
    val rewardCardSize = remember {
        mutableStateOf(IntSize.Zero)
    }
    // Assigned inside the inner Column lambda before the Box reads it.
    var circularGaugeHeight: Float
    // The size reported here is in pixels and is converted back to dp with LocalDensity where
    // used.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .focusable()
            .onSizeChanged { size ->
                rewardCardSize.value = size
            }
    ) {
        // The two orientations differ only in side padding, 6 dp versus 5 dp.
        Card(
            modifier = if (isLandscapeMode) {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 6.dp, end = 6.dp, top = 10.dp, bottom = 5.dp)
            } else {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 5.dp, end = 5.dp, top = 10.dp, bottom = 5.dp)
            },
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp),
        ) {
            // mergeDescendants lets accessibility services treat the card's contents as one node.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .wrapContentHeight(align = Alignment.CenterVertically)
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.spacedBy(1.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.DigitalMembership_Rewards_Title),
                        modifier = Modifier
                            .padding(
                                start = 12.dp,
                                top = dimensionResource(R.dimen.Margin_Large),
                                end = 12.dp,
                                bottom = 0.dp
                            ),
                        color = colorResource(R.color.TextColor_DarkGray),
                        fontSize = 24.sp,
                        lineHeight = 28.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        style = TextStyle(letterSpacing = 0.015.sp)
                    )
                    // Shown only when rewardCardStartDate was non-empty; contentDescription
                    // repeats the visible text for accessibility.
                    if (showRewardCardStartDate) {
                        Text(
                            text = rewardsCardStartDate,
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 5.dp)
                                .semantics { contentDescription = rewardsCardStartDate },

                            color = colorResource(R.color.TextColor_Gray),
                            fontSize = 14.sp,
                            lineHeight = 16.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            style = TextStyle(letterSpacing = 0.015.sp)
                        )
                    }
                }
                // Gauge height is a fraction of the card width in pixels: a 1080 px portrait phone
                // gives 1080/4 = 270; landscape uses /5; a large tablet in portrait uses /3 (1800
                // px → 600).
                circularGaugeHeight = when {
                    isLargeTablet() -> {
                        if (isLandscapeMode) rewardCardSize.value.width.toFloat().div(5) else rewardCardSize.value.width.toFloat().div(3)
                    }
                    isLandscapeMode -> rewardCardSize.value.width.toFloat().div(5)
                    else -> rewardCardSize.value.width.toFloat().div(4)
                }
                // Three quarters of the gauge height becomes the top padding of the scale row
                // below, e.g. 270 → 202.5 px, placing those labels near the bottom of the arc.
                val remainingHeight = circularGaugeHeight.times(3).div(4)
                // The box spans the full measured width, with the gauge and the overlaid texts
                // stacked inside it.
                Box(
                    modifier = Modifier
                        .width(with(LocalDensity.current) { rewardCardSize.value.width.toDp() })
                        .height(with(LocalDensity.current) { circularGaugeHeight.toDp() })
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The gauge gets the clamped balance and maxRewardsAmount, so its value never
                    // exceeds its maximum.
                    CircularGaugeComponent(
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        startAngle = 140F,
                        strokeWidth = 15F,
                        strokeCap = StrokeCap.Round,
                        backgroundColor = colorResource(R.color.LightGray),
                        progressColor = colorResource(R.color.TextColor_Green),
                        sweepAngle = 260F,
                        value = userUpdatedRewardBalance,
                        maxValue = maxRewardsAmount
                    )

                    // Centred in the same Box as the gauge, so these texts sit inside the arc.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 4.dp)
                            .wrapContentHeight(Alignment.CenterVertically)
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = currentRewardsBalanceStatus,
                            color = colorResource(R.color.TextColor_Green),
                            fontSize = 30.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center
                        )

                        Text(
                            text = rewardsAmountLeftToUtilize,
                            modifier = Modifier.padding(top = 2.dp),
                            color = colorResource(R.color.gray),
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            style = TextStyle(letterSpacing = 0.015.sp)
                        )

                        // Shown only when a last-purchased date was given, with the text repeated
                        // as contentDescription.
                        if (showRewardCardLastUpdateDate) {
                            Text(
                                text = rewardsCardLastUpdatedDate,
                                modifier = Modifier.semantics {
                                    contentDescription = rewardsCardLastUpdatedDate
                                },
                                color = colorResource(R.color.gray),
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                                style = TextStyle(letterSpacing = 0.015.sp)
                            )
                        }
                    }
                    // Aligned to the Box centre and then pushed down by remainingHeight, so where
                    // it lands depends on the measured gauge height.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(start = 15.dp, end = 15.dp, top = with(LocalDensity.current) { remainingHeight.toDp() }, bottom = 0.dp)
                            .wrapContentHeight(Alignment.CenterVertically),
                        verticalAlignment = Alignment.CenterVertically
                        ) {

                        // weight(1f) on both texts splits the row into equal halves, the start
                        // amount on the left and the maximum on the right.
                        Text(
                            text = stringResource(R.string.initial_rewards_amount),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .wrapContentHeight(),
                            color = colorResource(R.color.TextColor_Green),
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            style = TextStyle(letterSpacing = 0.015.sp)
                        )
                        // Shows getDollarsString(maxRewardsAmount), the same bound used for
                        // clamping and for the gauge maximum.
                        Text(
                            text = finalAmountToBeDisplayedOnGuage,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .wrapContentHeight(),

                            color = colorResource(R.color.TextColor_Green),
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            style = TextStyle(letterSpacing = 0.015.sp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reads only the configuration, so it is marked read-only composable. The test is strictly greater
 * than 840 dp, so a width of exactly 840 dp is not a large tablet.
 */
@ReadOnlyComposable
@Composable
fun isLargeTablet() = LocalConfiguration.current.screenWidthDp > 840
