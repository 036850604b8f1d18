/*
 * Declares an empty public final class that holds no fields or methods.
 */
package com.eldalix.app.android.ui.shoptab;

public final class ShopTabPlaceholder {
}
