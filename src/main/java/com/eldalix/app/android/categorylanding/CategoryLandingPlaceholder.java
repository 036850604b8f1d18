/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.eldalix.app.android.categorylanding;

public final class CategoryLandingPlaceholder {
}
