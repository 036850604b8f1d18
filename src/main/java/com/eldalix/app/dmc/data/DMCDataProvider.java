/*
 * Supplies two non-null strings, named as dummy DMC data and DMC error data.
 */
package com.eldalix.app.dmc.data;

import org.jetbrains.annotations.NotNull;

public interface DMCDataProvider {
   @NotNull
   String getDMCDummyData();

   @NotNull
   String getDMCErrorData();
}
