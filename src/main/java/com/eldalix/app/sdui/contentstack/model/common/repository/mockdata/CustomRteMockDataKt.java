/*
 * Builds fixed CustomRteDto and ComponentSizeDto test fixtures. Both CustomRteDto builders take
 * their size from fetchBasicComponentSizeDtoData, so the caller's prefixSuffix flag is the only
 * input that varies, and the two builders differ only in the HTML they carry.
 */
package com.eldalix.app.sdui.contentstack.model.common.repository.mockdata;

import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto;
import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomRteMockDataKt {

    // Uses the full constructor; the parameters not supplied are passed as null
    @NotNull
    public static final CustomRteDto fetchBasicCustomRteDtoData(@Nullable Boolean prefixSuffix){
        // Only uid, size and HTML are supplied; prefixSuffix reaches
        // ComponentSizeDto unchanged, null included.
        return new CustomRteDto("uid", null, null,
                fetchBasicComponentSizeDtoData(prefixSuffix), null,
                "<b>This text is bold</b>");
    }

    /**
     * Same shape as the basic fixture, but the HTML is a complete document with a doctype, a base
     * element, a viewport meta tag and one h1 heading, instead of a bare bold fragment.
     */
    @NotNull
    public static final CustomRteDto fetchCustomRteDtoDataWithPrefixSufix(@Nullable Boolean prefixSuffix){
        return new CustomRteDto("uid", null, null,
                fetchBasicComponentSizeDtoData(prefixSuffix), null,
                "<!DOCTYPE html><html lang=\"en\"><head><base href=\"https://www.shop.example\"/>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body><h1>This text is header 1</h1></body></html>");
    }


    /**
     * Wraps the given flag in fixed ad-type and aspect-ratio strings, placing it third among the
     * four constructor arguments.
     */
    @NotNull
    public static final ComponentSizeDto fetchBasicComponentSizeDtoData(@Nullable Boolean prefixSuffix){
        return new ComponentSizeDto("adType",
                "defaultAspectRatio",
                prefixSuffix,
                "mobileAspectRatio"
        );
    }
}
