/*
 * Renders a geofence setup prompt as a white rounded card with a stretched background picture on
 * the right, a close icon at the top right, a bold title and an underlined message. The texts, the
 * background drawable, the dismiss description and the gap between text and picture all come from
 * the supplied content model, and the composable keeps no state of its own. Both tappable elements
 * report through the single onEvent callback, each sending a UI event and then a matching
 * analytics event. A traversal group with explicit indexes makes screen readers go to the title
 * first, then the message, then the close control.
 */
package com.eldalix.app.geofence.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.eldalix.app.geofence.R
import com.eldalix.app.geofence.presentation.onboarding.model.GeofenceFeaturePopupContentModel
import com.eldalix.app.geofence.presentation.onboarding.model.dismissContentDescription
import com.eldalix.app.geofence.presentation.theme.dimen10
import com.eldalix.app.geofence.presentation.theme.dimen12
import com.eldalix.app.geofence.presentation.theme.dimen16
import com.eldalix.app.geofence.presentation.theme.dimen30
import com.eldalix.app.geofence.presentation.theme.dimen6
import com.eldalix.app.geofence.presentation.ui.GeofenceFeaturePopupContract
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
fun GeofenceFeatureSetupItemCard(
    modifier: Modifier = Modifier,
    geofenceFeaturePopupContentModel: GeofenceFeaturePopupContentModel,
    onEvent: (GeofenceFeaturePopupContract.Event) -> Unit,
) {
    val closeIconDescription = geofenceFeaturePopupContentModel.dismissContentDescription
    val title = geofenceFeaturePopupContentModel.popupMessage
    val tvMessage = geofenceFeaturePopupContentModel.setupRedirectionLinkText

    // Padding comes after fillMaxWidth, so the 16 dp inset sits outside the card surface and acts
    // as a margin around it, not as inner spacing.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dimen16),
        shape = RoundedCornerShape(dimen10),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics {
                    // Making the layout a traversal group scopes the traversalIndex values below
                    // to its children, so focus follows 0, 1, 2 and not the declaration order,
                    // which puts the close icon before the texts.
                    isTraversalGroup = true
                }
        ) {
            val (btnClose, tvTitle, tvMessageRef, ivBackground) = createRefs()

            Image(
                painter = painterResource(id = geofenceFeaturePopupContentModel.backgroundDrawableResId),
                contentDescription = null,
                modifier = Modifier.constrainAs(ivBackground) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end, dimen30)
                    // Top and bottom are linked to the parent, so fillToConstraints stretches the
                    // image to the height the texts give the card; with ContentScale.FillBounds
                    // the drawable fills that box without keeping its aspect ratio.
                    height = Dimension.fillToConstraints
                    width = Dimension.wrapContent
                },
                contentScale = ContentScale.FillBounds
            )

            // The Image has no description of its own; the semantics block below adds one together
            // with the button role.
            Image(
                painter = painterResource(id = R.drawable.ic_geofence_close),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(btnClose) {
                        top.linkTo(parent.top,  dimen16)
                        end.linkTo(parent.end, dimen16)
                    }
                    .size(dimen12)
                    .clickable {
                        // Each tap makes two calls in this order, the UI event first and the
                        // analytics event second.
                        onEvent(GeofenceFeaturePopupContract.UiEvent.CloseClicked)
                        onEvent(GeofenceFeaturePopupContract.AnalyticsEvent.CloseClicked)
                    }
                    .semantics {
                        traversalIndex = 2f
                        role = Role.Button
                        contentDescription = closeIconDescription
                    }
            )

            Text(
                modifier = Modifier
                    .constrainAs(tvTitle) {
                        top.linkTo(parent.top, dimen16)
                        start.linkTo(parent.start, dimen16)
                        // Ending at the picture's start with the model's margin, plus a
                        // fillToConstraints width, makes the title wrap before the picture; the
                        // message uses the same margin, so both share one right edge.
                        end.linkTo(ivBackground.start, geofenceFeaturePopupContentModel.titleTextMargin)
                        width = Dimension.fillToConstraints
                    }
                    .semantics {
                        traversalIndex = 0f
                        contentDescription = title
                    }
                    .wrapContentHeight(),
                text = title,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Start,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )

            Text(
                modifier = Modifier
                    .constrainAs(tvMessageRef) {
                        top.linkTo(tvTitle.bottom, dimen6)
                        start.linkTo(tvTitle.start)
                        // This link anchors the layout's lower edge, so the title plus the wrapped
                        // message sets the card height that the background image then fills.
                        bottom.linkTo(parent.bottom, dimen16)
                        end.linkTo(ivBackground.start, geofenceFeaturePopupContentModel.titleTextMargin)
                        width = Dimension.fillToConstraints
                    }
                    .clickable {
                        // Same order as the close icon: the UI event first, the analytics event
                        // second.
                        onEvent(GeofenceFeaturePopupContract.UiEvent.SetupNowClicked)
                        onEvent(GeofenceFeaturePopupContract.AnalyticsEvent.SetupNowClicked)
                    }
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the Text's own semantics, so screen readers
                        // hear only this description with the button role, as one focus stop at
                        // index 1.
                        traversalIndex = 1f
                        role = Role.Button
                        contentDescription = tvMessage
                    }
                    .wrapContentHeight(),
                text = tvMessage,
                style = TextStyle(
                    color = PalletColor.costcoBlue,
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
