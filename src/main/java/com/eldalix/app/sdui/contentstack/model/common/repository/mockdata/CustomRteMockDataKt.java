package com.eldalix.app.sdui.contentstack.model.common.repository.mockdata;

import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto;
import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Test fixtures for custom rich-text DTOs; every call returns a new instance built from fixed
 * values.
 */
public final class CustomRteMockDataKt {

    // Uses the default-arguments constructor; 32235 marks the parameters left at their defaults
    @NotNull
    public static final CustomRteDto fetchBasicCustomRteDtoData(@Nullable Boolean prefixSuffix){
        // Besides the bitmask, only uid, size and HTML are supplied; prefixSuffix reaches
        // ComponentSizeDto unchanged, null included.
        return new CustomRteDto(null, null, "uid", null,
                fetchBasicComponentSizeDtoData(prefixSuffix), null, null, null, null,
                "<b>This text is bold</b>",
                null, null, null, null, null, 32235, null);
    }

    @NotNull
    public static final CustomRteDto fetchCustomRteDtoDataWithPrefixSufix(@Nullable Boolean prefixSuffix){
        // Same arguments as the basic fixture except the HTML, which is a whole document with head
        // and body instead of a fragment.
        return new CustomRteDto(null, null, "uid", null,
                fetchBasicComponentSizeDtoData(prefixSuffix), null, null, null, null,
                "<!DOCTYPE html><html lang=\"en\"><head><base href=\"https://www.shop.example\"/>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body><h1>This text is header 1</h1></body></html>",
                null, null, null, null, null, 32235, null);
    }


    /**
     * Only the third argument varies; the other three are fixed placeholder strings.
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
