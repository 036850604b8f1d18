/*
 * Groups string keys in the contentstack package as compile-time constants. The private
 * constructor makes INSTANCE the only object.
 */
package com.eldalix.app.util.contentstack;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Constants {
	public static final int $stable = 0;
	@NotNull
	public static final Constants INSTANCE = new Constants();
	/**
	 * Java inlines these constants into the classes that use them, so after a value changes, every
	 * caller must be recompiled to pick up the new spelling.
	 */
	@NotNull
	public static final String DEVELOPMENT_KEY_SHOP_MENU_APP = "shop_menu_app";
	@NotNull
	public static final String DEVELOPMENT_KEY_SHOP_MENU_ASSETS_APP = "shop_menu_assets_app";
	@NotNull
	public static final String DEVELOPMENT_KEY_PDP = "product_details";
	@NotNull
	public static final String DEVELOPMENT_KEY_GEOFENC = "geo_fenc";
	@NotNull
	public static final String DEVELOPMENT_KEY_WAREHOUSE_STRINGS = "warehouse_strings";

	private Constants() {
	}
}
