package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.sp_16

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A reusable skip link wrapper for carousel components.
 *
 * <h2>Purpose</h2>
 * Provides two skip links ("Skip to the end of carousel" / "Skip to the beginning of carousel")
 * above and below the carousel content, allowing keyboard and TalkBack users to jump across the
 * carousel without traversing every item.
 *
 * <h2>Traversal order</h2>
 * <pre>
 *   [top skip to end (0) -> content (1) -> bottom skip to beginning (2)]
 * </pre>
 * The skip links are shown while TalkBack is active or once a Tab key event has been seen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SkipLinkCarouselWrapperComponent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val showSkipLinks: State<Boolean> = collectIsTalkBackActiveAsState()
    val focusManager: FocusManager = LocalFocusManager.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val topButtonFocusRequester: FocusRequester = remember { FocusRequester() }
    val topButtonViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
    val bottomButtonFocusRequester: FocusRequester = remember { FocusRequester() }
    val bottomButtonViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
    // Not attached to any node; backward focus exits from the group and from the bottom skip
    // link use the default search instead.
    val topExitRequester: FocusRequester = remember { FocusRequester() }
    // true while a skip link moves focus; the content's semantics are cleared meanwhile
    val disabledByProgrammaticJump: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    // set once a Tab key event is seen, so keyboard users get the skip links without TalkBack
    val isKeyboardTraversal = remember { mutableStateOf(value = false) }

    val skipToEndText = stringResource(R.string.skip_to_end_of_carousel)
    val skipToBeginningText = stringResource(R.string.skip_to_beginning_of_carousel)

    // Either source is enough to show the links; both must be false to hide them.
    val shouldDisplaySkipLinks: Boolean = showSkipLinks.value || isKeyboardTraversal.value

    Column(
        modifier = modifier
            .semantics {
                // Makes the traversal indexes 0, 1 and 2 below order the children within this
                // group only.
                isTraversalGroup = true
            }.focusGroup()
            .focusProperties {
                exit = { direction ->
                    when (direction) {
                        // Backward exits from the group use the default search, so Shift+Tab
                        // leaves the carousel normally; other directions keep the default
                        // behaviour.
                        FocusDirection.Previous -> FocusRequester.Default
                        else -> FocusRequester.Default
                    }
                }
            }.onPreviewKeyEvent { event ->
                if (event.key == Key.Tab) {
                    // Nothing in this function resets the flag, so once Tab is seen the links stay
                    // shown while this state is remembered.
                    isKeyboardTraversal.value = true
                }
                // Returning false leaves the Tab event unconsumed, so focus still moves normally.
                false
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When hidden, the button leaves the composition, so its focus and view requesters have no
        // attached node.
        AnimatedVisibility(visible = shouldDisplaySkipLinks) {
            // Top skip link: jump to the END of the carousel.
            SkipLinkButton(
                onClick = {
                    coroutineScope.launch {
                        // Clears the content's semantics for the duration of the jump, so the
                        // carousel items are dropped from the accessibility tree and TalkBack does
                        // not stop on them.
                        disabledByProgrammaticJump.value = true
                        // Forced clear drops the current focus first, so the request below starts
                        // from no focused node.
                        focusManager.clearFocus(force = true)
                        // Scrolls the bottom link on screen before it is focused, since focusing
                        // alone may leave it off screen.
                        bottomButtonViewRequester.bringIntoView()
                        // Waits one frame so the layout changes from the steps above are applied
                        // before focus is requested.
                        withFrameNanos { bottomButtonFocusRequester.requestFocus() }
                        // Restores the content's semantics only after the focus request has run.
                        disabledByProgrammaticJump.value = false
                    }
                },
                viewFocusRequester = topButtonViewRequester,
                buttonFocusRequester = topButtonFocusRequester,
                traversalIndex = 0f,
                buttonText = skipToEndText,
            )
        }
        // traversalIndex = 1f places the carousel content between the two skip links (0f and 2f).
        Column(
            modifier = Modifier
                .semantics {
                    traversalIndex = 1f
                }.then(
                    when (disabledByProgrammaticJump.value) {
                        // Replaces every descendant's semantics with an empty set while the flag
                        // is true.
                        true -> Modifier.clearAndSetSemantics { }
                        false -> Modifier
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
        AnimatedVisibility(visible = shouldDisplaySkipLinks) {
            // Bottom skip link: jump back to the BEGINNING of the carousel (index 0).
            SkipLinkButton(
                onClick = {
                    coroutineScope.launch {
                        // Same sequence as the top link, with the roles reversed: content
                        // semantics stay cleared until the top link has been scrolled into view
                        // and focused.
                        disabledByProgrammaticJump.value = true
                        focusManager.clearFocus(force = true)
                        topButtonViewRequester.bringIntoView()
                        // Waits one frame before focusing, as in the top link's handler.
                        withFrameNanos { topButtonFocusRequester.requestFocus() }
                        disabledByProgrammaticJump.value = false
                    }
                },
                viewFocusRequester = bottomButtonViewRequester,
                buttonFocusRequester = bottomButtonFocusRequester,
                // backward focus uses the default search (see comment regarding topExitRequester)
                previousFocusRequester = FocusRequester.Default,
                traversalIndex = 2f,
                buttonText = skipToBeginningText,
            )
        }
    }
}

/**
 * Renders a carousel skip link button. It is brought into view through [viewFocusRequester],
 * focused through [buttonFocusRequester], and backward focus moves to [previousFocusRequester].
 *
 * The button's semantics are merged into one node with [traversalIndex], [buttonText] as content
 * description and `Role.Button`. The inner [Text] is `clearAndSetSemantics`-ed so the label is
 * not announced twice.
 */
@Composable
fun SkipLinkButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    viewFocusRequester: BringIntoViewRequester,
    buttonFocusRequester: FocusRequester,
    previousFocusRequester: FocusRequester = FocusRequester.Default,
    traversalIndex: Float,
    buttonText: String,
) {
    val radius: Dp = dp_3
    val borderShape = RoundedCornerShape(radius)
    Button(
        onClick = onClick,
        modifier = modifier
            .bringIntoViewRequester(bringIntoViewRequester = viewFocusRequester)
            .focusRequester(focusRequester = buttonFocusRequester)
            .semantics(mergeDescendants = true) {
                // Set on the merged node, so this index orders the whole button within the
                // wrapper's traversal group.
                this.traversalIndex = traversalIndex
                this.contentDescription = buttonText
                this.role = Role.Button
            }
            .focusProperties {
                // Shift+Tab from this button goes to the given requester instead of the default
                // previous item.
                previous = previousFocusRequester
            }
            .focusable(enabled = false),
        shape = borderShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = PalletColor.costcoBlue,
            contentColor = Color.White,
        ),
    ) {
        // The label is visual only; the button's merged content description is what gets
        // announced.
        Text(
            text = buttonText,
            modifier = Modifier.clearAndSetSemantics { },
            style =
                TextStyle(
                    color = Color.White,
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = sp_16,
                ),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun SkipLinkCarouselWrapperComponentPreview() {
    SkipLinkCarouselWrapperComponent {
        Column {
            Text("First Item")
            Text("Second Item")
            Text("Third Item")
        }
    }
}
