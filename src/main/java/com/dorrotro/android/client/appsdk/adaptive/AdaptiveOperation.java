package com.dorrotro.android.client.appsdk.adaptive;

import android.util.Pair;

/**
 * The first argument is idPolicy: true means a new correlation id, false none, and null reuses the
 * last response id. The second is registrationFlag.
 */
enum AdaptiveOperation {

    INIT_ADAPTIVE(true, false, new Pair<>("initAdaptiveTime", "invalidInitAdaptive")),
    INIT_VERIFY(null, false, null),
    VERIFY(false, false, new Pair<>("verifyTime", "invalidVerify")),
    CANCEL_VERIFY(false, false, null),

    INIT_ADAPTIVE_REG(true, true, null),
    INIT_SETUP(true, true, null),
    SETUP(false, true, null),
    CANCEL_SETUP(false, true, null),

    LIST_METHODS(true, true, null),
    DELETE_METHODS(true, true, null);

    final  Boolean registrationFlag;
    final Boolean idPolicy;
    final Pair timeAndErrorKeys;
    /** The timer and failure metric names (timeAndErrorKeys, typed), as AdaptiveCore reads them. */
    final Pair<String, String> metricNames;
    /** registrationFlag as a plain boolean: the request goes to the registration server. */
    final boolean isRegistration;

    AdaptiveOperation(Boolean idPolicy, Boolean registrationFlag, Pair timeAndErrorKeys){
        this.idPolicy = idPolicy;
        this.registrationFlag = registrationFlag;
        this.timeAndErrorKeys = timeAndErrorKeys;
        this.metricNames = (Pair<String, String>) timeAndErrorKeys;
        this.isRegistration = Boolean.TRUE.equals(registrationFlag);
    }

}
