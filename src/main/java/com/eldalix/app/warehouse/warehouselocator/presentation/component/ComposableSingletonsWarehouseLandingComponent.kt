/*
 * Holds reusable composable lambdas for the warehouse landing screen: a back-arrow icon, the title
 * and body texts of the location-services-disabled prompt, and two empty lambdas that take a
 * SafeFocus.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.warehouse.R

/** Composable singletons holder for lambda caching. */
internal object ComposableSingletonsWarehouseLandingComponentKt {
  /**
   * Ignores its SafeFocus argument and emits no UI.
   */
  internal val lambda1752006715: @Composable ((SafeFocus) -> Unit) = {
  }

  /**
   * The description comes from a string resource, so screen readers announce a localized go-back
   * label.
   */
  internal val lambda_1984505786: @Composable (() -> Unit) = {
    Icon(
      painter = painterResource(id = R.drawable.img_back_arrow),
      contentDescription = stringResource(id = R.string.go_back),
      tint = Color.White,
    )
  }

  /**
   * At 18sp the title is larger than the 14sp body below.
   */
  internal val lambda1842417340: @Composable (() -> Unit) = {
    Text(text = stringResource(id = R.string.LocationServices_DisabledPrompt_Title),
        fontSize = 18.sp, fontFamily = LocalCostcoTypography.current.fontFamily)
  }

  /**
   * Font family is read from the theme composition local each time this composes.
   */
  internal val lambda1415147611: @Composable (() -> Unit) = {
    Text(text = stringResource(id = R.string.LocationServices_DisabledPrompt_Body), fontSize = 14.sp,
        fontFamily = LocalCostcoTypography.current.fontFamily)
  }

  /**
   * Same empty body as the other SafeFocus lambda, kept as a separate instance.
   */
  internal val lambda_2102735160: @Composable ((SafeFocus) -> Unit) = {
  }
}
