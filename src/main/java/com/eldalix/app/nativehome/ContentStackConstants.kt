/*
 * Gathers the internal string keys and integer values for native home content: curation sources,
 * curation item types, content and ad set types, strip and banner positions, text keys,
 * alignments, overlay directions, ad size values and Criteo placement names and IDs. Each value is
 * a compile-time constant visible only inside the module.
 */
package com.eldalix.app.nativehome

/**
 * The three curation sources, given as lowercase keys.
 */
internal const val ITEM_CURATION_ADOBE = "adobe"

internal const val ITEM_CURATION_CRITEO = "criteo"

internal const val ITEM_CURATION_ADBUTLER = "adbutler"

internal const val COSTCO_CURATION_ITEM_TYPE_PRODUCT = "product"

internal const val COSTCO_CURATION_ITEM_TYPE_AD = "ad"

internal const val CONTENT_TYPE_AD_SET = "ad_set"

internal const val CONTENT_TYPE_AD_BUILDER = "ad_builder"

internal const val ITEM_TYPE_AD_SET_CATEGORY = "category"

/**
 * Integer limit for frequently viewed categories, set at 15.
 */
internal const val FREQUENTLY_VIEWED_CATEGORY_MAX_LIMIT = 15

/**
 * Top and bottom keys, given for both strips and banners.
 */
internal const val TOP_STRIP = "top_strip"

internal const val BOTTOM_STRIP = "bottom_strip"

internal const val TOP_BANNER = "top_banner"

internal const val BOTTOM_BANNER = "bottom_banner"

internal const val OVERLAY = "overlay"

internal const val TITLE = "title"

internal const val SUBTITLE = "subtitle"

internal const val URL = "url"

internal const val BUTTON = "button"

/**
 * Alignment keys cover both axes; middle and center are separate values.
 */
internal const val ALIGNMENT_LEFT = "left"

internal const val ALIGNMENT_RIGHT = "right"

internal const val ALIGNMENT_TOP = "top"

internal const val ALIGNMENT_BOTTOM = "bottom"

internal const val ALIGNMENT_MIDDLE = "middle"

internal const val ALIGNMENT_CENTER = "center"

internal const val OVERLAY_VERTICAL = "vertical"

internal const val OVERLAY_HORIZONTAL = "horizontal"

/**
 * Keys for placing content above or below the ad.
 */
internal const val ABOVE_THE_AD = "above_the_ad"

internal const val BELOW_THE_AD = "below_the_ad"

/**
 * Each ad size has a value for a smaller and a larger viewport: half goes from 1 to 2, one-third
 * from 1 to 3, one-fourth from 2 to 4, and square stays at 2.
 */
internal const val DEFAULT_AD_VALUE = 1
internal const val HALF_AD_VALUE_SMALLER_VIEWPORT = 1
internal const val HALF_AD_VALUE_LARGER_VIEWPORT = 2
internal const val ONE_THIRD_AD_VALUE_SMALLER_VIEWPORT = 1
internal const val ONE_THIRD_AD_VALUE_LARGER_VIEWPORT = 3
internal const val ONE_FOURTH_AD_VALUE_SMALLER_VIEWPORT = 2
internal const val ONE_FOURTH_AD_VALUE_LARGER_VIEWPORT = 4
internal const val SQUARE_AD_VALUE_SMALLER_VIEWPORT = 2
internal const val SQUARE_AD_VALUE_LARGER_VIEWPORT = 2

internal const val AD_SET_CONTENT_TYPE_FEATURE_HIGHLIGHT_CARD = "feature_highlight_card"

/**
 * Constants for criteo displayname
 */
internal const val CRITEO_PLACEMENT_NAME_CAROUSEL = "Carousel"
internal const val CRITEO_PLACEMENT_NAME_COMMERCE_DISPLAY = "CommerceDisplay"
internal const val CRITEO_PLACEMENT_NAME_SPECIALITY_HOME = "SpecialtyCarousel"

/**
 * Constants for criteo placement ID
 */
internal const val CRITEO_PLACEMENT_ID_COMMERCE_DISPLAY = "viewHome_API_app-CommerceDisplay"
/**
 * Each placement ID ends, after its last hyphen, with the matching display name above, for example
 * Carousel.
 */
internal const val CRITEO_PLACEMENT_ID_CAROUSEL = "viewHome_API_app-Carousel"
internal const val CRITEO_PLACEMENT_ID_SPECIALITY_HOME = "viewSpecialtyHome_API_app-SpecialtyCarousel"

/**
 * Rotating and static are the two ad set modes.
 */
internal const val CONTENT_TYPE_AD_SET_ROTATING = "rotating"
internal const val CONTENT_TYPE_AD_SET_STATIC = "static"
