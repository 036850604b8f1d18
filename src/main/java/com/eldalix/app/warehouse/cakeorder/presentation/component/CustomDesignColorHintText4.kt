/*
 * Composable content that renders the hint message of one cake design item in the regular face
 * supplied by the given font factory.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.cakeorder.domain.model.CakeDesignItems

private class CustomDesignColorHintText4(
  private val cakeDesignItem: CakeDesignItems,
  private val fonts: FeatureFlagFontsFactory,
) : Function2<Composer?, Int, Unit> {
  @Composable
  override fun invoke(composer: Composer?, changed: Int) {
    // Both the hint string and the font are looked up afresh each time this runs, not captured at
    // construction.
    Text(
        text = cakeDesignItem.messageHint,
        fontFamily = fonts.helveticaNeue.regular
    )
  }
}
