/*
 * Declares an empty final class with no members or behaviour.
 */
package com.eldalix.app.featurehelper.nativecategorylanding;

public final class NativeCategoryLandingHelperKt {
}
