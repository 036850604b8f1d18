package com.eldalix.app.sdui.contentstack.model.common;

import org.jetbrains.annotations.Nullable;

public final class TextSectionBlockKt {
    // Prefers the icon image alt text and falls back to the icon alt text.
    @Nullable
    public static final String getIconAltText(@Nullable TextSectionIcon textSectionIcon) {
        String iconImageAltText;
        // A null icon gives null. Only a null image alt text falls back; an empty one is returned
        // as is.
        return (textSectionIcon == null || (iconImageAltText = textSectionIcon.getIconImageAltText()) == null) ? textSectionIcon != null ? textSectionIcon.getIconAltText() : null : iconImageAltText;
    }
}
