/*
 * Maps each supported announcement color to the exact lowercase string matched against the model's
 * color.
 */
package com.eldalix.app.nativehome.data.repository.model

enum class AnnouncementAdColorKey(val key: String) {
    COLOR_GREEN("green"),
    COLOR_ORANGE("orange"),
    COLOR_BLUE("blue"),
    COLOR_DARK_GREY("dark-grey"),
    COLOR_RED("red"),
    COLOR_YELLOW("yellow"),
    COLOR_PURPLE("purple")
}
