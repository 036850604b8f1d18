/*
 * Empty holder class that declares no members at all.
 */
package com.eldalix.app.android.nativesearch;

public final class NativeSearchHelperKt {
}
