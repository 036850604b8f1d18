/*
 * Holds the family name string that getFontResourceId matches to a bundled font.
 */
package com.eldalix.app.designtoken.util

object FontNames {
    const val ROBOTO = "Roboto"
}
