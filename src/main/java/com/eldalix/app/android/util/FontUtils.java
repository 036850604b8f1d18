/*
 * Replaces every occurrence of the search string in src with a CSS string resource read from the
 * application instance, returning null when either argument is null.
 */
package com.eldalix.app.android.util;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;

public class FontUtils {

    public static String getFontInjectedString(String src, String search) {
        if(src == null || search == null) return null;

        CostcoApplication context = CostcoApplication.getInstance();
        return src.replace(search, context.getString(R.string.WarehouseOffer_Css_RobotoDefinitions));
    }
}
