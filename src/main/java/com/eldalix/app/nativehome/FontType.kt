/*
 * Plain enum of three font choices; its entries carry no fields.
 */
package com.eldalix.app.nativehome

enum class FontType {
    SMALL,
    LARGE,
    NONE,
}
