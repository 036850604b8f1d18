/*
 * Holds shared constants: integer ad values paired by smaller and larger viewport, a category cap
 * of 15, and string keys for content types, item types, overlay fields, alignments, text styles,
 * banner positions, rules and placements. Every field is static final and set from a literal, so
 * Java inlines each value into the classes that read it, and changing a value means recompiling
 * those callers. Some names share one string, so comparing the string alone cannot tell them
 * apart.
 */
package com.eldalix.app.sdui.util;

import org.jetbrains.annotations.NotNull;

public final class ContentStackConstantsKt {
    /**
     * DEFAULT_AD_VALUE is 1, the same as the smaller-viewport values for half and one-third.
     */
    public static final int DEFAULT_AD_VALUE = 1;
    public static final int HALF_AD_VALUE_SMALLER_VIEWPORT = 1;
    /**
     * For half, one-third and one-fourth, the larger-viewport value equals the fraction's
     * denominator: 2, 3 and 4.
     */
    public static final int HALF_AD_VALUE_LARGER_VIEWPORT = 2;
    public static final int ONE_THIRD_AD_VALUE_SMALLER_VIEWPORT = 1;
    public static final int ONE_THIRD_AD_VALUE_LARGER_VIEWPORT = 3;
    /**
     * One-fourth is the only fraction whose smaller-viewport value, 2, is above 1.
     */
    public static final int ONE_FOURTH_AD_VALUE_SMALLER_VIEWPORT = 2;
    public static final int ONE_FOURTH_AD_VALUE_LARGER_VIEWPORT = 4;
    public static final int MULTI_AD_VALUE_SMALLER_VIEWPORT = 2;
    /**
     * The square values are 2 for both viewport sizes, so either choice gives the same result.
     */
    public static final int SQUARE_AD_VALUE_SMALLER_VIEWPORT = 2;
    public static final int SQUARE_AD_VALUE_LARGER_VIEWPORT = 2;
    public static final int FREQUENTLY_VIEWED_CATEGORY_MAX_LIMIT = 15;

    /**
     * String.equals is case-sensitive, so "Ad_Set" does not equal "ad_set".
     */
    @NotNull
    public static final String CONTENT_TYPE_AD_SET = "ad_set";

    @NotNull
    public static final String CONTENT_TYPE_AD_BUILDER = "ad_builder";

    @NotNull
    public static final String AD_SET_CONTENT_TYPE_FEATURE_HIGHLIGHT_CARD = "feature_highlight_card";

    /**
     * Same string as CONTENT_TYPE_FEATURE_HIGHLIGHT_CARD_V2 below, and Java interns both literals
     * to one object.
     */
    @NotNull
    public static final String AD_SET_CONTENT_TYPE_FEATURE_HIGHLIGHT_CARD_V2 = "feature_highlight_card_v2";

    @NotNull
    public static final String ITEM_TYPE_AD_SET_CATEGORY = "category";

    /**
     * Uses a hyphen rather than an underscore, so "multi_ad" does not equal it.
     */
    @NotNull
    public static final String ITEM_TYPE_MULTI_AD = "multi-ad";

    @NotNull
    public static final String CONTENT_TYPE_ANNOUNCEMENT_BANNER = "announcement_banner";

    @NotNull
    public static final String AD_BUTLER_ID = "ADBUTLERID";

    /**
     * OVERLAY_TITLE, OVERLAY_SUBTITLE, OVERLAY_BUTTON and OVERLAY_URL hold the same strings as
     * TITLE, SUBTITLE, BUTTON and URL below, so either name matches the same input.
     */
    @NotNull
    public static final String OVERLAY_TITLE = "title";

    @NotNull
    public static final String OVERLAY_SUBTITLE = "subtitle";

    @NotNull
    public static final String OVERLAY_BUTTON = "button";

    @NotNull
    public static final String OVERLAY_URL = "url";

    @NotNull
    public static final String OVERLAY_HORIZONTAL = "horizontal";

    @NotNull
    public static final String OVERLAY_VERTICAL = "vertical";

    @NotNull
    public static final String ITEM_CURATION_ADBUTLER = "adbutler";

    @NotNull
    public static final String ITEM_CURATION_CRITEO = "criteo";

    @NotNull
    public static final String ITEM_CURATION_ADOBE = "adobe";

    @NotNull
    public static final String CONTENT_TYPE_AD_SET_ROTATING = "rotating";

    @NotNull
    public static final String CONTENT_TYPE_AD_SET_STATIC = "static";

    @NotNull
    public static final String CONTENT_TYPE_DISPLAY_STYLE_MULTI = "multi_row";

    @NotNull
    public static final String CONTENT_TYPE_CUSTOM_RICH_TEXT = "custom_rich_text";

    @NotNull
    public static final String CONTENT_TYPE_FEATURE_HIGHLIGHT_CARD_V2 = "feature_highlight_card_v2";

    /**
     * These lowercase alignment strings differ in case from the BannerImageAlignment and
     * TieredOfferCardAlignment names, so they must be uppercased before valueOf.
     */
    @NotNull
    public static final String ALIGNMENT_TOP = "top";

    @NotNull
    public static final String ALIGNMENT_CENTER = "center";

    @NotNull
    public static final String ALIGNMENT_BOTTOM = "bottom";

    @NotNull
    public static final String ALIGNMENT_LEFT = "left";

    @NotNull
    public static final String ALIGNMENT_RIGHT = "right";

    @NotNull
    public static final String ALIGNMENT_MIDDLE = "middle";

    @NotNull
    public static final String BUTTON_V2 = "button_v2";

    /**
     * These names match SelectTextType constants, but the values don't follow the names:
     * TITLE_XL_V2 holds "title_with_xl_v2", so converting needs an explicit mapping.
     */
    @NotNull
    public static final String TITLE_XL_V2 = "title_with_xl_v2";

    @NotNull
    public static final String TITLE_V2 = "title_v2";

    @NotNull
    public static final String HEADING_V2 = "heading_v2";

    @NotNull
    public static final String SUBHEADING_V2 = "subheading_v2";

    @NotNull
    public static final String BODY_V2 = "body_copy_v2";

    @NotNull
    public static final String CAPTION_V2 = "caption_v2";

    @NotNull
    public static final String BODY_COPY_SM_V2 = "body_copy_sm_v2";

    @NotNull
    public static final String TITLE = "title";

    @NotNull
    public static final String SLIDER = "slider";

    @NotNull
    public static final String BODY = "body";

    @NotNull
    public static final String BUTTON = "button";

    @NotNull
    public static final String SUBTITLE = "subtitle";

    @NotNull
    public static final String OVERLAY = "overlay";

    @NotNull
    public static final String URL = "url";

    /**
     * Differs from URL only by the _v2 suffix, and exact matching keeps the two apart.
     */
    @NotNull
    public static final String URL_V2 = "url_v2";

    /**
     * Uppercase "NA", unlike the lowercase keys, so a case-sensitive comparison rejects "na".
     */
    @NotNull
    public static final String NA = "NA";

    @NotNull
    public static final String COSTCO = "Costco";

    @NotNull
    public static final String DISCLAIMER = "disclaimer";

    @NotNull
    public static final String COSTCO_CURATION_ITEM_TYPE_PRODUCT = "product";

    @NotNull
    public static final String COSTCO_CURATION_ITEM_TYPE_AD = "ad";

    @NotNull
    public static final String BLOCK = "block";

    @NotNull
    public static final String ABOVE_THE_AD = "above_the_ad";

    @NotNull
    public static final String BELOW_THE_AD = "below_the_ad";

    @NotNull
    public static final String ONLY_WEB = "only_web";

    /**
     * Unlike most keys here, this one has a space and mixed case, so it must match character for
     * character.
     */
    @NotNull
    public static final String AD_BUTLER_ZONE = "AdButler ZoneId";

    @NotNull
    public static final String CRITEO_PLACEMENT_PDP_ID = "viewItem_API_app";

    @NotNull
    public static final String CRITEO_PLACEMENT_ID_VIDEO = "viewHome_API_app-Video";

    /**
     * Each home placement ID is a prefix, a hyphen and a suffix. For the CommerceDisplay, Carousel
     * and SpecialtyCarousel IDs, that suffix equals the matching name constant below.
     */
    @NotNull
    public static final String CRITEO_PLACEMENT_ID_COMMERCE_DISPLAY = "viewHome_API_app-CommerceDisplay";

    @NotNull
    public static final String CRITEO_PLACEMENT_ID_CAROUSEL = "viewHome_API_app-Carousel";

    @NotNull
    public static final String CRITEO_PLACEMENT_ID_SPECIALITY_HOME = "viewSpecialtyHome_API_app-SpecialtyCarousel";

    @NotNull
    public static final String CRITEO_PLACEMENT_NAME_COMMERCE_DISPLAY = "CommerceDisplay";

    @NotNull
    public static final String CRITEO_PLACEMENT_NAME_CAROUSEL = "Carousel";

    @NotNull
    public static final String CRITEO_PLACEMENT_NAME_SPECIALITY_HOME = "SpecialtyCarousel";

    /**
     * The rule keys are camelCase, unlike the snake_case keys elsewhere in this class.
     */
    @NotNull
    public static final String INCLUSION_RULE = "inclusionRule";

    @NotNull
    public static final String EXCLUSION_RULE = "exclusionRule";

    /**
     * These four banner and strip keys are distinct values, and none equals ALIGNMENT_TOP or
     * ALIGNMENT_BOTTOM.
     */
    @NotNull
    public static final String TOP_BANNER = "top_banner";

    @NotNull
    public static final String BOTTOM_BANNER = "bottom_banner";

    @NotNull
    public static final String TOP_STRIP = "top_strip";

    @NotNull
    public static final String BOTTOM_STRIP = "bottom_strip";
}
