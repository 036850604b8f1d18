/*
 * Contract for a screen state holder: callers send EVENT values to event, watch STATE as a
 * StateFlow and collect one-off EFFECT values from a SharedFlow.
 */
package com.eldalix.app.warehouse.warehousecookieorder.presentation.common;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface UViewModel<STATE, EVENT, EFFECT> {
  public abstract void event(EVENT event);

  @NotNull
  public abstract StateFlow<STATE> getState();

  @NotNull
  public abstract SharedFlow<EFFECT> getEffect();
}
