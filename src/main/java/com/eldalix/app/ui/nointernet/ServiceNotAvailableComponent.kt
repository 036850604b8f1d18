/*
 * Draws a full-screen notice shown when the service cannot be reached. It contains an icon, a
 * title and a description, an optional bullet list, and a try-again button that calls the caller's
 * callback. ServiceNotAvailableComponent is the public entry point: in landscape it uses a
 * side-by-side Row, and in portrait a stacked Column. In both layouts it places
 * NoInternetConnectionComponent and, unless isOnboarding is true, BulletPointsComponent. Each
 * child gets a FocusRequester through its modifier, so the entry point can move focus from the
 * message to the list after a short pause.
 */
package com.eldalix.app.ui.nointernet

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.ui.R
import kotlinx.coroutines.delay

val white = Color(0xFFFFFFFF)
/**
 * Background color of both try-again buttons, the landscape one and the portrait one.
 */
val costcoBlue = Color(0xFF005DAB)
/**
 * Secondary text color, used for the description and for each bullet item.
 */
val GRAY_700 = Color(0xFF707070)
/**
 * Title color, shared by the list title and the no-connection title.
 */
val GRAY_900 = Color(0xFF333333)

/**
 * Shows a centered title above a left-aligned list of four bullet strings. The caller's modifier
 * is applied to the outer Column, so a focusRequester passed in targets this whole block rather
 * than a single Text.
 */
@Composable
private fun BulletPointsComponent(modifier: Modifier,fontFontFamily: FontFamily) {

    // The semantics lambdas below are not composable scopes, so stringResource cannot be called
    // inside them; context.getString formats the accessibility strings there instead.
    val context = LocalContext.current

    // The size of this list becomes the item count in the list's accessibility description. With
    // four entries the resource receives "4", and adding or removing a string changes both the
    // drawn bullets and the announced count.
    val bulletPoints = listOf(
        stringResource(R.string.bullet_txt_warehouse_shopping_lists),
        stringResource(R.string.bullet_txt_warehouse_savings),
        stringResource(R.string.bullet_txt_digital_membership_card),
        stringResource(R.string.bullet_txt_more)
    )

    // restLine indents only the wrapped lines by 12.sp. A long item therefore continues to the
    // right of the bullet instead of under it, while its first line starts at the bullet.
    val paragraphStyle = ParagraphStyle(
        textIndent = TextIndent(
            restLine = 12.sp
        )
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val title = stringResource(R.string.warehouse_no_connection_available_title)
        Text(
            text = title,
            modifier = Modifier.semantics {
                // The visible title is passed as a format argument to a wrapper resource, so
                // screen readers hear the wrapped form while the on-screen text stays unchanged.
                contentDescription =  context.getString(
                    R.string.ally_titlelevel2,
                    title
                )
            },
            style = TextStyle(
                color = GRAY_900,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = fontFontFamily,
                textAlign = TextAlign.Center,
            )
        )

        Spacer(modifier = Modifier.height(4.dp))

        // mergeDescendants folds the bullet Texts into one accessibility node, and this
        // description, built from the item count, labels that merged node.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) {
                contentDescription = context.getString(
                    R.string.ally_list_items, bulletPoints.size.toString()
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            bulletPoints.forEach { text ->
                val annotatedString = buildAnnotatedString {
                    // pushStyle returns a style index, and pop(start) closes styles back to that
                    // index, so the paragraph style covers exactly the bullet prefix and the item
                    // text.
                    val start = pushStyle(paragraphStyle)
                    // A bullet glyph followed by two tab characters separates the marker from the
                    // item text.
                    append("\u2022\t\t")
                    append(text)
                    pop(start)
                }
                Text(
                    text = annotatedString,
                    modifier = Modifier
                        .semantics {
                            // Screen readers get the plain item text without the bullet and tab
                            // prefix.
                            contentDescription = text
                        },
                    style = TextStyle(
                        color = GRAY_700,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontFamily = fontFontFamily
                    )
                )
            }
        }
    }
}

/**
 * Stacks the icon, title and description, centered, inside a Column that carries the caller's
 * modifier, so a focusRequester passed in attaches to the whole group.
 */
@Composable
private fun NoInternetConnectionComponent(modifier: Modifier,fontFontFamily: FontFamily) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val context = LocalContext.current
        val icon = ImageVector.vectorResource(R.drawable.ic_no_connectivity)
        // The empty clearAndSetSemantics block removes the image from the accessibility tree, so
        // the contentDescription given here is not announced.
        Image(
            imageVector = icon,
            contentDescription = "No Internet Connection Icon",
            modifier = Modifier
                .size(100.dp)
                .clearAndSetSemantics {

                },
        )

        Spacer(modifier = Modifier.height(26.dp))

        val title = stringResource(R.string.no_internet_connection)
        Text(
            text = title,
            modifier = Modifier.semantics {
                contentDescription = context.getString(
                    R.string.ally_titlelevel2,
                    title
                )
            },
            style = TextStyle(
                color = GRAY_900,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                fontFamily = fontFontFamily,
                textAlign = TextAlign.Center,
            )

        )

        Spacer(modifier = Modifier.height(4.dp))

        val subTitle = stringResource(R.string.warehouse_no_connection_description)
        Text(
            text = subTitle,
            modifier = Modifier.semantics {
                // The description uses the same wrapper resource as the title, so it is announced
                // in the same form.
                contentDescription = context.getString(
                    R.string.ally_titlelevel2,
                    subTitle
                )
            },
            style = TextStyle(
                color = GRAY_700,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = fontFontFamily,
                textAlign = TextAlign.Center
            )
        )

        // Trailing space separates this group from whatever follows, either the bullet list or the
        // button.
        Spacer(modifier = Modifier.height(26.dp))
    }
}

/**
 * Renders the non-onboarding variant, so the bullet list is visible, with an empty try-again
 * callback.
 */
@Preview(showBackground = true)
@Composable
fun PreviewServiceNotAvailableComponent() {
    MaterialTheme {
        ServiceNotAvailableComponent(isOnboarding = false, fontFamily = FontFamily.Default) {}
    }
}

@JvmOverloads
@Composable
fun ServiceNotAvailableComponent(
    isOnboarding: Boolean = false,
    fontFamily: FontFamily,
    onTryAgainClick: () -> Unit) {
    // remember keeps the same requester instances across recompositions, so the effects and the
    // modifiers that attach them refer to the same objects.
    val focusRequester = remember { FocusRequester() }
    val configuration = LocalConfiguration.current
    val lazyFocusRequesterSecond = remember { FocusRequester() }
    val lazyFocusRequesterThird = remember { FocusRequester() }

    // Focus the connection message first, then the bullet list unless onboarding.
    LaunchedEffect(Unit) {
        // LaunchedEffect runs after the first composition is applied, so the requester is already
        // attached to the message group when this request runs.
        lazyFocusRequesterSecond.requestFocus()
        // Without this pause, the next request would follow at once and take focus from the
        // message immediately.
        delay(500L)
        // In onboarding the bullet list is never composed, so this requester is attached to no
        // node; requesting focus on an unattached FocusRequester throws, which is why the call is
        // guarded.
        if(!isOnboarding) lazyFocusRequesterThird.requestFocus()
    }

    // The Surface fills the screen, and its focusRequester plus focusable make the whole backdrop
    // a focus target.
    Surface(
        Modifier
            .fillMaxSize()
            .alpha(1f)
            .background(Color(0xBFEEEEEE))
            .focusRequester(focusRequester)
            .focusable()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The orientation comes from LocalConfiguration, so a rotation recomposes this screen
            // and switches between the two layouts.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Box(
                    Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                )
                {
                    Row(
                        Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Outside onboarding, weight(1f) on both boxes splits the Row width in
                        // half. In onboarding each box wraps its content, and the second box stays
                        // empty.
                        Box(
                            modifier = if(isOnboarding) Modifier.wrapContentHeight().wrapContentWidth() else Modifier.weight(1f).fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            NoInternetConnectionComponent(
                                Modifier.focusRequester(lazyFocusRequesterSecond),
                                fontFamily
                            )
                        }

                        Box(
                            modifier = if(isOnboarding) Modifier.wrapContentHeight().wrapContentWidth() else Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            if(!isOnboarding)
                                BulletPointsComponent(
                                    Modifier.focusRequester(
                                        lazyFocusRequesterThird
                                    ),fontFamily
                                )
                        }
                    }

                    // In landscape the button is a child of the full-size Box, aligned to the
                    // bottom center, so it sits over the Row rather than below it in the flow.
                    Button(
                        onClick = onTryAgainClick,
                        colors = ButtonDefaults.buttonColors(backgroundColor = costcoBlue),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(4.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.btn_try_again),
                            style = TextStyle(
                                color = white,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp,
                                fontFamily = fontFamily
                            )
                        )
                    }
                }
            } else {
                // weight(1f) gives this Column the height left after the button added further down
                // is measured, which keeps that button at the bottom of the screen.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    NoInternetConnectionComponent(Modifier.focusRequester(lazyFocusRequesterSecond),fontFamily)
                    // This effect exists only in portrait; it requests focus on the Surface-level
                    // requester once for as long as this branch stays composed.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                    if (!isOnboarding) {
                        BulletPointsComponent(
                            Modifier.focusRequester(
                                lazyFocusRequesterThird
                            ),fontFamily
                        )
                    }
                }
            }
            // The portrait button follows the weighted Column in the outer Column; in landscape
            // this is skipped because the Box above already holds a button.
            if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) Button(
                onClick = onTryAgainClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = costcoBlue),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp)
            ) {
                Text(
                    text = stringResource(R.string.btn_try_again),
                    style = TextStyle(
                        color = white,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                        fontFamily = fontFamily
                    )
                )
            }
        }
    }
}
