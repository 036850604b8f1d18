package com.eldalix.app.geofence.util;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface UViewModel<STATE, EVENT, EFFECT> {

    /**
     * A StateFlow always holds a current value and skips a value equal to the one it holds.
     */
    @NotNull
    StateFlow<STATE> getState();

    @NotNull
    SharedFlow<EFFECT> getEffect();


    /**
     * The single input path; every user action reaches the model as an EVENT.
     */
    void event(EVENT event);

}
