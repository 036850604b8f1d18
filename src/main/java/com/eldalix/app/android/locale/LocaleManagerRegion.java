package com.eldalix.app.android.locale;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The region codes LocaleManager.setUserRegion accepts (any other throws).
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({LocaleManager.USER_REGION_CA, LocaleManager.USER_REGION_US, LocaleManager.USER_REGION_PR, LocaleManager.USER_REGION_UK})
public @interface LocaleManagerRegion {
}
