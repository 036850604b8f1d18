package com.eldalix.app.android.ui.saving.offers;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The utility is responsible for various operations with the provided source colors
 */
@Singleton
public class PaletteUtil {

    @Inject
    public PaletteUtil() {

    }

    /**
     * Gets the decreased by 25% shade for the provided base color
     * @param baseColor base color for the shade generation
     * @return the shade color
     */
    @ColorInt
    public int getToolbarShade(@ColorInt int baseColor) {
        // Each channel is multiplied by 0.75 and truncated, and alpha is dropped (the result is
        // opaque). For example, 200 becomes 150 and 255 becomes 191.
        float colorFactor = 3f / 4f;

        int red = (int) ((float) Color.red(baseColor) * colorFactor);
        int green = (int) ((float) Color.green(baseColor) * colorFactor);
        int blue = (int) ((float) Color.blue(baseColor) * colorFactor);

        return Color.rgb(red, green, blue);
    }

    /**
     * Check if hex color string is a valid one.
     *
     * @param colorString color string to check
     * @return {@code true} if the string represents a valid color code scheme, {@code false} otherwise.
     */
    public boolean isValidColor(@Nullable String colorString) {
        if (colorString == null || colorString.isEmpty()) {
            return false;
        }

        try {
            // parseColor also accepts color names, so the hex pattern below must also match for
            // the string to count as valid.
            Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            return false;
        }

        // valid cases are #xxx #xxxxxx #xxxxxxxx
        // any other case is estimated as wrong
        Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3}|[A-Fa-f0-9]{8})$");
        return pattern.matcher(colorString).matches();
    }
}
