/*
 * Plain enum of four gradient kinds, with no data beyond each name.
 */
package com.eldalix.app.nativehome

enum class GradientType {
    LINEAR,
    RADIAL,
    SOLID,
    NONE,
}
