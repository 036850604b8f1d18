/*
 * Plain enum of five constants, with no properties or methods attached.
 */
package com.eldalix.app.nativehome

enum class AdType {
    FULL_WIDTH_AD,
    ONE_FOURTH_AD,
    HALF_AD,
    ONE_THIRD_AD,
    SQUARE_VARIANT,
}
