/*
 * Answers whether product availability in a warehouse should be shown.
 */
package com.eldalix.app.ui.featureflag;

public interface WarehouseConfigurationFlag {
	public boolean showProductAvailableInWarehouse();
}
