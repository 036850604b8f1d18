/*
 * Renders the closing "all set" screen of the preference settings flow from a
 * PreferenceSettingsContentModel. The upper part holds an optional animation, a heading, a
 * subheading and a permission list, and it scrolls. Below it, a divider and a bottom button stay
 * fixed, and the button sends DoneClicked through onEvent. When TalkBack is active, focus moves to
 * the heading once a frame has passed. Up and down focus moves hop between the heading and the
 * button. An AllSetPageLoad analytics event is handed to TrackAnalyticsOnResume.
 */
package com.eldalix.app.geofence.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.geofence.presentation.PreferenceSettingsContract
import com.eldalix.app.geofence.presentation.model.PreferenceSettingsContentModel
import com.eldalix.app.geofence.presentation.onboarding.component.rememberIsReducedMotionEnabled
import com.eldalix.app.geofence.presentation.theme.dimen1
import com.eldalix.app.geofence.presentation.theme.dimen10
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen20
import com.eldalix.app.geofence.presentation.theme.dimen24
import com.eldalix.app.geofence.presentation.theme.dimen40
import com.eldalix.app.geofence.presentation.theme.dimen76
import com.eldalix.app.geofence.presentation.theme.dimen8
import com.eldalix.app.geofence.presentation.theme.dimen85
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import kotlinx.coroutines.android.awaitFrame

/**
 * Holds no state of its own. Analytics events and UI events both leave through the single onEvent
 * callback, so the caller decides what each one does.
 */
@Composable
internal fun YouAreAllSetScreen(
    modifier: Modifier = Modifier,
    preferenceSettingsContentModel: PreferenceSettingsContentModel,
    onEvent: (PreferenceSettingsContract.Event) -> Unit,
) {
    // Both requesters are remembered so the same instances survive recomposition. The
    // focusProperties blocks below link the heading and the button through these exact objects, so
    // recreating them would break those links.
    val headingRequester = remember { FocusRequester() }
    // Read once per composition; when true, the animation is left out of the tree entirely.
    val reducedMotion = rememberIsReducedMotionEnabled()
    // Delegated state, so a TalkBack toggle recomposes the screen and also restarts the focus
    // effect, since the effect is keyed on this value.
    val talkbackEnabled by collectIsTalkBackActiveAsState()
    // Used only as an effect key: a configuration change restarts the effect, which sends TalkBack
    // focus back to the heading.
    val configuration = LocalConfiguration.current
    val scrollState = rememberScrollState()
    val buttonRequester = remember { FocusRequester() }
    TrackAnalyticsOnResume { onEvent(PreferenceSettingsContract.AnalyticsEvent.AllSetPageLoad) }
    // With TalkBack on, move focus to the heading after the next frame.
    LaunchedEffect(key1 = configuration, key2 = talkbackEnabled) {
        if (talkbackEnabled) {
            // Waiting one frame lets composition attach headingRequester to the heading Text
            // before focus is requested on it.
            awaitFrame()
            headingRequester.requestFocus()
        }
    }
    // The weighted inner column takes whatever height is left after the divider and the button
    // area. Only the upper content scrolls, and the button stays pinned at the bottom.
    Column(
        modifier = modifier.fillMaxSize().background(PalletColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) comes before verticalScroll, which gives the scroll container a bounded
        // height. Padding is applied after verticalScroll, so the padding scrolls along with the
        // content.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState).padding(
                start = dimen16,
                top = dimen16,
                end = dimen16,
                bottom = dimen20,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With reduced motion on, the dimen76 top padding is dropped too. The heading then
            // starts just below the column's dimen16 top padding and the spacer.
            if (!reducedMotion) {
                PreferenceSettingAnimationComponent(
                    animationName = preferenceSettingsContentModel.allSetAnimation,
                    modifier = Modifier
                        .padding(top = dimen76)
                        .fillMaxWidth()
                        .height(dimen85)
                        .clearAndSetSemantics { },
                )
            }
            Spacer(modifier = Modifier.height(dimen16))
            Text(
                text = preferenceSettingsContentModel.allSetPageHeading,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .semantics(
                        mergeDescendants = false,
                    ) {
                        heading()
                        contentDescription = preferenceSettingsContentModel.allSetPageHeading
                    }
                    .focusRequester(headingRequester)
                    .focusProperties {
                        down = buttonRequester
                        up = buttonRequester
                        right = headingRequester
                        left = headingRequester
                    }.focusable(),
                color = PalletColor.gray20,
                fontSize = 24.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 31.sp,
            )
            Spacer(modifier = Modifier.height(dimen10))
            Text(
                text = preferenceSettingsContentModel.allSetPageSubHeading,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = PalletColor.gray40,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
            Spacer(modifier = Modifier.height(dimen40))
            // Receives the permission list and its header model unchanged from the content model.
            PermissionComponent(
                permissions = preferenceSettingsContentModel.pagePermissionList,
                preferenceSettingsPermissionListHeaderUiModel = preferenceSettingsContentModel.preferenceSettingsPermissionListHeaderUiModel,
            )
        }
        // One-pixel-token divider marking the border between the scrolling area and the fixed
        // button area.
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = dimen1,
            color = PalletColor.gray80,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(PalletColor.white)
                .padding(
                    bottom = dimen24,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(dimen8))
            // The focus setup mirrors the heading's: up and down return to the heading, and left
            // and right keep focus on the button.
            PreferenceSettingButtonComponent(
                modifier = Modifier
                    .focusRequester(buttonRequester)
                    .focusProperties {
                        down = headingRequester
                        up = headingRequester
                        right = buttonRequester
                        left = buttonRequester
                    },
                clickAction = { onEvent(PreferenceSettingsContract.UiEvent.DoneClicked) },
                buttonText = preferenceSettingsContentModel.allSetPageButtonLabel,
            )
        }
    }
}
