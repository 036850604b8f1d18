/*
 * Empty final class with no members, so there is no behavior to call.
 */
package com.eldalix.app.android.nativehome;

public final class NativeHomeHelperKt {
}
