/*
 * Serializable root that groups the typography, color and shape tokens.
 */
package com.eldalix.app.designtoken.model

import kotlinx.serialization.Serializable

@Serializable
public data class CostcoDesignToken(
    val typography: TypographySet,
    val color: ColorSet,
    val shape: Shape,
)
