/*
 * Replaces every occurrence of a placeholder in the text with the font-definition string resource;
 * returns null when either argument is null.
 */
package com.eldalix.app.android.utils;

import com.eldalix.app.android.CostcoApplication;
import com.eldalix.app.android.R;

public class FontUtils {
    public static String getFontInjectedString(String originalString, String replaceInfo){
        if(originalString == null || replaceInfo == null){
            return null;
        }

        return originalString.replace(replaceInfo,
                CostcoApplication.getInstance().getString(R.string.WarehouseOffer_Css_RobotoDefinitions));
    }
}
