/*
 * Abstracts a single boolean check for whether native category landing is on.
 */
package com.eldalix.app.ui.featureflag

interface NativeCategoryLandingFeatureFlag {
    fun isNativeCategoryLandingFlagOn(): Boolean
}
