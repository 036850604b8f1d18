/*
 * Supplies a blue chevron-down image for the cake order scheduler, scaled with
 * ContentScale.FillWidth to the width it is given.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.eldalix.app.warehouse.R

object ComposableSingletons_CakeOrderSchedulerComponentKt {
  /**
   * A null contentDescription leaves the chevron out of accessibility announcements as decoration.
   */
  internal var lambda_1031593129: @Composable () -> Unit = {
    Image(painter = painterResource(id = R.drawable.ic_chevron_down_blue), contentDescription =
        null, contentScale = ContentScale.FillWidth)
  }
}
