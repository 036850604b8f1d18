/*
 * Renders a one-line, 44dp-tall search row that acts as a tap target for opening search rather
 * than as an editable field. The caller-owned searchString state drives the display: when it is
 * empty a grey placeholder shows, otherwise the entered text shows in black, and the clear icon
 * writes back to that same state. Flags choose whether the leading image, the clear icon or the
 * microphone appears. When voice search is on, the text stays grey and the clear icon is left out.
 */
package com.eldalix.app.navheader.presentation.components

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.navheader.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * searchString is both read and written here, so the caller must hold it in state that survives
 * recomposition. viewToShiftFocus is used only by the microphone's Tab handling.
 */
@Composable
internal fun SearchBar(
    modifier: Modifier = Modifier,
    onVoiceSearchClick: () -> Unit,
    searchString: MutableState<String>,
    showVoiceSearch : Boolean,
    showLeadingIcon : Boolean,
    showClearButton: Boolean = false,
    onSearchNavigation: () -> Unit,
    viewToShiftFocus: View? = null
) {

    // Remembered across recompositions. The empty check below sets it on every composition, before
    // the clear icon reads it.
    var showClear = remember { mutableStateOf(showClearButton) }
    // The semantics lambda further down is not composable, so stringResource cannot be called
    // there. The accessibility text is therefore formatted through Context.getString.
    val context = LocalContext.current
    // A tap anywhere on the row goes to onSearchNavigation. The clear and microphone icons each
    // have their own clickable, so they handle their own taps instead.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(44.dp)
             .padding(start = 10.dp, end = 10.dp)
            .clickable { onSearchNavigation() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This image is decorative, so invisibleToUser keeps accessibility services from
        // announcing it.
        if(showLeadingIcon)
        Image(
            painter = painterResource(R.drawable.search),
            contentDescription = null,
            modifier = Modifier.semantics(mergeDescendants = false) {
                invisibleToUser()
            },
            contentScale = ContentScale.None
        )
        if(showVoiceSearch)
        Image(
            painter = painterResource(R.drawable.search),
            contentDescription = null,
            modifier = Modifier.semantics (mergeDescendants = false){
                invisibleToUser()
            },
            contentScale = ContentScale.None,

            )

        var textColor: Color
        var searchStringToDisplay: String
        // For example, a value of "" gives gray40 placeholder text and hides the clear icon. A
        // value of "shoes" gives black "shoes" and allows the clear icon.
        if(searchString.value.isEmpty()){
            //show grey
            textColor = PalletColor.gray40
            showClear.value = false
            searchStringToDisplay = stringResource(id = R.string.explore_costco)
        }else{
            //show black
            textColor = Color.Black
            showClear.value = true
            searchStringToDisplay = searchString.value
        }

        // With voice search on, this overrides the colour chosen above, so even entered text is
        // drawn grey.
        if(showVoiceSearch)
            textColor = PalletColor.gray40

         // Passes an empty string when the stored value equals the placeholder text itself;
         // otherwise it passes the raw value, which is also empty when nothing has been entered.
         var contentDesc: String = if (searchString.value == stringResource(id = R.string.explore_costco)) "" else searchString.value
         // weight(1f) gives the text all the width left between the icons, and maxLines = 1 keeps
         // the row at a fixed height.
         Text(
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier
                .weight(1f)
                .padding(start = 6.dp)
                .semantics(mergeDescendants = false) {
                    // The stored text is inserted into the accessibility format string, so screen
                    // readers hear a phrase rather than the bare value.
                    contentDescription = context.getString(R.string.explore_costco_accessibility,contentDesc)
                },
            text = searchStringToDisplay,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            color = textColor,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )

        // The clear icon appears only when text is present and voice search is off.
        if(showClear.value) {
            if(!showVoiceSearch)
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.header_close),
                contentDescription = null,
                tint =  colorResource(id = R.color.gray),
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        role = Role.Button
                    }
                    .semantics(mergeDescendants = false) {
                        contentDescription = "Clear"
                    }
                    .focusProperties { canFocus = false }
                    .clickable {
                        // Emptying the shared state triggers a recomposition, in which the empty
                        // branch shows the placeholder again. canFocus = false keeps this icon out
                        // of keyboard focus traversal.
                        searchString.value = ""
                        showClear.value = false
                    })
        }
        //voiceSearch button
        if (showVoiceSearch) {
            // focusable() lets the microphone take focus, so its onPreviewKeyEvent can see keys.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_microphone),
                contentDescription = stringResource(R.string.SearchView_Mic),
                modifier = Modifier
                    .clickable(onClick = onVoiceSearchClick)
                    .onFocusChanged {
                        //Do nothing
                    }
                    .focusable()
                    .onPreviewKeyEvent {
                        // Tab moves focus to the given view, if any
                        if (it.key == Key.Tab && it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                            // Only a Tab key-down is handled here. If a target view exists, it
                            // gets Android focus and true consumes the event. If it is null, the
                            // handler returns false and Compose's default Tab traversal goes on.
                            viewToShiftFocus?.let { view ->
                                view.requestFocus()
                                true
                            } ?: false
                        } else {
                            false
                        }
                    },
                tint = Color.Unspecified,
            )
        }
        }
    }

    /**
     * The preview builds state without remember, which is why that lint check is suppressed.
     * Because voice search is on, the sample text shows grey with the microphone and no clear
     * icon.
     */
    @SuppressLint("UnrememberedMutableState")
    @Preview(showBackground = true, device = "id:pixel_5")
    @Preview(showBackground = true, device = "spec:parent=pixel_5, orientation=landscape")
    @Composable
    private fun SearchBarComponentPreview() {
        SearchBar(
            modifier = Modifier,
            searchString = mutableStateOf("Search Text"),
            onVoiceSearchClick = {

            },
            showVoiceSearch = true,
            showLeadingIcon = false,
            onSearchNavigation = {

            }
        )
    }
