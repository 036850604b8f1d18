/*
 * Declares an empty final class with no members, holding no state or behavior.
 */
package com.eldalix.app.android.ui.setting.baseurl;

public final class BaseURLRepositoryKt {
}
