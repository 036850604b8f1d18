/*
 * Renders an ad's overlay text block in Compose from its placement, alignment and gradient
 * settings. The placement picks the outer padding. Overlay mode paints a rounded gradient behind
 * the content column. That column holds an optional prices-off block followed by either the new or
 * the deprecated content. Fixed-height spacers above and below are added only for placements other
 * than above or below the ad.
 */
package com.eldalix.app.sdui.presentation.component.ad.overlaytextblock

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.screen.OverlayContentComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.ProvidePricesOffComponentFromStyle
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.util.getGradientForOverlay
import com.eldalix.app.sdui.util.getHorizontalArrangement
import com.eldalix.app.sdui.util.GradientType
import java.util.Locale

/**
 * Attached to the outer Box so UI tests can find the whole block.
 */
const val TEST_TAG_OVERLAY_TEXT_BLOCK_COMPONENT = "overlay-text-block-component"
const val TEST_TAG_OVERLAY_TEXT_BLOCK_TITLE_COMPONENT = "overlay-text-block-title-component"
const val TEST_TAG_OVERLAY_TEXT_BLOCK_SUBTITLE_COMPONENT = "overlay-text-block-subtitle-component"

@Composable
fun OverlayTextBlockComponent(
  dataAdComponentModel: AdComponentModel,
  data: OverlayContentComponentModel,
  fillHeight: Boolean = false,
  isCompact: Boolean = true,
  modifier: Modifier = Modifier,
  featureFlagHandler: FeatureFlagHandler,
  onLocale: () -> Locale,
  onUiClickHandler: (SDUIComponentTypeEnum?, AdSdUiComponentType?) -> Unit,
  onClick: (() -> Unit)? = {}
) {
  // Drives the prices-off layout and font sizes on its own, separately from the isCompact
  // parameter, which only reaches the new content.
  val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

  // Full width with 8dp on start, top and end and no bottom padding; used only when the text sits
  // above or below the ad.
  val modifierDefaultPadding = Modifier
    .fillMaxWidth()
    .padding(
      start = dimensionResource(id = R.dimen.dimen_size_8dp),
      top = dimensionResource(id = R.dimen.dimen_size_8dp),
      end = dimensionResource(id = R.dimen.dimen_size_8dp),
      bottom = dimensionResource(R.dimen.dimen_size_0dp)
    )

  // May be null; then every derived value below is null, isOverlay is false, both spacers are
  // skipped and the padding falls to the else branch.
  val overlayTextBlock = dataAdComponentModel.overlayTextBlockData

  val contentPlacementType = overlayTextBlock?.contentPlacementType
  val isOverlayTextTopAligned = overlayTextBlock?.isOverlayTextTopAligned()
  val isOverlayTextBottomAligned = overlayTextBlock?.isOverlayTextBottomAligned()

  val overlayGradientType = overlayTextBlock?.overlayGradientType
  val overlayBackgroundColor = overlayTextBlock?.overlayBackgroundColor
  val overlayBackgroundGradientColor1 = overlayTextBlock?.overlayBackgroundGradientColor1
  val overlayBackgroundGradientColor2 = overlayTextBlock?.overlayBackgroundGradientColor2

  // Computed on every recomposition but only painted when isOverlay is true.
  val brush: Brush = getGradientForOverlay(
    overlayBackgroundGradientColor1,
    overlayBackgroundGradientColor2,
    overlayBackgroundColor,
    overlayGradientType
  )

  // Needs both conditions: a placement of "overlay" with a gradient type of NONE gives false, so
  // no background is drawn.
  val isOverlay = contentPlacementType == "overlay" &&
    overlayGradientType != GradientType.NONE

  // Any placement other than the two adjacent ones takes this branch, including null and
  // "overlay". It uses the start inset on both sides and no bottom padding.
  val modifierOverlay = when (contentPlacementType) {
    "below_the_ad", "above_the_ad" ->
      modifierDefaultPadding

    else ->
      Modifier
        .padding(
          start = dimensionResource(R.dimen.overlay_padding_start),
          top = dimensionResource(R.dimen.overlay_padding_top),
          end = dimensionResource(R.dimen.overlay_padding_start)
        )
        .wrapContentSize()
  }

  // With fillHeight set, no height constraint is added here, so the parent decides the height;
  // otherwise the Box wraps its content height.
  Box(
    modifier = modifierOverlay
      .then(
        if (fillHeight) {
          Modifier
        } else {
          Modifier.wrapContentHeight()
        }
      )
      .testTag(TEST_TAG_OVERLAY_TEXT_BLOCK_COMPONENT),
    contentAlignment = Alignment.TopStart
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      overlayTextBlock?.let {
        // Example: placement "overlay" with gradient NONE but top-aligned text still gets the
        // spacer. Placement "below_the_ad" never does, whatever its alignment.
        if ((
            (
              isOverlayTextTopAligned == true ||
                isOverlay
              ) &&
              !(contentPlacementType == "below_the_ad" || contentPlacementType == "above_the_ad")
            )
        ) {
          Spacer(
            modifier = Modifier
              .height(dimensionResource(R.dimen.overlay_button_top_or_bottom_spacer))
          )
        }
      }

      // Clipping before the background keeps the gradient inside the rounded corners.
      val gradientOverlay = if (isOverlay) {
        Modifier
          .clip(RoundedCornerShape(dimensionResource(R.dimen.overlay_rounded_corner_size)))
          .background(
            brush = brush
          )
      } else {
        Modifier
      }

      Column(
        modifier = Modifier
          .then(gradientOverlay),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Shown only when the feature flag is on and the data carries a prices model. It sits
        // above the text content inside the same gradient column.
        if (featureFlagHandler.isPricesOffModelFlagEnabled()) {
          data.pricesAndPercentagesModel?.let {
            ProvidePricesOffComponentFromStyle(
              pricesAndPercentagesData = it,
              isCompact = isPortrait,
              horizontal = getHorizontalArrangement(dataAdComponentModel),
              fontSizeHandler = DefaultFontSizeHandlerImpl(isPortrait),
              locale = onLocale
            )
          }
        }
        // Only the new-content path receives the click handlers and isCompact; the deprecated path
        // gets neither.
        if (data.isNewContentAvailable()) {
          ShowNewContent(
            data, dataAdComponentModel, isCompact,
            modifier = modifier, onUiClickHandler = onUiClickHandler,
            onClick = onClick
          )
        } else {
          ShowDeprecatedContent(data, dataAdComponentModel, modifier = modifier)
        }
      }

      overlayTextBlock?.let {
        // Mirrors the top check using bottom alignment. In overlay mode both spacers appear,
        // framing the gradient block evenly.
        if ((
            (
              isOverlayTextBottomAligned == true ||
                isOverlay
              ) &&
              !(contentPlacementType == "below_the_ad" || contentPlacementType == "above_the_ad")
            )
        ) {
          Spacer(
            modifier = Modifier
              .height(dimensionResource(R.dimen.overlay_button_top_or_bottom_spacer))
          )
        }
      }
    }
  }
}
