/*
 * Swaps a placeholder in a string for CSS font definitions read from a string resource; a null
 * string or placeholder returns null.
 */
package com.eldalix.app.android.util;

import android.content.Context;

import com.eldalix.app.android.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FontUtil {

    @Inject
    public FontUtil() {

    }

    public String getFontInjectedString(String string, String target, Context context) {
        if (string == null || target == null) {
            return null;
        }
        // String.replace substitutes every literal match, not a regex; an empty target inserts the
        // CSS around each character, so "ab" becomes CSS+"a"+CSS+"b"+CSS.
        return string.replace(target, context.getString(R.string.WarehouseOffer_Css_RobotoDefinitions));
    }
}
