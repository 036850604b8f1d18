/*
 * Renders a scrollable sign-in and security settings screen as a column of white, shadowed cards,
 * one for each item in a section's list. The list component scrolls its column and passes each
 * item to the row function, which picks the email, passkey or password card by the item's runtime
 * subtype. Cards report taps only by passing an OnUiClickEvent to the caller's callback, so any
 * navigation or state change happens outside this file. The shared isEnabled state reaches only
 * the passkey card, where it turns tap handling on or off. The preview builds one item of each
 * kind to show them together.
 */
package com.eldalix.app.account.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.SignInSecurityItem
import com.eldalix.app.account.data.model.SignInSecurityItem.SignInSecurityEmail
import com.eldalix.app.account.data.model.SignInSecurityItem.SignInSecurityPasskeys
import com.eldalix.app.account.data.model.SignInSecurityItem.SignInSecurityPassword
import com.eldalix.app.account.data.model.SignSecuritySection
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Card for the email item: a tap anywhere on it sends OnEmailChangeClickEvent, and the trailing
 * chevron marks it as navigable.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun EmailComponent(
    emailSection: SignInSecurityEmail,
    onUiClickEventState: ((OnUiClickEvent) -> Unit),
) {
    // Padding comes before shadow and clickable, so the 16dp margin sits outside the shadowed,
    // clipped shape and outside the touch area; reordering would move both. The card's semantics
    // set role Button without merging, so the inner row's merged node carries the text a screen
    // reader reads.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp,
                bottom = 0.dp,
                start = 16.dp,
                end = 16.dp,
            )
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true,
            )
            .semantics(mergeDescendants = false) { role = Role.Button }
            .clickable { onUiClickEventState(OnUiClickEvent.OnEmailChangeClickEvent) }

    ) {

        // Merging descendants groups the title and subtitle into one accessibility node, read as a
        // single item rather than two stops.
        Row(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            // Weight 1f gives the text column all the width left after the chevron, so a long
            // email wraps instead of pushing the chevron off the card.
            Column(modifier = Modifier.weight(1f)) {
                Row (
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    // The contentDescription repeats the visible title for the merged node, and
                    // the explicit fontSize, lineHeight and fontWeight override the matching
                    // values from bodyLarge.
                    Text(
                        text = emailSection.title,
                        modifier = Modifier.semantics { contentDescription = emailSection.title },
                        style = MaterialTheme.typography.bodyLarge,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                    )

                }

                // The 8dp top padding separates the subtitle from the title row above it.
                Text(
                    text = emailSection.subTitle,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .semantics { contentDescription = emailSection.subTitle }
                    ,
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                )

            }
            // A null contentDescription makes the chevron decorative, so accessibility services
            // skip it.
            Image(
                modifier = Modifier.padding(horizontal = 10.dp),
                painter = painterResource(
                id = R.drawable.ic_acc_chevron,
                ),
                contentDescription = null
            )
        }

    }

}

/**
 * Card for the passkey item. Reading isEnabled.value during composition means a change to the
 * state recomposes the card and toggles whether taps send OnPasskeysClickEvent; while false, the
 * card still draws but ignores taps.
 */
@Composable
fun PasskeyComponent(
    passkeySection: SignInSecurityPasskeys,
    isEnabled: MutableState<Boolean>,
    onUiClickEventState: ((OnUiClickEvent) -> Unit),
) {
    // Unlike the email card, this card merges its descendants into its own Button node, so the
    // title and subtitle are read as part of the button.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp,
                bottom = 0.dp,
                start = 16.dp,
                end = 16.dp,
            )
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true,
            )
            .semantics(mergeDescendants = true) { role = Role.Button }
            .clickable(
                enabled = isEnabled.value,
                onClick = { onUiClickEventState(OnUiClickEvent.OnPasskeysClickEvent) })


    ) {

        // Same layout as the email card: a weighted text column on the left and a chevron on the
        // right, centred vertically.
        Row(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            Column(modifier = Modifier.weight(1f)) {
                // These texts set no contentDescription; their visible text reaches accessibility
                // through the card's merged node.
                Text(
                    text = passkeySection.title,
                    style = MaterialTheme.typography.bodyLarge,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = PalletFontWeight.bold,
                )

                Text(
                    text = passkeySection.subTitle,
                    modifier = Modifier
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                )

            }
            // A decorative chevron with no description, padded 10dp on each side.
            Image(painter =  painterResource(
                id = R.drawable.ic_acc_chevron,
            ),
                modifier = Modifier.padding(horizontal = 10.dp),
                contentDescription = null
            )
        }

    }

}

/**
 * Card for the password item, with two tap targets that send the same OnPasswordChangeClickEvent:
 * the whole card and the short link text beside the title.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun PasswordComponent(
    passwordSection: SignInSecurityPassword,
    onUiClickEventState: ((OnUiClickEvent) -> Unit),
) {
    // This card sets no role, so only the inner link text is announced as a button; the card still
    // gets a click action from clickable.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp,
                bottom = 0.dp,
                start = 16.dp,
                end = 16.dp,
            )
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true,
            )
            .clickable { onUiClickEventState(OnUiClickEvent.OnPasswordChangeClickEvent) })

    {

        // Merging here lets the title, link and subtitle be read together as one group under the
        // card.
        Row(
            modifier = Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            Column(modifier = Modifier.weight(1f)) {
                Row (
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    // Row weights are shared in proportion to their total, 0.95 here. On a 300dp
                    // row the title gets about 253dp and the link about 47dp.
                    Text(
                        text = passwordSection.title,
                        modifier = Modifier
                            .weight(0.8f)
                            .semantics { contentDescription = passwordSection.title },
                        style = MaterialTheme.typography.bodyLarge,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        fontWeight = PalletFontWeight.bold,
                    )

                    // The link has its own clickable. A tap on it is handled by this inner
                    // clickable rather than the card's, so the event is sent once and not twice.
                    Text(
                        text = passwordSection.linkBtnTxt,
                        modifier = Modifier
                            .weight(0.15f)
                            .semantics(mergeDescendants = false) {
                                // The role and description give the link its own spoken wording,
                                // separate from its short visible text.
                                role = Role.Button
                                contentDescription = passwordSection.linkBtnTxtContentDescription
                            }
                            .clickable(
                                onClick = { onUiClickEventState(OnUiClickEvent.OnPasswordChangeClickEvent) }
                            ),
                        style = MaterialTheme.typography.bodySmall,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        color = PalletColor.blue40,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontWeight = PalletFontWeight.regular,
                    )
                }

                // The subtitle is shown exactly as supplied; the preview passes a masked string.
                Text(
                    text = passwordSection.subTitle,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .semantics { contentDescription = passwordSection.subTitle }
                    ,
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = PalletFontWeight.regular,
                )
            }

        }

    }

}



/**
 * Preview only. The state is created without remember, which is why that lint check is suppressed;
 * a preview has no need to keep the state across recompositions.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview(showBackground = true)
fun PreviewList() {
    var siList = mutableListOf<SignInSecurityItem>()

    // Because this starts false, the passkey card in the preview draws but does not respond to
    // taps.
    val isEnabledState = mutableStateOf(false)                                                             /*add email section item*/
    val emailSection: SignInSecurityItem = SignInSecurityEmail(title = "Email", subTitle = "exampleUser@example.com")
    siList.add(emailSection)

    /*add passkey section item*/
    val psPasskey: SignInSecurityItem = SignInSecurityPasskeys(title = "Passkeys", subTitle = "Manage your passkeys")
    siList.add(psPasskey)

    /*add password section item*/
    val passwordSection: SignInSecurityItem = SignInSecurityPassword(title = "Password", subTitle = "*******", linkBtnTxt = "change", linkBtnTxtContentDescription = "Change Password Button")
    siList.add(passwordSection)

    /*add all above items(row) to one big section*/
    val profileSection = SignSecuritySection (
        list = siList)


    // The empty lambda drops every event, so taps in the preview have no effect.
    SignInSecurityListComponent(profileSection,{onUiClickEventState:OnUiClickEvent ->}, isEnabledState)
}


/**
 * Screen entry point: lays out one card per item, in list order, in a column that fills the
 * available space and scrolls vertically.
 */
@Composable
fun SignInSecurityListComponent(
    signSecuritySection: SignSecuritySection,
    onUiClickEventState: (OnUiClickEvent) -> Unit,
    isEnabled: MutableState<Boolean>
) {
    // rememberScrollState keeps the scroll position across recompositions; a new state on each
    // recomposition would jump back to the top.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // All items are composed at once rather than lazily, in list order; an empty list gives an
        // empty column.
        for (section in signSecuritySection.list) {
            SignInSecurityListRow(section = section, onUiClickEventState, isEnabled)
        }
    }
}

/**
 * Maps one item to its card. isEnabled is passed only to the passkey card, while all three cards
 * receive the callback.
 */
@Composable
fun SignInSecurityListRow(
    section: SignInSecurityItem,
    onUiClickEventState: (OnUiClickEvent) -> Unit,
    isEnabled: MutableState<Boolean>
) {

    // Smart casts in each branch let the item go straight to the typed parameter of its component.
    when (section) {
        is SignInSecurityEmail -> {
            EmailComponent(section,onUiClickEventState )
        }
        is SignInSecurityPasskeys -> {
            PasskeyComponent(section, isEnabled, onUiClickEventState)
        }
        is SignInSecurityPassword -> {
            PasswordComponent(section, onUiClickEventState)
        }
    }

}
