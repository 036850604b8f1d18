/*
 * Supplies HTML strings and mock models for the HTML markdown component: short tagged snippets,
 * one full-page string, and builders that wrap them in HtmlMarkdownComponentModel or CustomRteDto.
 * The builders keep no state, so each call constructs a new model from the constants.
 */
package com.eldalix.app.sdui.presentation.mockdata.markdown;

import com.eldalix.app.sdui.contentstack.model.common.ComponentSize;
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto;
import com.eldalix.app.sdui.presentation.model.HtmlMarkdownComponentModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomHtmlMarkdownMockDataKt {
    @NotNull
    public static final String HTML_STRING_BOLD_TEXT = "<b>This text is bold</b>";
    @NotNull
    public static final String HTML_STRING_H1_TEXT = "<h1>This text is header 1</h1>";
    @NotNull
    public static final String HTML_STRING_ITALIC_TEXT = "<i>This text is italic</i>";
    /**
     * A full document rather than a fragment: it adds a base address and a viewport meta tag
     * around the same header as HTML_STRING_H1_TEXT.
     */
    @NotNull
    public static final String HTML_STRING_PREFIX_SUFIX = "<!DOCTYPE html><html lang=\"en\"><head><base href=\"https://www.store.example\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body><h1>This text is header 1</h1></body></html>";
    @NotNull
    public static final String HTML_STRING_UNDERLINED_TEXT = "<u>This text is underlined</u>";

    /**
     * Uses the caller's pageWidth and the full-page string, plus a type label.
     * fetchHtmlMarkdownComponentModelMockData instead fixes the width at 1.0 and leaves the label
     * null.
     */
    @NotNull
    public static final HtmlMarkdownComponentModel fetchBasicHtmlMarkdownComponentMockData(float pageWidth) {
        return new HtmlMarkdownComponentModel(null, "adType", pageWidth, HTML_STRING_PREFIX_SUFIX);
    }

    @NotNull
    public static final HtmlMarkdownComponentModel fetchHtmlMarkdownComponentModelMockData(@Nullable String html) {
        return new HtmlMarkdownComponentModel(null, null, 1.0f, html);
    }

    @NotNull
    public static final ComponentSize fetchComponentSizeMockData() {
        return new ComponentSize("adType", "defaultAspectRatio", null, "mobileAspectRatio");
    }

    /**
     * The size model comes from fetchComponentSizeMockData, and the content is the bold snippet.
     */
    @NotNull
    public static final CustomRteDto fetchCustomRteModelMockData() {
        return new CustomRteDto("uid", null, null, null, fetchComponentSizeMockData(), HTML_STRING_BOLD_TEXT);
    }
}
